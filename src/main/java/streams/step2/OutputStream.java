package streams.step2;

import java.util.Arrays;

/**
 * Writes bytes into an array of its own, which grows when full.
 */
public
class OutputStream
{
    // Read by InputStream: the array and how many of its bytes are written
    byte[] buffer;
    int count;

    public
    OutputStream (int capacity)
    {
        buffer = new byte[capacity];
    }

    public
    void write (byte b)
    {
        if (count == buffer.length)
            buffer = Arrays.copyOf(buffer, 2 * buffer.length + 1);
        buffer[count++] = b;
    }
}
