/*
 * Robolectric unit tests for small helpers. They cover LogWriter's splitting of text into log
 * lines, null-aware equality and hashing in ObjectsCompat and Pair, the Preconditions checks with
 * their exception types and messages, and the format of ObjectStrings.appendDescription.
 */
package app.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Collects, in order, only the messages logged under tag T from Robolectric's shadow log.
     */
    private static List<String> logs() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static Pair<Object, Object> pair(Object first, Object second) {
        Pair<Object, Object> p = new Pair<>();
        p.first = first;
        p.second = second;
        return p;
    }

    @Test
    public void logWriterLogsCompletedLinesAndKeepsTailUntilFlush() throws Exception {
        LogWriter writer = new LogWriter("T");
        // Trace: the first write logs one, the empty line between the two newlines is not logged,
        // and tw waits. The second write completes two and leaves rest buffered until flush.
        writer.write("one\n\ntw");
        writer.write("o\nrest");
        assertEquals(Arrays.asList("one", "two"), logs());
        writer.flush();
        writer.close();
        assertEquals(Arrays.asList("one", "two", "rest"), logs());
    }

    @Test
    public void equalityAndHashingAreNullAware() {
        assertTrue(ObjectsCompat.equal(null, null));
        assertFalse(ObjectsCompat.equal(null, "a"));
        assertTrue(ObjectsCompat.equal("a", new String("a")));
        assertEquals(Arrays.hashCode(new Object[] {1, null, "x"}), ObjectsCompat.hashAll(1, null, "x"));

        // Pair equality compares both halves in order and treats two null halves as equal.
        assertEquals(pair("a", null), pair("a", null));
        assertNotEquals(pair("a", "b"), pair("b", "a"));
        // Together these three assertions require a hash that ignores order and is 0 both for two
        // nulls and for two equal halves.
        assertEquals(pair("a", "b").hashCode(), pair("b", "a").hashCode());
        assertEquals(0, pair(null, null).hashCode());
        assertEquals(0, pair("a", "a").hashCode());
        assertFalse(pair(null, null).equals(null));
    }

    @Test
    public void preconditions() {
        assertSame("x", Preconditions.checkNotNull("x", "m"));
        // With a null message, the exception's message is the text null.
        assertEquals("null", assertThrows(NullPointerException.class,
                () -> Preconditions.checkNotNull(null, null)).getMessage());
        assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null));
        assertEquals(0, Preconditions.checkNonNegative(0));
        assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNonNegative(-1));
        Preconditions.checkArgument(true, "bad");
        assertEquals("bad", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.checkArgument(false, "bad")).getMessage());
    }

    @Test
    public void appendDescription() {
        StringBuilder sb = new StringBuilder();
        ObjectStrings.appendDescription(null, sb);
        assertEquals("null", sb.toString());
        Object named = new Object();
        Object anonymous = new Object() {};
        sb.setLength(0);
        ObjectStrings.appendDescription(named, sb);
        // The description is the simple class name, an opening brace and the identity hash in hex,
        // with no closing brace. An anonymous class shows its binary name after the package,
        // UtilTest$1.
        assertEquals("Object{" + Integer.toHexString(System.identityHashCode(named)), sb.toString());
        sb.setLength(0);
        ObjectStrings.appendDescription(anonymous, sb);
        assertEquals("UtilTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());
    }
}
