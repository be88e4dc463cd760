// Stand-in for CameraX's default VideoEncoderConfig supplier.
package configs;

import android.util.Range;
import android.util.Size;

import capture.CaptureRequestHolder;
import encoder.DataSpace;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import surface.ProcessingCallback;
import video.VideoSpec;

import java.util.function.Supplier;

/**
 * Sets no MIME type or bit rate, unlike CameraX's supplier.
 */
public class SurfaceFactory implements Supplier {
    public final Size size;
    public final Range fpsRange;

    public SurfaceFactory(Object encoderInfo, ProcessingCallback callback, VideoSpec videoSpec, Size size, CaptureRequestHolder spec, Range fpsRange) {
        this.size = size;
        this.fpsRange = fpsRange;
    }

    @Override
    public EncoderConfig get() {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.width = size.getWidth();
        builder.height = size.getHeight();
        builder.frameRate = (Integer) fpsRange.getUpper();
        builder.dataSpace = DataSpace.UNSPECIFIED;
        return builder.build();
    }
}
