/* transport-runtime's TransportContext under the name the app's merged code uses (runtime.DocumentBuilderFactory is the implementation). */
package transport;

public abstract class TransportContext extends com.google.android.datatransport.runtime.TransportContext {
}
