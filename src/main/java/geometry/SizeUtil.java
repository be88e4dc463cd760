package geometry;

import android.util.Size;

public final class SizeUtil {
    /** The VGA size, the smallest reference size. */
    public static final Size referenceSize = new Size(640, 480);

    private SizeUtil() {
    }

    public static int area(Size size) {
        // For example, 640x480 gives 307200; very large sizes overflow int.
        return size.getWidth() * size.getHeight();
    }
}
