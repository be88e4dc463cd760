// Stands in for AndroidX core's TypefaceCompat (its implementation).
package androidx.core.graphics;

public final class TypefaceCompat {
    public static TypefaceCompatBaseImpl typefaceCompatImpl = new TypefaceCompatBaseImpl();

    private TypefaceCompat() {
    }
}
