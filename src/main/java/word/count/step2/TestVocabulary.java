package word.count.step2;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Runs the Word checks first, since Vocabulary is built on Word.
 */
public class TestVocabulary implements ITest
{
	public static void main(String[] args)
	{
		ITest test = new TestVocabulary();
		TestHarness.run(test);
	}

	@Override
	public void run(PrintStream ps)
	{		
		try 
		{
			TestWord.checkSignatures(ps);
			TestWord.checkWord(ps);
			checkSignatures(ps);
			checkVocabulary(ps);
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
	 * or methods, so be it.
	 */
	@SuppressWarnings("rawtypes")
	public void checkSignatures(final PrintStream ps)
			throws Exception
	{
		Class cls = Vocabulary.class;		
		
		// Presence of the class
		TestUtils.ensure(cls != null);

		int mods;
		int nmods;
		Class type;
		String name;
		Class[] params;

		// Field words
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = Word[].class; // !!
		name = "words";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
				
		// Field nwords
		mods = Modifier.PRIVATE;
		nmods = 0;
		type = int.class; // !!
		name = "nwords";
		
		TestUtils.checkField(cls, name, type, mods, nmods);
		
		// Constructor
		mods = Modifier.PUBLIC;
		nmods = 0;
		
		params = new Class[0];
		
		TestUtils.checkConstructor(cls, params, mods, nmods);
		
		// Method getWordCount
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[0];
		name = "getWordCount";
		type = int.class; // !!
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method getWords
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[0];
		name = "getWords";
		type = Word[].class; // !!
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method find
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[1];
		params[0] = Word.class;
		type = Word.class;
		name = "find";
				
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
		
		// Method add
		mods = Modifier.PUBLIC;
		nmods = Modifier.STATIC;
		
		params = new Class[1];
		params[0] = Word.class;
		type = Word.class;
		name = "add";
		
		TestUtils.checkMethod(cls, name, params, type, mods, nmods);
	}
	
	
	/**
	 * Return a new word
	 */
	static Word newWord(final String s) 
	{
		final Word w = new Word();
		
		final char[] chars = s.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
		{
			w.add(chars[i]);
		}
		
		return w;
	}

	/**
	 * Search a string in a vocabulary
	 */
	static Word searchWord(final Word[] words, final Word word)
	{
		// Scan the array of words
		for (int i = 0; i < words.length; i++)
		{
			if ( words[i].equals(word) )
			{
				return words[i];
			}
		}
		
		return null;
	}


	/**
	 * Ensure that we returned a clone of the array internal to the Vocabulary,
	 * but that the words within are aliased rather than cloned.
	 */
	static void checkVocabuloryAliasing(final Vocabulary v)
			throws Exception
	{
		// Get the result
		final Word[] vocab = v.getWords();
		
		// Get the internal field
		final Class<?> cls = Vocabulary.class;

		// Get the 'words' field
		Field f = cls.getDeclaredField("words");
		// Needed to read the private field by reflection.
		f.setAccessible(true);

		// Get the array of words
		final Word[] array = (Word[])f.get(v);
		
		// An identity test: getWords() must return a new array, not the internal one. It exits the
		// whole process directly, so any remaining tests do not run.
		if ( vocab == f.get(v) )
		{
			System.out.println("Your implementation of getWords() is flawed.");
			System.out.println("You returned the internal array, this is bad.");
			System.out.println("  1) the array may be larger than the number of words.");
			System.out.println("  2) Never alias a private field, it makes no sense here.");
			System.out.println("Aliasing a private field might make sense in very special cases...");
			System.out.println("but always avoid it unless you can really justify it.");
			System.out.println();
			System.exit(-1);
		}
		
		// Ensure that each word returned is aliased, not cloned
		for (int i = 0; i < vocab.length; i++)
		{
			final Word w = vocab[i];
			
			boolean found = false;
			
			// Each returned word must be the very same object as one held in the internal array;
			// an equal copy is rejected.
			for (int j = 0; j < array.length; j++)
			{
				if ( w == array[j] )
				{
					found = true;
					break;
				}
			}
			
			if ( ! found )
			{
				System.out.println("Your implementation of getWords() is flawed.");
				System.out.println("You cloned the words kept in the vocabulary, rather than aliasing them, why?");
				System.out.println("There is no justification for making a copy here.");
				System.out.println("In special cases, you may argue differently, but we ask here that you do alias the word objects.");
				System.out.println();
				System.exit(-1);
			}
		}
	}
	
	
	/**
	 * Ensure that our vocabulary works...
	 */
	static void checkVocabulary(final PrintStream ps)
		throws Exception
	{
		// Create a Vocabulary
		final Vocabulary v = new Vocabulary();
		
		// Generate some words
		final Word words[] = new Word[4];
		
		words[0] = newWord("toto");
		words[1] = newWord("titi");
		words[2] = newWord("tata");
		// The duplicate "titi" must come back as the object already stored from words[1], so
		// addedWords[3] is words[1], not words[3].
		words[3] = newWord("titi"); // Yes, again
		
		// Add our words to the vocabulary and capture the returned words
		final Word[] addedWords = new Word[4];
		
		addedWords[0] = v.add(words[0]);
		addedWords[1] = v.add(words[1]);
		addedWords[2] = v.add(words[2]);
		addedWords[3] = v.add(words[3]);
		
		// Check that the method add() returns a vocabulary's word
		for (int i = 0; i < addedWords.length; i++)
		{
			int j;
	
			for (j = 0; j < words.length; j++)
			{
				// Identity against the inputs: add must return an object that was passed in, never
				// a fresh copy.
				if ( addedWords[i] == words[j] )
				{
					break;
				}
			}
			 
			// j equals words.length only when no input object matched.
			TestUtils.ensure(j < words.length, 
					"Your Vocabulary class does not track words correctly");
			 
		}
		
		// Check doublons: same occurence
		TestUtils.ensure(addedWords[1] == addedWords[3],
				"Your vocabulary class does not handle doublon correctly.");
		
		// Ensure that we return a copy of the array kept internally 
		checkVocabuloryAliasing(v);
		
		// Finally! get the vocabulary
		final Word[] vocab = v.getWords();
			
		// The vocabulary word count
		TestUtils.ensure(v.getWordCount() == vocab.length,
				"Vocabulary: inconsistent getWords() and getWordCount()");
		
		// Search for added words in the vocabulary
		int found = 0;
		
		// Duplicates make "titi" match one vocabulary entry twice, for words[1] and words[3], so
		// found reaches 4 while the vocabulary holds 3 words.
		for (int i = 0; i < words.length; i++)
		{
			for (int j = 0; j < vocab.length; j++)
			{
				if ( words[i].equals(vocab[j]) )
				{
					found += 1;
				}
			}
		}
		
		// Find must have found them all
		TestUtils.ensure(found == words.length,
				"Your Vocabulary class does not track words correctly");

		// Return a copy of the vocabulary
		TestUtils.ensure( vocab != v.getWords(),
				"You must return a copy of the array of words in Vocabulary.getWords()" );
	}
}
