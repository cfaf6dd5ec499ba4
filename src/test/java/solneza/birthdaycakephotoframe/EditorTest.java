package solneza.birthdaycakephotoframe;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Miss_EditFrameActivity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Miss_EditFrameActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
    }

    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) v(R.id.miss_iv_img)).getDrawable()).getBitmap();
    }

    /** Writes a 4x2 blue photo with a red (0,0) and picks it from the gallery. */
    private void pick() throws Exception {
        Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.setPixel(0, 0, Color.RED);
        File f = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        click(R.id.miss_iv_camera);
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        shadowOf(activity).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void pickedPhotoIsShownAndKept() throws Exception {
        pick();
        Bitmap s = shown();
        assertEquals(4, s.getWidth());
        assertEquals(2, s.getHeight());
        assertEquals(Color.RED, s.getPixel(0, 0));
        assertSame(s, FrameData.image);
    }

    @Test
    public void pickWithoutPermissionOnlyAsksForIt() {
        click(R.id.miss_iv_camera);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_PICK.equals(next.getAction()));
        ShadowActivity.PermissionsRequest p = shadowOf(activity).getLastRequestedPermission();
        assertEquals(15, p.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, p.requestedPermissions);
    }

    @Test
    public void flipMirrorsAndRotateAdds90() throws Exception {
        pick();
        click(R.id.miss_iv_flip);
        click(R.id.miss_iv_flip);
        assertEquals(Color.RED, shown().getPixel(3, 0));
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        click(R.id.miss_iv_rotate);
        click(R.id.miss_iv_rotate);
        assertEquals(180f, v(R.id.miss_iv_img).getRotation(), 0f);
    }

    private float[] matrix(ImageView view) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    @Test
    public void slidersChangeTheirViews() {
        ImageView img = v(R.id.miss_iv_img), frm = v(R.id.miss_iv_frm);
        click(R.id.miss_iv_contrast);
        assertEquals(View.VISIBLE, v(R.id.miss_llSeek).getVisibility());
        ((SeekBar) v(R.id.miss_seekBarContrast)).setProgress(90);
        assertEquals(1.5f, matrix(img)[0], 1e-4f);
        assertEquals("90", ((TextView) v(R.id.miss_txtContrastP)).getText().toString());
        ((SeekBar) v(R.id.miss_seekBarBright)).setProgress(375);
        assertEquals(120f, matrix(img)[4], 1e-4f);
        assertEquals("25", ((TextView) v(R.id.miss_txtBrightP)).getText().toString());
        SeekBar color = v(R.id.miss_seekBarColor), color1 = v(R.id.miss_seekBarColorfilter);
        color.setProgress(10);
        assertTrue(frm.getColorFilter() instanceof PorterDuffColorFilter);
        color.setProgress(0);
        assertNull(frm.getColorFilter());
        color1.setProgress(10);
        assertTrue(img.getColorFilter() instanceof PorterDuffColorFilter);
        color1.setProgress(0);
        assertNull(img.getColorFilter());
        ((SeekBar) v(R.id.miss_seekBarOpacity)).setProgress(100);
        assertEquals(100, frm.getImageAlpha());
    }

    /** Shows a frame picture of the frame area's size, with a red box at (10,20)-(50,50). */
    private void frameWithBox(int right, int bottom) {
        View area = v(R.id.miss_main_frm);
        Bitmap art = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(art);
        c.clipRect(10, 20, right, bottom);
        c.drawColor(Color.RED);
        ((ImageView) v(R.id.miss_iv_frm)).setImageBitmap(art);
    }

    private void assertFinalScreenOpens(String path) {
        activity.saveDialog.findViewById(R.id.btnSave).performClick();
        shadowOf(getMainLooper()).idle();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSaveFinalFrameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(path, i.getStringExtra("_url"));
    }

    @Test
    public void saveWritesTrimmedJpegAndOpensFinalScreen() {
        View area = v(R.id.miss_main_frm);
        assertEquals(View.VISIBLE, v(R.id.relWater).getVisibility());
        frameWithBox(50, 50);
        click(R.id.miss_iv_done);
        File[] files = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // From the box's corner to the watermark's, in the area's bottom-right corner
        assertEquals(area.getWidth() - 10, saved.getWidth());
        assertEquals(area.getHeight() - 20, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(20, 15)) > 200 && Color.blue(saved.getPixel(20, 15)) < 50);
        assertTrue(Color.blue(saved.getPixel(saved.getWidth() - 2, saved.getHeight() - 2)) > 200);
        Bitmap inDialog = ((BitmapDrawable) ((ImageView) activity.saveDialog.findViewById(R.id.savedImage)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), inDialog.getWidth());
        assertTrue(activity.interstitialAd.b());
        assertFinalScreenOpens(files[0].getAbsolutePath());

        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.interstitialAd.b());
        assertTrue(new File(activity.savedFilePath).isFile());
        assertFinalScreenOpens(activity.savedFilePath);
    }

    @Test
    public void trimKeepsContentInTheLastColumnAndRow() throws Exception {
        View area = v(R.id.miss_main_frm);
        frameWithBox(area.getWidth(), area.getHeight());
        java.lang.reflect.Method trim = Miss_EditFrameActivity.class.getDeclaredMethod("trimBitmap");
        trim.setAccessible(true);
        Bitmap b = (Bitmap) trim.invoke(activity);
        assertEquals(area.getWidth() - 10, b.getWidth());
        assertEquals(area.getHeight() - 20, b.getHeight());
        assertEquals(Color.RED, b.getPixel(b.getWidth() - 1, 0));
        assertEquals(Color.RED, b.getPixel(0, b.getHeight() - 1));
    }
}
