// Stand-in for the image-loading library's model loader.
package v0;

/** Turns a model of type T into a fetcher of Y data, or null if it cannot. */
public interface l_2<T, Y> {
    p0.c_2<Y> a(T model, int width, int height);
}
