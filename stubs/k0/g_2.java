// Stand-in for the image-loading library's request manager.
package k0;

import android.app.Activity;
import android.content.Context;

/** Gives image requests for resource ids and path or uri strings. */
public class g_2 {
    private final Context context;

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 t(Activity activity) {
        return new g_2(activity);
    }

    public static g_2 u(Context context) {
        return new g_2(context);
    }

    public a_2 r(Integer resId) {
        return new a_2(context, resId);
    }

    public a_2 s(String model) {
        return new a_2(context, model);
    }
}
