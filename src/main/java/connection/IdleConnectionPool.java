package connection;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Connections kept open for reuse; CleanupTask evicts those idle past the keep-alive. */
public final class IdleConnectionPool {
    /** Runs the cleanup task off the caller's thread. */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /**
     * ArrayDeque is not thread-safe, so every access from the caller and from the cleanup thread
     * must share one lock.
     */
    public final Deque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    /**
     * In nanoseconds, the same terms as PooledConnection.idleAtNanos.
     */
    public final long keepAliveDurationNs;
    public boolean cleanupRunning;

    public IdleConnectionPool(int maxIdleConnections, long keepAliveDurationNs) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = keepAliveDurationNs;
    }

    /** Drops the connection's allocations whose calls are gone and counts those left. */
    public int pruneAndGetAllocationCount(PooledConnection connection, long now) {
        // A cleared reference means its holder was collected, so it no longer keeps the connection
        // in use. A count of 0 leaves the connection idle.
        connection.allocations.removeIf(reference -> reference.get() == null);
        return connection.allocations.size();
    }
}
