// Stands in for the logging library's latency entry record (sample count, key and statistics).
package app.binder;

public class LatencyEntry {
    public final int count;
    public final Object key;
    public final Object value;

    public static final class Builder {
        public int count;
        public Object key;
        public Object value;
    }

    public LatencyEntry(Builder builder) {
        this.count = builder.count;
        this.key = builder.key;
        this.value = builder.value;
    }
}
