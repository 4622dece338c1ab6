/*
 * Wraps the text in a SpannableString with size and style spans over its whole length, then shows
 * it as a short toast.
 */
package toast;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public final class ToastUtils {

    /**
     * Shows the text in a short toast, at textSize sp in the given Typeface style.
     */
    public static void show(Context context, String text, int textSize, int style) {
        SpannableString message = new SpannableString(text);
        // The true flag makes textSize count density-independent pixels.
        message.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        message.setSpan(new StyleSpan(style), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
