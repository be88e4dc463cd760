// Stands in for a CameraX use-case class used as a container-class token.
package app.image;

public class ImageProcessor {
}
