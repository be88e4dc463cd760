/*
 * Enumerates transfer types, each with a fixed integer code from 0 to 3 exposed through
 * ValueHolder.
 */
package app.binder;

public enum TransferType implements ValueHolder {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    private final int value;

    TransferType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
