package solneza.birthdaycakephotoframe.multitouch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    /** An event with one pointer per (x, y) pair. */
    private static MotionEvent ev(int action, float... xy) {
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
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesPinchScalesAndRotatesTapClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());
        MultiTouchListener listener = new MultiTouchListener();

        listener.onTouch(view, ev(ACTION_DOWN, 10, 10));
        listener.onTouch(view, ev(ACTION_MOVE, 40, 50));
        listener.onTouch(view, ev(ACTION_UP, 40, 50));
        assertEquals(30f, view.getTranslationX(), 0.01f);
        assertEquals(40f, view.getTranslationY(), 0.01f);
        assertEquals(0, clicks.get());

        listener.onTouch(view, ev(ACTION_DOWN, 50, 50));
        listener.onTouch(view, ev(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 50, 50, 60, 50));
        listener.onTouch(view, ev(ACTION_MOVE, 50, 50, 50, 70));
        assertEquals(2f, view.getScaleX(), 0.01f);
        assertEquals(90f, view.getRotation(), 0.01f);

        listener.onTouch(view, ev(ACTION_DOWN, 5, 5));
        listener.onTouch(view, ev(ACTION_UP, 5, 5));
        assertEquals(1, clicks.get());
    }
}
