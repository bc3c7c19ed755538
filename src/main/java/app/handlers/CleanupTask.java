/*
 * Runs one of three deferred jobs chosen by caseId, casting owner to the matching type: leaving
 * the security-pin screen, leaving the OTP screen, or a loop that prunes idle connections from an
 * IdleConnectionPool. The pool loop scans pool.connections under the pool's monitor, evicts at
 * most one connection per pass, closes that socket after releasing the lock, then waits on the
 * pool for the computed interval. It exits only once the pool holds no connections, clearing
 * pool.cleanupRunning inside the same lock.
 */
package app.handlers;

import android.content.Intent;

import com.belsavel.ShivaMatka.SecurityPinWaliScreen;
import com.belsavel.ShivaMatka.auth.Login;
import com.belsavel.ShivaMatka.auth.OtpWindow;

import java.util.concurrent.ThreadPoolExecutor;

import connection.IdleConnectionPool;
import connection.PooledConnection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable shared by several owners; {@code caseId} selects the task to run.
 */
public final class CleanupTask implements Runnable {

	/**
	 * Selects the branch in run(): 0 and 1 are the two screens, and any other value runs the pool
	 * cleanup.
	 */
	public final int caseId;
	/**
	 * Cast in run() to the type that matches caseId, so a mismatched pair throws
	 * ClassCastException.
	 */
	public final Object owner;

	public CleanupTask(int caseId, Object owner) {
		this.caseId = caseId;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (caseId) {
		case 0: {
			// SecurityPinWaliScreen
			SecurityPinWaliScreen act = (SecurityPinWaliScreen) owner;
			int code = SecurityPinWaliScreen.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			String callingActivity = act.callingActivityName;
			if (callingActivity == null) {
				Intrinsics.throwUninitializedPropertyAccessException("callingActivityName");
				throw null;
			}
			// Returning from a withdrawal only pops this screen; every other caller first starts
			// Login in a new, cleared task (FLAG_ACTIVITY_CLEAR_TASK holds only with NEW_TASK).
			if (!Intrinsics.areEqual(callingActivity, "FundWithdrawMoney")) {
				Intent intent = new Intent(act, Login.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				act.startActivity(intent);
			}
			act.onBackPressed();
			break;
		}
		case 1: {
			// OtpWindow
			OtpWindow act = (OtpWindow) owner;
			int code = OtpWindow.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			act.getIntent().setFlags(0);
			break;
		}
		default: {
			// connection pool cleanup
			IdleConnectionPool pool = (IdleConnectionPool) owner;
			ThreadPoolExecutor executor = IdleConnectionPool.executor;
			while (true) {
				long nanoTime = System.nanoTime();
				long waitNanos;
				PooledConnection longestIdle = null;
				boolean evict = false;
				synchronized (pool) {
					// Starts at Long.MIN_VALUE so the first idle connection found always becomes
					// longestIdle.
					long longestIdleNanos = Long.MIN_VALUE;
					int idleCount = 0;
					int inUseCount = 0;
					for (PooledConnection connection : pool.connections) {
						// A positive count means the connection still carries allocations, so it
						// is counted as in use and never chosen for eviction.
						if (pool.pruneAndGetAllocationCount(connection, nanoTime) > 0) {
							inUseCount++;
						} else {
							idleCount++;
							long idleNanos = nanoTime - connection.idleAtNanos;
							if (idleNanos > longestIdleNanos) {
								longestIdle = connection;
								longestIdleNanos = idleNanos;
							}
						}
					}
					long keepAlive = pool.keepAliveDurationNs;
					// evict the longest idle connection, or work out how long to sleep before the next pass
					if (longestIdleNanos < keepAlive && idleCount <= pool.maxIdleConnections) {
						if (idleCount > 0) {
							// With a 300 s keep-alive and the oldest idle connection idle for 120
							// s, the next pass is due in 180 s, exactly when that connection would
							// expire.
							waitNanos = keepAlive - longestIdleNanos;
						} else if (inUseCount > 0) {
							waitNanos = keepAlive;
						} else {
							pool.cleanupRunning = false;
							waitNanos = -1L;
						}
					} else {
						// Reached when the oldest idle connection has hit keep-alive or there are
						// more idle connections than maxIdleConnections; both cases need at least
						// one idle connection, so longestIdle is set here, and a wait of 0 rescans
						// at once.
						pool.connections.remove(longestIdle);
						evict = true;
						waitNanos = 0L;
					}
				}
				if (evict) {
					// The socket is closed outside the synchronized block so slow socket I/O does
					// not hold the pool lock.
					okhttp3.internal.Util.closeQuietly(longestIdle.socket);
				}
				if (waitNanos == -1L) {
					return;
				}
				if (waitNanos > 0L) {
					long millis = waitNanos / 1000000L;
					// Object.wait takes milliseconds plus a sub-millisecond nanos part: 2,500,000
					// ns becomes 2 ms and 500000 ns.
					long nanos = waitNanos - (1000000L * millis);
					synchronized (pool) {
						try {
							// A notify on the pool or an interrupt just ends the wait early and
							// starts another scan.
							pool.wait(millis, (int) nanos);
						} catch (InterruptedException ignored) {
						}
					}
				}
			}
		}
		}
	}
}
