// Stand-in for the image-loading library's model loader factory.
package v0;

import android.content.Context;

/** Builds a loader, asking the registry for the loaders it stands on; b() releases what it holds. */
public interface m_2<T, Y> {
    l_2<T, Y> a(Context context, c_2 factories);

    void b();
}
