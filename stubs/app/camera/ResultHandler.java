// Stands in for the camera plug-in's preview result handler.
package app.camera;

public class ResultHandler {
    public Object result;
}
