// Stands in for the logging library's feature key.
package app.binder;

public class FeatureKey {
}
