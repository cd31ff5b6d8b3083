package streams.step1;

/**
 * Reads bytes one after another from a given array.
 */
public
class InputStream
{
    private byte[] buffer;
    private int position;

    public
    InputStream (byte[] buffer)
    {
        this.buffer = buffer;
    }

    public
    byte read ()
    {
        return buffer[position++];
    }
}
