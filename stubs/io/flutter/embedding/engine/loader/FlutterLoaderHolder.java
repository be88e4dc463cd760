// Stands in for the Flutter embedding's loader holder.
package e3;

public class f_2 {
    public Object c;
}
