// Stands in for AndroidX core's FontsContractCompat.FontInfo.
package androidx.core.provider;

import android.net.Uri;

public class FontInfo {
    public Uri uri;
    public int resultCode;
}
