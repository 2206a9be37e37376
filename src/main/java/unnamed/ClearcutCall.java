/*
 * Base for calls that run against ClearcutLogging.API on a given client.
 */
package unnamed;

abstract class ClearcutCall extends ApiMethod {
    public ClearcutCall(ApiClient apiClient) {
        super(ClearcutLogging.API, apiClient);
    }
}
