// Stand-in for a task run while another thread waits on a latch.
package app.camera;

public interface BlockingTask {
    void run();
}
