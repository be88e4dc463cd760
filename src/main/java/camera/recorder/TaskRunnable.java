/*
 * Holds an integer kind plus three captured objects and, when run, casts those objects to the
 * types that kind expects and performs one short action. The actions include starting activities
 * and permission requests, delivering results or errors to callbacks, removing observers and
 * listeners, and loading an emoji font. Others run GL render requests, set up a new video encoder
 * session, register audio callbacks, stop or restart an encoder, and start focus and metering. The
 * runnable keeps no state beyond its four final fields; each branch works through the objects it
 * was given, so callers post it to whichever executor or handler the action must run on. Kinds 22
 * and 23 chain: a failure in kind 22 posts a new kind 23 runnable to the plugin's handler to
 * report the error. Any kind outside 0 to 26 falls to the default branch.
 */
package camera.recorder;

import app.binder.ValueListener;
import app.binder.IntCallback;
import app.binder.FutureFactory;
import app.binder.PermissionRequests;
import app.binder.EntryHandler;
import app.binder.FontProviderLookup;
import app.binder.InitCallback;
import app.binder.ThreadUtils;
import kotlin.ResultKt;

import app.camera.MultiTaskCallback;

import app.compat.Logger;

import app.contacts.ContactsPlugin;
import app.contacts.ContactsPermissionRequest;

import plugin.BaseOperation;

import emoji.EmojiCompatConfig;

import surface.ListenerKey;
import surface.ProviderInfo;
import surface.SurfaceOutput;
import surface.SurfaceOutputImpl;
import surface.ProcessingCallback;
import surface.SurfaceSource;
import surface.PendingResult;

import fonts.ResultHandler;
import fonts.EmojiStateHolder;
import fonts.EmojiFontHolder;

import futures.FailedFuture;
import futures.FutureUtils;

import video.RecorderConfig;
import video.SurfaceRequestCallback;
import video.SessionCompleter;
import video.SessionState;
import video.SessionStatus;
import video.VideoSpec;
import video.VideoRecorder;
import video.EncoderFactory;
import video.Notification;

import kotlin.jvm.internal.Intrinsics;

import encoder.ProcessorHolder;
import encoder.SurfaceInputSource;
import encoder.ExecutorHolder;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import encoder.EncoderCallback;
import encoder.EncoderException;
import encoder.Encoder;
import encoder.EncoderState;
import encoder.DataSpace;
import encoder.EncoderTask;

import concurrent.CompletableCallback;
import concurrent.ListenableTask;

import processor.SurfaceProcessorImpl;

import camera2.CameraSession;
import camera2.CameraControl;
import camera2.MeteringCallback;
import camera2.MeteringTimeout;
import camera2.FocusMeteringState;
import camera2.CameraRequest;
import camera2.ScreenFlashTask;

import io.flutter.plugin.common.MethodCall;
import callbacks.SurfaceCallbackHolder;

import io.flutter.plugin.common.MethodChannel;

import core.CaptureResultHolder;
import capture.CaptureRequestHolder;
import capture.MeteringRequest;
import capture.CameraException;

import processing.GlSurfaceProcessor;
import gateway.EntryPayload;

import dualprocessing.DualGlProcessor;

import quirks.Quirks;

import preconditions.Preconditions;

import configs.ConfigResult;
import configs.ConfigSelector;
import configs.SurfaceFactory;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import results.ResultUtils;

import monitor.RequestMonitor;

import audio.AudioRecordSource;
import audio.AudioStream;
import audio.AudioStreamHolder;
import audio.AudioStreamCallback;

import buffers.AudioCallback;


import routing.AudioApi;

import flash.ScreenFlashListener;

