package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class FileUriLoader extends FileLoader implements ModelLoader {
    public FileUriLoader(ModelLoader uriLoader) {
        super(uriLoader);
    }

    /**
     * File models go to a FileUriLoader built over the loader asked for with Uri and
     * ParcelFileDescriptor; teardown() holds nothing to release.
     */
    public static class FileUriLoaderFactory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            return new FileUriLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
