package camera;

import android.util.Size;

import java.util.HashMap;
import java.util.Map;

/**
 * The reference sizes of a camera: fixed VGA, preview and record sizes, and per image format the
 * maximum, 720p, 1440p and ultra-maximum sizes.
 */
public class SurfaceSizeDefinition {
    /**
     * These three are null until set. A format missing from the maps below reads as null.
     */
    public Size vgaSize;
    public Size previewSize;
    public Size recordSize;
    public HashMap<Integer, Size> maximumSizeMap = new HashMap<>();
    public Map<Integer, Size> s720pSizeMap = new HashMap<>();
    public Map<Integer, Size> s1440pSizeMap = new HashMap<>();
    public Map<Integer, Size> ultraMaximumSizeMap = new HashMap<>();
}
