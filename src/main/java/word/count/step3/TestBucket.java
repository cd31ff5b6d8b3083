/*
 * Tests the step3 Bucket class in two phases: reflection checks that it declares the expected
 * fields, no-argument constructor and four methods, then a behavioural check that adds words and
 * compares the results of find by identity. run calls checkSignatures before checkBucket, so a
 * missing member fails the test before any Bucket method is invoked. Both phases build their words
 * one character at a time through newWord.
 */
package word.count.step3;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;

public class TestBucket implements ITest {

    public static void main(String[] args) {
        ITest test = new TestBucket();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        // TestUtils.FailedException is rethrown as is, so a failed check never falls through to
        // TestUtils.passed; any other throwable is handed to TestUtils.failed with a message.
        try {
           checkSignatures(ps);
           checkBucket(ps);
        } catch (TestUtils.FailedException ex) {
            // propagate as is, this is not unexpected
            throw ex;
        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    static void checkSignatures(PrintStream ps) throws Exception {
        Class cls = Bucket.class;
        TestUtils.ensure(cls != null);
        // The two fields are checked against PRIVATE in mods and STATIC and FINAL in nmods; both
        // masks are then reset to zero for the constructor and methods.
        int mods = Modifier.PRIVATE;
        int nmods = Modifier.STATIC | Modifier.FINAL;

        Class type = Word[].class;
        String name = "words";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = int.class;
        name = "nwords";
        TestUtils.checkField(cls, name, type, mods, nmods);

        mods = 0;
        nmods = 0;
        {
            Class[] params = new Class[0];
            TestUtils.checkConstructor(cls, params, mods, nmods);
        }
        {
            Class[] params = new Class[1];
            params[0] = Word.class;
            name = "find";
            type = Word.class;
            TestUtils.checkMethod(cls, name, params, type, mods, nmods);
        }
        {
            Class[] params = new Class[1];
            params[0] = Word.class;
            name = "add";
            type = void.class;
            TestUtils.checkMethod(cls, name, params, type, mods, nmods);
        }
        {
            Class[] params = new Class[0];
            name = "getWordCount";
            type = int.class;
            TestUtils.checkMethod(cls, name, params, type, mods, nmods);
        }
        {
            Class[] params = new Class[0];
            name = "getWords";
            type = Word[].class;
            TestUtils.checkMethod(cls, name, params, type, mods, nmods);
        }
    }

    static void checkBucket(PrintStream ps) throws Exception{
        Bucket b = new Bucket();
        //1- add w and check that find returns w, then add an equal w2 and check that find still returns w
        Word w = newWord("toto");
        b.add(w);
        TestUtils.ensure(b.find(w) == w);

        Word w2 = newWord("toto");
        // w2 equals w but is a different instance, so the identity check on the next line requires
        // add to keep the first stored instance rather than replace it with the later equal word.
        b.add(w2);
        TestUtils.ensure(b.find(w) == w);
        //2- check adding a second different word
        w = newWord("titi");
        // A word not yet added must give null from find, before add is called for it.
        TestUtils.ensure(b.find(w) == null);
        b.add(w);
        TestUtils.ensure(b.find(w) == w);
        //3- check adding a third different word
        w = newWord("tata");
        TestUtils.ensure(b.find(w) == null);
        b.add(w);
        TestUtils.ensure(b.find(w) == w);
    }

    /**
     * Builds a Word by adding each character in order; an empty string gives a Word with no
     * characters added.
     */
    static Word newWord(String s) {
        Word w = new Word();
        char[] chars = s.toCharArray();
        for (int i=0; i<chars.length; i++) {
            w.add(chars[i]);
        }
        return w;
    }
}
