package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * One image file to load: {@link #prepare()} decodes it, {@link #into(ImageView)} shows it.
 */
public class ImageRequest {
    private final String path;
    private Bitmap bitmap;

    ImageRequest(String path) {
        this.path = path;
    }

    public void prepare() {
        // decodeFile gives null for a missing or undecodable file.
        bitmap = BitmapFactory.decodeFile(path);
    }

    public void into(ImageView view) {
        // A null bitmap, from before prepare() or after a failed decode, clears the view.
        view.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
