// Stands in for CameraX's Encoder.EncoderInput.
package d0;

public interface k_2 {
}
