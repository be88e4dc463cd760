/*
 * Counts the bytes written to it and discards the data, so the size of some output can be measured
 * by writing it here and then reading byteCount.
 */
package app.binder;

import java.io.OutputStream;

public final class ByteCounter extends OutputStream {
    /**
     * Running total of accepted bytes, never reset by this class; a long keeps large totals from
     * wrapping.
     */
    public long byteCount;
    /**
     * Picks a switch branch in each write, but every branch counts the same way.
     */
    public final int mode;

    public ByteCounter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.OutputStream
    public final void write(int b) {
        switch (this.mode) {
            case 0:
                this.byteCount++;
                return;
            default:
                this.byteCount++;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (this.mode) {
            case 0:
                // Counts the whole array; a null array fails on the length read.
                this.byteCount += bytes.length;
                return;
            default:
                this.byteCount += bytes.length;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.mode) {
            case 0:
                // Rejects ranges outside the array; the last test catches int overflow, e.g.
                // offset 10 with length Integer.MAX_VALUE wraps negative and would otherwise pass.
                if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += length;
                return;
            default:
                if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += length;
                return;
        }
    }
}
