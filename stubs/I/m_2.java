// Stands in for CameraX's sequential executor.
package I;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    private final Executor delegate;

    public m_2(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable command) {
        delegate.execute(command);
    }
}
