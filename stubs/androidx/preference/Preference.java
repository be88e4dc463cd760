// Stand-in for AndroidX's androidx.preference.Preference.
package androidx.preference;

public class Preference {
}
