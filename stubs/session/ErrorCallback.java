// Stands in for CameraX runnables of several kinds (kind 0: the GL processor was already released).
package session;

public final class ErrorCallback implements Runnable {
    public ErrorCallback(int kind) {
    }

    @Override
    public void run() {
    }
}
