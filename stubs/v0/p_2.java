// Stand-in for the image-loading library's String loader.
package v0;

import android.net.Uri;

import java.io.File;

/** Loads a String as a Uri; a path without a scheme becomes a file Uri. */
public class p_2<T> implements l_2<String, T> {
    private final l_2<Uri, T> uriLoader;

    public p_2(l_2<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public p0.c_2<T> a(String model, int width, int height) {
        Uri uri = Uri.parse(model);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(model));
        }
        return uriLoader.a(uri, width, height);
    }
}
