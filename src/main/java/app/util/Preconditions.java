/*
 * Static argument checks that throw NullPointerException or IllegalArgumentException on failure
 * and, where they take a value, return it on success.
 */
package app.util;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        // String.valueOf turns a null message into the text null rather than failing.
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static <T> T checkNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException();
    }

    public static int checkNonNegative(int value) {
        // Zero passes; only negative values throw.
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
