// Stands in for emoji2's FontProviderHelper.
package androidx.emoji2.text;

public class FontProviderHelper {
}
