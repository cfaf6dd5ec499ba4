package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import p0.e_2;

import v0.l_2;
import v0.m_2;
import v0.q_2;

public class AssetUriLoader extends q_2 implements l_2 {

    public AssetUriLoader(Context context, l_2 uriLoader) {
        super(context, uriLoader);
    }

    public static class AssetUriLoaderFactory implements m_2<Uri, ParcelFileDescriptor> {

        @Override
        public l_2<Uri, ParcelFileDescriptor> a(Context context, v0.c_2 multiFactory) {
            // This factory asks for a v0.d_2 model loader, not a Uri one.
            return new AssetUriLoader(context, multiFactory.a(v0.d_2.class, ParcelFileDescriptor.class));
        }

        @Override
        public void b() {
        }
    }

    @Override
    protected p0.c_2<ParcelFileDescriptor> b(Context context, String model) {
        // Only the application context's AssetManager is passed on, never the given context.
        return new p0.d_2(context.getApplicationContext().getAssets(), model);
    }

    @Override
    protected p0.c_2<ParcelFileDescriptor> c(Context context, Uri uri) {
        // The context and uri are passed on unchanged.
        return new e_2(context, uri);
    }
}
