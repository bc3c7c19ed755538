/*
 * Counts a byte budget down on each read and reports end of stream (-1) once it hits zero, even
 * when the wrapped file holds more data.
 */
package app.stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that only reads up to a certain number of bytes from an
 * underlying stream.
 */
public final class LimitedInputStream extends InputStream
{
    public final InputStream source;
    public long remaining;

    public LimitedInputStream(FileInputStream source, long limit)
    {
        this.source = source;
        this.remaining = limit;
    }

    @Override
    public final void close() throws IOException
    {
        super.close();
        source.close();
        // Zeroing the budget makes later reads return -1 without touching the closed source.
        remaining = 0;
    }

    @Override
    public final int read() throws IOException
    {
        if (remaining <= 0) {
            return -1;
        }
        remaining--;
        return source.read();
    }

    @Override
    public final int read(byte[] bytes, int off, int len) throws IOException
    {
        if (remaining <= 0) {
            return -1;
        }

        // Requests are trimmed to the budget, e.g. limit 10 with len 4096 asks the source for 10
        // bytes; the int cast is safe because the result never exceeds len.
        long max = Math.min(len, remaining);
        int n = source.read(bytes, off, (int) max);
        if (n == -1) {
            return -1;
        }
        remaining -= n;
        return n;
    }
}
