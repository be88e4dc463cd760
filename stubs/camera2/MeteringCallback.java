// Stand-in for FocusMeteringControl's capture-result listener for one metering request.
package camera2;

public class MeteringCallback {
    public final FocusMeteringState state;

    public MeteringCallback(FocusMeteringState state, boolean isAfMode, long sinceTimestamp) {
        this.state = state;
    }
}
