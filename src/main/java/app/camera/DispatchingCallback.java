/*
 * One object stands in for several small callbacks. The constructor stores an integer kind plus
 * two captured values, and each interface method casts target and argument to the types that kind
 * implies before acting. describeTask queues renderer init, screen-flash, focus-metering or
 * CameraX init work and returns a label. apply chains capture, session-close, timeout and
 * surface-check steps into futures, while the remaining methods forward results or reconfigure a
 * surface or render mode. A kind paired with objects of other types fails at the casts.
 */
package app.camera;

import callbacks.ReleaseAction;
import kotlin.jvm.internal.Intrinsics;
import common.BackgroundExecutors;
import app.binder.FutureFactory;
import app.binder.ValueListener;
import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import concurrent.TaskDescriber;
import capture.CaptureCompleteListener;
import capture.CaptureRequestConfig;
import capture.CaptureRequestProcessor;
import capture.OutputSurface;
import capture.ResultCallback;
import capture.ResultValue;
import capture.SurfaceClosedException;
import core.CameraXFactory;
import core.CaptureMetadata;
import core.CaptureResultHolder;
import core.CompletedResult;
import core.InitTask;
import capture.MeteringRequest;
import capture.CaptureRequestHolder;
import core.RequestModeUpdater;
import core.SurfaceConfigurer;
import futures.FailedFuture;
import futures.FutureUtils;
import futures.ResultFunction;
import futures.TimeoutTask;
import gl.ImageFormatMode;
import gl.GlChecks;
import app.compat.Logger;
import pipeline.PipelineHolder;
import pipeline.ProcessorHandle;
import dualprocessing.DualGlProcessor;
import render.CaptureTask;
import processing.GlSurfaceProcessor;
import processing.GlRenderer;
import camera2.ScreenFlashTask;
import session.CaptureSessionBase;
import session.CaptureSessionOwner;
import session.ErrorCallback;
import camera2.FocusMeteringState;
import com.google.common.util.concurrent.ListenableFuture;
import camera.recorder.TaskRunnable;
import preview.PreviewSurface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Several small callbacks merged into one class; {@code kind} selects the behaviour
 * and {@code target} / {@code argument} hold the captured values.
 */
public final class DispatchingCallback implements ResultCallback, SurfaceConfigurer, TaskDescriber, ResultFunction, RequestModeUpdater {
    /**
     * Selects the branch in describeTask, notifyResult and apply; configureSurface,
     * updateRequestMode and deliver ignore it and always cast target and argument the same way.
     */
    public final int kind;
    /**
     * First captured value; its required type depends on kind and on which method is called.
     */
    public final Object target;
    /**
     * Second captured value; for the default describeTask branch it must be an AtomicReference,
     * which receives the completer.
     */
    public final Object argument;

    /**
     * Callers must pair kind with target and argument types that match one of the branches below;
     * nothing checks this until a cast runs.
     */
    public DispatchingCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object describeTask(CompletableCallback completableCallback) {
        // Any kind other than 3, 4, 8, 10 and 13 falls to the default branch, so unrecognised
        // values are handled as surface recreation.
        switch (this.kind) {
            case 3: {
                GlSurfaceProcessor glRenderer = (GlSurfaceProcessor) this.target;
                CaptureRequestHolder rendererSpec = (CaptureRequestHolder) this.argument;
                // The completer is handed to the queued TaskRunnable together with the renderer
                // and spec; the string returned afterwards is a fixed label, not a result.
                glRenderer.submit(new TaskRunnable(glRenderer, rendererSpec, completableCallback), new ErrorCallback(0));
                return "Init GlRenderer";
            }
            case 4: {
                DualGlProcessor glRendererHost = (DualGlProcessor) this.target;
                CaptureRequestHolder rendererSpec = (CaptureRequestHolder) this.argument;
                glRendererHost.submit(new TaskRunnable(glRendererHost, rendererSpec, completableCallback), new ErrorCallback(0));
                return "Init GlRenderer";
            }
            case 8:
                ScreenFlashTask cameraSession = (ScreenFlashTask) this.target;
                AtomicReference atomicReference = (AtomicReference) this.argument;
                // Runs on the shared background executor rather than on the caller's thread, with
                // the completer carried inside the task.
                BackgroundExecutors.executor().execute(new TaskRunnable(cameraSession, atomicReference, completableCallback, 24));
                return "OnScreenFlashStart";
            case 10:
                FocusMeteringState focusMeteringState = (FocusMeteringState) this.target;
                MeteringRequest meteringRequest = (MeteringRequest) this.argument;
                // Uses the executor held by the metering state itself, so the metering request
                // runs there with the completer attached.
                focusMeteringState.executor.execute(new TaskRunnable(focusMeteringState, completableCallback, meteringRequest, 25));
                return "startFocusAndMetering";
            case 13:
                CameraXFactory cameraXFactory = (CameraXFactory) this.target;
                Context context = (Context) this.argument;
                Executor executor = cameraXFactory.executor;
                // The timestamp is taken before queueing, so InitTask receives the moment init was
                // requested rather than the moment it starts running.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(cameraXFactory, context, executor, 1, completableCallback, elapsedRealtime));
                return "CameraX initInternal";
            default:
                CaptureResultHolder captureResultHolder = (CaptureResultHolder) this.target;
                ((AtomicReference) this.argument).set(completableCallback);
                // The label carries the holder's hash code; for example, a hash of 1234 gives
                // SurfaceRequest-surface-recreation(1234).
                return "SurfaceRequest-surface-recreation(" + captureResultHolder.hashCode() + ")";
        }
    }

