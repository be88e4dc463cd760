// Stands in for CameraX's MutableOptionsBundle.
package F;

import java.util.HashMap;
import java.util.Map;

public class A0_2 extends G0_2 {
    public A0_2(Map<Object, Object> options) {
        super(options);
    }

    public static A0_2 x(G0_2 source) {
        return new A0_2(new HashMap<>(source.options));
    }
}
