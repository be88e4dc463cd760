/*
 * Runs one of many unrelated actions on a target object, picked by an integer kind given at
 * construction, so that a single Runnable class can be posted to executors, handlers and future
 * listeners. The target is cast to the type that its kind expects, so a target that does not match
 * its kind throws ClassCastException when run() is called. The actions cover camera reopen
 * attempts, capture-request and session starts, loading emoji font metadata, image entry dispatch,
 * releasing callbacks, recorder retries, audio source stop and mute, process lifecycle pause and
 * stop, draining a serial executor, and polling a background job. Case 25 re-submits a new
 * instance of itself, and MultiTaskCallback posts kind 4 as a cancellation listener.
 */
package app.camera;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.provider.FontsContract;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CameraAvailability;
import androidx.camera.camera2.internal.InternalState;
import androidx.camera.camera2.internal.ScheduledReopen;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontInfo;
import androidx.emoji2.text.FontProviderHelper;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.MetadataRepoLoaderCallback;

import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.loader.FlutterLoaderHolder;
import io.flutter.plugin.platform.PlatformViewsController;

import app.compat.Logger;
import audio.AudioRecordSource;
import audio.AudioSourceHolder;
import callbacks.CallbackKey;
import callbacks.CallbackOwner;
import callbacks.CallbackRegistration;
import callbacks.CallbackRegistry;
import camera2.CameraHolder;
import camera2.PendingRequestHolder;
import camera2.TaskHolder;
import capture.CapturePipelineHolder;
import capture.CaptureRequestState;
import capture.PendingCaptureRequest;
import common.FlagHolder;
import common.LibraryObject;
import common.PendingOperation;
import concurrent.ListenableTask;
import core.CaptureResultHolder;
import encoder.EncoderAction;
import encoding.EncoderHandle;
import executors.SerialExecutor;
import fonts.TraceSectionNames;
import images.EntryMapHolderA;
import images.EntryMapHolderB;
import images.ImageEntry;
import images.ImageEntryMap;
import images.ImageResource;
import images.PendingImageOperation;
import plugin.BackgroundJob;
import preconditions.Preconditions;
import quirks.Quirks;
import video.RecorderRunnable;
import video.SessionStatus;
import video.SetupVideoTask;
import video.VideoAction;
import video.VideoRecorder;
import video.VideoRunnable;
import video.VideoSetupConfig;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value not handled by a case falls to the default branch,
     * which expects a TaskHolder.
     */
    public final int kind;
    /**
     * Untyped payload whose real type depends on kind; it is only cast when run() executes, never
     * at construction.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * When owner.keys is null, every registered key is released; otherwise only the keys in that
     * set that are still registered.
     */
    private final void releaseMatchingCallbacks() {
        CallbackOwner owner = (CallbackOwner) this.target;
        owner.checkOpen();
        CallbackRegistry registry = owner.registry;
        // owner.keys is read outside registry.lock; only the lookups and releases below are done
        // under the lock.
        Set set = owner.keys;
        // Iteration and removal happen under registry.lock so the map cannot change between
        // containsKey and get.
        synchronized (registry.lock) {
            Set<CallbackKey> keys = set;
            if (set == null) {
                keys = registry.registrations.keySet();
            }
            for (CallbackKey key : keys) {
                if (registry.registrations.containsKey(key)) {
                    registry.release((CallbackRegistration) registry.registrations.get(key));
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ScheduledTask) this.target).perform();
                return;
            case 1: {
                // The target reaches the pending request through two holders:
                // CapturePipelineHolder.requestHolder, then PendingRequestHolder.pendingRequest.
                PendingCaptureRequest pending = (PendingCaptureRequest) ((PendingRequestHolder) ((CapturePipelineHolder) this.target).requestHolder).pendingRequest;
                if (pending != null) {
                    CaptureRequestState state = pending.state;
                    // The main-thread check runs only when a request is pending, so a null request
                    // returns without checking the thread.
                    Threads.checkMainThread();
                    // Only the first run sets started; once aborted or started is true this is a
                    // no-op, so repeated posts are harmless.
                    if (!state.aborted && !state.started) {
                        state.started = true;
                        return;
                    }
                }
                return;
            }
            case 2: {
                CameraAvailability callback = (CameraAvailability) this.target;
                // A reopen is attempted only from PENDING_OPEN or OPENING_WITH_ERROR, and with
                // false, unlike the scheduled reopen in case 28; in any other state the
                // availability signal is ignored.
                if (callback.camera.state == InternalState.PENDING_OPEN || callback.camera.state == InternalState.OPENING_WITH_ERROR) {
                    callback.camera.tryOpenCameraDevice(false);
                    return;
                }
                return;
            }
            case 3: {
                CameraHolder holder = (CameraHolder) this.target;
                // The capture session is opened only while the camera is OPENED; if the camera has
                // closed by the time this runs, the request is dropped.
                if (((Camera2CameraImpl) holder.camera).state == InternalState.OPENED) {
                    ((Camera2CameraImpl) holder.camera).openCaptureSession();
                    return;
                }
                return;
            }
            case 4:
                ((ListenableTask) this.target).cancel(true);
                return;
            case 5: {
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // The callback is checked under loader.lock, the same lock guarding the reads
                // before onLoaded and onFailed.
                synchronized (loader.lock) {
                    // A null callback means no one is waiting for the result, so the font fetch is
                    // skipped entirely.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.retrieveFontInfo();
                    int status = fontInfo.resultCode;
                    if (status == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero status fails the load; the outer catch then reports it through
                    // callback.onFailed.
                    if (status != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Three trace sections are nested here (buildTypeface, then
                        // createFromFontInfo, then MetadataRepo.create). Each beginSection is
                        // matched by one endSection on the normal path and on every throwing path,
                        // so the sections stay balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontHelper.getClass();
                        FontInfo[] fonts = new FontInfo[]{fontInfo};
                        Trace.beginSection(TraceSectionNames.truncate("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            // Style 0 is Typeface.NORMAL; the single fetched FontInfo is wrapped
                            // in a one-element array because the call takes an array.
                            typeface = TypefaceCompat.typefaceCompatImpl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // The font file at fontInfo.uri is memory-mapped so its emoji metadata can
                        // be parsed; a missing buffer or typeface fails the whole load.
                        MappedByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, fontInfo.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                        } catch (Throwable e) {
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    synchronized (loader.lock) {
                        // The callback is read again under the lock because it may have been
                        // cleared during the fetch; in that case the built repo is dropped.
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // loader.cleanUp runs after both success and failure, so cleanup always happens
                    // once per attempt.
                    loader.cleanUp();
                    return;
                } catch (Throwable e) {
                    synchronized (loader.lock) {
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            }
            case 6:
                ((ImageResource) this.target).close();
                return;
            case 7: {
                PendingImageOperation pending = (PendingImageOperation) this.target;
                // The marked flag is set before run() is called, so code inside run() already sees
                // it as true.
                pending.marked = true;
                pending.run();
                return;
            }
            case 8: {
                // Cases 8 and 10 differ only in the holder type. A null map does nothing;
                // otherwise call() is invoked on each entry in the map's value iteration order.
                AbstractMap entries = (ImageEntryMap) ((EntryMapHolderA) this.target).entries;
                if (entries != null) {
                    for (ImageEntry entry : (Collection<ImageEntry>) entries.values()) {
                        entry.call();
                    }
                    return;
                }
                return;
            }
            case 9: {
                PendingOperation pending = (PendingOperation) this.target;
                pending.marked = true;
                pending.run();
                return;
            }
            case 10: {
                AbstractMap entries = (ImageEntryMap) ((EntryMapHolderB) this.target).entries;
                if (entries != null) {
                    for (ImageEntry entry : (Collection<ImageEntry>) entries.values()) {
                        entry.call();
                    }
                    return;
                }
                return;
            }
            case 11:
                releaseMatchingCallbacks();
                return;
            case 12: {
                EncoderHandle encoder = (EncoderHandle) this.target;
                // The log text states the fixed wait; the encoder is closed only when the
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk is present, and otherwise the
                // timeout is only logged.
                Logger.debug("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                if (Quirks.instance.find(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                    VideoRecorder.closeEncoder(encoder);
                    return;
                }
                return;
            }
            case 13: {
                SetupVideoTask setupTask = (SetupVideoTask) ((InstanceHolder) this.target).instance;
                // A set done flag stops the retry, so a retry already queued becomes a no-op once
                // setup is done.
                if (!setupTask.done) {
                    Logger.debug("Recorder", "Retry setupVideo #" + setupTask.retryCount);
                    CaptureResultHolder surfaceRequest = setupTask.surfaceRequest;
                    VideoSetupConfig setupConfig = setupTask.setupConfig;
                    VideoRecorder recorder = setupTask.recorder;
                    // Once tryReleaseVideoEncoder's future finishes, a RecorderRunnable of kind 12
                    // runs on the recorder's sequential executor with the same task, request and
                    // config.
                    recorder.tryReleaseVideoEncoder().addListener(new RecorderRunnable(setupTask, surfaceRequest, setupConfig, 12), recorder.sequentialExecutor);
                    return;
                }
                return;
            }
            case 14:
                ((VideoAction) this.target).perform();
                return;
            case 15: {
                SessionStatus session = (SessionStatus) this.target;
                // Completes readyToReleaseCompleter with a null value, which signals readiness
                // without a payload.
                session.readyToReleaseCompleter.complete(null);
                return;
            }
            case 16: {
                AudioRecordSource audioSource = (AudioRecordSource) this.target;
                // Branching is on the enum ordinal, so reordering the State constants changes
                // behaviour. Ordinal 1 moves the source to CONFIGURED and updates audio sending,
                // ordinal 2 only logs, and any other state does nothing.
                int ordinal = audioSource.state.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        Logger.info("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        return;
                    }
                    return;
                } else {
                    audioSource.setState(AudioRecordSource.State.CONFIGURED);
                    audioSource.updateSendingAudio();
                    return;
                }
            }
            case 17:
                ((InstanceHolder) this.target).getClass();
                return;
            case 18: {
                AudioRecordSource audioSource = (AudioRecordSource) ((AudioSourceHolder) this.target).audioSource;
                // muted is set in every state, but listeners are told about silencing only while
                // the source is STARTED.
                audioSource.muted = true;
                if (audioSource.state == AudioRecordSource.State.STARTED) {
                    audioSource.notifySilenced();
                    return;
                }
                return;
            }
            case 19: {
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                androidx.lifecycle.LifecycleRegistry registry = owner.registry;
                // Pause is dispatched only when the resumed count is zero, and stop only after a
                // pause was dispatched and the started count is also zero.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            }
            case 20:
                ((EncoderAction) this.target).perform();
                return;
            case 21:
                ((FlagHolder) this.target).active = false;
                return;
            case 22:
                ((PlatformViewsController) this.target).setEnabled(false);
                return;
            case 23:
                ((LibraryObject) this.target).getClass();
                return;
            case 24: {
                BackgroundJob job = (BackgroundJob) this.target;
                try {
                    // A one-element array is used so the flag can be handed to each posted
                    // VideoRunnable; the loop ends only when running[0] is false.
                    boolean[] running = {true};
                    // Up to 3000 polls, with 200 ms between them, means the timeout fires after
                    // roughly 2999 × 200 ms ≈ 600 s.
                    int remaining = 3000;
                    while (running[0]) {
                        new Handler(Looper.getMainLooper()).post(new VideoRunnable(27, job, running));
                        if (--remaining <= 0) {
                            // The timeout, and an InterruptedException from sleep, are both caught
                            // below and posted to the main thread as kind 28.
                            throw new Exception("Timeout waiting for the job to finish");
                        }
                        if (running[0]) {
                            Thread.sleep(200L);
                        }
                    }
                } catch (Exception e) {
                    // Errors, including the timeout, are reported on the main thread; job.task is
                    // cleared either way.
                    new Handler(Looper.getMainLooper()).post(new VideoRunnable(28, job, e));
                }
                job.task = null;
                return;
            }
            case 25: {
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean draining = serialExecutor.draining;
                // Only one drain runs at a time; a concurrent call loses the compareAndSet and
                // returns at once. Each pass runs at most one queued runnable, then the finally
                // block clears the flag and, if work remains, submits a fresh pass. For example,
                // three queued runnables take three separate executions, and this also happens
                // when a runnable throws.
                if (draining.compareAndSet(false, true)) {
                    try {
                        Runnable runnable = (Runnable) queue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                        return;
                    } finally {
                        draining.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new DispatchRunnable(25, serialExecutor));
                        }
                    }
                } else {
                    return;
                }
            }
            case 26:
                ((FlutterLoader) ((FlutterLoaderHolder) this.target).flutterLoader).flutterJNI.prefetchDefaultFontManager();
                return;
            case 27:
                ((CameraDevice) this.target).close();
                return;
            case 28: {
                ScheduledReopen callback = (ScheduledReopen) this.target;
                // A cancelled scheduled reopen does nothing.
                if (!callback.cancelled) {
                    // This retry path expects the camera to be in a reopening state; the check is
                    // passed to Preconditions.checkState.
                    Preconditions.checkState(null, callback.stateCallback.camera.state == InternalState.REOPENING || callback.stateCallback.camera.state == InternalState.REOPENING_QUIRK);
                    // Both paths pass true. shouldActivateReopenQuirk chooses between a forced
                    // open and a normal open.
                    if (callback.stateCallback.shouldActivateReopenQuirk()) {
                        callback.stateCallback.camera.tryForceOpenCameraDevice(true);
                        return;
                    } else {
                        callback.stateCallback.camera.tryOpenCameraDevice(true);
                        return;
                    }
                }
                return;
            }
            default:
                ((TaskHolder) this.target).task.run();
                return;
        }
    }

    /**
     * Always builds a kind-17 instance; the flag argument is not stored or read.
     */
    public DispatchRunnable(InstanceHolder holder, boolean flag) {
        this.kind = 17;
        this.target = holder;
    }
}
