// Stands in for the Flutter engine's MethodChannel; only its reply interface is used.
package io.flutter.plugin.common;

public final class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
