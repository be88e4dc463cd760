// Stands in for a registration of a callback registry.
package callbacks;

public class CallbackRegistration {
    public boolean released;
}
