package word.count.step1;

import java.io.IOException;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class _WordCount
{
	/*-----------------------------------------------------------------------
	 * Fields
	 *-----------------------------------------------------------------------*/
	
	// Number of chars
	public int charCount;

	// Number of words
	public int wordCount;
	
	// Number of lines
	public int lineCount;

	// The text reader
	private InputStreamReader reader;

	/*-----------------------------------------------------------------------
	 * Constructor
	 *-----------------------------------------------------------------------*/
	
	public _WordCount(InputStreamReader reader) 
	{
		this.reader = reader;
	}
	
	/*-----------------------------------------------------------------------
	 * Methods
	 *-----------------------------------------------------------------------*/
	
	// Parse the stream and update counters
	public void parse()
			throws IOException
	{
		// Flag indicating that the last char was not a word separator
		boolean lastNotSep = false;

		// Read a first character
		int r = reader.read();

		// read returns -1 only at end of stream; any other value fits in a char, so the cast below
		// loses nothing.
		while (r != -1) // While not end of stream
		{
			// Update the number of characters
			charCount += 1;

			// To char
			char c = (char) r;

			// What char?
			switch (c)
			{
				// A word is counted only on the change from a non-separator to a separator, so a
				// run like ", " counts once: "a, b" gives 2 words.
				case ' ':
				case '.':
				case ',':
				case ':':
				case ';':
				case '(':
				case ')':
					// One word separator found
					// If the previous char was not a separator
					// we have found a word
					if (lastNotSep)
					{
						wordCount += 1;
					}

					// The current char is a word separator, sure!
					lastNotSep = false;
					break;
		
				// Lines are counted as newline characters, so a text whose last line has no '\n'
				// counts that line for its words but not as a line.
				case '\n':
					// One new line found hence one more line
					lineCount += 1;

					// If the previous char was not a separator,
					// we have found a word
					if (lastNotSep)
					{
						wordCount += 1;
					}
					
					// The current char is a word separator, sure!
					lastNotSep = false;
					break;
					
				// Tabs, '\r' and every other punctuation mark land here and become part of words.
				default:
					// Any other char is not a word separator
					lastNotSep = true;
			}

			// Read next char
			r = reader.read();
		}

		// At end of stream and perhaps the last character was not a separator
		if (lastNotSep)
		{
			// We have found one more word
			wordCount += 1;
		}
	}
}
