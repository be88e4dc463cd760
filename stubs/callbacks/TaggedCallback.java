// Stand-in for the GL processors' output-event listener: on a close request it drops the output (tag 1 single, tag 2 dual processor).
package callbacks;

import android.view.Surface;

import dualprocessing.DualGlProcessor;
import processing.GlSurfaceProcessor;
import processing.OutputRequest;

import java.util.function.Consumer;

public class TaggedCallback implements Consumer {
    public final int tag;
    public final Object processor;
    public final OutputRequest request;

    public TaggedCallback(int tag, Object processor, OutputRequest request) {
        this.tag = tag;
        this.processor = processor;
        this.request = request;
    }

    @Override
    public void accept(Object event) {
        if (tag == 1) {
            GlSurfaceProcessor single = (GlSurfaceProcessor) processor;
            Surface surface = single.outputSurfaces.remove(request);
            if (surface != null) {
                single.renderer.unregisterOutput(surface);
            }
        } else {
            DualGlProcessor dual = (DualGlProcessor) processor;
            Surface surface = dual.outputSurfaces.remove(request);
            if (surface != null) {
                dual.renderer.unregisterOutput(surface);
            }
        }
    }
}
