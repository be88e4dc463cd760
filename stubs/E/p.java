// Stands in for a CameraX pending capture request.
package E;

public class p {
    public r_2 h = new r_2();
}
