// Stand-in for CameraX's SurfaceOutput.Event (a request to close an output).
package core;

import processing.OutputRequest;

public class OutputEvent {
    public final OutputRequest request;

    public OutputEvent(OutputRequest request) {
        this.request = request;
    }
}
