package word.count.step1;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Counts the characters, words and lines of a text, and its distinct words.
 */
public class WordCount
{
	// Number of chars
	private int charCount;

	// Number of words
	private int wordCount;
	
	// Number of lines
	private int lineCount;

	// The text reader
	private InputStreamReader reader;

	// The distinct words found
	private HashSet<String> vocab = new HashSet<String>();

	public WordCount(InputStreamReader reader)
	{
		this.reader = reader;
	}

	// Parse the stream and update counters, with the rules of _WordCount
	public void parse()
			throws IOException
	{
		// The current word, empty while the last char was a separator
		StringBuilder word = new StringBuilder();

		int r = reader.read();

		while (r != -1)
		{
			charCount += 1;

			char c = (char) r;

			switch (c)
			{
				case '\n':
					lineCount += 1;
					// A new line is a word separator too
				case ' ':
				case '.':
				case ',':
				case ':':
				case ';':
				case '(':
				case ')':
					endWord(word);
					break;

				default:
					word.append(c);
			}

			r = reader.read();
		}

		// The last word may run to the end of stream
		endWord(word);
	}

	// Counts and stores the word ended by a separator, if any
	private void endWord(StringBuilder word)
	{
		if (word.length() > 0)
		{
			wordCount += 1;
			vocab.add(word.toString());
			word.setLength(0);
		}
	}

	public int charCount()
	{
		return charCount;
	}

	public int wordCount()
	{
		return wordCount;
	}

	public int lineCount()
	{
		return lineCount;
	}

	public int vocabCount()
	{
		return vocab.size();
	}
}
