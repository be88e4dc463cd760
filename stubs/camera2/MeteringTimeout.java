// Stand-in for FocusMeteringControl's timers: kind 0 auto-cancels the metering, kind 1 ends the request unfocused.
package camera2;

public class MeteringTimeout implements Runnable {
    public final int kind;
    public final long sequence;
    public final FocusMeteringState state;

    public MeteringTimeout(int kind, long sequence, FocusMeteringState state) {
        this.kind = kind;
        this.sequence = sequence;
        this.state = state;
    }

    @Override
    public void run() {
        if (state.sequence != sequence) {
            return;
        }
        // Kind 0 only clears state here; FocusMeteringControl also cancels the AF trigger.
        if (kind == 0) {
            state.control.removeCallback(state.meteringCallback);
            state.afRectangles = FocusMeteringState.EMPTY_RECTANGLES;
            state.aeRectangles = FocusMeteringState.EMPTY_RECTANGLES;
            state.awbRectangles = FocusMeteringState.EMPTY_RECTANGLES;
            state.afActive = false;
            state.aeActive = false;
            state.awbActive = false;
        } else if (state.pendingStart != null) {
            state.pendingStart.complete(Boolean.FALSE);
            state.pendingStart = null;
        }
    }
}
