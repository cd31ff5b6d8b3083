/*
 * Decodes DataOutputStream's layout: an int is four bytes, high byte first, and a string is an int
 * length followed by that many UTF-8 bytes.
 */
package streams.step3;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Reads back through a FileInputStream what a DataOutputStream wrote.
 */
public
class DataInputStream
{
    private FileInputStream is;

    public
    DataInputStream (FileInputStream is)
    {
        this.is = is;
    }

    public
    int readInt () throws EOFException
    {
        int v = 0;
        // Masking with 0xff stops a negative byte from sign-extending over the bits shifted in
        // before it.
        for (int i = 0; i < 4; i++)
            v = (v << 8) | (is.read() & 0xff);
        return v;
    }

    public
    String readUTF () throws EOFException
    {
        byte[] bytes = new byte[readInt()];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = is.read();
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
