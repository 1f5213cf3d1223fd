/* Stand-in for protobuf-lite's ExtensionRegistryLite; the stand-in messages have no extensions. */
package protobuf;

/**
 * Empty in this stub, unlike protobuf's class, which has add and getEmptyRegistry.
 */
public final class ExtensionRegistryLite {
}
