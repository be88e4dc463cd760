// Stands in for AndroidX core's TypefaceCompatBaseImpl.
package androidx.core.graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontInfo;

public class TypefaceCompatBaseImpl {
    /** The typeface of the first font file, or null when it cannot be read. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) {
            return null;
        }
        try {
            // Uses only the first font and its file path, unlike AndroidX, which picks the best
            // match for the style.
            return Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
