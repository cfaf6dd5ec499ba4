/*
 * Callback base class whose single metadata-change hook does nothing unless overridden.
 */
package app.ads;

public class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
