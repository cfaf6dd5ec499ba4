/*
 * Collects a file path, and on into makes a fresh ImageRequest that decodes the file on the
 * calling thread before setting it on the view; each call to toRequest makes a new, undecoded
 * request.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image file into an ImageView: {@code ImageLoader.with(context).load(path).into(view)}.
 */
public class ImageLoader {
    private String path;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageRequest toRequest() {
        return new ImageRequest(path);
    }

    public void into(ImageView view) {
        ImageRequest request = toRequest();
        request.prepare();
        request.into(view);
    }
}
