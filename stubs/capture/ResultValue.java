// Stands in for a result handed to a camera result callback (a marker type).
package capture;

public interface ResultValue {
}
