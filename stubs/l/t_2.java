// Stands in for a library object.
package l;

public class t_2 {
}
