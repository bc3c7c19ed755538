package app.stream;

/** A server answer's status code and the id of the request it answers. */
public class StatusResponse {
    /**
     * Both fields are final and set only by the constructor.
     */
    public final int status;
    public final String id;

    public StatusResponse(int status, String id) {
        this.status = status;
        this.id = id;
    }
}
