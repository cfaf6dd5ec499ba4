/*
 * Robolectric tests of the editor's ad features. Tapping the watermark view opens a dialog: its
 * cancel button leaves the watermark in place, and its video button hides it and shows a toast. A
 * tap while offline only shows a toast, and the banner container holds one AdView.
 */
package solneza.birthdaycakephotoframe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Miss_EditFrameActivity ed;
    private View water;

    @Before
    public void setUp() {
        // Pins the static frame index to 0 before the editor is created.
        FrameData.frameIndex = 0;
        ed = Robolectric.buildActivity(Miss_EditFrameActivity.class).setup().get();
        // Runs the work already posted to the main looper so the views are ready before the
        // lookups.
        shadowOf(getMainLooper()).idle();
        water = ed.findViewById(R.id.relWater);
    }

    @Test
    public void rewardedVideoRemovesWatermarkAndCancelKeepsIt() {
        assertEquals(View.VISIBLE, water.getVisibility());
        water.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, water.getVisibility());
        water.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnVideo).performClick();
        assertEquals(View.GONE, water.getVisibility());
        assertEquals("Congrats ! Watermark Removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watermarkTapWithoutNetworkShowsNoDialog() {
        // A null active network is how the test makes the device look offline.
        shadowOf((ConnectivityManager) ed.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        water.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerShowsInEditor() {
        ViewGroup banner = ed.findViewById(R.id.gBanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
