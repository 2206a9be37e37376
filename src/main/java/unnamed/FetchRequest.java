/*
 * Copies the builder's interval once, so later builder changes do not affect it.
 */
package unnamed;

public final class FetchRequest {
    public final long intervalSeconds;

    public FetchRequest(FetchRequestBuilder builder) {
        this.intervalSeconds = builder.intervalSeconds;
    }
}
