// Stands in for the Flutter engine's ActivityAware: a plug-in told when an activity is attached and detached.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
