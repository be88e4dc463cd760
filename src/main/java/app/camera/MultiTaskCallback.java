/*
 * Callback object with four slots that implements several callback interfaces; each method casts
 * first, second and third to the types it expects, and only describeTask also looks at kind.
 * describeTask either links a completer to a future of surfaces (kind 1) or creates a video
 * encoder and installs a kind-4 instance of this class as its surface-update listener. That
 * listener's onSurfaceUpdate later hands the encoder surface to the request and completes the
 * completer. onFailure handles location-settings failures, configureSurface wires a Flutter
 * SurfaceProducer to a surface request, and apply opens a camera capture session from resolved
 * surfaces.
 */
package app.camera;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CaptureRequestBuilder;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.CaptureSessionState;
import androidx.camera.camera2.internal.CaptureSessionStateCallback;
import androidx.camera.camera2.internal.CaptureSessionStateCallbackAdapter;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionOpener;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionStateCallbacks;
import androidx.camera.camera2.internal.compat.params.InputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.OutputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.OutputConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.EncoderInput;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.camera.video.internal.encoder.OnSurfaceUpdateListener;
import androidx.camera.video.internal.encoder.SurfaceInput;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;

import io.flutter.view.TextureRegistry;

import app.compat.Logger;
import common.BackgroundExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import concurrent.TaskDescriber;
import core.CaptureResultHolder;
import core.SurfaceConfigurer;
import encoder.EncoderConfig;
import futures.FailedFuture;
import futures.ForwardingFutureCallback;
import futures.FutureUtils;
import futures.ResultFunction;
import location.LocationClient;
import location.LocationErrorCallback;
import location.LocationErrorCode;
import video.SessionState;
import video.SessionStatus;
import video.VideoRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MultiTaskCallback implements SurfaceConfigurer, TaskDescriber, OnFailureListener, OnSurfaceUpdateListener, ResultFunction {
    /**
     * Read only by describeTask; the other callback methods behave the same whatever its value.
     */
    public final int kind;
    /**
     * The slots are untyped, and each method casts them, so they must match the method that will
     * be called or a ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object describeTask(CompletableCallback completer) {
        switch (this.kind) {
            case 1: {
                ListenableTask future = (ListenableTask) this.first;
                SequentialExecutor executor = (SequentialExecutor) this.second;
                Collection surfaces = (Collection) this.third;
                completer.addCancellationListener(new DispatchRunnable(4, future), executor);
                // The future's outcome is forwarded to the completer on the same executor, and the
                // returned label lists the surfaces.
                FutureUtils.addCallback(future, new ForwardingFutureCallback(0, completer), executor);
                return "surfaceList[" + surfaces + "]";
            }
            default: {
                SessionStatus session = (SessionStatus) this.first;
                CaptureResultHolder request = (CaptureResultHolder) this.second;
                EncoderConfig encoderConfig = (EncoderConfig) this.third;
                EncoderImpl encoder;
                try {
                    // session.options must be a VideoEncoderProvider; getClass() only null-checks
                    // it. The new encoder is stored in session.videoEncoder before its input type
                    // is checked.
                    VideoEncoderProvider provider = (VideoEncoderProvider) session.options;
                    Executor encoderExecutor = session.callbackExecutor;
                    int surfaceMode = request.surfaceMode;
                    provider.getClass();
                    encoder = session.videoEncoder = new EncoderImpl(encoderExecutor, encoderConfig, surfaceMode);
                } catch (InvalidConfigException e) {
                    Logger.warn("VideoEncoderSession", "Unable to initialize video encoder.", e);
                    completer.fail(e);
                    return "ConfigureVideoEncoderFuture " + session;
                }
                EncoderInput input = encoder.encoderInput;
                // Only a surface-based encoder input is supported; any other input fails the
                // completer.
                if (!(input instanceof SurfaceInput)) {
                    completer.fail(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
                } else {
                    SurfaceInput surfaceInput = (SurfaceInput) input;
                    Executor callbackExecutor = session.ioExecutor;
                    MultiTaskCallback listener = new MultiTaskCallback(session, completer, request, 4);
                    Surface surface;
                    // The listener and its executor are installed, and the current surface is
                    // read, inside one surfaceInput.lock block.
                    synchronized (surfaceInput.lock) {
                        surfaceInput.surfaceUpdateListener = listener;
                        callbackExecutor.getClass();
                        surfaceInput.surfaceUpdateExecutor = callbackExecutor;
                        surface = surfaceInput.surface;
                    }
                    // An existing surface is delivered right away through a kind-18 VideoRunnable
                    // on ioExecutor. If the surface is null, or the executor rejects the task,
                    // nothing here settles the completer.
                    if (surface != null) {
                        try {
                            callbackExecutor.execute(new VideoRunnable(18, listener, surface));
                        } catch (RejectedExecutionException e) {
                            Logger.warn(surfaceInput.encoder.tag, "Unable to post to the supplied executor.", e);
                        }
                    }
                }
                return "ConfigureVideoEncoderFuture " + session;
            }
        }
    }

    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        // The three slots hold the location client, an optional activity used to show a
        // resolution, and the error callback.
        LocationClient client = (LocationClient) this.first;
        Activity activity = (Activity) this.second;
        LocationErrorCallback callback = (LocationErrorCallback) this.third;
        if (!(exc instanceof ResolvableApiException)) {
            // A non-resolvable failure must be an ApiException. Status code 8502 retries position
            // updates with the client's current options, and any other code reports
            // locationServicesDisabled.
            if (((ApiException) exc).status.statusCode != 8502) {
                callback.onError(LocationErrorCode.locationServicesDisabled);
                return;
            } else {
                client.requestPositionUpdates(client.locationOptions);
                return;
            }
        }
        Status status = ((ResolvableApiException) exc).status;
        // Without an activity, or with a status code other than 6, the resolution cannot be shown,
        // so the error is reported instead.
        if (activity == null) {
            callback.onError(LocationErrorCode.locationServicesDisabled);
        } else if (status.statusCode != 6) {
            callback.onError(LocationErrorCode.locationServicesDisabled);
        } else {
            try {
                int requestCode = client.activityRequestCode;
                PendingIntent pendingIntent = status.resolution;
                if (pendingIntent != null) {
                    Preconditions.checkNotNull(pendingIntent);
                    // The resolution is launched with client.activityRequestCode so the activity's
                    // result handler can match it; a null resolution leads to neither a launch nor
                    // an error.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                callback.onError(LocationErrorCode.locationServicesDisabled);
            }
        }
    }

    @Override // SurfaceConfigurer
    public void configureSurface(final CaptureResultHolder request) {
        // The producer is sized to the requested resolution before a new surface is forced. That
        // surface goes to the request with a PreviewSurfaceListener holding the holder, surface
        // and result handler.
        InstanceHolder holder = (InstanceHolder) this.first;
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) this.second;
        ResultHandler resultHandler = (ResultHandler) this.third;
        holder.getClass();
        surfaceProducer.setCallback(new SurfaceProducerCallback(6, request));
        surfaceProducer.setSize(request.resolution.getWidth(), request.resolution.getHeight());
        final Surface surface = surfaceProducer.getForcedNewSurface();
        request.provideSurface(surface, BackgroundExecutors.executor(), new PreviewSurfaceListener(holder, surface, resultHandler));
    }

    @Override // ResultFunction
    public ListenableFuture apply(Object input) {
        ListenableFuture result;
        CaptureSession session = (CaptureSession) this.first;
        SessionConfig sessionConfig = (SessionConfig) this.second;
        CameraDevice cameraDevice = (CameraDevice) this.third;
        // input is the list of surfaces resolved for session.configuredDeferrableSurfaces, in the
        // same order.
        List list = (List) input;
        synchronized (session.sessionLock) {
            int ordinal = session.state.ordinal();
            // All work runs under sessionLock and branches on the state ordinal. Ordinals 0, 2 and
            // 7 return an IllegalStateException future, ordinal 3 opens the session, and any other
            // state returns a CancellationException future.
            if (ordinal == 0 || ordinal == 7 || ordinal == 2) {
                result = new FailedFuture(1, new IllegalStateException("openCaptureSession() should not be possible in state: " + session.state));
            } else if (ordinal == 3) {
                // The map is cleared first, so surfaces from an earlier attempt never carry over.
                session.configuredSurfaceMap.clear();
                // list and session.configuredDeferrableSurfaces are matched by index, so the
                // resolved surfaces must come in the same order as the deferrable surfaces.
                for (int i = 0; i < list.size(); i++) {
                    session.configuredSurfaceMap.put((DeferrableSurface) session.configuredDeferrableSurfaces.get(i), (Surface) list.get(i));
                }
                session.setState(CaptureSessionState.OPENING);
                Logger.debug("CaptureSession", "Opening capture session.");
                // Session events go both to the session's own callback and to a wrapper around the
                // callbacks listed in the SessionConfig.
                SynchronizedCaptureSessionStateCallbacks stateCallback = new SynchronizedCaptureSessionStateCallbacks(2, Arrays.asList(new CaptureSessionStateCallback[]{session.captureSessionStateCallback, new SynchronizedCaptureSessionStateCallbacks(1, sessionConfig.sessionStateCallbacks)}));
                CaptureConfig captureConfig = sessionConfig.repeatingCaptureConfig;
                OptionsBundle implementationOptions = captureConfig.implementationOptions;
                // This options view is only used below to read the physical camera id for the
                // outputs.
                CaptureRequestOptions camera2Config = new Camera2ImplConfig(implementationOptions);
                // The repeating capture config is copied field by field so that a request for the
                // session parameters can be built without changing the original.
                Set surfaces = new HashSet<>();
                ArrayList callbacks = new ArrayList<>();
                surfaces.addAll(captureConfig.surfaces);
                MutableOptionsBundle options = MutableOptionsBundle.from(captureConfig.implementationOptions);
                int templateType = captureConfig.templateType;
                callbacks.addAll(captureConfig.cameraCaptureCallbacks);
                boolean repeatingFlag = captureConfig.useRepeatingSurface;
                TagBundle tags = captureConfig.tagBundle;
                ArrayMap tagMap = new ArrayMap<>();
                for (String key : (Set<String>) tags.tagMap.keySet()) {
                    tagMap.put(key, tags.tagMap.get(key));
                }
                TagBundle tagBundle = new MutableTagBundle(tagMap);
                boolean postviewFlag = captureConfig.postviewEnabled;
                Map streamOutputs = new HashMap<>();
                // Multi-resolution outputs are only built on API 35 or later when the session
                // allows them. Outputs missing from the resulting map fall back to a per-output
                // configuration in the loop below.
                if (session.canUseMultiResolutionImageReader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    streamOutputs = CaptureSession.createMultiResolutionOutputConfigurationCompats(CaptureSession.groupMrirOutputConfigs(sessionConfig.outputConfigs), session.configuredSurfaceMap);
                }
                ArrayList outputConfigs = new ArrayList<>();
                String configValue = (String) camera2Config.config.retrieveOption(Camera2ImplConfig.SESSION_PHYSICAL_CAMERA_ID_OPTION, null);
                Iterator it = sessionConfig.outputConfigs.iterator();
                while (it.hasNext()) {
                    OutputConfig output = (OutputConfig) it.next();
                    OutputConfigurationCompat outputConfig = session.canUseMultiResolutionImageReader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? (OutputConfigurationCompat) streamOutputs.get(output) : null;
                    if (outputConfig == null) {
                        outputConfig = session.getOutputConfigurationCompat(output, session.configuredSurfaceMap, configValue);
                        // A stream use case is applied only to configurations built in the
                        // fallback path, and only when one is mapped for that surface.
                        if (session.streamUseCaseMap.containsKey(output.surface)) {
                            long streamValue = (Long) session.streamUseCaseMap.get(output.surface);
                            outputConfig.impl.setStreamUseCase(streamValue);
                        }
                    }
                    outputConfigs.add(outputConfig);
                }
                // Keep only the first configuration for each distinct output.
                ArrayList seenOutputs = new ArrayList<>();
                ArrayList uniqueConfigs = new ArrayList<>();
                for (Object item : outputConfigs) {
                    OutputConfigurationCompat outputConfig = (OutputConfigurationCompat) item;
                    // Duplicates are compared by the value of getSurface() on each configuration, so
                    // only the first configuration for it is kept.
                    if (seenOutputs.contains(outputConfig.impl.getSurface())) {
                        continue;
                    }
                    seenOutputs.add(outputConfig.impl.getSurface());
                    uniqueConfigs.add(outputConfig);
                }
                SynchronizedCaptureSessionOpener opener = session.sessionOpener;
                int sessionType = sessionConfig.sessionType;
                // The opener's state callback is replaced before the session configuration that
                // uses it is created.
                opener.captureSessionStateCallback = stateCallback;
                SessionConfigurationCompat sessionConfiguration = new SessionConfigurationCompat(sessionType, uniqueConfigs, opener.executor, new CaptureSessionStateCallbackAdapter(1, opener));
                // An input configuration is attached only for the zero-shutter-lag template, and
                // only when the SessionConfig has one.
                if (sessionConfig.repeatingCaptureConfig.templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                    InputConfiguration inputConfiguration = sessionConfig.inputConfiguration;
                    if (inputConfiguration != null) {
                        sessionConfiguration.impl.setInputConfiguration(InputConfigurationCompat.wrap(inputConfiguration));
                    }
                }
                try {
                    ArrayList surfaceList = new ArrayList<>(surfaces);
                    OptionsBundle optionBundle = OptionsBundle.from(options);
                    ArrayList callbackList = new ArrayList<>(callbacks);
                    ArrayMap tagCopy = new ArrayMap<>();
                    for (String key : (Set<String>) tagBundle.tagMap.keySet()) {
                        tagCopy.put(key, tagBundle.tagMap.get(key));
                    }
                    TagBundle copiedTags = new TagBundle(tagCopy);
                    // The request is built without a target surface and is used only as session
                    // parameters; a null result leaves no session parameters set.
                    CaptureRequest captureRequest = Camera2CaptureRequestBuilder.buildWithoutTarget(new CaptureConfig(surfaceList, optionBundle, templateType, postviewFlag, callbackList, repeatingFlag, copiedTags, null), cameraDevice, session.templateParamsOverride);
                    if (captureRequest != null) {
                        sessionConfiguration.impl.setSessionParameters(captureRequest);
                    }
                } catch (CameraAccessException e) {
                    // This returns a failed future while the state has already been set to
                    // OPENING.
                    return new FailedFuture(1, e);
                }
                // The opener's future becomes the result, with the deferrable surfaces passed
                // along so the opener can track them.
                result = session.sessionOpener.openCaptureSession(cameraDevice, sessionConfiguration, session.configuredDeferrableSurfaces);
            } else {
                result = new FailedFuture(1, new CancellationException("openCaptureSession() not execute in state: " + session.state));
            }
        }
        return result;
    }

    @Override // OnSurfaceUpdateListener
    public void onSurfaceUpdate(Surface surface) {
        SessionStatus session = (SessionStatus) this.first;
        CompletableCallback completer = (CompletableCallback) this.second;
        CaptureResultHolder request = (CaptureResultHolder) this.third;
        // Branches on the state ordinal. Ordinals 0 and 2 fall through to the log at the end and
        // complete with null, ordinal 1 provides the surface, ordinal 3 forwards updates, ordinal
        // 4 completes with null, and any other ordinal throws.
        int iOrdinal = session.state.ordinal();
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    if (iOrdinal != 3) {
                        if (iOrdinal == 4) {
                            Logger.debug("VideoEncoderSession", "Not provide surface in " + session.state);
                            completer.complete(null);
                            return;
                        }
                        throw new IllegalStateException("State " + session.state + " is not handled");
                    }
                    // In READY the new surface is forwarded to the listener only when both
                    // surfaceUpdateListener and surfaceUpdateExecutor are set.
                    if (session.surfaceUpdateListener != null && session.surfaceUpdateExecutor != null) {
                        session.surfaceUpdateExecutor.execute(new VideoRunnable(3, session, surface));
                    }
                    Logger.info("VideoEncoderSession", "Surface is updated in READY state: " + surface);
                    return;
                }
            } else if (request.isServiced()) {
                // A request that is already serviced completes with null and terminates the
                // session at once.
                Logger.debug("VideoEncoderSession", "Not provide surface, " + Objects.toString(request, "EMPTY") + " is already serviced.");
                completer.complete(null);
                session.terminateNow();
                return;
            } else {
                // For example, in ordinal 1 with an unserviced request, the surface is stored and
                // provided, the state becomes READY, and the completer receives the encoder. Later
                // updates then take the READY branch.
                session.activeSurface = surface;
                Logger.debug("VideoEncoderSession", "provide surface: " + session.activeSurface);
                request.provideSurface(surface, session.ioExecutor, new SurfaceResultListener(3, session));
                session.state = SessionState.READY;
                completer.complete(session.videoEncoder);
                return;
            }
        }
        Logger.debug("VideoEncoderSession", "Not provide surface in " + session.state);
        completer.complete(null);
    }
}
