package app.binder;

import app.camera.CameraCodec;
import app.camera.PendingRecordingHandler;
import app.camera.PendingRecordingHostApi;
import channels.MessageChannel;
import checks.NullChecks;
import messaging.Codec;
import messaging.Messenger;

/**
 * Registers the host handlers for the PendingRecording channels.
 */
public abstract class PendingRecordingApi {

    public static void setUp(Messenger binaryMessenger, PendingRecordingHostApi api) {
        NullChecks.checkParameter(binaryMessenger, "binaryMessenger");
        // Without an api the default codec is still built so the channels can be created, and
        // their handlers are then cleared.
        Codec pigeonCodec = api != null ? api.registrar.getCodec() : new CameraCodec(0);
        boolean _allowLegacyChannelConnection = false;
        MessageChannel pigeonVar_channel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.withAudioEnabled", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            // The integer selects which call this handler serves, matching this channel's name: 0
            // for withAudioEnabled, 1 for asPersistentRecording, 2 for start.
            pigeonVar_channel.setHandler(new PendingRecordingHandler(api, 0));
        } else {
            pigeonVar_channel.setHandler(null);
        }

        pigeonVar_channel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.asPersistentRecording", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            pigeonVar_channel.setHandler(new PendingRecordingHandler(api, 1));
        } else {
            pigeonVar_channel.setHandler(null);
        }
        pigeonVar_channel = new MessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.PendingRecording.start", pigeonCodec, null, _allowLegacyChannelConnection);
        if (api != null) {
            pigeonVar_channel.setHandler(new PendingRecordingHandler(api, 2));
        } else {
            pigeonVar_channel.setHandler(null);
        }
    }
}
