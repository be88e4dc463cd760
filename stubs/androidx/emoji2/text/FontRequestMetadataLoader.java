// Stands in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontInfo;

public class FontRequestMetadataLoader {
    public final Object lock = new Object();
    public MetadataRepoLoaderCallback callback;
    public FontProviderHelper fontProviderHelper;
    public Context context;
    public FontInfo font;

    /** Fetches the font of the request. */
    public FontInfo retrieveFontInfo() {
        return font;
    }

    /** Releases the loader's resources after an attempt. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
