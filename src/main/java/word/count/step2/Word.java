package word.count.step2;

import java.util.Arrays;

/**
 * A word, built one character at a time, with its number of occurrences.
 */
public class Word
{
	// The characters, of which only the first nchars are the word
	private char[] chars;
	private int nchars;

	// Number of occurrences, counted by the vocabulary
	public int noccurrences;

	public Word()
	{
		chars = new char[8];
	}

	// A copy with an array of its own
	public Word(Word w)
	{
		chars = Arrays.copyOf(w.chars, w.chars.length);
		nchars = w.nchars;
	}

	// Appends a char, growing the array when full
	public void add(char c)
	{
		if (nchars == chars.length)
		{
			chars = Arrays.copyOf(chars, 2 * chars.length);
		}
		chars[nchars++] = c;
	}

	public String toString()
	{
		return new String(chars, 0, nchars);
	}

	public boolean equals(Word w)
	{
		return Arrays.equals(chars, 0, nchars, w.chars, 0, w.nchars);
	}
}
