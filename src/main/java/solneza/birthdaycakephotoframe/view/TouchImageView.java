package solneza.birthdaycakephotoframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import solneza.birthdaycakephotoframe.multitouch.MultiTouchListener;

/**
 * An ImageView that the user drags, pinch-zooms and rotates by touch.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        // This is the only constructor, the one used when inflating from a layout.
        super(context, attrs);
        setOnTouchListener(new MultiTouchListener());
    }
}
