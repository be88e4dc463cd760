// Stands in for a CameraX audio holder (it holds the audio source).
package audio;

public class AudioSourceHolder {
    public Object audioSource;
}
