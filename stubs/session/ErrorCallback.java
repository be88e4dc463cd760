// Stands in for CameraX's merged runnables (kind 0: the GL processor was already released).
package session;

public final class ErrorCallback implements Runnable {
    public final int kind;
    public boolean ran;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
