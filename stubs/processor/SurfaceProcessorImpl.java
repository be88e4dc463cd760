// Stand-in for CameraX's VideoEncoderConfig supplier that works from an encoder profile.
package processor;

import android.util.Range;
import android.util.Size;

import capture.CaptureRequestHolder;
import configs.SurfaceFactory;
import surface.ProcessingCallback;
import surface.SurfaceSource;
import video.VideoSpec;

public class SurfaceProcessorImpl extends SurfaceFactory {
    public SurfaceProcessorImpl(Object encoderInfo, ProcessingCallback callback, VideoSpec videoSpec, Size size, SurfaceSource source, CaptureRequestHolder spec, Range fpsRange) {
        super(encoderInfo, callback, videoSpec, size, spec, fpsRange);
    }
}
