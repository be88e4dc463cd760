// Stands in for AndroidX's ProcessLifecycleOwner.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int resumedCounter;
    public boolean pauseSent = true;
    public int startedCounter;
    public boolean stopSent = true;
}
