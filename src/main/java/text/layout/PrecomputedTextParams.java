/*
 * Static helpers that create a PrecomputedText.Params builder from a paint, and call build on one
 * while discarding the result.
 */
package text.layout;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParams
{
    public static PrecomputedText.Params.Builder createBuilder(TextPaint paint)
    {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void build(PrecomputedText.Params.Builder builder)
    {
        builder.build();
    }
}
