package app.binder;

import java.io.OutputStream;

/**
 * OutputStream that discards data and only counts bytes written; both modes count identically.
 */
public final class ByteCounter extends OutputStream {
    public long byteCount;
    public final int mode;

    public ByteCounter(int i) {
        this.mode = i;
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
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
    public final void write(byte[] bArr) {
        switch (this.mode) {
            case 0:
                this.byteCount += bArr.length;
                return;
            default:
                this.byteCount += bArr.length;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        switch (this.mode) {
            case 0:
                // Rejects a range outside the array; the sum check also catches int overflow of
                // offset plus length.
                if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += i2;
                return;
            default:
                if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += i2;
                return;
        }
    }
}
