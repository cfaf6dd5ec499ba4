/*
 * Writer that collects characters and sends them to the debug log under a fixed tag, one entry per
 * line.
 */
package app.util;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer {
    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    // Each completed line is sent to the debug log.
    @Override
    public void write(char[] cbuf, int off, int len) {
        int i = 0;
        while (i < len) {
            char c = cbuf[off + i];
            // The newline itself is dropped; text with no trailing newline waits in the buffer
            // until flush or close.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
            i++;
        }
    }

    public LogWriter(String tag) {
        this.tag = tag;
    }

    private void flushBuffer() {
        // An empty buffer logs nothing, so blank lines and repeated flushes produce no entries.
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }
    }
}
