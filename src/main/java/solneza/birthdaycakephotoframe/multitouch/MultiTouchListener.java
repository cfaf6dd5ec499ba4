/*
 * Turns touches on the view into changes of its translation, scale and rotation. Each event is
 * copied into the parent's coordinates. A down, or any finger added or lifted, stores a baseline;
 * one-finger moves then add their delta, and two-finger moves set scale and rotation from the
 * change in finger distance and angle. Once anything moves, lifting the finger no longer clicks.
 */
package solneza.birthdaycakephotoframe.multitouch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the touched view with one finger, scales and rotates it with two; a tap without movement
 * clicks it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In the parent's coordinates the fingers stay put while the view moves under them.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (e.getPointerCount() > 1) {
                // Going from a baseline distance of 100 to 150 at start scale 1 gives scale 1.5;
                // the finger line turning from 0 to 30 degrees adds 30 to the start rotation.
                float scale = startScale * distance(e, 0, 1) / startDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(startRotation + angle(e, 0, 1) - startAngle);
                moved = true;
            } else {
                float dx = e.getX() - lastX, dy = e.getY() - lastY;
                // Before the first move, lastX stays at the down point, so small wobbles add up
                // until their total passes the touch slop; after a pinch, moved is already set and
                // dragging follows at once.
                if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    lastX = e.getX();
                    lastY = e.getY();
                    moved = true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (!moved) {
                view.performClick();
            }
        } else if (action != MotionEvent.ACTION_CANCEL) {
            // Down, or a finger added or lifted: start again from the fingers that stay.
            if (action == MotionEvent.ACTION_DOWN) {
                moved = false;
            }
            // If pointer 0 of three lifts, skip is 0, a is 1 and b is 2, the two fingers that
            // stay; with two fingers, b passes the count and only lastX and lastY reset.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? e.getActionIndex() : -1;
            int a = skip == 0 ? 1 : 0;
            int b = a + 1 == skip ? a + 2 : a + 1;
            lastX = e.getX(a);
            lastY = e.getY(a);
            if (b < e.getPointerCount()) {
                startDistance = distance(e, a, b);
                startAngle = angle(e, a, b);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
            }
        }
        e.recycle();
        return true;
    }

    private static float distance(MotionEvent e, int a, int b) {
        return (float) Math.hypot(e.getX(b) - e.getX(a), e.getY(b) - e.getY(a));
    }

    private static float angle(MotionEvent e, int a, int b) {
        return (float) Math.toDegrees(Math.atan2(e.getY(b) - e.getY(a), e.getX(b) - e.getX(a)));
    }
}
