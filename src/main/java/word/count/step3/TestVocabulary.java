/*
 * Checks that the step3 Vocabulary updates the static counters in Counters and keeps word
 * identity, then times step3 against step2 and requires a speedup. run checks the Counters
 * declarations, then counter values, then identity lookups, then resets the counters before
 * timing. The reset is needed because checkFastElapsed expects exact counts, and checkCounters and
 * checkVocab both call add, and checkVocab also calls find. Every phase builds NWORDS words from
 * random numbers and adds each of them NTIMES times, so each measured run makes 500 × 100 = 50,000
 * add calls.
 */
package word.count.step3;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.Random;

public class TestVocabulary implements ITest {

    public static final int NWORDS = 500;
    public static final int NTIMES = 100;
    public static final long DELTA_MAX_PERCENTAGE = 10; // 10%

    public static void main(String[] args) {
        ITest test = new TestVocabulary();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
            ps.println("Testing if you are still updating counters");
            checkSignatures(ps);
            // checkCounters expects the counters to start at zero, so it has to run before
            // anything else here calls Vocabulary.add.
            checkCounters(ps);

            ps.println("Counters seem to be updated properly. ");

            // check that all words are found
            checkVocab();

            // reset counters
            Counters.Vocabulary_add_count = 0;
            Counters.Vocabulary_add_elapsed = 0;
            Counters.Vocabulary_find_count = 0;
            Counters.Vocabulary_find_elapsed = 0;
            Counters.WordCount_parse_count = 0;
            Counters.WordCount_parse_elapsed = 0;

            ps.println("Running WordCount from step2:");
            long slowElapsed = checkSlowElapsed(ps);
            // Elapsed nanoseconds are divided by 1,000,000 and printed as whole milliseconds, with
            // the remainder dropped.
            ps.println(" slow=" + (slowElapsed/1_000_000));
            ps.println("Running WordCount from step3:");
            long fastElapsed = checkFastElapsed(ps);
            ps.println(" fast=" + (fastElapsed/1_000_000));

            // Step2 time is divided by step3 time; for example, 400 ms slow and 100 ms fast gives
            // 4.0 and passes, while 300 ms and 150 ms gives 2.0 and fails the check below.
            float ratio = (float) slowElapsed / (float) fastElapsed;

            ps.println("Speedup ratio is "+ratio);

            if (ratio <= 2.0) {
                ps.println("  your speedup is too small (below twice faster");
                ps.println("  your optimized version should run 4 times faster");
                ps.println("Try to check the following:");
                ps.println("  - Check that the find method is faster, if not, there is a problem.");
                ps.println("  - Check the distribution, that is, the average number of words per bucket.");
                ps.println("  - Add a counter to count the number of word comparison, it must much lower.");
                ps.println();
                TestUtils.failed();
            }
        } catch (TestUtils.FailedException ex) {
            // propagate as is, this is not unexpected
            throw ex;
        } catch (Throwable th) {
            TestUtils.failed(th, "Something went wrong:");
        }
        TestUtils.passed();
    }

    static Word newWord(String s) {
        Word w = new Word();
        char[] chars = s.toCharArray();
        for (int i=0; i<chars.length; i++) {
            w.add(chars[i]);
        }
        return w;
    }

    /**
     * Check to make sure that all words are found when we reuse the same
     * instances.
     */
    static void checkVocab() {
        Vocabulary vocab = new Vocabulary();
        Word[] words = new Word[NWORDS];

        Random rand = new Random();
        for (int i = 0; i < words.length; i++) {
            // Numbers below 10,000,000 give words of one to seven digit characters; duplicates are
            // possible and are handled after the add loop.
            int number = rand.nextInt(10_000_000);
            char[] chars = Integer.toString(number).toCharArray();
            Word word = new Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;
        }


        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }

        // A random number can repeat, giving equal but distinct Word objects. Walking i downward
        // and j upward from 0 replaces each later duplicate with its earliest equal entry, which
        // is the instance added first and so the one the vocabulary keeps. The earliest entry
        // itself is never replaced, because it has no equal at a lower index.
        for (int i=words.length-1; i>0; i--) {
            for (int j=0; j<i; j++) {
                if (words[i].equals(words[j])) {
                    words[i] = words[j];
                    break;
                }
            }
        }

        for (int i = 0; i < words.length; i++) {
            Word w1 = vocab.find(words[i]);
            Word w2 = words[i];
            // Compared by identity, so find must return the stored instance, not just an equal
            // word.
            TestUtils.ensure(w1 == w2);
        }
    }

    /**
     * Measures the time to add random words to the step3 vocabulary, running the garbage collector first to minimize noise,
     * and checks the counters.
     * @return elapsed time in nanoseconds
     */
    static long checkFastElapsed(PrintStream ps) {
        Vocabulary vocab = new Vocabulary();
        Word[] words = new Word[NWORDS];

        Random rand = new Random();
        for (int i = 0; i < words.length; i++) {
            int number = rand.nextInt(10_000_000);
            char[] chars = Integer.toString(number).toCharArray();
            Word word = new Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;
        }

        // The garbage collector is requested before timing so that collecting the words just built
        // is less likely to fall inside the measured loop.
        System.gc();
        long start = System.nanoTime();
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }
        long end = System.nanoTime();
        long elapsed = end - start;

        // Exact counts hold only because run reset the counters just before this call; each add
        // must be counted once and must call find once.
        TestUtils.ensure((NWORDS * NTIMES) == Counters.Vocabulary_add_count);
        TestUtils.ensure((NWORDS * NTIMES) == Counters.Vocabulary_find_count);

        return elapsed;
    }

    /**
     * Measures the time to add random words to the step2 vocabulary, running the garbage collector first to minimize noise.
     * @return elapsed time in nanoseconds
     */
    public static long checkSlowElapsed(PrintStream ps) {
        // Uses the step2 Vocabulary and Word types with the same NWORDS and NTIMES, so the two
        // timings cover the same amount of work. The words are drawn afresh and the step3 counters
        // are not checked here.
        word.count.step2.Vocabulary vocab = new word.count.step2.Vocabulary();
        word.count.step2.Word[] words = new word.count.step2.Word[NWORDS];

        Random rand = new Random();
        for (int i = 0; i < words.length; i++) {
            int number = rand.nextInt(10_000_000);
            char[] chars = Integer.toString(number).toCharArray();
            word.count.step2.Word word = new word.count.step2.Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;
        }

        System.gc();
        long start = System.nanoTime();
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }
        long end = System.nanoTime();
        long elapsed = end - start;
        return elapsed;
    }

    static void checkSignatures(PrintStream ps) throws Exception {
        Class cls = Counters.class;
        TestUtils.ensure(cls != null);
        // Each counter field and echo are checked against STATIC in mods and FINAL in nmods; the
        // field type alternates between int for the counts and long for the elapsed times.
        int mods = Modifier.STATIC;
        int nmods = Modifier.FINAL;
        Class type = int.class;
        String name = "Vocabulary_add_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = long.class;
        name = "Vocabulary_add_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = int.class;
        name = "Vocabulary_find_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = long.class;
        name = "Vocabulary_find_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = int.class;
        name = "WordCount_parse_count";
        TestUtils.checkField(cls, name, type, mods, nmods);

        type = long.class;
        name = "WordCount_parse_elapsed";
        TestUtils.checkField(cls, name, type, mods, nmods);

        Class[] params = new Class[0];
        name = "echo";
        type = void.class;
        TestUtils.checkMethod(cls, name, params, type, mods, nmods);

    }

    static void checkCounters(PrintStream ps) throws Exception {

        Vocabulary vocab = new Vocabulary();
        Word[] words = new Word[NWORDS];

        Random rand = new Random();
        for (int i = 0; i < words.length; i++) {
            int number = rand.nextInt(10_000_000);
            char[] chars = Integer.toString(number).toCharArray();
            Word word = new Word();
            for (int c = 0; c < chars.length; c++) {
                word.add(chars[c]);
            }
            words[i] = word;
        }
        System.gc();
        long start = System.nanoTime();
        for (int k = 0; k < NTIMES; k++) {
            for (int i = 0; i < words.length; i++) {
                vocab.add(words[i]);
            }
        }

        long end = System.nanoTime();
        long elapsed = end - start;


        TestUtils.ensure(0 != Counters.Vocabulary_add_count, "You are not updating the following counter: Counters.Vocabulary_add_count");

        if (0 == Counters.Vocabulary_find_count) {
            System.out.println("Something is not right here:");
            System.out.println("  - we are invoking Vocabulary.add(Word)");
            System.out.println("  - you are updating Counters.Vocabulary_add_count");
            System.out.println("  - you are NOT updating Counters.Vocabulary_find_count");
            System.out.println("So what is going on?");
            System.out.println("  - did you forget to reuse the method find from the method add?");
            TestUtils.ensure(0 != Counters.Vocabulary_find_count);
        }

        // Equal counts mean each add call leads to exactly one find call.
        TestUtils.ensure(Counters.Vocabulary_add_count == Counters.Vocabulary_find_count, "The two counters, Vocabulary_add_count and Vocabulary_find_count should have the same value.");

        // 500 × 100 = 50,000, which fits easily in an int.
        TestUtils.ensure((NWORDS * NTIMES) == Counters.Vocabulary_add_count);
        TestUtils.ensure((NWORDS * NTIMES) == Counters.Vocabulary_find_count);

        // Add time must be at least find time, which holds when find runs inside add. It must also
        // be no more than the elapsed time measured around the whole loop.
        TestUtils.ensure(Counters.Vocabulary_add_elapsed >= Counters.Vocabulary_find_elapsed);
        TestUtils.ensure(Counters.Vocabulary_add_elapsed <= elapsed);
    }

}
