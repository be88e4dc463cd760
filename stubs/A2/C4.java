// Stands in for a camera plug-in holder (merged kinds; m holds the owned object).
package A2;

public class C4 {
    public Object m;
}
