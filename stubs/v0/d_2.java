// Stand-in for the image-loading library's remote url model.
package v0;

/** A remote url; nothing here loads one, so no loader is registered for it. */
public class d_2 {
    public final String url;

    public d_2(String url) {
        this.url = url;
    }
}
