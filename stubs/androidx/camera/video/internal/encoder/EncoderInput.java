// Stands in for CameraX's Encoder.EncoderInput.
package androidx.camera.video.internal.encoder;

public interface EncoderInput {
}
