// Stand-in for the image-loading library's resource id loader.
package v0;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

/** Loads a resource id through its android.resource://package/type/name Uri. */
public class n_2<T> implements l_2<Integer, T> {
    private final Resources resources;
    private final l_2<Uri, T> uriLoader;

    public n_2(Context context, l_2<Uri, T> uriLoader) {
        this.resources = context.getResources();
        this.uriLoader = uriLoader;
    }

    @Override
    public p0.c_2<T> a(Integer model, int width, int height) {
        Uri uri = Uri.parse("android.resource://" + resources.getResourcePackageName(model) + '/'
                + resources.getResourceTypeName(model) + '/' + resources.getResourceEntryName(model));
        return uriLoader.a(uri, width, height);
    }
}
