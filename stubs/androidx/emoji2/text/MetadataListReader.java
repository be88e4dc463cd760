// Stands in for emoji2's MetadataListReader.
package androidx.emoji2.text;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataListReader {
    private MetadataListReader() {
    }

    /** Reads the emoji metadata list of the font in the buffer. */
    public static ByteBuffer read(MappedByteBuffer buffer) {
        // Returns the whole font as a read-only view, unlike emoji2, which parses out its metadata
        // list.
        return buffer.asReadOnlyBuffer();
    }
}
