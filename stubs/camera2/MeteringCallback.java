// Stand-in for FocusMeteringControl's capture-result listener for one metering request.
package camera2;

public class MeteringCallback {
    public final FocusMeteringState state;
    public final boolean isAfMode;
    public final long sinceTimestamp;

    public MeteringCallback(FocusMeteringState state, boolean isAfMode, long sinceTimestamp) {
        this.state = state;
        this.isAfMode = isAfMode;
        this.sinceTimestamp = sinceTimestamp;
    }
}
