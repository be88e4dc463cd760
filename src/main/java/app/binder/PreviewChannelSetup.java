package app.binder;

import camera.ApiCodec;
import camera.PreviewApi;
import camera.PreviewHandler;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds six Preview channels to PreviewHandler, which receives indexes 0 to 5 in the order below.
 * Reordering the blocks pairs names with the wrong index. Channel names must match the Dart side
 * exactly. With a null listener, each channel is given null and the codec falls back to
 * ApiCodec(0).
 */
public abstract class PreviewChannelSetup {

    public static void setUp(BinaryMessenger binaryMessenger, ValueListener listener) {
        B0.o_2 channel;
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");

        MessageCodec codec = listener != null
                ? ((PreviewApi) listener.api).createCodec()
                : new ApiCodec(0);

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.pigeon_defaultConstructor",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 0));
        } else {
            channel.u(null);
        }

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.setSurfaceProvider",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 1));
        } else {
            channel.u(null);
        }

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.releaseSurfaceProvider",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 2));
        } else {
            channel.u(null);
        }

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.getResolutionInfo",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 3));
        } else {
            channel.u(null);
        }

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.setTargetRotation",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 4));
        } else {
            channel.u(null);
        }

        channel = new B0.o_2(binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Preview.surfaceProducerHandlesCropAndRotation",
                codec, null, false);
        if (listener != null) {
            channel.u(new PreviewHandler(listener, 5));
        } else {
            channel.u(null);
        }
    }
}
