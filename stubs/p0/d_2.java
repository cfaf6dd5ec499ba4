// Stand-in for the image-loading library's asset file-descriptor fetcher.
package p0;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens an asset as a ParcelFileDescriptor. AssetManager.openFd(path).getParcelFileDescriptor()
 * is a descriptor of the whole package (the asset sits at an offset in it, and compressed assets
 * have none), so the asset is copied to a temp file, which is opened and then unlinked.
 */
public class d_2 implements c_2<ParcelFileDescriptor> {
    private final AssetManager assets;
    private final String path;
    private ParcelFileDescriptor data;

    public d_2(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public ParcelFileDescriptor a() throws IOException {
        data = copy(assets.open(path));
        return data;
    }

    static ParcelFileDescriptor copy(InputStream stream) throws IOException {
        File file = File.createTempFile("asset", null);
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            file.delete();
        }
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
