/*
 * Round-trips a ScoreLedger through Java data streams, then checks the raw bytes it wrote. test00
 * fills a ledger with four scores in unsorted order, saves it into a byte array, and loads that
 * array into a second ledger. It expects the scores back highest first, Neo at 98000 down to Smith
 * at 40000. It returns the array so test01 can decode the same bytes by hand, pinning down the
 * exact layout that save must produce.
 */
package about.streams;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public
class TestScoreLedger implements ITest
{
    public static
    void main (String[] args)
    {
        ITest test = new TestScoreLedger();
        TestHarness.run(test);
    }

    @Override
    public
    void run (PrintStream ps)
    {
        // test00 must run first, because test01's only input is the bytes test00 returns.
        try
        {
            byte[] buffer = test00(ps);
            test01(ps, buffer);
        }
        catch (TestUtils.FailedException ex)
        {
            // Assertion failures are rethrown unchanged so the Throwable branch below does not
            // catch them and report them again as an unexpected error.
            throw ex;
        }
        catch (Throwable th)
        {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    static
    void test01 (PrintStream ps, byte[] buffer) throws Exception
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        DataInputStream dis = new DataInputStream(bais);

        // The expected layout is two ints, the ledger's size and its count of scores, then for
        // each score an int followed by a UTF string name. Reading the fields in any other order
        // misaligns every later value.
        int size = dis.readInt();
        int nscores = dis.readInt();
        TestUtils.ensure(size == 10);
        TestUtils.ensure(nscores == 4);

        String[] names = new String[size];
        int[] scores = new int[size];
        // Only nscores slots are filled, so six of the ten array entries stay null and zero.
        for (int i=0; i<nscores; i++)
        {
            scores[i] = dis.readInt();
            names[i] = dis.readUTF();
        }

        TestUtils.ensure(names[0].equals("Neo"));
        TestUtils.ensure(scores[0] == 98000);
        TestUtils.ensure(names[1].equals("Trinity"));
        TestUtils.ensure(scores[1] == 62500);
        TestUtils.ensure(names[2].equals("Morpheus"));
        TestUtils.ensure(scores[2] == 50000);
        TestUtils.ensure(names[3].equals("Smith"));
        TestUtils.ensure(scores[3] == 40000);
    }

    static
    byte[] test00 (PrintStream ps) throws Exception
    {
        ScoreLedger sl1 = new ScoreLedger(10);
        sl1.newScore("Trinity", 62500);
        sl1.newScore("Smith", 40000);
        sl1.newScore("Morpheus", 50000);
        sl1.newScore("Neo", 98000);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        DataOutputStream dos = new DataOutputStream(baos);
        sl1.save(dos);
        dos.close();

        byte[] buffer = baos.toByteArray();
        ScoreLedger sl2 = new ScoreLedger(10);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        DataInputStream dis = new DataInputStream(bais);
        sl2.load(dis);
        dis.close();

        TestUtils.ensure(sl2.size() == 10);
        TestUtils.ensure(sl2.nscores() == 4);
        TestUtils.ensure(sl2.name(0).equals("Neo"));
        TestUtils.ensure(sl2.score(0) == 98000);
        TestUtils.ensure(sl2.name(1).equals("Trinity"));
        TestUtils.ensure(sl2.score(1) == 62500);
        TestUtils.ensure(sl2.name(2).equals("Morpheus"));
        TestUtils.ensure(sl2.score(2) == 50000);
        TestUtils.ensure(sl2.name(3).equals("Smith"));
        TestUtils.ensure(sl2.score(3) == 40000);

        return buffer;
    }
}
