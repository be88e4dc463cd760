// Stands in for the logging library's record builder (values of a latency or event record).
package records;

public class ValueBuilder {
    public Object primaryValue;
    public Object secondaryValue;
    public long maxValue;
    public long medianValue;
    public long quartileValue;
    public long minValue;
}
