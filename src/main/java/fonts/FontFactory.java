/*
 * Maps a font name to a Typeface, loading bundled font files from the assets' fonts folder and
 * falling back to the platform's built-in families for four names. Each named getter passes its
 * file name to one cached loader. A file is therefore read from assets only the first time any
 * caller asks for it, and later calls get the same Typeface object. getTypeface is the entry point
 * by name, and the getters can also be called directly.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;

/**
 * The typefaces of the text dialog's fonts, each loaded once from its file in assets/fonts.
 */
public class FontFactory {
    /**
     * Keyed by file name and shared by every caller for the life of the process; entries are never
     * removed.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * Looks the file up first, and only on a miss creates the typeface from assets and stores it,
     * so two calls with the same file return the same object.
     */
    private static Typeface get(Context context, String file) {
        Typeface typeface = cache.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
            cache.put(file, typeface);
        }
        return typeface;
    }

    /**
     * The typeface for a font name of the text dialog's spinner, ignoring case, or null for any
     * other name.
     */
    public static Typeface getTypeface(Context context, String name) {
        // Locale.ROOT keeps the lower-casing independent of the device language, so "Font Style3"
        // becomes "font style3" and loads FontStyle3.ttf.
        switch (name.toLowerCase(Locale.ROOT)) {
            case "black jar": return getBlackJar(context);
            case "blk chcry": return getBlkChcry(context);
            case "constanb": return getConstanb(context);
            // The four built-in names return the platform's shared typefaces and never touch the
            // cache or the assets.
            case "sans serif": return Typeface.SANS_SERIF;
            case "monospace": return Typeface.MONOSPACE;
            case "serif": return Typeface.SERIF;
            case "normal": return Typeface.DEFAULT;
            case "themi_head": return getThemiHead(context);
            case "hotpizza": return getHotPizza(context);
            case "ringm": return getRingm(context);
            case "sfsportsnightns": return getSportsNight(context);
            case "shindlerfont": return getShindler(context);
            case "font style1": return getFontStyle1(context);
            case "font style2": return getFontStyle2(context);
            case "font style3": return getFontStyle3(context);
            case "font style4": return getFontStyle4(context);
            case "font style5": return getFontStyle5(context);
            case "font style6": return getFontStyle6(context);
            case "font style7": return getFontStyle7(context);
            case "font style8": return getFontStyle8(context);
            case "font style9": return getFontStyle9(context);
            case "font style10": return getFontStyle10(context);
            case "font style11": return getFontStyle11(context);
            default: return null;
        }
    }

    /**
     * The context is used only on the first load of a file; a cached typeface is returned without
     * reading it.
     */
    public static Typeface getBlackJar(Context context) { return get(context, "BlackJar.ttf"); }

    public static Typeface getBlkChcry(Context context) { return get(context, "BLKCHCRY.TTF"); }

    public static Typeface getConstanb(Context context) { return get(context, "constanb.ttf"); }

    public static Typeface getThemiHead(Context context) { return get(context, "Themi_head.ttf"); }

    public static Typeface getHotPizza(Context context) { return get(context, "hotpizza.ttf"); }

    public static Typeface getRingm(Context context) { return get(context, "RINGM.TTF"); }

    public static Typeface getSportsNight(Context context) { return get(context, "SFSportsNightNS.ttf"); }

    public static Typeface getShindler(Context context) { return get(context, "ShindlerFont.ttf"); }

    public static Typeface getFontStyle1(Context context) { return get(context, "FontStyle1.ttf"); }

    public static Typeface getFontStyle2(Context context) { return get(context, "FontStyle2.ttf"); }

    public static Typeface getFontStyle3(Context context) { return get(context, "FontStyle3.ttf"); }

    public static Typeface getFontStyle4(Context context) { return get(context, "FontStyle4.ttf"); }

    public static Typeface getFontStyle5(Context context) { return get(context, "FontStyle5.ttf"); }

    public static Typeface getFontStyle6(Context context) { return get(context, "FontStyle6.ttf"); }

    public static Typeface getFontStyle7(Context context) { return get(context, "FontStyle7.ttf"); }

    public static Typeface getFontStyle8(Context context) { return get(context, "FontStyle8.ttf"); }

    public static Typeface getFontStyle9(Context context) { return get(context, "FontStyle9.ttf"); }

    public static Typeface getFontStyle10(Context context) { return get(context, "FontStyle10.ttf"); }

    public static Typeface getFontStyle11(Context context) { return get(context, "FontStyle11.ttf"); }
}
