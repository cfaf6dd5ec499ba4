package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import v0.l_2;
import v0.m_2;
import v0.n_2;

public class ResourceUriLoader extends n_2 implements l_2 {

    public ResourceUriLoader(Context context, l_2 uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Integer models; unlike the File and String factories, this one also hands the context to the
     * loader.
     */
    public static class ResourceUriLoaderFactory implements m_2<Integer, ParcelFileDescriptor> {

        @Override
        public l_2<Integer, ParcelFileDescriptor> a(Context context, v0.c_2 multiFactory) {
            return new ResourceUriLoader(context, multiFactory.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void b() {
        }
    }
}
