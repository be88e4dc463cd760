/*
 * Wires, or unwires, the six Flutter message channels of the camera Preview host API on one
 * BinaryMessenger. Each channel name gets a PreviewHandler built with the listener and a distinct
 * index from 0 to 5, and all six share one codec. Passing a null listener clears the handler on
 * every channel instead.
 */
package app.binder;

import camera.ApiCodec;
import camera.PreviewHandler;
import camera.PreviewHostApi;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.jvm.internal.Intrinsics;

public abstract class PreviewChannelSetup {

    public static void setUp(BinaryMessenger binaryMessenger, PreviewHostApi listener) {
        BasicMessageChannel channel;
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");

        // The codec comes from the listener's api when there is one; otherwise ApiCodec(0) is
        // used, so the clearing path still builds channels with a codec.
        MessageCodec codec = listener != null
                ? listener.api.getCodec()
                : new ApiCodec(0);

        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.pigeon_defaultConstructor",
                codec, null, false);
        // The same listener null check repeats for each channel, so registration is all or
        // nothing.
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 0));
        } else {
            channel.setMessageHandler(null);
        }

        // Reusing the channel variable is fine because the messenger keeps each handler
        // registration by channel name, not by the channel object.
        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.setSurfaceProvider",
                codec, null, false);
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 1));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.releaseSurfaceProvider",
                codec, null, false);
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 2));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.getResolutionInfo",
                codec, null, false);
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 3));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.setTargetRotation",
                codec, null, false);
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 4));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.surfaceProducerHandlesCropAndRotation",
                codec, null, false);
        if (listener != null) {
            channel.setMessageHandler(new PreviewHandler(listener, 5));
        } else {
            channel.setMessageHandler(null);
        }
    }
}
