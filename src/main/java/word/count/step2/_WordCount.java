package word.count.step2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Counts characters, words and lines like in step 1, and also stores 
 * the distinct words found, with their number of occurrences, in a vocabulary.
 */

// That's a private reference implementation, in case you're wondering :)
public class _WordCount
{

	// Statistics about the analyzed word
	class _Word
	{
		int noccurences; // Number of occurences
		String word = ""; // The word: beware, String is immutable but that's not the point of this class
		
		public int hashCode()
		{
			return word.hashCode();
		}
		public boolean equals( Object o )
		{
			return o instanceof _Word && word.equals(((_Word) o).word);
		}
	};
	
	// Number of chars
	public int charCount;

	// Number of words
	public int wordCount;
	
	// Number of lines
	public int lineCount;

	// The InputStream
	private InputStream is;
	
	// The text reader
	private InputStreamReader reader;
	
	// The vocabulary
	private Hashtable<String,_Word> vocab;

	
	/*------------------------------------------------------------------
	 *  Constructor
	 *-----------------------------------------------------------------*/
	
	// For tests purpose only !
	public _WordCount(InputStream is)
	{
		this.is = is;
		// The reader uses the default charset over the given stream.
		reader = new InputStreamReader(is);

		// Keyed by the word text, so lookups go by content and never by _Word identity.
		vocab = new Hashtable<String,_Word>();
	}
	
	
	/*------------------------------------------------------------------
	 *  Methods
	 *-----------------------------------------------------------------*/
	
	// Add a word to the vocabulary
	private void addWord(_Word w)
	{
		// Ensure a correct word
		if ( w != null )
		{
			// Find in the vocabulary
			_Word w2 = vocab.get(w.word);

			// First occurence?
			if ( w2 == null )
			{
				// The first _Word seen for a text becomes the stored one; a later one with the
				// same text only raises the stored count and is dropped.
				vocab.put(w.word, w);
				// The increment below then applies to the stored entry, so a new entry starts at 1
				// occurrence.
				w2 = w;
			}

			// Increment the number of occurences
			w2.noccurences += 1;
		}
	}
	

	// Parse the stream and update counters
	public void parse()
			throws IOException
	{
		// Flag indicating that the last char was not a word separator
		boolean lastNotSep = false;

		// The current word
		_Word w = new _Word();

		// Read a first character
		int r = reader.read();

		while (r != -1) // While not end of stream
		{
			// Update the number of characters
			charCount += 1;

			// To char
			char c = (char) r;

			// What char?
			switch (c)
			{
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
						// w is replaced right after being stored, so the stored object never
						// receives the characters of the next word.
						wordCount += 1;

						// Store the word we have found
						addWord(w);

						// Create a new one
						w = new _Word();
					}

					// The current char is a word separator, sure!
					lastNotSep = false;
					break;
		
				case '\n':
					// One new line found hence one more line
					lineCount += 1;

					// If the previous char was not a separator,
					// we have found a word
					if (lastNotSep)
					{
						wordCount += 1;

						// Store the word we have found
						addWord(w);

						// Create a new one
						w = new _Word();
					}
					
					// The current char is a word separator, sure!
					lastNotSep = false;
					break;
					
				default:
					// Any other char is not a word separator
					lastNotSep = true;
					
					// We have one more char in the current word
					w.word += c;
			}

			// Read next char
			r = reader.read();
		}

		// At end of stream and perhaps the last character was not a separator
		if (lastNotSep)
		{
			// We have found one more word
			wordCount += 1;

			// And add it
			addWord(w);
		}
	}
	
}
