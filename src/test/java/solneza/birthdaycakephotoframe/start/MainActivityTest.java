/*
 * Robolectric tests for the start screen: its two buttons launch the frame list and the creations
 * screen, the more-apps list shows three named rows with loaded icons and opens a store link on
 * tap, and the ads adapter caps its item count at 15. JUnit makes a new instance for each test, so
 * every test gets its own freshly set-up activity.
 */
package solneza.birthdaycakephotoframe.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;

import app.gallery.AdsAdapter;
import solneza.birthdaycakephotoframe.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs the activity through create, start and resume, so its views exist before any
     * test touches them.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row each see only
     * their own launch; if nothing was started it returns null and the test fails.
     */
    private String clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenFrameListAndCreations() {
        // Cleared first so the assertTrue below proves the start button is what sets the flag.
        FrameData.showAd = false;
        assertEquals(Miss_FrameLIstActivity.class.getName(), clickAndGetStarted(R.id.btnStart));
        assertTrue(FrameData.showAd);
        assertEquals(MyCreationsActivity.class.getName(), clickAndGetStarted(R.id.btnMyCreations));
    }

    /** Glide posts the icon to the main looper from its own threads: idles that until it is set, for at most 5 s. */
    private static ImageView loaded(ImageView icon) throws InterruptedException {
        for (long end = System.nanoTime() + 5_000_000_000L; icon.getDrawable() == null && System.nanoTime() < end; ) {
            // The sleep gives Glide's threads time to post; idling then runs whatever they posted.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return icon;
    }

    @Test
    public void moreAppsListShowsDataFileAndTapOpensLink() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerMoreApps);
        // Idling lets the RecyclerView bind and lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = {"Cake Frames Sample", "Party Stickers Sample", "Flower Frames Sample"};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtName)).getText().toString());
            assertNotNull(loaded(row.findViewById(R.id.imgIcon)).getDrawable());
        }
        // Row 1 is the party stickers entry, so its tap must send ACTION_VIEW with that app's
        // store address.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.placeholder.partystickers", intent.getDataString());
    }

    @Test
    public void adapterShowsAtMost15() {
        ArrayList<ImageItem> items = new ArrayList<>();
        // Sixteen items, one over the cap, so a count of exactly 15 shows the adapter cuts the
        // list.
        for (int i = 0; i < 16; i++) items.add(new ImageItem("app" + i, "", ""));
        assertEquals(15, new AdsAdapter(activity, items, null).getItemCount());
    }
}
