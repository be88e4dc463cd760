package camera;

import android.util.Size;

/**
 * The size class of a stream; the two fixed tiers carry their size.
 */
public enum SizeTier {
    VGA(null),
    /**
     * Only this tier and S1440P_4_3 carry a size; getSize() is null for all the others.
     */
    S720P_16_9(new Size(1280, 720)),
    PREVIEW(null),
    S1440P_4_3(new Size(1920, 1440)),
    RECORD(null),
    MAXIMUM(null),
    ULTRA_MAXIMUM(null),
    NOT_SUPPORT(null);

    private final Size size;

    SizeTier(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }
}
