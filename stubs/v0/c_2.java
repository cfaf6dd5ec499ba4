// Stand-in for the image-loading library's registry of model loader factories.
package v0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One factory per (model class, data class); a() builds a loader with it, or gives null if none is registered. */
public class c_2 {
    private final Context context;
    private final Map<String, m_2<?, ?>> factories = new HashMap<>();

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T, Y> void b(Class<T> model, Class<Y> data, m_2<T, Y> factory) {
        factories.put(model.getName() + "|" + data.getName(), factory);
    }

    @SuppressWarnings("unchecked")
    public <T, Y> l_2<T, Y> a(Class<T> model, Class<Y> data) {
        m_2<T, Y> factory = (m_2<T, Y>) factories.get(model.getName() + "|" + data.getName());
        return factory == null ? null : factory.a(context, this);
    }
}
