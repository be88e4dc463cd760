// Stands in for a location plug-in's error codes.
package N1;

public enum b_2 {
    locationServicesDisabled
}
