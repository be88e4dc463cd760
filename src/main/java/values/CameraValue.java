package values;

/**
 * A camera plug-in value sent back over its channel.
 */
public class CameraValue {
}
