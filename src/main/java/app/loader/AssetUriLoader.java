/*
 * Plugs into Glide's Uri loading to get image data as ParcelFileDescriptor streams. URIs that
 * point into app assets open through the asset manager, other local URIs go through a
 * content-resolver-based fetcher, and remote http or https URIs go to the wrapped GlideUrl loader.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

public class AssetUriLoader extends UriLoader implements ModelLoader {

    public AssetUriLoader(Context context, ModelLoader uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Registers as the Uri to ParcelFileDescriptor factory; each build makes a new loader over the
     * loader the multi-factory supplies.
     */
    public static class AssetUriLoaderFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            // This factory asks for a GlideUrl model loader, not a Uri one.
            return new AssetUriLoader(context, multiFactory.buildModelLoader(GlideUrl.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getAssetPathFetcher(Context context, String model) {
        // Opens the asset path through the application-wide asset manager.
        return new FileDescriptorAssetPathFetcher(context.getApplicationContext().getAssets(), model);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getLocalUriFetcher(Context context, Uri uri) {
        return new FileDescriptorLocalUriFetcher(context, uri);
    }
}
