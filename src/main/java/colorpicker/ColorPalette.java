package colorpicker;

import android.graphics.Color;

/**
 * The colours a {@link colorpicker.builder.ColorPickerBuilder} dialog offers.
 */
public class ColorPalette {
    public enum WheelType {
        FLOWER
    }

    /** {@code density} fully saturated colours spaced evenly around the hue circle. */
    public static int[] colors(int density) {
        // density 0 gives an empty array; a negative density throws NegativeArraySizeException.
        int[] colors = new int[density];
        for (int i = 0; i < density; i++) {
            // The float multiply comes first, so hues are not truncated: density 10 gives 0, 36, …
            // 324. Hue 360 is never reached.
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        return colors;
    }
}
