package connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** An open connection kept in a pool, with the references of the calls that use it. */
public final class PooledConnection {
    public final Socket socket;
    /**
     * One weak or soft reference per call using the connection. An empty list means the connection
     * is idle.
     */
    public final List<Reference<Object>> allocations = new ArrayList<>();
    /** When the connection last became idle, in System.nanoTime() terms. */
    public long idleAtNanos;

    public PooledConnection(Socket socket, long idleAtNanos) {
        this.socket = socket;
        this.idleAtNanos = idleAtNanos;
    }
}
