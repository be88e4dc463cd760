// Stands in for AndroidX's ProcessLifecycleOwner.
package androidx.lifecycle;

public class E_2 {
    public final t_2 p = new t_2();
    public int l;
    public boolean m = true;
    public int k;
    public boolean n = true;
}
