// Stands in for the Flutter engine's FlutterJNI.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /**
     * Does nothing here, unlike Flutter, where it calls into the engine.
     */
    public void prefetchDefaultFontManager() {
    }
}
