package camera;

import java.util.List;

/**
 * The camera plug-in's Pigeon "Preview" host API: one method per channel, each given the decoded argument list.
 */
public abstract class PreviewHostApi {
    public final PreviewApi api;

    protected PreviewHostApi(PreviewApi api) {
        this.api = api;
    }

    /**
     * Each method returns the value to reply with. Throwing makes PreviewHandler send an error
     * reply instead.
     */
    public abstract Object pigeon_defaultConstructor(List<Object> args);

    public abstract Object setSurfaceProvider(List<Object> args);

    public abstract Object releaseSurfaceProvider(List<Object> args);

    public abstract Object getResolutionInfo(List<Object> args);

    public abstract Object setTargetRotation(List<Object> args);

    public abstract Object surfaceProducerHandlesCropAndRotation(List<Object> args);
}
