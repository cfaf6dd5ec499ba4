/*
 * Robolectric tests for the frame editor's stickers. They add image stickers by answering the
 * picker's result directly, toggle selection handles with taps and drags, and delete a sticker.
 * They also build a text sticker through the text dialog, colour picker and font spinner, and
 * check that blank text is refused. setUp must run first, because every helper works on the editor
 * and frame fields it fills.
 */
package sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fonts.FontFactory;
import solneza.birthdaycakephotoframe.Miss_EditFrameActivity;
import solneza.birthdaycakephotoframe.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    private Miss_EditFrameActivity editor;
    private FrameLayout frame;

    @Before
    public void setUp() {
        // Rebuilt before each test, so stickers from one test never appear in another.
        editor = Robolectric.buildActivity(Miss_EditFrameActivity.class).setup().get();
        frame = editor.findViewById(R.id.miss_main_frm);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View top() {
        // The newest sticker is the last child; on an empty frame getChildAt(-1) gives null.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /** A finger's tap on the frame at (x, y). */
    private void tap(float x, float y) {
        // Both events carry down time t, with the up stamped 50 ms later, so they form one
        // gesture; idling then runs anything the touch handlers posted.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private StickerView addSticker() {
        // The picker activity is never run: the test takes its request and returns RESULT_OK with
        // a stickerID extra.
        editor.findViewById(R.id.miss_iv_sticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("stickerID", R.drawable.sticker_1));
        idle();
        // The cast fails the test if the newest child is not an image sticker.
        return (ImageStickerView) top();
    }

    private static float[] centre(View v) {
        // getX and getY include translation, so this is the centre in frame coordinates; for
        // example, x 100 and width 200 give 200.
        return new float[]{v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f};
    }

    @Test
    public void stickerHandlesHideOnFrameTapShowOnStickerTapAndDeleteRemovesIt() {
        StickerView sticker = addSticker();
        View delete = sticker.getChildAt(1);
        // A newly added sticker starts with its handles shown.
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Point (2, 2) is near the frame's corner, so the tap lands on the frame rather than the
        // sticker.
        tap(2, 2);
        assertEquals(View.GONE, delete.getVisibility());
        // A null background on child 0 means the selection border was removed along with the
        // handles.
        assertNull(sticker.getChildAt(0).getBackground());
        tap(centre(sticker)[0], centre(sticker)[1]);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // indexOfChild returns -1 once the sticker is gone from the frame.
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void tapShowsHandlesOfTheTappedStickerOnly() {
        StickerView first = addSticker();
        StickerView second = addSticker();
        float[] at = centre(second);
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP share down time t and drag the second, newer sticker 100 px right and
        // down.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + 100, at[1] + 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 100, 0));
        // Tapping the empty corner first hides all handles, so the checks below show which tap
        // brought them back.
        tap(2, 2);
        tap(centre(first)[0], centre(first)[1]);
        assertEquals(View.VISIBLE, first.getChildAt(1).getVisibility());
        assertEquals(View.GONE, second.getChildAt(1).getVisibility());
    }

    @Test
    public void textWithChosenColourAndFontBecomesTextSticker() {
        editor.findViewById(R.id.miss_iv_text).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.edit_new_text_dialog)).setText("Happy");
        // The colour button closes the text dialog and shows a dialog fragment tagged "Choose
        // Color".
        first.findViewById(R.id.color).performClick();
        idle();
        assertFalse(first.isShowing());
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Choose Color");
        AlertDialog pickerDialog = (AlertDialog) picker.getDialog();
        ((SeekBar) pickerDialog.findViewById(R.id.picker_hue)).setProgress(240);
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After OK, a new text dialog is the latest one; it must keep the typed text and take the
        // chosen colour.
        Dialog second = ShadowDialog.getLatestDialog();
        EditText input = second.findViewById(R.id.edit_new_text_dialog);
        assertEquals("Happy", input.getText().toString());
        assertEquals(Color.BLUE, input.getCurrentTextColor());
        ((Spinner) second.findViewById(R.id.font)).setSelection(1);
        // Idling lets the spinner's selection listener run before Done is pressed.
        idle();
        second.findViewById(R.id.done_text).performClick();
        // The text sticker's child 0 is a ViewGroup whose first child is the TextView holding the
        // text.
        TextView text = (TextView) ((ViewGroup) ((TextStickerView) top()).getChildAt(0)).getChildAt(0);
        assertEquals("Happy", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        // assertSame needs FontFactory to return the same Typeface instance on each call.
        assertSame(FontFactory.getBlackJar(editor), text.getTypeface());
    }

    @Test
    public void emptyOrBlankTextIsRefused() {
        int children = frame.getChildCount();
        editor.findViewById(R.id.miss_iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edit_new_text_dialog);
        // Both an empty string and a whitespace-only string must be refused.
        for (String text : new String[]{"", "   "}) {
            input.setText(text);
            // The error is cleared each round, so the second check cannot pass on the first
            // round's error.
            input.setError(null);
            dialog.findViewById(R.id.done_text).performClick();
            // String.valueOf turns a missing error into "null", which fails the comparison.
            assertEquals("Please enter text.", String.valueOf(input.getError()));
            assertTrue(dialog.isShowing());
        }
        // An unchanged child count shows no sticker was added.
        assertEquals(children, frame.getChildCount());
    }
}
