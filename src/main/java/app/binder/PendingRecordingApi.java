/*
 * Binds or clears host handlers for three pending-recording calls on a Flutter BinaryMessenger.
 * setUp opens one BasicMessageChannel per call name, all sharing one codec. Each channel gets a
 * PendingRecordingHandler whose second argument, 0, 1 or 2, matches withAudioEnabled,
 * asPersistentRecording or start. Passing a null api removes all three handlers.
 */
package app.binder;

import camera.ApiCodec;
import app.camera.PendingRecordingHandler;
import app.camera.PendingRecordingHostApi;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.jvm.internal.Intrinsics;

public abstract class PendingRecordingApi {

    public static void setUp(BinaryMessenger binaryMessenger, PendingRecordingHostApi api) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        // With a null api no handler is attached, so a new ApiCodec(0) is built only so the
        // channels can be opened and cleared.
        MessageCodec pigeonCodec = api != null ? api.registrar.getCodec() : new ApiCodec(0);
        boolean _allowLegacyChannelConnection = false;
        BasicMessageChannel pigeonVar_channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.withAudioEnabled", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            pigeonVar_channel.setMessageHandler(new PendingRecordingHandler(api, 0));
        } else {
            pigeonVar_channel.setMessageHandler(null);
        }

        pigeonVar_channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.asPersistentRecording", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            pigeonVar_channel.setMessageHandler(new PendingRecordingHandler(api, 1));
        } else {
            pigeonVar_channel.setMessageHandler(null);
        }
        pigeonVar_channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.start", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            pigeonVar_channel.setMessageHandler(new PendingRecordingHandler(api, 2));
        } else {
            pigeonVar_channel.setMessageHandler(null);
        }
    }
}
