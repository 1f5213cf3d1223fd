// STAND-IN for firebase-auth-interop's InternalAuthProvider (not served here): the signed-in
// user's id-token source, which tells its listeners when the token changes.
package authinternal;

public interface InternalAuthProvider {
    void addIdTokenListener(IdTokenListener listener);

    String getUid();

    interface IdTokenListener {
        void onIdTokenChanged(String token);
    }
}
