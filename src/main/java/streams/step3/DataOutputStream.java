package streams.step3;

import java.nio.charset.StandardCharsets;

/**
 * Writes ints and strings as bytes through a FileOutputStream.
 */
public
class DataOutputStream
{
    private FileOutputStream os;

    public
    DataOutputStream (FileOutputStream os)
    {
        this.os = os;
    }

    // Four bytes, high byte first.
    public
    void writeInt (int v)
    {
        for (int shift = 24; shift >= 0; shift -= 8)
            os.write((byte) (v >> shift));
    }

    // The length of its UTF-8 encoding, then those bytes.
    public
    void writeUTF (String s)
    {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        for (byte b : bytes)
            os.write(b);
    }
}
