package colorpicker;

/**
 * Told of each colour tapped in a {@link colorpicker.builder.ColorPickerBuilder} dialog.
 */
public interface ColorCallback {
    /**
     * Called on every swatch tap, not only for the colour confirmed.
     */
    void onColorSelected(int color);
}
