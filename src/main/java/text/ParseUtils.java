package text;

import kotlin.text.StringsKt;

public abstract class ParseUtils {
    /**
     * Parses a decimal long; null when the text is not one or does not fit.
     */
    public static Long toLongOrNull(String text) {
        // "12" gives 12, while "1.5", "" and "9223372036854775808" give null.
        return StringsKt.toLongOrNull(text);
    }
}
