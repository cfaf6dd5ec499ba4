package colorpicker;

/**
 * Receives the colour chosen in a {@link ColorPickerDialog}.
 */
public interface ColorSelectListener {
    /**
     * Called only from OK; Cancel dismisses without calling it.
     */
    void onColorSelected(int color);
}
