// Stand-in for CameraX's VideoEncoderConfig supplier that works from an encoder profile.
package processor;

import android.util.Range;
import android.util.Size;

import capture.CaptureRequestHolder;
import encoder.DataSpace;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import surface.ProcessingCallback;
import surface.SurfaceSource;
import video.VideoSpec;

import java.util.function.Supplier;

public class SurfaceProcessorImpl implements Supplier {
    public final Object encoderInfo;
    public final ProcessingCallback callback;
    public final VideoSpec videoSpec;
    public final Size size;
    public final SurfaceSource source;
    public final CaptureRequestHolder spec;
    public final Range fpsRange;

    public SurfaceProcessorImpl(Object encoderInfo, ProcessingCallback callback, VideoSpec videoSpec, Size size, SurfaceSource source, CaptureRequestHolder spec, Range fpsRange) {
        this.encoderInfo = encoderInfo;
        this.callback = callback;
        this.videoSpec = videoSpec;
        this.size = size;
        this.source = source;
        this.spec = spec;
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
