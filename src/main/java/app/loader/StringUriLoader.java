/*
 * Lets Glide load string models as ParcelFileDescriptor data by turning each string into a Uri and
 * delegating to the Uri loader that the factory obtains. Strings starting with a slash are treated
 * as file paths.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class StringUriLoader extends StringLoader implements ModelLoader {

    /**
     * The wrapped loader must accept Uri models, since every string becomes a Uri before it
     * reaches that loader.
     */
    public StringUriLoader(ModelLoader uriLoader) {
        super(uriLoader);
    }

    /**
     * String models go to a StringUriLoader built over the loader asked for with Uri and
     * ParcelFileDescriptor; teardown() is empty.
     */
    public static class StringUriLoaderFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
