// Stands in for a CameraX audio holder (l holds the audio source).
package B0;

public class b_2 {
    public Object l;
}
