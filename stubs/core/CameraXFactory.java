// Stands in for CameraX's CameraX instance (its executor).
package core;

import java.util.concurrent.Executor;

public class CameraXFactory {
    public Executor executor;
}
