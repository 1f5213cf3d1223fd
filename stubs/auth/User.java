/* Stand-in for Firestore's signed-in user (not served): its uid, null for an unauthenticated user. */
package auth;

/**
 * No uid-based equals, unlike Firestore's User.
 */
public final class User {
    public final String uid;

    public User(String uid) {
        this.uid = uid;
    }
}
