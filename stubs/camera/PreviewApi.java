// Stands in for the camera plug-in's Pigeon proxy-API registrar, which owns the codec of its channels.
package camera;

import io.flutter.plugin.common.MessageCodec;

public class PreviewApi {
    public final MessageCodec<Object> codec;

    public PreviewApi(MessageCodec<Object> codec) {
        this.codec = codec;
    }

    public MessageCodec<Object> getCodec() {
        return codec;
    }
}
