// Stand-in for CameraX's AudioSource holder of its AudioStream.
package audio;

public class AudioStreamHolder {
    public final AudioStream stream;

    public AudioStreamHolder(AudioStream stream) {
        this.stream = stream;
    }
}
