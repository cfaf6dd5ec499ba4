package sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import fonts.FontFactory;

/**
 * A sticker that shows a text in a chosen colour and font.
 */
public class TextStickerView extends StickerView {
    private final TextView textView;

    public TextStickerView(Context context) {
        // The TextView goes through a second constructor because it must reach super() and also be
        // kept in the field. A field cannot be assigned before super() returns.
        this(context, new TextView(context));
    }

    private TextStickerView(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        // With one float argument, setTextSize takes scaled pixels (sp).
        textView.setTextSize(30);
        textView.setGravity(Gravity.CENTER);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    /** Sets the typeface of a font name of the text dialog's spinner; other names keep the current one. */
    public void setFont(String fontName) {
        Typeface typeface = FontFactory.getTypeface(getContext(), fontName);
        if (typeface != null)
            textView.setTypeface(typeface);
    }
}
