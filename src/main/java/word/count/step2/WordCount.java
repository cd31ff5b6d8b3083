package word.count.step2;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Counts characters, words and lines like in step 1, and stores the distinct words found in a
 * vocabulary.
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
	private Vocabulary vocab = new Vocabulary();

	public WordCount(InputStreamReader reader)
	{
		this.reader = reader;
	}

	// Parse the stream and update counters, with the rules of _WordCount
	public void parse()
			throws IOException
	{
		final long start = System.nanoTime();

		// Flag indicating that the last char was not a word separator
		boolean lastNotSep = false;

		// The current word
		Word word = new Word();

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
					// A word ends here if the previous char was not a separator
					if (lastNotSep)
					{
						wordCount += 1;
						vocab.add(word);
						word = new Word();
					}
					lastNotSep = false;
					break;

				default:
					lastNotSep = true;
					word.add(c);
			}

			r = reader.read();
		}

		// The last word may run to the end of stream
		if (lastNotSep)
		{
			wordCount += 1;
			vocab.add(word);
		}

		Counters.WordCount_parse_count += 1;
		Counters.WordCount_parse_elapsed += System.nanoTime() - start;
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
		return vocab.getWordCount();
	}
}
