/*
 * Lists the test classes by fully qualified name and hands them to TestHarness.exec, which also
 * gets the "word.count" string and System.out. A false result ends the process with status -1;
 * otherwise it exits with status 0.
 */
package tests;

import cursus.tests.TestHarness;

public class AllTests
{

	public static void main(String[] args)
	{	
		final String tests[] = {
				"about.streams.TestScoreLedger",
				"streams.step1.TestStream",
				"streams.step2.TestStream",
				"streams.step3.TestStream",
				"streams.step3.TestDataStream",
				"word.count.step1.TestWordCount",
				"word.count.step2.TestWord",
				"word.count.step2.TestVocabulary",
				"word.count.step2.TestWordCount",
				"word.count.step2.TestCounters",
				"word.count.step3.TestBucket",
				"word.count.step3.TestVocabulary",
				"word.count.step3.TestWordCount"
		};
		
		if ( ! TestHarness.exec("word.count", tests, System.out) )
		{
			System.exit(-1);
		}
		
		System.exit(0);
	}

}
