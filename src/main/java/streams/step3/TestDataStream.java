/*
 * Writes three int and string pairs to an InMemoryFile, then reads them back through a second
 * stream over the same file. It checks each value, then checks that one more read throws
 * EOFException. main runs it through TestHarness, so a failure exits the JVM with -1.
 */
package streams.step3;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

public
class TestDataStream implements ITest
{
    public static
    void main (String[] args)
    {
        ITest test = new TestDataStream();
        TestHarness.run(test);
    }

    @Override
    public
    void run (PrintStream ps)
    {
        try
        {
            test00(ps);
        }
        catch (TestUtils.FailedException ex)
        {
            // Rethrown as is, so a failed check keeps its own message.
            throw ex;
        }
        catch (Throwable th)
        {
            // Any other exception, such as an early EOFException, becomes a failure with that
            // cause.
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    static
    void test00 (PrintStream ps) throws IOException
    {
        // Negative and large ints need all four bytes; the empty and the non-ASCII strings check
        // the length and the encoding.
        final int[] ints = { -123456789, 0, Integer.MAX_VALUE };
        final String[] strings = { "", "Neo", "Zoë" };
        InMemoryFile file = new InMemoryFile();
        DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
        for (int i = 0; i < ints.length; i++)
        {
            dos.writeInt(ints[i]);
            dos.writeUTF(strings[i]);
        }

        // This reader's position starts at 0, so it sees the file from the first byte written.
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        for (int i = 0; i < ints.length; i++)
        {
            TestUtils.ensure(ints[i] == dis.readInt(), "Wrong int read back at " + i);
            TestUtils.ensure(strings[i].equals(dis.readUTF()), "Wrong string read back at " + i);
        }

        try
        {
            dis.readInt();
            TestUtils.failed("You are not raising EOFException when you should.");
        }
        catch (EOFException e)
        {
            // expected: reading past the end
        }
    }
}
