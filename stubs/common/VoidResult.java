// Stands in for a library class of which only its shared instance INSTANCE is used.
package common;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
}
