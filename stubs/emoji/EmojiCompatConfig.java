// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig (its font request).
package emoji;

import android.provider.FontRequest;

public class EmojiCompatConfig {
    public final FontRequest fontRequest;

    public EmojiCompatConfig(FontRequest fontRequest) {
        this.fontRequest = fontRequest;
    }
}
