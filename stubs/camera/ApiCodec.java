// Stands in for the camera plug-in's generated Pigeon codec (the standard codec, kind 0).
package camera;

import io.flutter.plugin.common.StandardMessageCodec;

public final class ApiCodec extends StandardMessageCodec {
    public ApiCodec(int kind) {
    }
}
