package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Runs WordCount and the reference _WordCount over the same text; the counts and the vocabulary
 * sizes must match, and two reference words with the same text must be equal.
 */
public class TestWordCount implements ITest
{

	// The tested text: words repeat, so the vocabulary is smaller than the word count
	static final String txt = 
		"The cat (the black one) sat; the dog sat too.\n"+
		"A cat, a dog: two pets.  Two\n"+
		"pets,pets";

	public static void main(String[] args)
	{
		ITest test = new TestWordCount();
		TestHarness.run(test);
	}

	@Override
	public void run(PrintStream ps)
	{
		try
		{
			test1(ps);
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

	static void test1(PrintStream ps) 
		throws Exception
	{
		// Test our class
		InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(txt.getBytes()));
		WordCount wc = new WordCount(reader);
		wc.parse();
		reader.close();
		
		// Test the reference one
		_WordCount _wc = new _WordCount(new ByteArrayInputStream(txt.getBytes()));
		_wc.parse();

		// The reference keeps its vocabulary private
		Field f = _WordCount.class.getDeclaredField("vocab");
		f.setAccessible(true);
		int _vocabCount = ((Map<?,?>) f.get(_wc)).size();
		
		// Check
		TestUtils.ensure(_wc.lineCount == wc.lineCount(),
				"Wrong line count: "+wc.lineCount()+" instead of "+_wc.lineCount);
		TestUtils.ensure(_wc.wordCount == wc.wordCount(),
				"Wrong word count: "+wc.wordCount()+" instead of "+_wc.wordCount);
		TestUtils.ensure(_wc.charCount == wc.charCount(),
				"Wrong char count: "+wc.charCount()+" instead of "+_wc.charCount);
		TestUtils.ensure(_vocabCount == wc.vocabCount(),
				"Wrong vocabulary count: "+wc.vocabCount()+" instead of "+_vocabCount);

		// Two reference words with the same text are equal
		_WordCount._Word w1 = _wc.new _Word(), w2 = _wc.new _Word();
		w1.word = w2.word = "cat";
		TestUtils.ensure(w1.equals(w2), "Two _Word with the same text are not equal");
		
		ps.printf(" %d lines, %d words, %d characters, %d distinct words\n", 
				wc.lineCount(), 
				wc.wordCount(), 
				wc.charCount(),
				wc.vocabCount());
		Counters.echo();
	}

}
