/* Stand-in for an unidentified Firestore internal query result; withOptions gives a copy read with the options and settings. */
package wb;

import java.util.List;

public final class QueryResult {
    public final List<Object> documents;
    public final QueryOptions options;
    public final Object settings;

    public QueryResult(List<Object> documents, QueryOptions options, Object settings) {
        this.documents = documents;
        this.options = options;
        this.settings = settings;
    }

    public QueryResult withOptions(QueryOptions options, Object settings) {
        return new QueryResult(documents, options, settings);
    }
}
