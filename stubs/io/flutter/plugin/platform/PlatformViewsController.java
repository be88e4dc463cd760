// Stands in for a Flutter platform-views controller.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
