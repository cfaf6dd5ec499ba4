package solneza.birthdaycakephotoframe;

import android.graphics.Bitmap;

/**
 * State shared between the start screen, the frame list and the editor.
 */
public class FrameData {
    // Index into Miss_FrameLIstActivity.frameResIds of the frame the editor shows.
    public static int frameIndex;
    // Set by the start screen so that the frame list shows the interstitial before the editor.
    public static boolean showAd;
    // The photo last loaded into the editor, which the flip mirrors.
    public static Bitmap image;
}
