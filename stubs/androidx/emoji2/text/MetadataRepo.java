// Stands in for emoji2's MetadataRepo (the emoji typeface and its metadata list).
package B0;

import android.graphics.Typeface;
import java.nio.ByteBuffer;

public class o_2 {
    public o_2(Typeface typeface, ByteBuffer metadataList) {
    }
}
