package app.camera;

import camera.PreviewApi;
import camera.PreviewHostApi;
import core.Preview;
import core.ResolutionInfo;
import io.flutter.view.TextureRegistry;

import java.util.List;

/**
 * The Preview api. The Dart side names its previews by identifier (the first argument); a preview's
 * frames go to a surface producer of the engine's texture registry, whose texture id the Dart side
 * shows.
 */
public final class PreviewHostApiImpl extends PreviewHostApi {
    public final TextureRegistry textureRegistry;
    /** The holder the surface provider's listeners are given. */
    public final InstanceHolder holder = new InstanceHolder();
    /**
     * Set by setSurfaceProvider; null before the first call and after releaseSurfaceProvider, and
     * the two methods that need it throw while it is null.
     */
    public TextureRegistry.SurfaceProducer surfaceProducer;

    public PreviewHostApiImpl(PreviewApi api, TextureRegistry textureRegistry) {
        super(api);
        this.textureRegistry = textureRegistry;
        // The listeners reach this api through the holder, so it must point here before any
        // provider is set.
        holder.instance = this;
    }

    private Preview preview(List<Object> args) {
        // The first argument is always the preview's identifier. It is read as Number because the
        // standard codec decodes small integers as Integer and larger ones as Long.
        return (Preview) api.getInstance(((Number) args.get(0)).longValue());
    }

    /** Arguments: identifier, resolution selector (identifier or null), target rotation (or null). */
    @Override
    public Object pigeon_defaultConstructor(List<Object> args) {
        Preview preview = new Preview();
        if (args.get(1) != null) {
            preview.resolutionSelector = api.getInstance(((Number) args.get(1)).longValue());
        }
        if (args.get(2) != null) {
            preview.setTargetRotation(((Number) args.get(2)).intValue());
        }
        // Registered only after the optional settings succeed. A bad argument throws before the
        // identifier is bound.
        api.addDartCreatedInstance(preview, ((Number) args.get(0)).longValue());
        return null;
    }

    /** Gives the preview a provider that serves its surface requests from a new surface producer; replies its texture id. */
    @Override
    public Object setSurfaceProvider(List<Object> args) {
        Preview preview = preview(args);
        // A new producer on every call; the field keeps only the latest.
        surfaceProducer = textureRegistry.createSurfaceProducer();
        preview.setSurfaceProvider(new MultiTaskCallback(holder, surfaceProducer, new ResultHandler(), 0));
        // The Dart side shows this texture id.
        return surfaceProducer.id();
    }

    @Override
    public Object releaseSurfaceProvider(List<Object> args) {
        if (surfaceProducer == null) {
            // The throw reaches PreviewHandler, which turns it into an error reply.
            throw new IllegalStateException("releaseSurfaceProvider() cannot be called before a surface provider is set.");
        }
        surfaceProducer.release();
        surfaceProducer = null;
        return null;
    }

    /** The identifier of the preview's resolution info, or null while the preview is not bound to a camera. */
    @Override
    public Object getResolutionInfo(List<Object> args) {
        ResolutionInfo info = preview(args).getResolutionInfo();
        // The same ResolutionInfo object keeps the identifier it was first given.
        return info == null ? null : api.addHostCreatedInstance(info);
    }

    @Override
    public Object setTargetRotation(List<Object> args) {
        preview(args).setTargetRotation(((Number) args.get(1)).intValue());
        return null;
    }

    @Override
    public Object surfaceProducerHandlesCropAndRotation(List<Object> args) {
        if (surfaceProducer == null) {
            throw new IllegalStateException("surfaceProducerHandlesCropAndRotation() cannot be called before a surface provider is set.");
        }
        return surfaceProducer.handlesCropAndRotation();
    }
}
