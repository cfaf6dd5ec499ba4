/*
 * Puts a 120dp square ImageView, scaled to fit, inside a StickerView.
 */
package sticker;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker that shows an image.
 */
public class ImageStickerView extends StickerView {
    private final ImageView imageView;

    public ImageStickerView(Context context) {
        this(context, new ImageView(context));
    }

    /**
     * Takes the ImageView as a parameter so the same instance goes to the superclass and into the
     * field; its layout params exist because the superclass has already added it to the border.
     */
    private ImageStickerView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
