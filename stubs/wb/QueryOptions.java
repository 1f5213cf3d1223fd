/* Stand-in for an unidentified Firestore internal: options a query result is read with. */
package wb;

public final class QueryOptions {
    public final boolean includeMetadataChanges;

    public QueryOptions(boolean includeMetadataChanges) {
        this.includeMetadataChanges = includeMetadataChanges;
    }
}