import events.EventHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small tasks, selected by {@code kind}, on the captured objects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects which branch of run() executes; the constructors fix it once, and any value not
     * matched by cases 0 through 26 reaches the default branch, which treats the captured objects
     * as a request monitor, a camera request and a future.
     */
    public final int kind;
    /**
     * First captured object, whose type depends on kind: an Activity for kinds 0, 1 and 3, a
     * Throwable for kind 4, the reply object for kind 23. A wrong type for the chosen kind fails
     * with ClassCastException only when run() casts it.
     */
    public final Object target;
    /**
     * Second captured object, usually the data the action works on; kinds 8 and 11 use it as the
     * runnable taken when the processor is active.
     */
    public final Object argument;
    /**
     * Third captured object, typically where the outcome goes; for kind 4 it holds the result list
     * and for kind 16 the cause Throwable.
     */
    public final Object callback;

    /**
     * Runs the branch for kind on the calling thread. Nothing is caught at this level. Branches 5,
     * 6, 7, 10, 19 and 22 have their own try blocks, which turn some exceptions into callbacks,
     * logs or silent returns. Exceptions in any other branch propagate to whatever runs this task.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                Intent intent = (Intent) argument;
                ActivityRequest request = (ActivityRequest) callback;
                // The request code is echoed back in the activity's result callback, which is how
                // that result is matched to this request.
                activity.startActivityForResult(intent, request.requestCode);
                return;
            }
            case 1: {
                Activity editActivity = (Activity) target;
                Uri uri = (Uri) argument;
                EditRequest editRequest = (EditRequest) callback;
                // Builds the edit intent here from the standard EDIT action with the captured Uri
                // as its data, instead of receiving a prepared Intent as kind 0 does.
                Intent editIntent = new Intent("android.intent.action.EDIT", uri);
                editActivity.startActivityForResult(editIntent, editRequest.requestCode);
                return;
            }
            case 2: {
                BaseOperation plugin = (ContactsPlugin) target;
                Intent callIntent = (Intent) argument;
                MethodChannel.Result reply = (MethodChannel.Result) callback;
                // The activity is started before the reply is sent, so if startActivity throws,
                // success is never sent and the exception leaves run(). Success carries null
                // because a plain startActivity returns no data.
                plugin.activity.startActivity(callIntent);
                plugin.success(reply, null);
                return;
            }
            case 3: {
                Activity permActivity = (Activity) target;
                String[] permissions = (String[]) argument;
                ContactsPermissionRequest permRequest = (ContactsPermissionRequest) callback;
                // Passes the permission array and the request's own callback on to
                // PermissionRequests; this branch waits for nothing itself.
                PermissionRequests.request(permActivity, permissions, permRequest.callback);
                return;
            }
            case 4: {
                Throwable error = (Throwable) target;
                PendingResult pendingResult = (PendingResult) argument;
                List result = (List) callback;
                // A non-null error takes priority: the result list is then ignored, and success is
                // called only when error is null, with the list as given, which may itself be
                // null.
                if (error != null) {
                    pendingResult.callback.onError(error);
                    return;
                } else {
                    pendingResult.callback.success(result);
                    return;
                }
            }
            case 5: {
                ArrayList activeProviders = (ArrayList) target;
                Observer observer = (Observer) argument;
                String typeInfo = (String) callback;
                try {
                    // Linear search for the first provider whose key equals typeInfo.
                    // Intrinsics.areEqual treats two nulls as equal, so a null typeInfo matches a
                    // provider with a null key. Later providers with the same key are never
                    // examined.
                    ProviderInfo matchingProvider = null;
                    Iterator iterator = activeProviders.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ProviderInfo providerInfo = (ProviderInfo) iterator.next();
                        if (Intrinsics.areEqual(providerInfo.getKey(), typeInfo)) {
                            matchingProvider = providerInfo;
                            break;
                        }
                    }
                    if (matchingProvider != null) {
                        LiveData liveData = matchingProvider.getLiveData();
                        // A match without a LiveData is ignored.
                        if (liveData != null) {
                            liveData.removeObserver(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    return;
                }
            }
            case 6: {
                EmojiCompatConfig config = (EmojiCompatConfig) target;
                InitCallback initCallback = (InitCallback) argument;
                ThreadPoolExecutor generatedExecutorService = (ThreadPoolExecutor) callback;
                try {
                    // A null lookup result is turned into a RuntimeException so that it takes the
                    // same failure path as any other error in this block.
                    EmojiFontHolder emojiFontHolder = FontProviderLookup.find(config.fontRequest);
                    if (emojiFontHolder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiStateHolder emojiStateHolder = (EmojiStateHolder) emojiFontHolder.state;
                    // The executor is stored under the state holder's lock, and this happens
                    // before load() is called, so it is in place when loading begins.
                    synchronized (emojiStateHolder.lock) {
                        emojiStateHolder.executor = generatedExecutorService;
                    }
                    emojiFontHolder.state.load(new ResultHandler(initCallback, generatedExecutorService));
                    return;
                } catch (Throwable t) {
                    initCallback.onFailed(t);
                    generatedExecutorService.shutdown();
                    return;
                }
            }
            case 7: {
                final GlSurfaceProcessor gateway = (GlSurfaceProcessor) target;
                final CaptureRequestHolder request = (CaptureRequestHolder) argument;
                final CompletableCallback completable = (CompletableCallback) callback;
                try {
                    // complete(null) is called only after process returns. Only RuntimeExceptions
                    // are routed to fail(); an Error thrown here escapes run() without completing
                    // the callback.
                    gateway.renderer.process(request);
                    completable.complete(null);
                    return;
                } catch (RuntimeException e) {
                    completable.fail(e);
                    return;
                }
            }
            case 8: {
                GlSurfaceProcessor gateway = (GlSurfaceProcessor) this.target;
                final Runnable whenActive = (Runnable) argument;
                final Runnable whenInactive = (Runnable) callback;
                // The active flag is read when the task runs, not when it was created, so exactly
                // one of the two runnables executes, chosen by the processor's state at that
                // moment.
                if (gateway.active) {
                    whenActive.run();
                    return;
                } else {
                    whenInactive.run();
                    return;
                }
            }
            // Passes the payload and the map entry straight to the handler, with no handling of
            // exceptions.
            case 9:
                ((EntryHandler) target).handle((EntryPayload) argument, (Map.Entry) callback);
                return;
            case 10: {
                final DualGlProcessor performer = (DualGlProcessor) target;
                final CaptureRequestHolder captureRequest = (CaptureRequestHolder) argument;
                final CompletableCallback completable = (CompletableCallback) callback;
                try {
                    // Same pattern as kind 7, but on the dual processor's renderer.
                    performer.renderer.process(captureRequest);
                    completable.complete(null);
                    return;
                } catch (RuntimeException e) {
                    completable.fail(e);
                    return;
                }
            }
            case 11: {
                DualGlProcessor dispatcher = (DualGlProcessor) target;
                final Runnable whenActive = (Runnable) argument;
                final Runnable whenInactive = (Runnable) callback;
                // Same active or inactive choice as kind 8, made on the dual processor's flag.
                if (dispatcher.active) {
                    whenActive.run();
                    return;
                } else {
                    whenInactive.run();
                    return;
                }
            }
            case 12: {
                VideoRecorder recorder = (VideoRecorder) target;
                CaptureResultHolder captureResultHolder = (CaptureResultHolder) argument;
                ProcessingCallback outputResults = (ProcessingCallback) callback;
                // An already serviced request skips all of this and only logs at the end of the
                // branch; the session-state checks below apply to unserviced requests only.
                if (!captureResultHolder.isServiced()) {
                    SessionStatus status = recorder.config.status;
                    int ordinal = status.state.ordinal();
                    // Session states 0, 2 and 4 always lead to a fresh session. States 1 and 3
                    // also do, unless this same request already owns the session and the recorder
                    // is recording. Any other state throws.
                    if (ordinal != 0 && ordinal != 2 && ordinal != 4) {
                        if (ordinal != 1 && ordinal != 3) {
                            throw new IllegalStateException("State " + status.state + " is not handled");
                        }
                        // The same surface request is ignored here only while a recording is in
                        // progress, so that recording keeps its session. Without one, the session
                        // is rebuilt even for the same holder.
                        if (status.resultHolder == captureResultHolder && recorder.config.isRecording()) {
                            Logger.info("Recorder", "Ignore the SurfaceRequest " + captureResultHolder + " isServiced: " + captureResultHolder.isServiced() + " VideoEncoderSession: " + recorder.config.status + " has been configured with a persistent in-progress recording.");
                            return;
                        }
                    }
                    // The new session is built from the recorder's options and its callback and IO
                    // executors. It replaces the recorder's current status further down whether or
                    // not configuration later succeeds.
                    RecorderConfig config = recorder.config;
                    SessionStatus sessionStatus = new SessionStatus(config.options, config.callbackExecutor, config.ioExecutor);
                    EncoderFactory encoderFactory = (EncoderFactory) RecorderConfig.findFactory(recorder.config.encoderSettings);
                    CaptureRequestHolder captureRequestHolder = captureResultHolder.request;
                    // The selection supplies the encoder info and an optional input source. A
                    // non-null source uses SurfaceProcessorImpl and a null one uses
                    // SurfaceFactory, and get() on either produces the EncoderConfig. Both receive
                    // the request's resolution and fps range.
                    ConfigResult selected = ConfigSelector.select(encoderFactory, recorder.config.outputSpec, captureRequestHolder);
                    VideoSpec videoSpec = encoderFactory.videoSpec;
                    Size size = captureResultHolder.resolution;
                    Range range = captureResultHolder.fpsRange;
                    SurfaceSource inputSurface = selected.source;
                    EncoderConfig configResult = (EncoderConfig) (inputSurface != null
                            ? new SurfaceProcessorImpl(selected.encoderInfo, outputResults, videoSpec, size, inputSurface, captureRequestHolder, range)
                            : new SurfaceFactory(selected.encoderInfo, outputResults, videoSpec, size, captureRequestHolder, range)).get();

                    // With the quirk present, an unspecified data space is replaced by the default one
                    boolean forceOrigDataSpace = recorder.config.forceDataSpace;
                    if (configResult.dataSpace == DataSpace.UNSPECIFIED) {
                        MediaCodecDefaultDataSpaceQuirk dsQuirk =
                                (MediaCodecDefaultDataSpaceQuirk) Quirks.instance.find(MediaCodecDefaultDataSpaceQuirk.class);
                        // Both conditions are needed, the recorder's forceDataSpace flag and the
                        // presence of the quirk; if either is missing, the UNSPECIFIED data space
                        // is kept.
                        if (forceOrigDataSpace && dsQuirk != null) {
                            // Every field of the current config is copied, including the
                            // UNSPECIFIED data space, and then only dataSpace is overwritten, so
                            // the rebuilt config differs from the original in that single field.
                            EncoderConfigBuilder builder = new EncoderConfigBuilder();
                            builder.mimeType = configResult.mimeType;
                            builder.bitRate = configResult.bitRate;
                            builder.frameRate = configResult.frameRate;
                            builder.width = configResult.width;
                            builder.extra = configResult.extra;
                            builder.dataSpace = configResult.dataSpace;
                            builder.format = configResult.format;
                            builder.height = configResult.height;
                            builder.maxSize = configResult.maxSize;
                            builder.flags = configResult.flags;
                            builder.dataSpace = DataSpace.DEFAULT_SPACE;
                            configResult = builder.build();
                        }
                    }
                    // The possibly rebuilt config is stored on the recorder before the session is
                    // configured, so it is in place whichever way configuration ends.
                    recorder.config.encoderConfig = configResult;
                    ListenableFuture configureFuture;
                    // Configuration starts only from the session state with ordinal 0. In any
                    // other state the result is a FailedFuture wrapping an IllegalStateException,
                    // and none of the session futures below are created.
                    if (sessionStatus.state.ordinal() != 0) {
                        configureFuture = new FailedFuture(1,
                                new IllegalStateException("configure() shouldn't be called in " + sessionStatus.state));
                    } else {
                        // State and request holder are set on the session before the completers
                        // and the surface task are created from it.
                        sessionStatus.state = SessionState.INITIALIZING;
                        sessionStatus.resultHolder = captureResultHolder;
                        Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + sessionStatus);
                        sessionStatus.initFuture = FutureFactory.create(new SessionCompleter(sessionStatus, 0));
                        sessionStatus.releaseFuture = FutureFactory.create(new SessionCompleter(sessionStatus, 1));
                        ListenableTask surfaceFuture = FutureFactory.create(new MultiTaskCallback(sessionStatus, captureResultHolder, configResult, 3));
                        // The IntCallback is attached on the session's IO executor, and
                        // configureFuture is derived from the same surface task, so both follow
                        // that one task.
                        FutureUtils.addCallback(surfaceFuture, new IntCallback(24, sessionStatus), sessionStatus.ioExecutor);
                        configureFuture = FutureUtils.toFuture(surfaceFuture);
                    }
                    RecorderConfig targetConfig = recorder.config;
                    targetConfig.status = sessionStatus;
                    // The listener runs on the recorder's callback executor and is given both the
                    // recorder and the new session. It is attached in both cases, whether
                    // configureFuture is the failed future or the real one.
                    FutureUtils.addCallback(configureFuture, new ValueListener(recorder, sessionStatus, 22, false), targetConfig.callbackExecutor);
                    return;
                }
                // Reached only for an already serviced request; it logs the same message as the
                // in-progress recording case above.
                Logger.info("Recorder", "Ignore the SurfaceRequest " + captureResultHolder + " isServiced: " + captureResultHolder.isServiced() + " VideoEncoderSession: " + recorder.config.status + " has been configured with a persistent in-progress recording.");
                return;
            }
            case 13: {
                AtomicBoolean cancelSurfaceUpdate = (AtomicBoolean) target;
                SurfaceOutput surfaceOutput = (SurfaceOutputImpl) argument;
                SurfaceRequestCallback listener = (SurfaceRequestCallback) callback;
                // This must run on the main thread. The cancel flag is set before the listener is
                // removed from both the shared listener list and the pending collection.
                Preconditions.checkState("Surface update cancellation should only occur on main thread.", ThreadUtils.isMainThread());
                cancelSurfaceUpdate.set(true);
                ((ArrayList) surfaceOutput.sharedState.listeners).remove(listener);
                surfaceOutput.pending.remove(listener);
                return;
            }
            case 14: {
                AudioRecordSource audioSource = (AudioRecordSource) target;
                Executor executor = (Executor) argument;
                ValueListener callback = (ValueListener) this.callback;
                // Registration is accepted only at state ordinal 0. Ordinals 1 and 2 raise an
                // AssertionError, and any higher ordinal returns without registering, so a source
                // at ordinal 3 keeps its existing executor and callback.
                int ordinal = audioSource.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                }
                // Executor and callback are replaced together, so a later registration at ordinal
                // 0 overwrites both.
                audioSource.executor = executor;
                audioSource.callback = callback;
                return;
            }
            case 15: {
                AudioStreamHolder holder = (AudioStreamHolder) target;
                AudioCallback workCallback = (AudioCallback) argument;
                Executor audioProfile = (Executor) callback;
                AudioStream audioStream = holder.stream;
                // The stream must not have started; reset() runs before the new callback and
                // executor are stored.
                Preconditions.checkState("AudioStream can not be started when setCallback.", !audioStream.started.get());
                audioStream.reset();
                audioStream.audioCallback = workCallback;
                audioStream.profile = audioProfile;
                // Routing callbacks are used only from API level 29 (Q); below that the branch
                // ends after storing the callback and executor. An existing routing callback is
                // first unregistered and then re-registered as the same instance with the new
                // executor, so it is not added twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AudioStreamCallback routingCallback = audioStream.routingCallback;
                    if (routingCallback != null) {
                        AudioApi.removeCallback(audioStream.context, routingCallback);
                    }
                    if (audioStream.routingCallback == null) {
                        audioStream.routingCallback = new AudioStreamCallback(audioStream);
                    }
                    AudioApi.addCallback(audioStream.context, audioProfile, audioStream.routingCallback);
                    return;
                }
                return;
            }
            case 16: {
                final EncoderCallback encoderCallback = (EncoderCallback) target;
                String message = (String) argument;
                Throwable cause = (Throwable) callback;
                // The message and cause are wrapped in an EncoderException and reported as the
                // encoder's error. This kind is built by the four-argument constructor, whose int
                // argument is ignored.
                encoderCallback.setError(new EncoderException(message, cause));
                return;
            }
            case 17: {
                Encoder encoder = (Encoder) target;
                ArrayList workList = (ArrayList) argument;
                Runnable workReadyCallback = (Runnable) callback;
                // In the ERROR state the codec is neither stopped nor flushed, but the ready
                // callback and the state handling below still run.
                if (encoder.state != EncoderState.ERROR) {
                    if (!workList.isEmpty()) {
                        Logger.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // The stop-or-flush path is taken only for a surface input source on an
                    // unreleased encoder while the crash quirk is absent, and only this path sets
                    // stopped to true. Every other case calls stop() and leaves stopped as it was.
                    if (encoder.surfaceInput instanceof SurfaceInputSource && !encoder.released
                            && Quirks.instance.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.useStop) {
                            Logger.debug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            Logger.debug(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        encoder.stopped = true;
                    } else {
                        Logger.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                // The encoder state is read after the callback runs, so a change made during the
                // callback, such as a pending release, is acted on.
                workReadyCallback.run();
                EncoderState encoderState = encoder.state;
                if (encoderState == EncoderState.PENDING_RELEASE) {
                    encoder.release();
                    return;
                }
                // Buffers are reset only while stopped is still false, meaning the stop-or-flush
                // path above has not marked the encoder.
                if (!encoder.stopped) {
                    encoder.resetBuffers();
                }
                encoder.setState(EncoderState.CONFIGURED);
                // A start requested while the encoder was stopping is carried out now.
                // PENDING_START_PAUSED also pauses right after starting, so the encoder ends
                // paused.
                if (encoderState == EncoderState.PENDING_START || encoderState == EncoderState.PENDING_START_PAUSED) {
                    encoder.start();
                    if (encoderState == EncoderState.PENDING_START_PAUSED) {
                        encoder.pause();
                        return;
                    }
                    return;
                }
                return;
            }
            case 18: {
                ExecutorHolder executorHolder = (ExecutorHolder) target;
                ListenerKey listenerKey = (ListenerKey) argument;
                Executor executor = (Executor) callback;
                // The executor is stored under its key before the first notification is posted,
                // and a key already present has its executor replaced. That notification runs on
                // the listener's own executor with the holder's current handler.
                executorHolder.listeners.put(listenerKey, executor);
                EventHandler eventHandler = executorHolder.handler;
                executor.execute(new Notification(13, listenerKey, eventHandler));
                return;
            }
            case 19: {
                ProcessorHolder entryProcessor = (ProcessorHolder) target;
                Executor callbackExecutor = (Executor) argument;
                EncoderCallback encoderCallback = (EncoderCallback) callback;
                Encoder encoder = entryProcessor.encoder;
                // The callback task is posted only when the encoder is not in ERROR. A rejected
                // post is logged as a warning and otherwise dropped.
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        callbackExecutor.execute(new EncoderTask(encoderCallback, 1));
                        return;
                    } catch (RejectedExecutionException e) {
                        Logger.warn(encoder.tag, "Unable to post to the supplied executor.", e);
                        return;
                    }
                }
                return;
            }
            case 20: {
                BaseOperation plugin = (ContactsPlugin) target;
                Intent addIntent = (Intent) argument;
                MethodChannel.Result addReply = (MethodChannel.Result) callback;
                // Same order as kind 2: the activity is started, then the method call is answered
                // with a null success.
                plugin.activity.startActivity(addIntent);
                plugin.success(addReply, null);
                return;
            }
            case 21: {
                BaseOperation plugin = (ContactsPlugin) target;
                Intent captureIntent = (Intent) argument;
                MethodChannel.Result captureReply = (MethodChannel.Result) callback;
                // Again start first and reply second, so a failing startActivity leaves the reply
                // unsent.
                plugin.activity.startActivity(captureIntent);
                plugin.success(captureReply, null);
                return;
            }
            case 22: {
                BaseOperation plugin = (BaseOperation) target;
                MethodCall contactRequest = (MethodCall) argument;
                MethodChannel.Result reply = (MethodChannel.Result) callback;
                // Works like a Kotlin Result: Unit.INSTANCE marks success and
                // ResultKt.createFailure wraps any Throwable from execute, so Errors are caught
                // here too.
                Object result = Unit.INSTANCE;
                try {
                    plugin.execute(contactRequest, reply);
                } catch (Throwable t) {
                    result = ResultKt.createFailure(t);
                }
                Throwable exception = ResultUtils.exceptionOf(result);
                if (exception != null) {
                    // On failure a kind 23 task is posted to the plugin's handler, with the reply
                    // as target and the exception as the third object. On success nothing more
                    // happens here, because execute was given the reply itself.
                    plugin.handler.post(new TaskRunnable(reply, contactRequest, exception, 23));
                    return;
                }
                return;
            }
            case 23: {
                MethodChannel.Result errorReply = (MethodChannel.Result) target;
                MethodCall errorRequest = (MethodCall) argument;
                Throwable throwable = (Throwable) callback;
                // The error code is fixed and the details are null. The message joins the method
                // name and the exception message: method "getContact" with message "timeout" gives
                // "Failed to handle getContact: timeout", and a null message appears as the text
                // null.
                errorReply.error("flutter_contacts_error", "Failed to handle " + (String) errorRequest.method + ": " + throwable.getMessage(), null);
                return;
            }
            case 24: {
                ScreenFlashTask screenFlashTask = (ScreenFlashTask) target;
                AtomicReference screenFlashListenerRef = (AtomicReference) argument;
                CompletableCallback completer = (CompletableCallback) callback;
                Logger.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                // The deadline is an absolute wall-clock time three seconds ahead, so at
                // currentTimeMillis 1,000,000 it passes 1,003,000. The listener is read from the
                // shared reference at run time, and the completer is completed right after apply
                // returns.
                screenFlashTask.screenFlash.apply(TimeUnit.SECONDS.toMillis(3L) + System.currentTimeMillis(), (ScreenFlashListener) screenFlashListenerRef.get());
                completer.complete(null);
                return;
            }
            case 25: {
                FocusMeteringState focusMeteringState = (FocusMeteringState) target;
                CompletableCallback start = (CompletableCallback) argument;
                MeteringRequest meteringRequest = (MeteringRequest) callback;
                // An inactive camera fails the new request at once, before any existing metering
                // state is touched.
                if (!focusMeteringState.active) {
                    start.fail(new CameraException("Camera is not active."));
                    return;
                }
                Rect sensorRect = ((CameraSession) focusMeteringState.control.session.info).getSensorRect();
                // Without a configured aspect ratio, the sensor rectangle's own ratio is used; a
                // 4000 by 3000 sensor rect gives 4000/3000.
                Rational rational = focusMeteringState.aspectRatio;
                if (rational == null) {
                    Rect sizRect = ((CameraSession) focusMeteringState.control.session.info).getSensorRect();
                    rational = new Rational(sizRect.width(), sizRect.height());
                }
                // A missing max-regions entry becomes 0, which is passed to toRectangles as the
                // region limit for that mode.
                Integer afMaxRegions = (Integer) focusMeteringState.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List rectsAf = focusMeteringState.toRectangles(meteringRequest.af, afMaxRegions == null ? 0 : afMaxRegions.intValue(), rational, sensorRect, 1);
                Integer aeMaxRegions = (Integer) focusMeteringState.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List rectsAe = focusMeteringState.toRectangles(meteringRequest.ae, aeMaxRegions == null ? 0 : aeMaxRegions.intValue(), rational, sensorRect, 2);
                Integer awbMaxRegions = (Integer) focusMeteringState.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List rectsAwb = focusMeteringState.toRectangles(meteringRequest.awb, awbMaxRegions == null ? 0 : awbMaxRegions.intValue(), rational, sensorRect, 4);
                // The request fails only when all three lists are empty, and in that case any
                // earlier pending operations are left untouched.
                if (rectsAf.isEmpty() && rectsAe.isEmpty() && rectsAwb.isEmpty()) {
                    start.fail(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                // Before the new request is installed, the old metering callback and timeout
                // listener are removed, and any pending start or cancel is failed with a
                // cancellation message so earlier callers are completed rather than left waiting.
                focusMeteringState.control.removeCallback(focusMeteringState.meteringCallback);
                CompletableCallback previousStart = focusMeteringState.pendingStart;
                if (previousStart != null) {
                    previousStart.fail(new CameraException("Cancelled by another startFocusAndMetering()"));
                    focusMeteringState.pendingStart = null;
                }
                focusMeteringState.control.removeCallback(focusMeteringState.timeoutListener);
                CompletableCallback previousCancel = focusMeteringState.pendingCancel;
                if (previousCancel != null) {
                    previousCancel.fail(new CameraException("Cancelled by another startFocusAndMetering()"));
                    focusMeteringState.pendingCancel = null;
                }
                Future previousTimeout = focusMeteringState.timeoutFuture;
                if (previousTimeout != null) {
                    previousTimeout.cancel(true);
                    focusMeteringState.timeoutFuture = null;
                }
                // The new start callback becomes pending only after the previous start and cancel
                // have been failed and cleared.
                focusMeteringState.pendingStart = start;
                MeteringRectangle[] rectsEmpty = FocusMeteringState.EMPTY_RECTANGLES;
                // toArray with the shared empty array yields a MeteringRectangle[] sized to the
                // list, and a zero-length array for an empty list.
                MeteringRectangle[] afRects = (MeteringRectangle[]) rectsAf.toArray(rectsEmpty);
                MeteringRectangle[] aeRects = (MeteringRectangle[]) rectsAe.toArray(rectsEmpty);
                MeteringRectangle[] awbRects = (MeteringRectangle[]) rectsAwb.toArray(rectsEmpty);
                ScheduledExecutorService scheduler = focusMeteringState.scheduler;
                CameraControl control = focusMeteringState.control;
                control.removeCallback(focusMeteringState.meteringCallback);
                Future timeoutFuture = focusMeteringState.timeoutFuture;
                if (timeoutFuture != null) {
                    timeoutFuture.cancel(true);
                    focusMeteringState.timeoutFuture = null;
                }
                // The earlier auto-cancel timer is cancelled and cleared before a new one is
                // scheduled below.
                Future scheduledFuture = focusMeteringState.autoCancelFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                    focusMeteringState.autoCancelFuture = null;
                }
                focusMeteringState.afRectangles = afRects;
                focusMeteringState.aeRectangles = aeRects;
                focusMeteringState.awbRectangles = awbRects;
                long timestamp;
                // With at least one AF rectangle, autofocus is marked active and triggered, and
                // the timestamp is read just before the trigger. Without AF rectangles only AE is
                // marked active and nothing is triggered here.
                if (afRects.length > 0) {
                    focusMeteringState.afActive = true;
                    focusMeteringState.aeActive = false;
                    focusMeteringState.awbActive = false;
                    timestamp = control.getTimestamp();
                    focusMeteringState.triggerAf(true);
                } else {
                    focusMeteringState.afActive = false;
                    focusMeteringState.aeActive = true;
                    focusMeteringState.awbActive = false;
                    timestamp = control.getTimestamp();
                }
                // The attempt counter restarts at 0 for each request. The callback is built with
                // the timestamp taken above and with whether getMode(1) returns 1.
                focusMeteringState.attempt = 0;
                boolean isAf = control.getMode(1) == 1;
                MeteringCallback meteringCallback = new MeteringCallback(focusMeteringState, isAf, timestamp);
                focusMeteringState.meteringCallback = meteringCallback;
                control.addCallback(meteringCallback);
                // Each request increments the sequence, and both timeout tasks are built with the
                // new value.
                long seq = focusMeteringState.sequence + 1;
                focusMeteringState.sequence = seq;
                MeteringTimeout timeout = new MeteringTimeout(0, seq, focusMeteringState);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The auto-cancel task is scheduled 5000 ms ahead for every request. A second task
                // using meteringRequest.timeoutMs is scheduled only when that value is positive,
                // so 0 or a negative value adds none. With timeoutMs 3000, tasks are scheduled at
                // both 3000 ms and 5000 ms.
                focusMeteringState.autoCancelFuture = scheduler.schedule(timeout, 5000L, timeUnit);
                long timeoutMs = meteringRequest.timeoutMs;
                if (timeoutMs > 0) {
                    focusMeteringState.timeoutFuture = scheduler.schedule(new MeteringTimeout(1, seq, focusMeteringState), timeoutMs, timeUnit);
                    return;
                }
                return;
            }
            case 26: {
                SurfaceCallbackHolder callbackHolder = (SurfaceCallbackHolder) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) argument;
                final Surface surface = (Surface) callback;
                // Forwards the prepared-surface event to the holder's listener with its arguments
                // unchanged.
                callbackHolder.listener.onSurfacePrepared(cameraCaptureSession, surface);
                return;
            }
            default: {
                // Every kind without its own case lands here. After logging the request and the
                // monitor, the finished future is removed from the monitor's pending list.
                RequestMonitor requestMonitor = (RequestMonitor) target;
                CameraRequest cameraRequest = (CameraRequest) argument;
                ListenableFuture listenableFuture = (ListenableFuture) callback;
                Log.d("RequestMonitor", "RequestListener " + cameraRequest + " done " + requestMonitor);
                ((List) requestMonitor.pending).remove(listenableFuture);
                return;
            }
        }
    }

    /**
     * General constructor. kind comes last, after the three objects, and the objects are stored
     * without checks, so a type mismatch surfaces only when run() casts them.
     */
    public TaskRunnable(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = arg0;
        this.argument = arg1;
        this.callback = arg2;
    }

    /**
     * Fixes kind 10, so the task renders the request on the dual processor and completes or fails
     * the callback.
     */
    public TaskRunnable(DualGlProcessor delegatingPerformer, CaptureRequestHolder request, CompletableCallback completableCallback) {
        this.kind = 10;
        this.target = delegatingPerformer;
        this.argument = request;
        this.callback = completableCallback;
    }

    /**
     * Fixes kind 7, the same render-and-complete action on the single GL processor.
     */
    public TaskRunnable(GlSurfaceProcessor gateway, CaptureRequestHolder request, CompletableCallback completable) {
        this.kind = 7;
        this.target = gateway;
        this.argument = request;
        this.callback = completable;
    }

    /**
     * Fixes kind 16. The int argument is not stored; the encoder callback becomes target, the
     * message becomes argument, and the cause goes into the callback field.
     */
    public TaskRunnable(EncoderCallback callback, int unused, String message, Throwable cause) {
        this.kind = 16;
        this.target = callback;
        this.argument = message;
        this.callback = cause;
    }
}
