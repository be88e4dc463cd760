// Stands in for an obfuscated library interface, a kind of N3.g_2; no member of it is used.
package d4;

public interface q_2 extends N3.g_2 {
}
