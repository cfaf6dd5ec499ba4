// Stand-in for the image-loading library's Uri loader.
package v0;

import android.content.Context;
import android.net.Uri;

/**
 * Sends file:///android_asset/ uris to b() with the asset path, other file, content and
 * android.resource uris to c(), and anything else to the url loader if there is one (else null).
 */
public abstract class q_2<T> implements l_2<Uri, T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final l_2<d_2, T> urlLoader;

    public q_2(Context context, l_2<d_2, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public p0.c_2<T> a(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (model.toString().startsWith(ASSET_PREFIX)) {
            return b(context, model.toString().substring(ASSET_PREFIX.length()));
        }
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            return c(context, model);
        }
        return urlLoader == null ? null : urlLoader.a(new d_2(model.toString()), width, height);
    }

    protected abstract p0.c_2<T> b(Context context, String assetPath);

    protected abstract p0.c_2<T> c(Context context, Uri uri);
}
