/*
 * Shows a colour as three bars and a preview swatch in an alert dialog, and reports the colour
 * when OK is pressed. The Builder writes the start colour and the listener straight into the
 * fragment's fields. onCreateDialog converts that colour to HSV to place the bars, and each bar
 * change rebuilds the colour from all three bars, repaints the preview and stores it in the same
 * field that OK reads.
 */
package colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import solneza.birthdaycakephotoframe.R;

/**
 * Picks a colour with hue, saturation and value bars over a preview of it; OK hands the colour
 * to the listener. Made by {@link Builder}.
 */
public class ColorPickerDialog extends DialogFragment {
    /**
     * Holds the start colour from the Builder, then the latest colour built from the bars; OK
     * passes whatever it holds at that moment.
     */
    private int color;
    private ColorSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.color_picker_dialog, null);
        final View preview = view.findViewById(R.id.picker_preview);
        final SeekBar hue = (SeekBar) view.findViewById(R.id.picker_hue);
        final SeekBar saturation = (SeekBar) view.findViewById(R.id.picker_saturation);
        final SeekBar value = (SeekBar) view.findViewById(R.id.picker_value);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue goes on the bar in whole degrees, and saturation and value go on as percentages:
        // pure red has hue 0, saturation 1 and value 1, so the bars get progress 0, 100 and 100.
        hue.setProgress(Math.round(hsv[0]));
        saturation.setProgress(Math.round(hsv[1] * 100));
        value.setProgress(Math.round(hsv[2] * 100));
        preview.setBackgroundColor(color);
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the bar mapping using all three bars, not only the moved one, so
                // saturation progress 50 becomes 0.5.
                color = Color.HSVToColor(new float[]{hue.getProgress(),
                        saturation.getProgress() / 100f, value.getProgress() / 100f});
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The listener is attached only after the progress is set, so placing the bars does not
        // rebuild the colour, and an untouched dialog returns the exact start colour rather than
        // its rounded HSV form.
        hue.setOnSeekBarChangeListener(barListener);
        saturation.setOnSeekBarChangeListener(barListener);
        value.setOnSeekBarChangeListener(barListener);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTag())
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onColorSelected(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static class Builder {
        /**
         * The fragment exists from the start, each setter writes its fields, and build returns
         * this same instance.
         */
        private final ColorPickerDialog dialog = new ColorPickerDialog();

        public Builder setInitialColor(int color) {
            dialog.color = color;
            return this;
        }

        /** HSV is the only mode. */
        public Builder setColorMode(ColorMode colorMode) {
            return this;
        }

        public Builder setListener(ColorSelectListener listener) {
            dialog.listener = listener;
            return this;
        }

        public ColorPickerDialog build() {
            return dialog;
        }
    }
}
