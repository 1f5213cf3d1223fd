/* transport-runtime's TransportContext under another name the app's merged code uses (runtime.DocumentBuilderFactory is the implementation). */
package i4;

public abstract class DocumentBuilderFactory extends transport.DocumentBuilderFactory {
}
