/*
 * Robolectric tests of moving between screens. A frame tap on the home list sets the frame index,
 * uses up the interstitial and opens the editor. The editor's gallery button opens the list for a
 * result that swaps in the chosen frame. The sticker list returns the tapped sticker's id, and
 * home on the final screen finishes the editor too.
 */
package solneza.birthdaycakephotoframe;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void tap(Activity a, int grid, int pos) {
        GridView g = a.findViewById(grid);
        // The cell view is built straight from the adapter rather than taken from a laid-out grid,
        // and the position doubles as the item id.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
    }

    private static Miss_EditFrameActivity editor() {
        // Pins the static frame index to 0 before the editor is created.
        FrameData.frameIndex = 0;
        return start(Miss_EditFrameActivity.class, null);
    }

    @Test
    public void tapFromHomeShowsInterstitialThenOpensEditor() {
        FrameData.showAd = true;
        Miss_FrameLIstActivity list = start(Miss_FrameLIstActivity.class, null);
        shadowOf(getMainLooper()).idle();
        tap(list, R.id.gridFrames, 2);
        // Tapping position 2 stores 2 as the frame index.
        assertEquals(2, FrameData.frameIndex);
        assertFalse(list.interstitialAd.isLoaded());
        assertEquals(Miss_EditFrameActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void editorChangesFrameThroughList() {
        Miss_EditFrameActivity ed = editor();
        ed.findViewById(R.id.miss_iv_gallery).performClick();
        Intent req = shadowOf(ed).getNextStartedActivityForResult().intent;
        Miss_FrameLIstActivity list = start(Miss_FrameLIstActivity.class, req);
        // With a calling activity set, the list acts as opened for a result: it sets RESULT_OK and
        // finishes.
        shadowOf(list).setCallingActivity(new ComponentName(ed, Miss_EditFrameActivity.class));
        tap(list, R.id.gridFrames, 3);
        assertEquals(RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        shadowOf(ed).receiveResult(req, RESULT_OK, null);
        ImageView frm = ed.findViewById(R.id.miss_iv_frm);
        // After the result the frame view holds frame 3's image, and its top-left pixel must equal
        // exactly this ARGB value.
        assertEquals(0xFF9C27B0, ((BitmapDrawable) frm.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void stickerListReturnsTappedSticker() {
        Miss_StickerListFrameActivity a = start(Miss_StickerListFrameActivity.class, null);
        tap(a, R.id.gridStickers, 1);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // Position 1 answers with sticker_2's id under the stickerID extra.
        assertEquals(R.drawable.sticker_2, shadowOf(a).getResultIntent().getIntExtra("stickerID", 0));
    }

    @Test
    public void homeOnFinalScreenFinishesEditor() throws Exception {
        Miss_EditFrameActivity ed = editor();
        File f = new File(ed.getCacheDir(), "saved.jpeg");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(f));
        // Passes the saved JPEG's path under _url, the same extra the editor's save sends.
        Intent req = new Intent(ed, ImageSaveFinalFrameActivity.class).putExtra("_url", f.getPath());
        ed.startActivityForResult(req, 20);
        ImageSaveFinalFrameActivity fin = start(ImageSaveFinalFrameActivity.class, req);
        assertNotNull(((ImageView) fin.findViewById(R.id.imgFinal)).getDrawable());
        fin.findViewById(R.id.btnHome).performClick();
        assertTrue(fin.isFinishing());
        Intent result = shadowOf(fin).getResultIntent();
        // Home answers with ToHome set to true, and feeding that result back to the editor must
        // finish it as well.
        assertTrue(result.getBooleanExtra("ToHome", false));
        shadowOf(ed).receiveResult(req, shadowOf(fin).getResultCode(), result);
        assertTrue(ed.isFinishing());
    }
}
