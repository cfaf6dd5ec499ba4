/*
 * Robolectric tests of the creations screen. setUp writes two solid JPEGs into a folder on
 * external storage, the newer-named one red and the older blue, then opens MyCreationsActivity.
 * The tests check newest-first order, that delete asks before removing, that share sends an image
 * stream, and that a cell tap opens a swipeable full-screen pager. They also check that cells
 * reused after scrolling still act on their own file.
 */
package solneza.birthdaycakephotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private File older, newer;
    private MyCreationsActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Birthday Cake Photo Frame");
        dir.mkdirs();
        older = write(new File(dir, "20240101_120000.jpeg"), Color.BLUE);
        newer = write(new File(dir, "20240102_120000.jpeg"), Color.RED);
        activity = Robolectric.buildActivity(MyCreationsActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridCreations);
        idle();
    }

    /**
     * Writes a 40x30 solid image, so the point (20,15) that showsRed samples is its centre. JPEG
     * is lossy even at quality 100, which is why the colour checks use a threshold.
     */
    private static File write(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsRed(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        // The cell may hold Glide's bitmap drawable or a plain BitmapDrawable; either one gives a
        // bitmap to sample.
        Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap()
                : ((BitmapDrawable) shown).getBitmap();
        return Color.red(bitmap.getPixel(20, 15)) > 128;
    }

    /**
     * Glide decodes on its own threads and posts the image to the main looper: idles that until the
     * view shows the loaded image instead of the placeholder, for at most 5 s.
     */
    private static View loaded(View image) throws InterruptedException {
        // The deadline is 5,000,000,000 ns after the start. Each round sleeps 5 ms, and if nothing
        // loads in time the view is returned anyway.
        for (long end = System.nanoTime() + 5_000_000_000L; System.nanoTime() < end; Thread.sleep(5)) {
            idle();
            if (((ImageView) image).getDrawable() instanceof GlideBitmapDrawable) {
                break;
            }
        }
        return image;
    }

    private View cell(int i, int id) {
        return grid.getChildAt(i).findViewById(id);
    }

    /** A finger's tap at the centre of the control's box, where its word lies over it. */
    private static void tap(View control) {
        // Events go to the parent box at its centre: a down, then an up 50 ms later with the same
        // down time.
        View box = (View) control.getParent();
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.getWidth() / 2f, box.getHeight() / 2f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.getWidth() / 2f, box.getHeight() / 2f, 0));
        idle();
    }

    private void answerDelete(int cell, int button) {
        tap(cell(cell, R.id.delete));
        // Clicks the button of the most recently shown alert dialog, then idles so the work its
        // handler posts finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void gridShowsNewestFirst() {
        assertEquals(2, grid.getChildCount());
        // Cell 0 is the red, newer-named file and cell 1 the blue, older one.
        assertTrue(showsRed(cell(0, R.id.myImage)));
        assertFalse(showsRed(cell(1, R.id.myImage)));
    }

    @Test
    public void deleteAsksThenRemoves() {
        answerDelete(0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, grid.getChildCount());
        // The positive button deletes the newer file, leaving the blue one alone in the grid.
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, grid.getChildCount());
        assertFalse(showsRed(cell(0, R.id.myImage)));
    }

    @Test
    public void shareSendsImage() {
        tap(cell(1, R.id.sharebutton));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cellTapOpensPagerThatSwipes() throws Exception {
        // Position 1 is the older file, and the pager must open on that same index.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(FullscreenActivity.class, opened).setup().get().findViewById(R.id.pager);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(showsRed(loaded(shownImage(pager))));
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(showsRed(loaded(shownImage(pager))));
    }

    private static View shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible page is the child whose left edge equals the pager's scroll offset; null
            // comes back if none matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.imgDisplay);
            }
        }
        return null;
    }

    @Test
    public void scrolledCellsShareAndDeleteTheirOwnImage() throws Exception {
        // Adds seven green files named for days 3 to 9, so nine files exist. Newest first, days 9
        // to 3 take positions 0 to 6, the red file position 7 and the blue position 8.
        for (int day = 3; day <= 9; day++) {
            write(new File(older.getParentFile(), "2024010" + day + "_120000.jpeg"), Color.GREEN);
        }
        // A new activity is built so its grid lists all nine files.
        activity = Robolectric.buildActivity(MyCreationsActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridCreations);
        for (int step = 0; step < 5; step++) {
            // Scrolls 1500 px in steps so cells leave the screen and their views are reused for
            // other positions.
            grid.scrollListBy(300);
        }
        idle();
        // Turns adapter position 7 into a child index: with first visible position 4, the red cell
        // is child 3.
        int red = 7 - grid.getFirstVisiblePosition();
        assertTrue(showsRed(cell(red, R.id.myImage)));
        tap(cell(red, R.id.sharebutton));
        Uri sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream shared = activity.getContentResolver().openInputStream(sent)) {
            assertTrue(Color.red(BitmapFactory.decodeStream(shared).getPixel(20, 15)) > 128);
        }
        answerDelete(red, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        // Seven green files and the blue one remain.
        assertEquals(8, older.getParentFile().list().length);
    }
}
