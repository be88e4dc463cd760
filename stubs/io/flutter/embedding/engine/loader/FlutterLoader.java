// Stands in for the Flutter embedding's FlutterLoader (its FlutterJNI).
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterLoader {
    public FlutterJNI flutterJNI;
}
