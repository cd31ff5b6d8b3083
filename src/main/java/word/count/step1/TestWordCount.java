/*
 * Checks a WordCount class against the reference _WordCount. testClass first uses TestUtils
 * reflection helpers to check the fields, the constructor and the methods that WordCount must
 * declare. test1 then feeds the same Lorem ipsum text to both classes and compares their line,
 * word and character counts. run calls the two steps in that order and rethrows
 * TestUtils.FailedException unchanged. Any other Throwable goes to TestUtils.failed with a
 * message, and the last step is TestUtils.passed.
 */
package word.count.step1;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Modifier;

public class TestWordCount implements ITest
{

	// The tested text
	static final String txt = 
		"Lorem ipsum dolor sit amet, consectetur adipiscing elit, \n"+
		"sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. \n"+
		"Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris \n"+
		"nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in \n"+
		"reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla \n"+
		"pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa \n"+
		"qui officia deserunt mollit anim id est laborum.";

	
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
			testClass(ps);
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
	
	/**
	 * We apply our class WordCount to the above text
	 */
	static void test1(PrintStream ps) 
		throws Exception
	{
		// Each class gets its own stream built from txt, because parse reads its reader to the
		// end; reusing the first reader would leave the reference with nothing to read.
		InputStream is = new ByteArrayInputStream(txt.getBytes());
		InputStreamReader reader = new InputStreamReader(is);
		
		// Test our class
		WordCount wc = new WordCount(reader);
		wc.parse();
		reader.close();
		
		// Test the reference one (i.e. private)
		is = new ByteArrayInputStream(txt.getBytes());
		reader = new InputStreamReader(is);
		
		// The reference exposes its counters as public fields, while WordCount is read through its
		// accessors, hence the two access styles in the checks below.
		_WordCount _wc = new _WordCount(reader);
		_wc.parse();
		reader.close();
		
		// Check
		if ( _wc.lineCount != wc.lineCount() )
		{
			TestUtils.failed("Wrong line count: "+wc.lineCount()+" instead of "+_wc.lineCount);
		}

		if ( _wc.wordCount != wc.wordCount() )
		{
			TestUtils.failed("Wrong word count: "+wc.wordCount()+" instead of "+_wc.wordCount);
		}

		if ( _wc.charCount != wc.charCount() )
		{
			TestUtils.failed("Wrong char count: "+wc.charCount()+" instead of "+_wc.charCount);
		}
		
		// Everything is fine
		ps.printf(" %d lines, %d words, %d characters\n", 
				wc.lineCount(), 
				wc.wordCount(), 
				wc.charCount());
	}
	

	
	@SuppressWarnings("rawtypes")
	public void testClass(PrintStream ps)
		throws Exception
	{
		Class cls = WordCount.class;
		
		// Presence of the class
		TestUtils.ensure(cls != null);

		// Each member check passes TestUtils one mods and nmods pair, and in this method every
		// nmods is 0.
		int mods;
		int nmods;
		Class type;
		String name;
		Class[] params;
		
		// Field charCount
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = int.class; // !!
		name = "charCount";
				
		TestUtils.checkField(cls, name, type, mods, nmods);

		// Field wordCount
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = int.class; // !!
		name = "wordCount";
				
		TestUtils.checkField(cls, name, type, mods, nmods);

		// Field lineCount
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = int.class; // !!
		name = "lineCount";
				
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field reader
		mods = Modifier.PRIVATE;
		nmods = 0;
		// Class.forName here yields the InputStreamReader class, matching the reader type that
		// test1 passes to the constructor.
		type = Class.forName("java.io.InputStreamReader");
		name = "reader";
				
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Constructor
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[1];
		params[0] = Class.forName("java.io.InputStreamReader");
				
		TestUtils.checkConstructor(cls, params, mods, nmods);

		// Method parse
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		// An empty params array selects the no-argument form of the method.
		params = new Class[0];
		name = "parse";
		type = void.class;
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method charCount
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[0];
		name = "charCount";
		type = int.class;
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method wordCount
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[0];
		name = "wordCount";
		type = int.class;
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method lineCount
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[0];
		name = "lineCount";
		type = int.class;
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method vocabCount
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		// test1 never calls vocabCount, so only its declaration is checked.
		params = new Class[0];
		name = "vocabCount";
		type = int.class;
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
	}

}
