package camera;

import android.graphics.ImageFormat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One stream of a camera session: its type, size tier and use case.
 */
public final class StreamSpec {
    /** The stream type of each image format; formats not listed are PRIV. */
    public static final Map<Integer, StreamType> typesByFormat = new HashMap<>();
    /** The tiers with a fixed size, in the order they are matched. */
    public static final List<SizeTier> sizeTiers = Arrays.asList(SizeTier.S720P_16_9, SizeTier.S1440P_4_3);

    static {
        // Any format missing from this map, ImageFormat.PRIVATE for one, is read as PRIV.
        typesByFormat.put(ImageFormat.YUV_420_888, StreamType.YUV);
        typesByFormat.put(ImageFormat.JPEG, StreamType.JPEG);
        typesByFormat.put(ImageFormat.JPEG_R, StreamType.JPEG_R);
        typesByFormat.put(ImageFormat.RAW_SENSOR, StreamType.RAW);
    }

    public final StreamType type;
    public final SizeTier sizeTier;
    public final StreamUseCase streamUseCase;

    /**
     * Nothing is checked here; a null field prints as "null".
     */
    public StreamSpec(StreamType type, SizeTier sizeTier, StreamUseCase streamUseCase) {
        this.type = type;
        this.sizeTier = sizeTier;
        this.streamUseCase = streamUseCase;
    }

    @Override
    public String toString() {
        // For example: StreamSpec{YUV, PREVIEW, DEFAULT}.
        return "StreamSpec{" + type + ", " + sizeTier + ", " + streamUseCase + "}";
    }
}
