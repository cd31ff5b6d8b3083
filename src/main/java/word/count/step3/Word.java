package word.count.step3;

import java.util.Arrays;

/**
 * A word, built one character at a time, with its number of occurrences and a hash code that
 * equal words share.
 */
public class Word {

    // The characters, of which only the first nchars are the word
    private char[] chars = new char[8];
    private int nchars;

    // Number of occurrences, counted by the vocabulary
    public int noccurrences;

    // Appends a char, growing the array when full
    public void add(char c) {
        if (nchars == chars.length) {
            chars = Arrays.copyOf(chars, 2 * chars.length);
        }
        chars[nchars++] = c;
    }

    public boolean equals(Word w) {
        return Arrays.equals(chars, 0, nchars, w.chars, 0, w.nchars);
    }

    // Depends only on the first nchars characters, as equals does
    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < nchars; i++) {
            h = 31 * h + chars[i];
        }
        return h;
    }
}
