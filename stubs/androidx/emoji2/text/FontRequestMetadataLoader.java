// Stands in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package F0;

import A2.f4_2;
import android.content.Context;

public class r_2 {
    public final Object d = new Object();
    public f4_2 h;
    public O1.i_2 c;
    public Context a;
    public s0.g_2 font;

    /** Fetches the font of the request. */
    public s0.g_2 c() {
        return font;
    }

    /** Releases the loader's resources after an attempt. */
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
