package word.count.step3;

/**
 * The distinct words of a text, each stored once, in the bucket that its hash code chooses.
 */
public class Vocabulary {

    private Bucket[] buckets = new Bucket[1024];

    public Vocabulary() {
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new Bucket();
        }
    }

    private Bucket bucket(Word w) {
        return buckets[Math.floorMod(w.hashCode(), buckets.length)];
    }

    public int getWordCount() {
        int count = 0;
        for (Bucket b : buckets) {
            count += b.getWordCount();
        }
        return count;
    }

    // The stored word equal to w, or null
    public Word find(Word w) {
        long start = System.nanoTime();
        Word found = bucket(w).find(w);
        Counters.Vocabulary_find_count += 1;
        Counters.Vocabulary_find_elapsed += System.nanoTime() - start;
        return found;
    }

    // Stores w unless an equal word is held, counts one more occurrence and returns the stored word
    public Word add(Word w) {
        long start = System.nanoTime();
        Word stored = find(w);
        if (stored == null) {
            bucket(w).add(w);
            stored = w;
        }
        stored.noccurrences += 1;
        Counters.Vocabulary_add_count += 1;
        Counters.Vocabulary_add_elapsed += System.nanoTime() - start;
        return stored;
    }
}
