package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solneza.birthdaycakephotoframe.R;
import v0.c_2;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Class<ParcelFileDescriptor> pfd = ParcelFileDescriptor.class;

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    private static <T> byte[] open(c_2 reg, Class<T> model, T value) throws Exception {
        p0.c_2<ParcelFileDescriptor> fetcher = reg.a(model, ParcelFileDescriptor.class).a(value, 0, 0);
        try {
            return read(new FileInputStream(fetcher.a().getFileDescriptor()));
        } finally {
            fetcher.b();
        }
    }

    @Test
    public void factoriesOpenFileStringAssetAndResource() throws Exception {
        c_2 reg = new c_2(context);
        reg.b(File.class, pfd, new FileUriLoader.FileUriLoaderFactory());
        reg.b(String.class, pfd, new StringUriLoader.StringUriLoaderFactory());
        reg.b(Integer.class, pfd, new ResourceUriLoader.ResourceUriLoaderFactory());
        reg.b(Uri.class, pfd, new AssetUriLoader.AssetUriLoaderFactory());
        File file = new File(context.getCacheDir(), "a.bin");
        byte[] bytes = {1, 2, 3, 42};
        Files.write(file.toPath(), bytes);
        assertArrayEquals(bytes, open(reg, File.class, file));
        assertArrayEquals(bytes, open(reg, String.class, file.getPath()));
        String asset = "apps/cake.png";
        assertArrayEquals(read(context.getAssets().open(asset)),
                open(reg, String.class, "file:///android_asset/" + asset));
        assertArrayEquals(read(context.getResources().openRawResource(R.drawable.icon)),
                open(reg, Integer.class, R.drawable.icon));
        assertNull(reg.a(Uri.class, pfd).a(Uri.parse("http://example.com/a.png"), 0, 0));
    }
}
