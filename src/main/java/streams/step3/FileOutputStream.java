/*
 * Writes single bytes at a position of its own, growing the file's array and length as needed.
 */
package streams.step3;

import java.util.Arrays;

/**
 * Writes at its position in an InMemoryFile, overwriting or extending it.
 */
public
class FileOutputStream
{
    private InMemoryFile file;
    private int position;

    public
    FileOutputStream (InMemoryFile file)
    {
        this.file = file;
    }

    public
    void write (byte b)
    {
        // The array grows to at least double its size, or to position + 1 after a far seek; for
        // example, 256 bytes with position 600 gives 601.
        if (position >= file.bytes.length)
            file.bytes = Arrays.copyOf(file.bytes, Math.max(2 * file.bytes.length, position + 1));
        file.bytes[position++] = b;
        if (position > file.length)
            file.length = position;
    }

    public
    void seek (int position)
    {
        this.position = position;
    }
}
