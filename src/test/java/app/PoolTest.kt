/*
 * Unit tests with no Android screen. One seeds IdleConnectionPool with three connections of known
 * idle age and runs CleanupTask on it, and the other reads through LimitedInputStream past its
 * limit.
 */
package app

import app.handlers.CleanupTask
import app.stream.LimitedInputStream
import connection.IdleConnectionPool
import connection.PooledConnection
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.io.FileInputStream
import java.net.Socket

class PoolTest {
    @Test
    fun cleanupEvictsTheLongestIdleConnectionsAndEndsOnAnEmptyPool() {
        val closed = ArrayList<String>()
        fun connection(name: String, idleSeconds: Long) =
            PooledConnection(object : Socket() { override fun close() { closed.add(name) } }, System.nanoTime() - idleSeconds * 1_000_000_000)
        val pool = IdleConnectionPool(5, 1_000_000_000)
        // The pool is marked running before the task, so the final check shows the task clears the
        // flag once the pool is empty.
        pool.cleanupRunning = true
        pool.connections.addAll(listOf(connection("recent", 2), connection("oldest", 30), connection("older", 10)))
        CleanupTask(2, pool).run()
        // Closes run from the longest idle (30 s) to the shortest (2 s), regardless of insertion
        // order.
        assertEquals(listOf("oldest", "older", "recent"), closed)
        assertTrue(pool.connections.isEmpty())
        assertFalse(pool.cleanupRunning)
    }

    @Test
    fun limitedStreamStopsAtItsLimit() {
        // The file holds the bytes 0 to 9.
        val file = File.createTempFile("limited", ".bin").apply { writeBytes(ByteArray(10) { it.toByte() }); deleteOnExit() }
        val stream = LimitedInputStream(FileInputStream(file), 6)
        assertEquals(0, stream.read())
        val buffer = ByteArray(10)
        // With a limit of 6 and one byte already read, the bulk read returns only 5 of the 10
        // bytes asked for.
        assertEquals(5, stream.read(buffer, 0, 10))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), buffer.copyOf(5))
        // Once the limit is reached, both read forms report end of stream.
        assertEquals(-1, stream.read())
        assertEquals(-1, stream.read(buffer, 0, 10))
        stream.close()
    }
}
