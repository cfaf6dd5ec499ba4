package colorpicker;

/**
 * The colour model whose components the picker's bars set.
 */
public enum ColorMode {
    /**
     * Only HSV exists; the dialog's setColorMode ignores its argument.
     */
    HSV
}
