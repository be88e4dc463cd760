// Stands in for AndroidX core's FontsContractCompat.FontInfo.
package s0;

import android.net.Uri;

public class g_2 {
    public Uri a;
    public int f;
}
