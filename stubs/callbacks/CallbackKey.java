// Stands in for a key of a callback registry.
package callbacks;

public class CallbackKey {
}
