// Stands in for an obfuscated library interface that d4.q_2 extends; no member of it is used.
package N3;

public interface g_2 {
}
