package word.count.step2;

import java.util.Arrays;

/**
 * The distinct words of a text, each stored once, searched one after another.
 */
public class Vocabulary
{
	// The words, of which only the first nwords are held
	private Word[] words = new Word[16];
	private int nwords;

	public int getWordCount()
	{
		return nwords;
	}

	// A new array of the words held, the same Word objects
	public Word[] getWords()
	{
		return Arrays.copyOf(words, nwords);
	}

	// The stored word equal to w, or null
	public Word find(Word w)
	{
		final long start = System.nanoTime();
		Word found = null;

		for (int i = 0; i < nwords && found == null; i++)
		{
			if ( words[i].equals(w) )
			{
				found = words[i];
			}
		}

		Counters.Vocabulary_find_count += 1;
		Counters.Vocabulary_find_elapsed += System.nanoTime() - start;
		return found;
	}

	// Stores w unless an equal word is held, counts one more occurrence and returns the stored word
	public Word add(Word w)
	{
		final long start = System.nanoTime();
		Word stored = find(w);

		if ( stored == null )
		{
			if ( nwords == words.length )
			{
				words = Arrays.copyOf(words, 2 * words.length);
			}
			words[nwords++] = w;
			stored = w;
		}
		stored.noccurrences += 1;

		Counters.Vocabulary_add_count += 1;
		Counters.Vocabulary_add_elapsed += System.nanoTime() - start;
		return stored;
	}
}
