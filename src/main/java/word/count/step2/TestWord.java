/*
 * Tests a Word class in two stages. checkSignatures uses TestUtils reflection helpers to check the
 * chars, nchars and noccurrences fields, the no-argument and copy constructors, and the toString,
 * add and equals methods. checkWord then exercises the copy constructor, equals and toString,
 * reading the private chars and nchars fields through reflection. Both are static and
 * package-visible, so TestVocabulary runs them before its own checks, in the same order as run
 * does here.
 */
package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class TestWord implements ITest
{
	public static void main(String[] args)
	{
		ITest test = new TestWord();
		TestHarness.run(test);
	}

	@Override
	public void run(PrintStream ps)
	{		
		try 
		{		
			checkSignatures(ps);
			checkWord(ps);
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

	
	/**
	 * Ensure that all required signatures are present.
	 * Note that you have the freedom to add other fields 
	 * or methods as you see fit to.
	 */
	@SuppressWarnings("rawtypes")
	static void checkSignatures(final PrintStream ps)
			throws Exception
	{
		Class cls = Word.class;		
		
		// Presence of the class
		TestUtils.ensure(cls != null);

		int mods;
		int nmods;
		Class type;
		String name;
		Class[] params;

		// Field chars
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = char[].class; // !!
		name = "chars";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
				
		// Field nchars
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = int.class; // !!
		name = "nchars";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Field noccurrences
		mods = Modifier.PUBLIC;
		// nmods is not reset here, so it keeps the 0 set for nchars.
		type = int.class; // !!
		name = "noccurrences";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Constructor 0 params
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[0];
				
		TestUtils.checkConstructor(cls, params, mods, nmods);

		// Constructor 1 params
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[1];		
		params[0] = Word.class;
				
		TestUtils.checkConstructor(cls, params, mods, nmods);
		
		// Method toString
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[0];
		name = "toString";
		type = String.class;
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method add
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[1];		
		params[0] = char.class; // !!
		name = "add";
		type = void.class; // !!
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method equals
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[1];		
		params[0] = Word.class;
		name = "equals";
		type = boolean.class; // !!
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
	}
	
	
	/**
	 * Check the Word class
	 */
	static void checkWord(final PrintStream ps)
			throws Exception
	{
		final Word w1 = newWord("toto");
		// w2 comes from the copy constructor; its chars array must be a separate object from w1's.
		final Word w2 = new Word(w1);
		
		// Check that chars are not aliased here
		final Class<?> cls = Word.class;

		Field fchars = cls.getDeclaredField("chars");
		fchars.setAccessible(true);
		
		// Field.get returns the array references themselves, so == detects a shared array, not
		// equal contents.
		if ( fchars.get(w1) == fchars.get(w2) )
		{
			ps.println("You aliased the array of characters with the constructor Word(Word).");
			ps.println("You must make a copy of the array.");
			TestUtils.failed();
		}
		
		// Check equal
		TestUtils.ensure( w1.equals(w2) );
		
		// Check that toString() works
		String s = "toto";
		
		Field fnchars = cls.getDeclaredField("nchars");
		fnchars.setAccessible(true);
		
		char[] chars = (char[])fchars.get(w1);
		
		// Appends 'x' while the array is exactly full, so that toString is tested on an array with
		// unused slots. If add grows a full 4-slot array to 8, one 'x' leaves nchars at 5 and the
		// expected string is "totox". If the array already has spare room, the loop does not run
		// and s stays "toto".
		while ( chars.length == fnchars.getInt(w1) )
		{
			w1.add('x');
			s = s + "x";
		}
		
		String ws = w1.toString();
		
		if ( ! ws.equals(s) )
		{
			ps.println("The method Word.toString() is flawed.");
			ps.println("Remember, you only have nchars in the array chars...");
			TestUtils.failed();
		}
	}
	

	/**
	 * Return a new word
	 */
	static Word newWord(final String s) 
	{
		// Builds the word through add alone, so the size of chars and the value of nchars depend
		// only on how add grows the array.
		final Word w = new Word();
		
		final char[] chars = s.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
		{
			w.add(chars[i]);
		}
		
		return w;
	}

}
