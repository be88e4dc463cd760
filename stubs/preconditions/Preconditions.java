// Stand-in for CameraX's Preconditions.checkState with the message first.
package preconditions;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
