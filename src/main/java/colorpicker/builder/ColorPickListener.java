package colorpicker.builder;

import android.content.DialogInterface;

/**
 * Told of the chosen colour when the positive button of a {@link ColorPickerBuilder} dialog is
 * pressed.
 */
public interface ColorPickListener {
    /**
     * allColors always holds just the selected colour.
     */
    void onClick(DialogInterface dialog, int color, Integer[] allColors);
}
