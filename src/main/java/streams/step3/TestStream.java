/*
 * Exercises a FileOutputStream and a FileInputStream that share one InMemoryFile, so bytes written
 * through the first must be readable through the second. test00 writes 5000 bytes in sequence,
 * reads them back, and expects one further read to throw EOFException. test01 seeks each stream to
 * every position before its single write or read, so positioning must agree with sequential order.
 */
package streams.step3;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

public
class TestStream implements ITest
{
    public static
    void main (String[] args)
    {
        ITest test = new TestStream();
        TestHarness.run(test);
    }

    @Override
    public
    void run (PrintStream ps)
    {
        try
        {
            test00(ps);
            test01(ps);
        }
        catch (TestUtils.FailedException ex)
        {
            throw ex;
        }
        catch (Throwable th)
        {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    static
    void test00 (PrintStream ps) throws IOException
    {
        // 5000 bytes cycle through the byte values many times. For example, i = 4999 casts to
        // -121, since 4999 mod 256 is 135.
        final int size = 5000;
        InMemoryFile file = new InMemoryFile();
        FileOutputStream os = new FileOutputStream(file);
        for (int i = 0; i < size; i++)
            os.write((byte) i);

        FileInputStream is = new FileInputStream(file);
        try
        {
            for (int i = 0; i < size; i++)
                TestUtils.ensure((byte) i == is.read());
        }
        catch (EOFException ex)
        {
            TestUtils.failed(ex, "You are raising EOFException when you should not.");
        }

        try
        {
            is.read();
            TestUtils.failed("You are not raising EOFException when you should.");
        }
        catch (EOFException e)
        {
            // expected: reading past the end
        }
    }

    static
    void test01 (PrintStream ps) throws IOException
    {
        final int size = 5000;
        InMemoryFile file = new InMemoryFile();
        FileOutputStream os = new FileOutputStream(file);
        for (int i = 0; i < size; i++)
        {
            // Each seek targets the position a sequential write would reach anyway, so correct
            // seeking leaves the data identical to test00's.
            os.seek(i);
            os.write((byte)i);
        }

        FileInputStream is = new FileInputStream(file);
        try
        {
            for (int i = 0; i < size; i++)
            {
                is.seek(i);
                TestUtils.ensure((byte) i == is.read());
            }
        }
        catch (EOFException ex)
        {
            TestUtils.failed(ex, "You are raising EOFException when you should not.");
        }
    }
}
