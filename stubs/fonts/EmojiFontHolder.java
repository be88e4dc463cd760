// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig (its metadata loader).
package fonts;

public class EmojiFontHolder {
    public final EmojiStateHolder state;

    public EmojiFontHolder(EmojiStateHolder state) {
        this.state = state;
    }
}
