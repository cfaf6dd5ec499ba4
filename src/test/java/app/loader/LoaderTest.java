/*
 * Checks four Glide model-loader factories registered on one GenericLoaderFactory for
 * ParcelFileDescriptor output. A File, a plain path String, an android_asset String and a drawable
 * id each read back to the expected bytes, and an http Uri gets no fetcher. The open helper loads
 * a fetcher's descriptor and compares either the whole file or only the slice an
 * AssetFileDescriptor marks out.
 */
package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;

import solneza.birthdaycakephotoframe.R;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Class<ParcelFileDescriptor> pfd = ParcelFileDescriptor.class;

    /**
     * Try-with-resources closes the stream after reading it to the end, so callers can pass a
     * freshly opened stream inline.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    /**
     * Reads the descriptor the fetcher opens: all of it, or, when {@code part} is given, the bytes that
     * {@code part} says the asset or resource takes up in it; closes {@code part}.
     */
    private static <T> byte[] open(GenericLoaderFactory reg, Class<T> model, T value, AssetFileDescriptor part)
            throws Exception {
        // Size hints are 0 by 0, since the test reads raw bytes and decodes nothing.
        DataFetcher<ParcelFileDescriptor> fetcher = reg.buildModelLoader(model, ParcelFileDescriptor.class).getResourceFetcher(value, 0, 0);
        // Try-with-resources skips a null resource, so in the whole-file case, where part is null,
        // nothing is closed here.
        try (AssetFileDescriptor at = part) {
            FileInputStream in = new FileInputStream(fetcher.loadData(Priority.NORMAL).getFileDescriptor());
            if (part == null) {
                return read(in);
            }
            // The real fetchers give the descriptor of the whole package, with the entry at an offset.
            ByteBuffer buf = ByteBuffer.allocate((int) part.getLength());
            // This is a positional channel read that fills buf from the entry's start offset
            // without moving the stream. For an entry at offset 1000 with length 200, the buffer
            // holds bytes 1000 to 1199.
            in.getChannel().read(buf, part.getStartOffset());
            return buf.array();
        } finally {
            // This sits in finally so the fetcher releases what it opened even when a read, or the
            // close of part, throws.
            fetcher.cleanup();
        }
    }

    @Test
    public void factoriesOpenFileStringAssetAndResource() throws Exception {
        GenericLoaderFactory reg = new GenericLoaderFactory(context);
        // Each factory is keyed by its model class, so buildModelLoader with File, String, Integer
        // or Uri picks the matching loader.
        reg.register(File.class, pfd, new FileUriLoader.FileUriLoaderFactory());
        reg.register(String.class, pfd, new StringUriLoader.StringUriLoaderFactory());
        reg.register(Integer.class, pfd, new ResourceUriLoader.ResourceUriLoaderFactory());
        reg.register(Uri.class, pfd, new AssetUriLoader.AssetUriLoaderFactory());
        File file = new File(context.getCacheDir(), "a.bin");
        byte[] bytes = {1, 2, 3, 42};
        Files.write(file.toPath(), bytes);
        assertArrayEquals(bytes, open(reg, File.class, file, null));
        assertArrayEquals(bytes, open(reg, String.class, file.getPath(), null));
        String asset = "apps/cake.png";
        assertArrayEquals(read(context.getAssets().open(asset)),
                open(reg, String.class, "file:///android_asset/" + asset, context.getAssets().openFd(asset)));
        assertArrayEquals(read(context.getResources().openRawResource(R.drawable.icon)),
                open(reg, Integer.class, R.drawable.icon, context.getResources().openRawResourceFd(R.drawable.icon)));
        // The Uri loader gives a null fetcher for an http Uri, so no network stream is opened.
        assertNull(reg.buildModelLoader(Uri.class, pfd).getResourceFetcher(Uri.parse("http://example.com/a.png"), 0, 0));
    }
}
