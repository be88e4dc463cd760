// Stands in for a holder of an entry map.
package A2;

public class g0_2 {
    public Object n;
}
