// Stand-in for the image-loading library's File loader.
package v0;

import android.net.Uri;

import java.io.File;

/** Loads a File by asking the Uri loader for its file Uri. */
public class b_2<T> implements l_2<File, T> {
    private final l_2<Uri, T> uriLoader;

    public b_2(l_2<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public p0.c_2<T> a(File model, int width, int height) {
        return uriLoader.a(Uri.fromFile(model), width, height);
    }
}
