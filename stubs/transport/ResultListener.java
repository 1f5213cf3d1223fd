/* transport-api's Transformer under the name the app's merged code uses. */
package transport;

import com.google.android.datatransport.Transformer;

public interface ResultListener extends Transformer<Object, Object> {
}
