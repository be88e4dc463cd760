// Stands in for the logging library's latency statistics record.
package app.binder;

public class LatencyStats {
    public final long mean;
    public final long max;
    public final long p75;
    public final long p50;
    public final long p25;
    public final long min;

    public LatencyStats(records.ValueBuilder builder) {
        this.mean = (Long) builder.primaryValue;
        this.max = builder.maxValue;
        this.p75 = (Long) builder.secondaryValue;
        this.p50 = builder.medianValue;
        this.p25 = builder.quartileValue;
        this.min = builder.minValue;
    }
}
