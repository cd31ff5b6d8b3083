package streams.step1;

/**
 * Writes bytes one after another into a given array.
 */
public
class OutputStream
{
    private byte[] buffer;
    private int position;

    public
    OutputStream (byte[] buffer)
    {
        this.buffer = buffer;
    }

    public
    void write (byte b)
    {
        buffer[position++] = b;
    }
}
