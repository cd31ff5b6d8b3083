package streams.step2;

import java.io.EOFException;

/**
 * Reads the bytes written so far to an OutputStream.
 */
public
class InputStream
{
    private OutputStream os;
    private int position;

    public
    InputStream (OutputStream os)
    {
        this.os = os;
    }

    public
    byte read () throws EOFException
    {
        if (position >= os.count)
            throw new EOFException();
        return os.buffer[position++];
    }
}
