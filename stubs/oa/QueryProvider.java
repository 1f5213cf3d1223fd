/* Stand-in for an unidentified Firestore internal that supplies query settings (firebase-firestore is not served). */
package oa;

public final class QueryProvider {
    public final Object settings;

    public QueryProvider(Object settings) {
        this.settings = settings;
    }
}
