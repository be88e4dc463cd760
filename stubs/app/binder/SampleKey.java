// Stands in for the logging library's sample key.
package app.binder;

public class SampleKey {
}
