/*
 * Every failed check throws FailedException, and TestHarness.run catches it to print the cause and
 * exit with -1. Each reflection check looks up a declared member and passes it, with its actual
 * and expected type, to checkMember. If the member is absent, the check fails with a "missing"
 * message instead.
 */
package cursus.tests;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Checks used by the tests: a failed check throws FailedException.
 */
public class TestUtils
{
	// Unchecked, so tests may fail from methods that declare nothing
	@SuppressWarnings("serial")
	public static class FailedException extends RuntimeException
	{
		public FailedException(String message, Throwable cause)
		{
			super(message, cause);
		}
	}

	public static void ensure(boolean condition)
	{
		ensure(condition, "Check failed");
	}

	public static void ensure(boolean condition, String message)
	{
		if ( ! condition )
		{
			failed(message);
		}
	}

	public static void failed()
	{
		failed(null, "Test failed");
	}

	public static void failed(String message)
	{
		failed(null, message);
	}

	public static void failed(Throwable th, String message)
	{
		// Every failed overload ends here, so none of them ever returns normally.
		throw new FailedException(message, th);
	}

	public static void passed()
	{
		System.out.println("Test passed.");
	}

	public static void checkField(Class<?> cls, String name, Class<?> type, int mods, int nmods)
	{
		try
		{
			Field field = cls.getDeclaredField(name);
			// Types are compared with ==, so a subclass or the boxed form of the expected type
			// fails.
			checkMember(field, "field " + name, "type", field.getType(), type, mods, nmods);
		}
		catch ( NoSuchFieldException ex )
		{
			failed(cls.getName() + ": missing field " + name);
		}
	}

	public static void checkMethod(Class<?> cls, String name, Class<?>[] params, Class<?> type, int mods, int nmods)
	{
		String what = "method " + name + Arrays.toString(params);
		try
		{
			Method method = cls.getDeclaredMethod(name, params);
			checkMember(method, what, "return type", method.getReturnType(), type, mods, nmods);
		}
		catch ( NoSuchMethodException ex )
		{
			failed(cls.getName() + ": missing " + what);
		}
	}

	public static void checkConstructor(Class<?> cls, Class<?>[] params, int mods, int nmods)
	{
		String what = "constructor" + Arrays.toString(params);
		try
		{
			// A constructor has no return type, so the class is passed as both actual and
			// expected, and only the modifiers are really checked.
			checkMember(cls.getDeclaredConstructor(params), what, "type", cls, cls, mods, nmods);
		}
		catch ( NoSuchMethodException ex )
		{
			failed(cls.getName() + ": missing " + what);
		}
	}

	// The member must have the expected type, every modifier of mods and none of nmods
	private static void checkMember(Member member, String what, String typeName,
			Class<?> actual, Class<?> expected, int mods, int nmods)
	{
		String where = member.getDeclaringClass().getName() + ": " + what;
		int m = member.getModifiers();

		ensure(actual == expected, where + " has " + typeName + " " + actual.getName()
				+ " instead of " + expected.getName());
		// Example: mods = public|static on a member that is only public gives m & mods = public,
		// which differs from mods, so the message names static.
		ensure((m & mods) == mods, where + " lacks modifiers: " + Modifier.toString(mods & ~m));
		ensure((m & nmods) == 0, where + " must not be: " + Modifier.toString(m & nmods));
	}
}
