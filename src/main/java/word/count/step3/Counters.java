/*
 * Static tallies added to by Vocabulary and WordCount on each call, summed over all instances in
 * the JVM.
 */
package word.count.step3;

/**
 * Call counts and elapsed times, in nanoseconds, of the word count methods.
 */
public class Counters {

    static int Vocabulary_add_count;
    static long Vocabulary_add_elapsed;
    /**
     * add calls find, so this count and time include one find for each add, and add's time
     * includes that find.
     */
    static int Vocabulary_find_count;
    static long Vocabulary_find_elapsed;
    static int WordCount_parse_count;
    static long WordCount_parse_elapsed;

    static void echo() {
        System.out.println("Vocabulary.add: " + Vocabulary_add_count + " calls, " + Vocabulary_add_elapsed + " ns");
        System.out.println("Vocabulary.find: " + Vocabulary_find_count + " calls, " + Vocabulary_find_elapsed + " ns");
        System.out.println("WordCount.parse: " + WordCount_parse_count + " calls, " + WordCount_parse_elapsed + " ns");
    }
}