    @Override
    public void configureSurface(CaptureResultHolder captureResultHolder) {
        PreviewSurface previewSurface = (PreviewSurface) this.target;
        Executor executor = (Executor) this.argument;
        Intrinsics.checkNotNullParameter(captureResultHolder, "request");
        Size size = captureResultHolder.resolution;
        // A surface is provided only when at least one of the two targets is set; otherwise the
        // request is left without one.
        if (previewSurface.primaryTarget != null || previewSurface.secondaryTarget != null) {
            io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry flutterRendererHandle = previewSurface.textureEntry;
            Intrinsics.checkNotNull(flutterRendererHandle);
            SurfaceTexture surfaceTexture = flutterRendererHandle.textureWrapper.surfaceTexture();
            Intrinsics.checkNotNullExpressionValue(surfaceTexture, "surfaceTexture(...)");
            // The texture's buffer size is set to the requested resolution before the Surface is
            // wrapped around it, so a 1280x720 request yields 1280x720 buffers.
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            // The new Surface goes to the request together with the executor captured as argument.
            captureResultHolder.provideSurface(new Surface(surfaceTexture), executor, new ReleaseAction(5));
        }
    }

    @Override
    public void notifyResult(ResultValue resultValue) {
        // The incoming resultValue is never used; each branch forwards the captured target to the
        // captured callback instead.
        switch (this.kind) {
            case 1:
                ValueListener valueListener = (ValueListener) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                // getClass() serves only as a null check, throwing before the forward if the
                // target is null.
                valueListener.getClass();
                resultCallback.notifyResult(valueListener);
                return;
            default:
                CompletedResult completedResult = (CompletedResult) this.target;
                ResultCallback completionCallback = (ResultCallback) this.argument;
                completedResult.getClass();
                completionCallback.notifyResult(completedResult);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        // Any kind other than 5, 7 and 9 is handled as the surface-list check in the default
        // branch.
        switch (this.kind) {
            case 5:
                CaptureRequestProcessor captureRequestProcessor = (CaptureRequestProcessor) this.target;
                ArrayList requestConfigs = (ArrayList) this.argument;
                Void pictureInput = (Void) input;
                CaptureController captureController = (CaptureController) captureRequestProcessor.controller;
                CaptureRequestConfig captureRequestConfig = (CaptureRequestConfig) requestConfigs.get(0);
                // Quality and rotation are read from the first request config only, with 100 and 0
                // passed as fallbacks; an empty list throws at get(0).
                Integer quality = (Integer) captureRequestConfig.options.retrieveOption(CaptureRequestConfig.OPTION_QUALITY, 100);
                Objects.requireNonNull(quality);
                int jpegQuality = quality.intValue();
                Integer rotation = (Integer) ((CaptureRequestConfig) requestConfigs.get(0)).options.retrieveOption(CaptureRequestConfig.OPTION_ROTATION, 0);
                Objects.requireNonNull(rotation);
                int rotationDegrees = rotation.intValue();
                PipelineHolder pipelineHolder = (PipelineHolder) captureController.pipeline;
                ProcessorHandle entryHandler = pipelineHolder.entryHandler;
                // Without an entry handler the result is a failed future; otherwise a CaptureTask
                // runs on the handler's processor with the quality and rotation read above.
                return entryHandler != null ? FutureUtils.toFuture(FutureFactory.create(new CaptureTask((GlSurfaceProcessor) entryHandler.value, jpegQuality, rotationDegrees))) : new FailedFuture(1, new Exception("Failed to take picture: pipeline is not ready."));
            case 7:
                CaptureSessionOwner captureSessionOwner = (CaptureSessionOwner) this.target;
                OutputSurface captureCompleteListener = (CaptureCompleteListener) this.argument;
                Void closeInput = (Void) input;
                // The owner is cleared and the listener closed before the close future is
                // returned, so anything chained on that future runs after both calls have
                // finished.
                captureSessionOwner.clear();
                captureCompleteListener.close();
                return captureSessionOwner.closeFuture();
            case 9:
                ScreenFlashTask cameraSession = (ScreenFlashTask) this.target;
                ListenableTask listenableTask = (ListenableTask) this.argument;
                // Wraps the task in a limit of TimeUnit.SECONDS.toMillis(3), which is 3000 ms,
                // timed by the session's scheduler.
                return FutureFactory.create(new TimeoutTask(listenableTask, cameraSession.scheduler, TimeUnit.SECONDS.toMillis(3), 1));
            default:
                CaptureSessionBase captureSessionBase = (CaptureSessionBase) this.target;
                ArrayList outputSurfaces = (ArrayList) this.argument;
                List<Surface> list = (List) input;
                Logger.debug("SyncCaptureSessionBase", "[" + captureSessionBase + "] getSurface done with results: " + list);
                // Three outcomes: an empty list fails, a list with no null passes through
                // unchanged, and otherwise the first null marks the failed surface.
                if (list.isEmpty()) {
                    return new FailedFuture(1, new IllegalArgumentException("Unable to open capture session without surfaces"));
                }
                if (!list.contains((Object) null)) {
                    return FutureUtils.immediate(list);
                }
                // indexOf finds the first null, and the same index in outputSurfaces names the
                // closed surface; for example, results [s0, null] report outputSurfaces.get(1).
                // Both lists must share order and length.
                return new FailedFuture(1, new SurfaceClosedException("Surface closed", (OutputSurface) outputSurfaces.get(list.indexOf((Object) null))));
        }
    }

    @Override
    public void updateRequestMode(CaptureMetadata captureMetadata) {
        GlSurfaceProcessor glRenderer = (GlSurfaceProcessor) this.target;
        CaptureResultHolder captureResultHolder = (CaptureResultHolder) this.argument;
        glRenderer.getClass();
        // YUV is chosen only when the request config is enabled and the metadata reports YUV
        // output; every other case keeps DEFAULT.
        ImageFormatMode imageFormatMode = ImageFormatMode.DEFAULT;
        if (captureResultHolder.config.isEnabled() && captureMetadata.yuvOutput) {
            imageFormatMode = ImageFormatMode.YUV;
        }
        GlRenderer renderSettings = glRenderer.renderer;
        // The renderer must already be initialized and this call must be on its GL thread before
        // the mode is touched.
        GlChecks.checkInitialized(renderSettings.initialized, true);
        GlChecks.checkGlThread(renderSettings.glThread);
        // The mode is reapplied only on an actual change, so repeated calls with the same mode do
        // nothing further.
        if (renderSettings.mode != imageFormatMode) {
            renderSettings.mode = imageFormatMode;
            renderSettings.applyMode(renderSettings.pendingMode);
        }
    }

    public void deliver(StringPair stringPair) {
        PairRequest pairRequest = (PairRequest) this.target;
        PairConsumer pairConsumer = (PairConsumer) this.argument;
        // The pending flag is cleared before the consumer runs, so the request no longer reads as
        // pending while the consumer handles the pair.
        pairRequest.pending = false;
        pairConsumer.accept(stringPair);
    }

    /**
     * Shortcut for kind 3, the GlSurfaceProcessor branch in describeTask.
     */
    public DispatchingCallback(GlSurfaceProcessor glRenderer, CaptureRequestHolder rendererSpec) {
        this.kind = 3;
        this.target = glRenderer;
        this.argument = rendererSpec;
    }

    /**
     * The kind is fixed at 4, matching the DualGlProcessor branch in describeTask.
     */
    public DispatchingCallback(DualGlProcessor glRendererHost, CaptureRequestHolder rendererSpec) {
        this.kind = 4;
        this.target = glRendererHost;
        this.argument = rendererSpec;
    }
}
