// Stands in for AndroidX core's TypefaceCompatUtil.mmap.
package androidx.core.graphics;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceCompatUtil {
    private TypefaceCompatUtil() {
    }

    /** Maps the whole file behind the uri read-only; null on failure. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
