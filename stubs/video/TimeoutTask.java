// Stand-in for the Recorder's start timeout.
package video;

import java.util.concurrent.Future;

public class TimeoutTask {
    public boolean cancelled;
    public Future future;
}
