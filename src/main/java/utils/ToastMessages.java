/*
 * Holds DEFAULT_STYLE, the plain Typeface style to pass as ToastUtils.show's style.
 */
package utils;

import android.graphics.Typeface;

/**
 * Text styles for ToastUtils.
 */
public final class ToastMessages {
    public static final int DEFAULT_STYLE = Typeface.NORMAL;
}
