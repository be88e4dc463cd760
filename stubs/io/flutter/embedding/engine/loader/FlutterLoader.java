// Stands in for the Flutter embedding's FlutterLoader (its FlutterJNI).
package r3;

import io.flutter.embedding.engine.FlutterJNI;

public class b_2 {
    public FlutterJNI f;
}
