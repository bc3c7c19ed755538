/*
 * Immutable error reply that passes status and id to StatusResponse and adds an error code, a
 * retry delay, a title and a detail text.
 */
package app.stream;

public final class ErrorResponse extends StatusResponse
{
    public final int code;
    public final long retryDelay;
    public final String title;
    public final String detail;

    public ErrorResponse(int status, String id, int code, long retryDelay, String title, String detail)
	{
        super(status, id);
        this.code = code;
        this.retryDelay = retryDelay;
        this.title = title;
        this.detail = detail;
    }
}
