// Stands in for a Flutter platform-views controller.
package io.flutter.plugin.platform;

public class i_2 {
    public boolean enabled = true;

    public void c(boolean enabled) {
        this.enabled = enabled;
    }
}
