/*
 * Null-safe equality and array hashing that use java.util.Objects from KitKat on, and equivalent
 * manual code before that.
 */
package app.util;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {
    public static boolean equal(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        }
        // Two nulls are equal; a null against a non-null value is not.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashAll(Object... values) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(values);
        }
        return Arrays.hashCode(values);
    }
}
