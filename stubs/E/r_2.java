// Stands in for a CameraX capture request's state flags.
package E;

public class r_2 {
    public boolean g;
    public boolean h;
}
