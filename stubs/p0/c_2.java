// Stand-in for the image-loading library's data fetcher, written from its callers here, doing the real work through Android's own BitmapFactory, ContentResolver and AssetManager.
package p0;

/** Opens one piece of data; the caller closes it with b(). */
public interface c_2<T> {
    T a() throws Exception;

    void b();
}
