/*
 * Exposes a single integer code, as TransferType does for its constants.
 */
package app.binder;

public interface ValueHolder {
    int getValue();
}
