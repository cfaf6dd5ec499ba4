// Stand-in for the image-loading library's data fetcher.
package p0;

/** Opens one piece of data; the caller closes it with b(). */
public interface c_2<T> {
    T a() throws Exception;

    void b();
}
