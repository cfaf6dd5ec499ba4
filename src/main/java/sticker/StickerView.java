/*
 * Nests the content in a padded border frame that is inset by a margin, with a delete button in
 * the top-left corner that removes the sticker from its parent. The whole sticker carries a
 * MultiTouchListener. setControlItemsHidden clears the border background and takes the button out
 * of layout.
 */
package sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import solneza.birthdaycakephotoframe.R;
import solneza.birthdaycakephotoframe.multitouch.MultiTouchListener;

/**
 * A sticker on the frame: its content view in a border, with a delete button at the corner (the
 * border and the button are the control items). It is moved, scaled and rotated by touch, and a
 * tap clicks it.
 */
public class StickerView extends FrameLayout {
    private final FrameLayout border;
    private final ImageView deleteButton;
    private StickerListener listener;

    public interface StickerListener {
    }

    public StickerView(Context context, View content) {
        super(context);
        // The margin is 12dp: the border is inset by it and padded by a third of it, 4dp.
        int margin = dp(12);
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        border = new FrameLayout(context);
        border.setPadding(margin / 3, margin / 3, margin / 3, margin / 3);
        border.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams borderParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        borderParams.setMargins(margin, margin, margin, margin);
        addView(border, borderParams);
        border.setBackgroundResource(R.drawable.sticker_border);
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_delete);
        // Removes the whole sticker, content and button together, from the ViewGroup that holds
        // it.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // The button is 24dp square at the default top-left gravity, so its centre sits at 12dp by
        // 12dp, right on the border's corner.
        addView(deleteButton, new LayoutParams(2 * margin, 2 * margin));
        setOnTouchListener(new MultiTouchListener());
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setControlItemsHidden(boolean hidden) {
        // Resource id 0 removes the background drawable.
        border.setBackgroundResource(hidden ? 0 : R.drawable.sticker_border);
        deleteButton.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }
}
