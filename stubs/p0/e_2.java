// Stand-in for the image-loading library's local-uri file-descriptor fetcher.
package p0;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Opens a file, content or android.resource uri read-only as a ParcelFileDescriptor, as
 * ContentResolver.openFileDescriptor does; a resource is only a part of the package file, so its
 * bytes are copied to a temp file as in d_2.
 */
public class e_2 implements c_2<ParcelFileDescriptor> {
    private final Context context;
    private final Uri uri;
    private ParcelFileDescriptor data;

    public e_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public ParcelFileDescriptor a() throws IOException {
        AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        data = fd.getDeclaredLength() < 0 ? fd.getParcelFileDescriptor() : d_2.copy(fd.createInputStream());
        return data;
    }

    @Override
    public void b() {
        try {
            if (data != null) {
                data.close();
            }
        } catch (IOException e) {
        }
    }
}
