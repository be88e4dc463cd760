// Stands in for emoji2's MetadataListReader.
package A2;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class g4_2 {
    private g4_2() {
    }

    /** Reads the emoji metadata list of the font in the buffer. */
    public static ByteBuffer a(MappedByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
