// Stands in for an obfuscated library class of which only its shared instance b is used.
package V;

public final class g_2 {
    public static final g_2 b = new g_2();
}
