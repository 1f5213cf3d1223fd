/* Stand-in for Firebase App Check's token result as Firestore reads it (getValue = the token). */
package result;

public final class ResultWrapper {
    private final String token;

    public ResultWrapper(String token) {
        this.token = token;
    }

    public String getValue() {
        return token;
    }
}
