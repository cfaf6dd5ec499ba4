package solneza.birthdaycakephotoframe.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, under Robolectric (the app's host here): saves a screenshot of
 * the screen it shows as target/start-screen.png and prints that screen's texts. Run by the README's
 * start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package is set so only this app's launcher activity can match. null means the
        // manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity", info);
        // An explicit component is set so the intent matches what the launcher sends.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().visible().get();
        // Images load on background threads and fade in: for 1 s, let the main looper take what they post.
        for (int i = 0; i < 100; i++) {
            // Real sleep lets background threads run, and idleFor advances the looper clock for
            // fades. 100 x 10 ms is about 1 s of each.
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must have been laid out by visible(), since createBitmap throws on a zero
        // width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; screenshot: target/start-screen.png; texts:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Only shown TextViews with text are printed. Buttons qualify too, since Button extends
        // TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
