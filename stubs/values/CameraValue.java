// Stand-in for a camera plug-in value sent back over its channel.
package values;

public class CameraValue {
}
