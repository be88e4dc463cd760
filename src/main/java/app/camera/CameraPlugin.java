package app.camera;

import app.binder.PendingRecordingApi;
import app.binder.PreviewChannelSetup;
import camera.ApiCodec;
import camera.PreviewApi;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The camera plug-in's start: on attach it serves the Preview and PendingRecording channels on the
 * engine's messenger, both apis sharing one registrar (codec and instances); on detach it clears them.
 */
public final class CameraPlugin implements FlutterPlugin {
    public PreviewApi registrar;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // A new registrar on each attach, shared by both apis, so identifiers made on one channel
        // resolve on the other.
        registrar = new PreviewApi(new ApiCodec(0));
        PreviewChannelSetup.setUp(binding.getBinaryMessenger(), new PreviewHostApiImpl(registrar, binding.getTextureRegistry()));
        PendingRecordingApi.setUp(binding.getBinaryMessenger(), new PendingRecordingHostApiImpl(registrar, binding.getApplicationContext()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Null handlers stop both channels before the registrar they use is dropped.
        PreviewChannelSetup.setUp(binding.getBinaryMessenger(), null);
        PendingRecordingApi.setUp(binding.getBinaryMessenger(), null);
        registrar = null;
    }
}
