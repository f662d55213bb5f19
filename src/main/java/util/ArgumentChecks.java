/*
 * Throws IllegalArgumentException with the given message when the condition is 0. Any nonzero
 * value passes.
 */
package util;

public final class ArgumentChecks {
    public static void checkArgument(int condition, String message) {
        if (condition == 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
