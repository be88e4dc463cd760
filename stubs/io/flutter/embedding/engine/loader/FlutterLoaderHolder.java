// Stands in for the Flutter embedding's loader holder.
package io.flutter.embedding.engine.loader;

public class FlutterLoaderHolder {
    public Object flutterLoader;
}
