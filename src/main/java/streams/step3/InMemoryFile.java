package streams.step3;

/**
 * The bytes of a file held in memory; the file streams read and write them.
 */
public
class InMemoryFile
{
    // The first length bytes of this array are the file's content.
    byte[] bytes = new byte[256];
    int length;
}
