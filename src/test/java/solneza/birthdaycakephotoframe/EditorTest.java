/*
 * Robolectric tests of the editor. They cover picking a photo through an ACTION_PICK result, and
 * dragging, pinching and twisting the photo. They also cover flip and rotate, the sliders' filters
 * and labels, and saving. Saving asks for write permission, writes a trimmed JPEG to the app-named
 * folder, shows a save dialog, then opens the final screen. setUp runs AsyncTask work inline and
 * makes the activity visible so views have sizes, and helpers idle the main looper after each
 * action.
 */
package solneza.birthdaycakephotoframe;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Miss_EditFrameActivity activity;

    @Before
    public void setUp() {
        // The executor runs each task at once on the calling thread, so a save completes inside
        // the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Miss_EditFrameActivity.class).setup().visible().get();
        idle();
    }

    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    private static Bitmap shown(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** Picks a 4x2 blue photo with a red (0,0). */
    private void pick() throws Exception {
        Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.setPixel(0, 0, Color.RED);
        File f = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the red pixel survives exactly for the equality checks.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick intent is only expected once read permission is granted; without it the click
        // only asks for permission.
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        click(R.id.miss_iv_camera);
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        shadowOf(activity).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void pickedPhotoIsShownAndKept() throws Exception {
        pick();
        Bitmap s = shown(v(R.id.miss_iv_img));
        assertEquals(4, s.getWidth());
        assertEquals(Color.RED, s.getPixel(0, 0));
        assertSame(s, FrameData.image);
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, so six floats make three pointers with ids 0 to 2.
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoMovesScalesAndRotatesByTouch() {
        View img = v(R.id.miss_iv_img);
        int[] clicks = {0};
        img.setOnClickListener(x -> clicks[0]++);
        // Trace: a down at (10,10) and a move to (40,50) translate the photo by (30,40). This drag
        // must not count as a click.
        touch(img, ACTION_DOWN, 10, 10);
        touch(img, ACTION_MOVE, 40, 50);
        touch(img, ACTION_UP, 40, 50);
        assertEquals(30f, img.getTranslationX(), .01f);
        assertEquals(40f, img.getTranslationY(), .01f);
        assertEquals(0, clicks[0]);
        touch(img, ACTION_DOWN, 50, 50);
        // The second pointer goes down 10 px right of the first, and the action carries its index
        // 1 in the pointer-index bits.
        touch(img, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 50, 50, 60, 50);
        // The span between the fingers turns from (10,0) to (0,20). Its length doubles, giving
        // scale 2, and its angle goes from 0 to 90 degrees.
        touch(img, ACTION_MOVE, 50, 50, 50, 70);
        assertEquals(2f, img.getScaleX(), .01f);
        assertEquals(90f, img.getRotation(), .01f);
        // A down and up at one spot with no move is a tap, which calls the click listener once.
        touch(img, ACTION_DOWN, 5, 5);
        touch(img, ACTION_UP, 5, 5);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void pickWithoutPermissionOnlyAsksForIt() {
        click(R.id.miss_iv_camera);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest p = shadowOf(activity).getLastRequestedPermission();
        assertEquals(15, p.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, p.requestedPermissions);
    }

    @Test
    public void flipMirrorsAndRotateAdds90() throws Exception {
        click(R.id.miss_iv_flip);
        assertNull(((ImageView) v(R.id.miss_iv_img)).getDrawable());
        pick();
        click(R.id.miss_iv_flip);
        // In the 4-pixel-wide photo, a horizontal mirror moves the red pixel from x 0 to x 3; a
        // second flip moves it back.
        assertEquals(Color.RED, shown(v(R.id.miss_iv_img)).getPixel(3, 0));
        click(R.id.miss_iv_flip);
        assertEquals(Color.RED, shown(v(R.id.miss_iv_img)).getPixel(0, 0));
        click(R.id.miss_iv_rotate);
        click(R.id.miss_iv_rotate);
        // Each rotate adds 90 degrees to the view's rotation, so two give 180.
        assertEquals(180f, v(R.id.miss_iv_img).getRotation(), 0f);
    }

    private static float[] matrix(ImageView view) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        // The array is the 4x5 colour matrix in row order: index 0 is the red scale and index 4
        // the red offset.
        return m.getArray();
    }

    private void slide(int id, int progress) {
        ((SeekBar) v(id)).setProgress(progress);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @Test
    public void slidersChangeTheirViews() {
        ImageView img = v(R.id.miss_iv_img), frm = v(R.id.miss_iv_frm);
        click(R.id.miss_iv_contrast);
        assertEquals(View.VISIBLE, v(R.id.miss_llSeek).getVisibility());
        slide(R.id.miss_seekBarContrast, 90);
        // Contrast progress 90 must give a red scale of 1.5 and the label 90.
        assertEquals(1.5f, matrix(img)[0], 1e-4f);
        assertEquals("90", text(R.id.miss_txtContrastP));
        slide(R.id.miss_seekBarBright, 375);
        // Brightness progress 375 must give a red offset of 120, while its label reads 25.
        assertEquals(120f, matrix(img)[4], 1e-4f);
        assertEquals("25", text(R.id.miss_txtBrightP));
        slide(R.id.miss_seekBarColor, 10);
        // A non-zero colour progress tints the frame and 0 removes the filter; the colour-filter
        // bar does the same for the photo.
        assertTrue(frm.getColorFilter() instanceof PorterDuffColorFilter);
        slide(R.id.miss_seekBarColor, 0);
        assertNull(frm.getColorFilter());
        slide(R.id.miss_seekBarColorfilter, 10);
        assertTrue(img.getColorFilter() instanceof PorterDuffColorFilter);
        slide(R.id.miss_seekBarColorfilter, 0);
        assertNull(img.getColorFilter());
        slide(R.id.miss_seekBarOpacity, 100);
        assertEquals(100, frm.getImageAlpha());
    }

    /** A frame of the area's size: a red box from (10,20) to (right,bottom). */
    private void frameWithBox(int right, int bottom) {
        View area = v(R.id.miss_main_frm);
        Bitmap art = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(art);
        // The clip limits drawColor to the box, leaving the rest of the new bitmap transparent.
        c.clipRect(10, 20, right, bottom);
        c.drawColor(Color.RED);
        ((ImageView) v(R.id.miss_iv_frm)).setImageBitmap(art);
    }

    private void assertFinalScreenOpens(String path) {
        // Confirms through the save dialog's button. The started intent must name the final screen
        // and carry the saved path under _url.
        activity.saveDialog.findViewById(R.id.btnSave).performClick();
        idle();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSaveFinalFrameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(path, i.getStringExtra("_url"));
    }

    @Test
    public void saveWritesTrimmedJpegAndOpensFinalScreen() {
        View area = v(R.id.miss_main_frm);
        frameWithBox(50, 50);
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        click(R.id.miss_iv_done);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Without write permission the save only asks for it and never creates the folder, so
        // listFiles gives null.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(dir.listFiles());
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.miss_iv_done);
        File[] files = dir.listFiles();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // From the box to the watermark, at the area's bottom-right
        assertEquals(area.getWidth() - 10, saved.getWidth());
        assertEquals(area.getHeight() - 20, saved.getHeight());
        // Saved pixel (20,15) is area pixel (30,35) after the trim by (10,20), which lies inside
        // the red box ending at (50,50).
        assertTrue(Color.red(saved.getPixel(20, 15)) > 200 && Color.blue(saved.getPixel(20, 15)) < 50);
        assertTrue(Color.blue(saved.getPixel(saved.getWidth() - 2, saved.getHeight() - 2)) > 200);
        assertEquals(saved.getWidth(), shown(activity.saveDialog.findViewById(R.id.savedImage)).getWidth());
        assertTrue(activity.interstitialAd.isLoaded());
        assertFinalScreenOpens(files[0].getAbsolutePath());

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();
        // Saving again from the menu uses up the loaded interstitial, and savedFilePath still
        // names an existing file that the final screen receives.
        assertFalse(activity.interstitialAd.isLoaded());
        assertTrue(new File(activity.savedFilePath).isFile());
        assertFinalScreenOpens(activity.savedFilePath);
    }

    @Test
    public void failedSaveShowsErrorAndNoSavedCard() throws Exception {
        // A plain file takes the folder's name, so the save cannot write into a folder there.
        new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).createNewFile();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.miss_iv_done);
        assertFalse(activity.saveDialog.isShowing());
        assertEquals(View.VISIBLE, v(R.id.img_error).getVisibility());
    }

    @Test
    public void saveCapturesTheFrameOnTheUiThread() {
        // This executor drops every task, so savedBitmap can only be set by the click's own work
        // on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.miss_iv_done);
        assertNotNull(activity.savedBitmap);
    }
}
