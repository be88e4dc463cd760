// Stand-in for the payload handed with a map entry to an EntryHandler.
package gateway;

public class EntryPayload {
}
