// Stands in for a camera result-callback interface.
package capture;

public interface ResultCallback {
    void notifyResult(ResultValue resultValue);
}
