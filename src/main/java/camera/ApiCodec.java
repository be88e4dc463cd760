package camera;

import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The camera plug-in's Pigeon codec (the standard codec, kind 0).
 */
public final class ApiCodec extends StandardMessageCodec {
    /**
     * kind is not kept; encoding and decoding are the standard codec's unchanged.
     */
    public ApiCodec(int kind) {
    }
}
