// Stands in for a library object with a flag.
package i3;

public class j_2 {
    public boolean l = true;
}
