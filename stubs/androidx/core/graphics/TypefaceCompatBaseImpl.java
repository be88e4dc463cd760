// Stands in for AndroidX core's TypefaceCompatBaseImpl.
package A2;

import android.content.Context;
import android.graphics.Typeface;

public class X5 {
    /** The typeface of the first font file, or null when it cannot be read. */
    public Typeface b(Context context, s0.g_2[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].a == null || fonts[0].a.getPath() == null) {
            return null;
        }
        try {
            return Typeface.create(Typeface.createFromFile(fonts[0].a.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
