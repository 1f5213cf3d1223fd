/* Stand-in for the CCT backend's parsed log response (not served): the wait before the next request. */
package response;

public final class ParsedServerResponse {
    public final long nextRequestWaitMillis;

    public ParsedServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
