// Stands in for a location plug-in's error codes.
package location;

public enum LocationErrorCode {
    locationServicesDisabled
}
