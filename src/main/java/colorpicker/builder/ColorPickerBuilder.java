/*
 * Wraps a platform AlertDialog.Builder and adds a six-column grid of square swatches from
 * ColorPalette.colors. The fluent setters only record the title, start colour, density and
 * callbacks. build reads the start colour and density at the moment it is called, so they must be
 * set before it. The swatches and the positive button share selectedColor: a tap overwrites it,
 * and the positive button reads it when pressed.
 */
package colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridLayout;

import colorpicker.ColorCallback;
import colorpicker.ColorPalette;

/**
 * Builds a dialog that offers {@code density} colours as a grid of swatches; a tap selects one
 * and the positive button hands it on.
 */
public class ColorPickerBuilder {
    private final AlertDialog.Builder builder;
    /**
     * Starts at 0 unless initialColor is called; a swatch starts highlighted only when its colour
     * equals this value exactly.
     */
    private int selectedColor;
    private int density = 10;
    private ColorCallback colorCallback;

    private ColorPickerBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /** The flower palette is the only one. */
    public ColorPickerBuilder wheelType(ColorPalette.WheelType wheelType) {
        return this;
    }

    public ColorPickerBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerBuilder setOnColorSelectedListener(ColorCallback colorCallback) {
        this.colorCallback = colorCallback;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, final ColorPickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads selectedColor when pressed, so it reports the last tapped swatch, or the
                // start colour if none was tapped; the array holds just that one colour.
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        // This is 48dp in pixels, so at a display density of 2.0 each swatch is 96 by 96 pixels.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // With the default density of 10 the hues are 0, 36, ... 324 degrees, laid out as a row of
        // six and a row of four.
        for (final int color : ColorPalette.colors(density)) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setAlpha(color == selectedColor ? 1f : 0.4f);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    // Dims every swatch before raising the tapped one, so exactly one stays at
                    // full opacity.
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        grid.getChildAt(i).setAlpha(0.4f);
                    }
                    v.setAlpha(1f);
                    if (colorCallback != null)
                        colorCallback.onColorSelected(color);
                }
            });
            grid.addView(swatch, size, size);
        }
        return builder.setView(grid).create();
    }
}
