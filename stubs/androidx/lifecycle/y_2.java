// Stand-in for AndroidX MediatorLiveData.Source (R8-renamed): a source LiveData and the observer b its values go to.
package androidx.lifecycle;

public class y_2 implements A_2 {
    public final z_2 a;
    public final A_2 b;

    public y_2(z_2 source, A_2 observer) {
        this.a = source;
        this.b = observer;
    }

    @Override
    public void onChanged(Object value) {
        b.onChanged(value);
    }
}
