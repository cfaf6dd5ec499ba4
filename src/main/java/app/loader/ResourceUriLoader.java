/*
 * Lets Glide load integer resource ids as ParcelFileDescriptor data: ResourceLoader turns each id
 * into an android.resource URI and hands it to the Uri loader that the factory obtains.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ResourceUriLoader extends ResourceLoader implements ModelLoader {

    public ResourceUriLoader(Context context, ModelLoader uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Each build returns a new loader; teardown has nothing to release.
     */
    public static class ResourceUriLoaderFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            return new ResourceUriLoader(context, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
