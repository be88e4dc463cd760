// Stands in for the logging library's model options.
package config;

public class ModelOptions {
    public boolean thickModel;
}
