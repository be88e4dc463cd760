// Stands in for a CameraX session surface entry (the container class of its surface).
package app.capture;

public class CameraEntry {
    public Info info = new Info();

    public static class Info {
        public Class type;
    }
}
