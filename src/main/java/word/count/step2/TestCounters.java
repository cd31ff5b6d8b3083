package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.Random;

/**
 * Important remarks:
 * This test is focused upon the accuracy of the counters Counters.Vocabulary_* and 
 * therefore, when we talk about failures, it is about those counters.
 */
public class TestCounters implements ITest
{
	/**
	 * 500 words added 100 times gives 50,000 calls to add, which both counters must equal. The
	 * random numbers may repeat, so the counts are calls, not distinct words.
	 */
	public static final int NWORDS = 500;
	public static final int NTIMES = 100;
	
	// In percent
	public static final long DELTA_MAX_PERCENTAGE = 10;
	
	public static void main(String[] args)
	{
		ITest test = new TestCounters();
		TestHarness.run(test);
	}
	
	@Override
	public void run(PrintStream ps)
	{		
		try 
		{		
			checkSignatures(ps);
			checkCounters(ps);
		}
		catch ( TestUtils.FailedException ex )
		{
			throw ex;
		}
		catch ( Throwable th )
		{
			TestUtils.failed(th, "Something went wrong:");
		}
		
		TestUtils.passed();
	}

	
	@SuppressWarnings("rawtypes")
	static void checkSignatures(final PrintStream ps)
			throws Exception
	{
		Class cls = Counters.class;
		
		// Presence of the class
		TestUtils.ensure(cls != null);

		int mods;
		int nmods;
		Class type;
		String name;
		Class[] params;

		// Field Vocabulary_add_count
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = int.class; // !!
		name = "Vocabulary_add_count";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
				
		// Field Vocabulary_add_elapsed
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = long.class; // !!
		name = "Vocabulary_add_elapsed";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field Vocabulary_find_count
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = int.class; // !!
		name = "Vocabulary_find_count";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field Vocabulary_find_elapsed
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = long.class; // !!
		name = "Vocabulary_find_elapsed";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field WordCount_parse_count
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = int.class; // !!
		name = "WordCount_parse_count";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field WordCount_parse_elapsed
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		type = long.class; // !!
		name = "WordCount_parse_elapsed";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Method echo
		mods = Modifier.STATIC;
		nmods = Modifier.FINAL;
		
		params = new Class[0];
		name = "echo";
		type = void.class;
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);		
	}
	
	
	static void checkCounters(PrintStream ps)
			throws Exception
	{
		// The counters are static and start from whatever earlier code in this process left, so
		// the exact-value checks assume no prior Vocabulary calls.
		final Vocabulary vocab = new Vocabulary();
		
		// Our words
		final Word[] words = new Word[NWORDS];
		// Unseeded, so the words differ from run to run; every assertion depends only on call
		// counts and times, never on the words themselves.
		final Random rand = new Random();
	
		// Make some words
		for (int i = 0; i < words.length; i++)
		{
			// Make a not very random number
			final int number = rand.nextInt(10000000);

			// Generate the chars
			final char[] chars = Integer.toString(number).toCharArray();

			// New word and fill it
			final Word word = new Word();	
			
			for ( int c = 0; c < chars.length; c++)
			{
				// The words hold only digits, so none contains a word separator.
				word.add(chars[c]);				
			}

			// Store the word
			words[i] = word;
		}

		// Force the GC to do its thing before starting the test
		System.gc();

		// We will measure the elapsed time
		final long start = System.nanoTime();
				
		// Add the words, several times
		for (int k = 0; k < NTIMES; k++)
		{
			for (int i = 0; i < words.length; i++)
			{ 
				vocab.add(words[i]);
			}
		}
		
		// This interval encloses every add call, so the time add itself records can never exceed
		// it.
		final long end = System.nanoTime();
		final long elapsed = end - start;
		
		// Ensure that Vocabulary_* counters have been updated
		TestUtils.ensure(0 != Counters.Vocabulary_add_count,
			"You are not updating the following counter: Counters.Vocabulary_add_count");
		
		// Each add must record exactly one find. A zero find count with a nonzero add count means
		// add is not going through find.
		if ( 0 == Counters.Vocabulary_find_count )
		{
			System.out.println("Something is not right, we are invoking Vocabulary.add(Word) and the ");
			System.out.println("  - we are invoking Vocabulary.add(Word)");
			System.out.println("  - you are updating Counters.Vocabulary_add_count");
			System.out.println("  - you are NOT updating Counters.Vocabulary_find_count");
			System.out.println("So what is going on?");
			System.out.println("  - did you forget to reuse the method find from the method add?");
			// After the hint, this still fails the test through the same check style as the one
			// below.
			TestUtils.ensure(0 != Counters.Vocabulary_find_count);
		}


		
		// Ensure that counters are both equal
		TestUtils.ensure(Counters.Vocabulary_add_count == Counters.Vocabulary_find_count,
				"The two counters, Vocabulary_add_count and Vocabulary_find_count should have the same value.");
		
		// Ensure that counters are set to the expected value
		TestUtils.ensure(NWORDS * NTIMES == Counters.Vocabulary_add_count);
		
		// Ensure that counters are set to the expected value
		TestUtils.ensure(NWORDS * NTIMES == Counters.Vocabulary_find_count);

		// Ensure that the elapsed times are OK: the add method is based upon the find method
		TestUtils.ensure(Counters.Vocabulary_add_elapsed >= Counters.Vocabulary_find_elapsed);
		
		// Ensure that the elapsed time is below the total elapsed time
		TestUtils.ensure(Counters.Vocabulary_add_elapsed <= elapsed);
	}


}
