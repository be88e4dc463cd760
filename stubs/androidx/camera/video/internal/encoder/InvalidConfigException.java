// Stands in for CameraX's InvalidConfigException.
package d0;

public class E_2 extends Exception {
    public E_2(String message) {
        super(message);
    }
}
