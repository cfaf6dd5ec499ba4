package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import v0.l_2;
import v0.m_2;
import v0.p_2;

public class StringUriLoader extends p_2 implements l_2 {

    public StringUriLoader(l_2 uriLoader) {
        super(uriLoader);
    }

    /**
     * String models go to a StringUriLoader built over the loader asked for with Uri and
     * ParcelFileDescriptor; b() is empty.
     */
    public static class StringUriLoaderFactory implements m_2<String, ParcelFileDescriptor> {

        @Override
        public l_2<String, ParcelFileDescriptor> a(Context context, v0.c_2 multiFactory) {
            return new StringUriLoader(multiFactory.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void b() {
        }
    }
}
