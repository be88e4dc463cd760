// Stand-in for AndroidX emoji2's DefaultEmojiCompatConfig font provider lookup.
package app.binder;

import android.provider.FontRequest;

import fonts.EmojiFontHolder;
import fonts.EmojiStateHolder;

import java.util.HashMap;
import java.util.Map;

public final class FontProviderLookup {
    /** The font providers installed on this device, by authority. */
    public static final Map<String, EmojiStateHolder> providers = new HashMap<>();

    private FontProviderLookup() {
    }

    public static EmojiFontHolder find(FontRequest fontRequest) {
        EmojiStateHolder state = providers.get(fontRequest.getProviderAuthority());
        return state == null ? null : new EmojiFontHolder(state);
    }
}
