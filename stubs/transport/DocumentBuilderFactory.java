/* transport-runtime's TransportContext under another name the app's merged code uses (runtime.DocumentBuilderFactory is the implementation). */
package transport;

public abstract class DocumentBuilderFactory extends TransportContext {
}
