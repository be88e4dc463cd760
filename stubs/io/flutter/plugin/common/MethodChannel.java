// Stands in for the Flutter engine's MethodChannel: a named channel on a messenger that hands decoded calls to a handler.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec = StandardMethodCodec.INSTANCE;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Installs the handler on the messenger under this channel's name; null removes it. A call the
     * handler throws on is answered with an error envelope; notImplemented replies null.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer message, BinaryMessenger.BinaryReply reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                // Flutter also puts the exception's stack trace in this error envelope; none is
                // sent here.
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }
}
