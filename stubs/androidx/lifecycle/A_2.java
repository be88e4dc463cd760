// Stand-in for AndroidX lifecycle Observer (R8-renamed).
package androidx.lifecycle;

public interface A_2 {
    void onChanged(Object value);
}
