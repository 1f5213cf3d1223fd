/* Stand-in for Crashlytics' JSON report transform configuration (firebase-crashlytics is not served): the field-naming policy. */
package encoding;

public final class JsonNameSet {
    public final boolean lowerCamelCase;

    public JsonNameSet(boolean lowerCamelCase) {
        this.lowerCamelCase = lowerCamelCase;
    }
}
