/*
 * Checks that an InputStream built from an OutputStream returns exactly the bytes written, then
 * signals the end with EOFException. test1 passes the constructor the same count of bytes it
 * writes, 64 to 127. test2 passes 32 but writes 128 to 254 bytes, so writing must keep working
 * past the constructor's number. Each test reads every byte back and expects one extra read to
 * throw.
 */
package streams.step2;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.EOFException;
import java.io.PrintStream;
import java.util.Random;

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
            test1(ps);
            test2(ps);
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
    void test1 (PrintStream ps)
    {
        Random rand = new Random();
        // nextInt(64) yields 0 to 63, so size ranges over 64 to 127.
        int size = 64 + rand.nextInt(64);

        OutputStream os = new OutputStream(size);
        for (int i = 0; i < size; i++)
            os.write((byte) i);

        InputStream is = new InputStream(os);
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
            // Reached only if the extra read returned normally, meaning the end of the data was
            // not detected.
            TestUtils.failed("You are not raising EOFException when you should.");
        }
        catch (EOFException e)
        {
            // expected: reading past the end
        }
    }

    static
    void test2 (PrintStream ps)
    {
        OutputStream os = new OutputStream(32);

        Random rand = new Random();
        // nextInt(127) yields 0 to 126, giving 128 to 254 bytes, at least four times the 32 passed
        // above.
        int size = 128 + rand.nextInt(127);
        for (int i = 0; i < size; i++)
            os.write((byte) i);

        InputStream is = new InputStream(os);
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
}
