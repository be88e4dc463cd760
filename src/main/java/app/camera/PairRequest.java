package app.camera;

/**
 * A request for a string pair; pending until its result is delivered.
 */
public final class PairRequest {
    public boolean pending;
}
