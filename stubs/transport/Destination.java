// Stands in for the event transport's TransportContext.
package transport;

public class Destination {
    public String backendName;
}
