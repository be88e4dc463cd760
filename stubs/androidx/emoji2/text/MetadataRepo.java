// Stands in for emoji2's MetadataRepo (the emoji typeface and its metadata list).
package androidx.emoji2.text;

import android.graphics.Typeface;
import java.nio.ByteBuffer;

public class MetadataRepo {
    public MetadataRepo(Typeface typeface, ByteBuffer metadataList) {
    }
}
