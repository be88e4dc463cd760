// Stand-in for AndroidX MediatorLiveData.Source: a source LiveData and the observer its values go to.
package androidx.lifecycle;

public class Source implements Observer {
    public final LiveData liveData;
    public final Observer observer;

    public Source(LiveData source, Observer observer) {
        this.liveData = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
