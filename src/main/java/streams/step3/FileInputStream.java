/*
 * Keeps a position separate from any writer on the same file.
 */
package streams.step3;

import java.io.EOFException;

/**
 * Reads an InMemoryFile from its own position, starting at 0.
 */
public
class FileInputStream
{
    private InMemoryFile file;
    private int position;

    public
    FileInputStream (InMemoryFile file)
    {
        this.file = file;
    }

    public
    byte read () throws EOFException
    {
        // Array bytes past length are not content, so reading them throws.
        if (position >= file.length)
            throw new EOFException();
        return file.bytes[position++];
    }

    public
    void seek (int position)
    {
        this.position = position;
    }
}
