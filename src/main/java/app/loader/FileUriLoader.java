package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import v0.l_2;
import v0.m_2;

public class FileUriLoader extends v0.b_2 implements l_2 {
    public FileUriLoader(l_2 uriLoader) {
        super(uriLoader);
    }

    /**
     * File models go to a FileUriLoader built over the loader asked for with Uri and
     * ParcelFileDescriptor; b() holds nothing to release.
     */
    public static class FileUriLoaderFactory implements m_2<File, ParcelFileDescriptor> {
        @Override
        public l_2<File, ParcelFileDescriptor> a(Context context, v0.c_2 multiFactory) {
            return new FileUriLoader(multiFactory.a(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void b() {
        }
    }
}
