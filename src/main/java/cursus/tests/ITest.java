package cursus.tests;

import java.io.PrintStream;

/**
 * A self-checking test: run prints to ps and fails through TestUtils.
 */
public interface ITest
{
	void run(PrintStream ps);
}
