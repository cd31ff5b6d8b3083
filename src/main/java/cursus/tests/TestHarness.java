package cursus.tests;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Runs one test in this JVM, or a suite of tests, each in a JVM of its own.
 */
public class TestHarness
{
	// Runs the test; a failure prints its cause and exits with -1
	public static void run(ITest test)
	{
		try
		{
			test.run(System.out);
		}
		catch ( TestUtils.FailedException ex )
		{
			System.out.println("Test failed: " + ex.getMessage());
			ex.printStackTrace(System.out);
			System.exit(-1);
		}
		System.exit(0);
	}

	// Runs each test class through its main in a new JVM, so that it starts from fresh static state
	public static boolean exec(String name, String[] tests, PrintStream ps)
	{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String classpath = System.getProperty("java.class.path");
		int passed = 0;
		StringBuilder failures = new StringBuilder();

		ps.println("=== " + name + " ===");
		for (String test : tests)
		{
			ps.println("--- " + test);
			int status;
			try
			{
				Process process = new ProcessBuilder(java, "-cp", classpath, test)
						.redirectErrorStream(true).start();
				try (InputStream is = process.getInputStream())
				{
					is.transferTo(ps);
				}
				status = process.waitFor();
			}
			catch ( Exception ex )
			{
				ex.printStackTrace(ps);
				status = -1;
			}
			if ( status == 0 )
			{
				passed += 1;
			}
			else
			{
				ps.println("FAILED: " + test + " (exit status " + status + ")");
				failures.append("  ").append(test).append('\n');
			}
		}

		int failed = tests.length - passed;
		if ( failed > 0 )
		{
			ps.print("Failed tests:\n" + failures);
		}
		ps.println(passed + " passed, " + failed + " failed");
		return failed == 0;
	}
}
