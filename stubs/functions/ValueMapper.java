/* Stand-in for an unidentified Firebase internal marker interface; no members are called. */
package functions;

public interface ValueMapper {
}
