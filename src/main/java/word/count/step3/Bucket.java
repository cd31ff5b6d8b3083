package word.count.step3;

import java.util.Arrays;

/**
 * The words of a vocabulary that share a bucket, searched one after another.
 */
public class Bucket {

    // The words, of which only the first nwords are held
    private Word[] words = new Word[4];
    private int nwords;

    // The stored word equal to w, or null
    Word find(Word w) {
        for (int i = 0; i < nwords; i++) {
            if (words[i].equals(w)) {
                return words[i];
            }
        }
        return null;
    }

    // Stores w unless an equal word is held already
    void add(Word w) {
        if (find(w) != null) {
            return;
        }
        if (nwords == words.length) {
            words = Arrays.copyOf(words, 2 * words.length);
        }
        words[nwords++] = w;
    }

    int getWordCount() {
        return nwords;
    }

    Word[] getWords() {
        return Arrays.copyOf(words, nwords);
    }
}
