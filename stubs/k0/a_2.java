// Stand-in for the image-loading library's image request.
package k0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Decodes a resource id, a plain file path or a file:, content:, android.resource: or
 * file:///android_asset/ uri and shows it, synchronously; the placeholder shows if it can't be had.
 */
public class a_2 {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final Object model;
    private int placeholder;

    a_2(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public a_2 J() {
        return this;
    }

    public a_2 E(int resId) {
        this.placeholder = resId;
        return this;
    }

    public void k(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
    }

    private Bitmap decode() {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        }
        String s = (String) model;
        if (s == null) {
            return null;
        }
        if (Uri.parse(s).getScheme() == null) {
            return BitmapFactory.decodeFile(s);
        }
        try (InputStream in = s.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(s.substring(ASSET_PREFIX.length()))
                : context.getContentResolver().openInputStream(Uri.parse(s))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
