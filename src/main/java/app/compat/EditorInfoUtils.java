/*
 * Stores surrounding text and selection bounds in an EditorInfo's extras under the androidx
 * EditorInfoCompat keys, creating the extras bundle first if it is absent.
 */
package app.compat;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {

    public static void setSurroundingContent(EditorInfo editorInfo, CharSequence text, int selectionStart, int selectionEnd) {
        if (editorInfo.extras == null)
            editorInfo.extras = new Bundle();
        // Copying into a SpannableStringBuilder keeps later edits to the caller's text out of the
        // stored value; null is stored as null.
        CharSequence value = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", value);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
