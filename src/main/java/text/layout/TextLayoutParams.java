/*
 * Holds the paint, text direction, break strategy and hyphenation frequency used to lay out text,
 * with value equality so two instances that describe the same layout compare equal. It can be
 * built from the raw values or copied from an existing PrecomputedText.Params. Equals, hashCode
 * and toString all read the paint's current text attributes, so changing the paint later changes
 * how the object compares.
 */
package text.layout;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams
{
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic direction;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction,
                            int breakStrategy, int hyphenationFrequency)
    {
        // On Android 10 and later the values also go through a PrecomputedText.Params builder, but
        // the built object is not kept. The fields below store the arguments as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            PrecomputedText.Params.Builder builder = PrecomputedTextParams.createBuilder(paint);
            builder.setBreakStrategy(breakStrategy);
            builder.setHyphenationFrequency(hyphenationFrequency);
            builder.setTextDirection(direction);

            PrecomputedTextParams.build(builder);
        }

        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies the four values out of an existing Params; PrecomputedText.Params exists only from
     * API 28.
     */
    public TextLayoutParams(PrecomputedText.Params params)
    {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;

        if (!(other instanceof TextLayoutParams))
            return false;

        // paint is read on both sides without a null check, so each instance must hold a paint.
        // The text direction is compared by reference, not with equals.
        TextLayoutParams p = (TextLayoutParams) other;
        Paint paint = this.paint;
        Paint pPaint = p.paint;

        // Paint is compared field by field because Paint does not define value equality; every
        // field hashCode uses is compared, so equal objects have equal hash codes.
        return this.breakStrategy == p.breakStrategy &&
                this.hyphenationFrequency == p.hyphenationFrequency &&
                paint.getTextSize() == pPaint.getTextSize() &&
                paint.getTextScaleX() == pPaint.getTextScaleX() &&
                paint.getTextSkewX() == pPaint.getTextSkewX() &&
                paint.getLetterSpacing() == pPaint.getLetterSpacing() &&
                paint.isElegantTextHeight() == pPaint.isElegantTextHeight() &&
                TextUtils.equals(paint.getFontFeatureSettings(), pPaint.getFontFeatureSettings()) &&
                paint.getFlags() == pPaint.getFlags() &&
                paint.getTextLocales().equals(pPaint.getTextLocales()) &&
                ((paint.getTypeface() == null) ? (pPaint.getTypeface() == null) : paint.getTypeface().equals(pPaint.getTypeface())) &&
                this.direction == p.direction;
    }

    @Override
    public final int hashCode()
    {
        // Font feature settings take part in equals but not in this hash; that only lets more
        // unequal objects share a hash code.
        return Objects.hash(
                this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(),
                this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(),
                this.paint.getTypeface(), this.paint.isElegantTextHeight(),
                this.direction, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=").append(this.paint.getTextSize());
        builder.append(", textScaleX=").append(this.paint.getTextScaleX());
        builder.append(", textSkewX=").append(this.paint.getTextSkewX());
        builder.append(", letterSpacing=").append(this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(this.paint.isElegantTextHeight());

        int variationFontSdk = Build.VERSION.SDK_INT;

        builder.append(", textLocale=").append(this.paint.getTextLocales());
        builder.append(", typeface=").append(this.paint.getTypeface());

        // Font variation settings are shown only on API 26 and later, where Paint offers them, and
        // they take no part in equals or hashCode.
        if (variationFontSdk >= Build.VERSION_CODES.O)
            builder.append(", variationSettings=").append(this.paint.getFontVariationSettings());

        builder.append(", textDir=").append(this.direction);
        builder.append(", breakStrategy=").append(this.breakStrategy);
        builder.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
        builder.append("}");

        return builder.toString();
    }
}
