package app.camera;

/**
 * The camera plug-in's preview result handler.
 */
public class ResultHandler {
    /**
     * Null until a PreviewSurfaceListener stores a result; each later result overwrites it.
     */
    public Object result;
}
