/*
 * Writes the byte values 0 to 254 through an OutputStream over a 256-byte array, then reads them
 * back in order through an InputStream over that same array.
 */
package streams.step1;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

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
            test(ps);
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
    void test (PrintStream ps)
    {
        byte[] buffer = new byte[256];
        OutputStream os = new OutputStream(buffer);
        for (int i = 0; i < 255; i++)
            os.write((byte) i);

        InputStream is = new InputStream(buffer);
        // The cast turns values from 128 up into negatives, e.g. i = 200 becomes -56, so read must
        // return that signed value for the check to hold.
        for (int i = 0; i < 255; i++)
            TestUtils.ensure((byte) i == is.read());
    }
}
