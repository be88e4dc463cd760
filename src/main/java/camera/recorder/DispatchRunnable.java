/*
 * Packs many deferred actions into one Runnable: kind picks the action, and target and argument
 * are its two operands, cast to whatever that action needs. The actions cover launching the
 * contact picker, sending camera results to a reply, moving capture outcomes onto a request's
 * callback executor, adding and removing observers, setting up input and output surfaces for the
 * GL processors, and handling video source state changes. Capture kinds 3 and 5 do their
 * bookkeeping on the main thread and then post a new DispatchRunnable, of kind 8 or 7, to the
 * picture request's callbackExecutor. The user callback therefore runs on the executor the request
 * supplied. Any kind without its own case treats target as an Executor and argument as a Runnable
 * to run on it.
 */
package camera.recorder;

import app.binder.EntryHandler;
import app.binder.ThreadUtils;

import capture.SaveCallback;

import app.compat.Logger;

import app.camera.BlockingTask;
import app.camera.DispatchingCallback;
import app.camera.ResultReply;
import app.camera.ResultSender;
import app.camera.SurfaceCleanup;

import imagecapture.CallbackRunnable;
import imagecapture.CapturePipeline;
import imagecapture.PictureRequest;
import imagecapture.RequestQueue;
import imagecapture.TrackedRequest;

import cameracore.CameraInfoSource;
import cameracore.CameraRegistry;
import cameracore.CameraUnit;
import cameracore.DataObserver;
import cameracore.DeferredSurface;
import cameracore.FixedObservable;
import cameracore.ObserverAdapter;
import cameracore.StateListener;
import cameracore.StateValue;

import livedata.MediatorData;
import livedata.SourceCallback;

import output.SavedOutput;

import processing.FrameCallback;
import processing.GlRenderer;
import processing.GlSurfaceProcessor;
import processing.InputReleaseCallback;
import processing.OutputRequest;

import video.RecordingEntry;
import video.SourceState;
import video.TimeoutTask;
import video.VideoRecorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.ImageWriter;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Source;

import callbacks.TaggedCallback;
import collections.LinkedEntry;
import collections.LinkedEntryMap;
import config.OptionSet;
import dualprocessing.DualGlProcessor;
import dualprocessing.DualGlRenderer;
import encoding.EncoderHandle;
import executors.GlExecutor;
import futures.FutureCompleter;
import gl.GlChecks;
import picker.PickerState;
import selection.SelectionModel;
import preconditions.Preconditions;
import values.CameraValue;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import core.CaptureFailure;
import core.CaptureResultHolder;
import core.ImageHandle;
import core.OutputEvent;

public final class DispatchRunnable implements Runnable {
    // selects which action run() performs on target and argument
    public final int kind;
    /**
     * Its type depends on kind. A target or argument that doesn't match its kind fails with
     * ClassCastException when run.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // The picked contact returns to the activity's onActivityResult under
            // picker.requestCode, which is how the caller tells this result apart from others.
            case 0:
                Activity activity = (Activity) target;
                ActivityRequest picker = (ActivityRequest) argument;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.dir/contact");
                activity.startActivityForResult(intent, picker.requestCode);
                return;
            // get() blocks the running thread until valueFuture completes. A failed or interrupted
            // wait becomes an error reply instead of a value.
            case 1:
                Future valueFuture = (Future) target;
                ResultReply reply = (ResultReply) argument;
                try {
                    // unreachable throws keep the checked handlers below valid
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    ResultSender.sendValue((CameraValue) valueFuture.get(), reply);
                    return;
                } catch (InterruptedException | ExecutionException exception) {
                    ResultSender.sendError(exception, reply);
                    return;
                }
            // Runs on the main thread only. An aborted request still closes the image, because
            // nothing downstream will take it.
            case 2:
                CapturePipeline pipeline = (CapturePipeline) target;
                ImageHandle image = (ImageHandle) argument;
                TrackedRequest request = pipeline.request;
                ThreadUtils.checkMainThread();
                if (request.aborted) {
                    image.close();
                    return;
                }
                // The capture future must already be done before the result is consumed.
                // markCaptured() then records the hand-off before the image goes to the request's
                // callback executor.
                Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", request.captureCompleter.future.isDone());
                request.markCaptured();
                PictureRequest pictureRequest = request.pictureRequest;
                pictureRequest.callbackExecutor.execute(new CallbackRunnable(pictureRequest, image, 0));
                return;
            // Same order as kind 2, but there is no image to close on abort. The saved output is
            // passed on as kind 8 on the callback executor.
            case 3:
                CapturePipeline savedPipeline = (CapturePipeline) target;
                SavedOutput savedOutput = (SavedOutput) argument;
                TrackedRequest savedRequest = savedPipeline.request;
                ThreadUtils.checkMainThread();
                if (savedRequest.aborted) {
                    return;
                }
                Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", savedRequest.captureCompleter.future.isDone());
                savedRequest.markCaptured();
                PictureRequest savedPictureRequest = savedRequest.pictureRequest;
                savedPictureRequest.callbackExecutor.execute(new DispatchRunnable(8, savedPictureRequest, savedOutput));
                return;
            // Unlike kinds 2, 3 and 5, this skips the capture-done check and markCaptured(), and
            // only gates on abort before passing the bitmap on.
            case 4:
                CapturePipeline bitmapPipeline = (CapturePipeline) target;
                Bitmap bitmap = (Bitmap) argument;
                TrackedRequest bitmapRequest = bitmapPipeline.request;
                ThreadUtils.checkMainThread();
                if (bitmapRequest.aborted) {
                    return;
                }
                PictureRequest bitmapPictureRequest = bitmapRequest.pictureRequest;
                bitmapPictureRequest.callbackExecutor.execute(new CallbackRunnable(bitmapPictureRequest, bitmap, 1));
                return;
            // A failure goes through the same main-thread checks as a success, then reaches the
            // user as kind 7 on the callback executor.
            case 5:
                CapturePipeline failedPipeline = (CapturePipeline) target;
                CaptureFailure failure = (CaptureFailure) argument;
                TrackedRequest failedRequest = failedPipeline.request;
                ThreadUtils.checkMainThread();
                if (failedRequest.aborted) {
                    return;
                }
                Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", failedRequest.captureCompleter.future.isDone());
                failedRequest.markCaptured();
                ThreadUtils.checkMainThread();
                PictureRequest failedPictureRequest = failedRequest.pictureRequest;
                failedPictureRequest.callbackExecutor.execute(new DispatchRunnable(7, failedPictureRequest, failure));
                return;
            // Drops a finished request from the queue's in-flight set. Removing one that isn't
            // there changes nothing.
            case 6:
                RequestQueue queue = (RequestQueue) target;
                TrackedRequest finishedRequest = (TrackedRequest) argument;
                queue.inFlight.remove(finishedRequest);
                return;
            // Runs on the request's callback executor. With no saveCallback it throws there
            // instead of delivering the failure.
            case 7:
                PictureRequest failedSaveRequest = (PictureRequest) target;
                CaptureFailure saveFailure = (CaptureFailure) argument;
                SaveCallback errorCallback = failedSaveRequest.saveCallback;
                if (errorCallback != null) {
                    errorCallback.onError(saveFailure);
                    return;
                }
                throw new IllegalStateException("One and only one callback is allowed.");
            // The two getClass() calls throw NullPointerException if either value is null. The
            // reply gets the absolute path of the callback's output file, not data from the saved
            // output.
            case 8:
                PictureRequest pathPictureRequest = (PictureRequest) target;
                SavedOutput checkedOutput = (SavedOutput) argument;
                SaveCallback saveCallback = pathPictureRequest.saveCallback;
                saveCallback.getClass();
                checkedOutput.getClass();
                ResultSender.sendPath(((File) saveCallback.outputFile).getAbsolutePath(), (ResultReply) saveCallback.reply);
                return;
            // Kinds 9 and 10 detach and attach a state observer. observeForever keeps the listener
            // registered until it is removed explicitly.
            case 9:
                CameraUnit camera = (CameraUnit) target;
                Observer stateObserver = (Observer) argument;
                camera.info().stateSource().removeObserver(stateObserver);
                return;
            case 10:
                CameraInfoSource cameraInfo = (CameraInfoSource) target;
                StateListener listener = (StateListener) argument;
                cameraInfo.stateSource().observeForever(listener);
                return;
            // Held under registry.lock so that removals racing from several threads see one set.
            // When the last releasing camera leaves, the release future completes with null and
            // both fields are cleared, so a later release begins with a new pair. Example: with
            // two cameras releasing, the first run leaves one and the second completes the future.
            case 11:
                CameraRegistry registry = (CameraRegistry) target;
                CameraUnit releasedCamera = (CameraUnit) argument;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(releasedCamera);
                    if (registry.releasingCameras.isEmpty()) {
                        // Throws NullPointerException if the set empties while no release
                        // completer exists.
                        registry.releaseCompleter.getClass();
                        registry.releaseCompleter.set(null);
                        registry.releaseCompleter = null;
                        registry.releaseFuture = null;
                    }
                }
                return;
            case 12:
                // Pushes the observable's fixed value to the observer. An ExecutionException or
                // InterruptedException goes to onError instead.
                FixedObservable observable = (FixedObservable) target;
                DataObserver dataObserver = (DataObserver) argument;
                try {
                    // unreachable throws keep the checked handlers below valid
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    dataObserver.onNewData(observable.valueFuture.value);
                    return;
                } catch (ExecutionException executionError) {
                    dataObserver.onError(executionError);
                    return;
                } catch (InterruptedException interruptError) {
                    dataObserver.onError(interruptError);
                    return;
                }
            // Waits for the surface to terminate. On success it decrements the live-use counter
            // and logs it together with the total.
            case 13:
                DeferredSurface deferredSurface = (DeferredSurface) target;
                String stackTrace = (String) argument;
                try {
                    deferredSurface.terminationFuture.get();
                    deferredSurface.printCounts(DeferredSurface.usedCount.decrementAndGet(), DeferredSurface.totalCount.get(), "Surface terminated");
                    return;
                } catch (Exception terminationError) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for ".concat(String.valueOf(deferredSurface)) + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferredSurface.lock) {
                        String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferredSurface, Boolean.valueOf(deferredSurface.closed), Integer.valueOf(deferredSurface.useCount));
                        throw new IllegalArgumentException(format, terminationError);
                    }
                }
            // Completes the future with the current value, or with an exception if the LiveData
            // has no value yet.
            case 14:
                EntryHandler handler = (EntryHandler) target;
                FutureCompleter completer = (FutureCompleter) argument;
                LiveData liveData = (LiveData) handler.liveData;
                StateValue current = (StateValue) liveData.getValue();
                if (current != null) {
                    completer.set(current.value);
                    return;
                } else {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                }
            // Delivers an already chosen value to the observer stored as the entry's key.
            case 15:
                Map.Entry entry = (Map.Entry) target;
                ((DataObserver) entry.getKey()).onNewData(((StateValue) argument).value);
                return;
            // Like kind 14, but with no value yet it does nothing instead of reporting an error.
            case 16:
                EntryHandler observedHandler = (EntryHandler) target;
                DataObserver valueObserver = (DataObserver) argument;
                LiveData observedLiveData = (LiveData) observedHandler.liveData;
                StateValue observedValue = (StateValue) observedLiveData.getValue();
                if (observedValue != null) {
                    valueObserver.onNewData(observedValue.value);
                    return;
                }
                return;
            // Registers source with the mediator, whose observer forwards changes through a
            // SourceCallback. A null source throws before the map is touched.
            case 17:
                MediatorData mediator = (MediatorData) target;
                LiveData source = (LiveData) argument;
                SourceCallback sourceCallback = new SourceCallback(0, mediator);
                ObserverAdapter adapter = new ObserverAdapter(1, sourceCallback);
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                Source newSource = new Source(source, adapter);
                LinkedEntryMap sources = mediator.sources;
                // A new source is appended at the tail of the linked map, with size, start and end
                // kept consistent by hand. When the map is empty, the entry becomes both start and
                // end.
                LinkedEntry existing = sources.get(source);
                Source previous = null;
                if (existing != null) {
                    previous = (Source) existing.value;
                } else {
                    LinkedEntry added = new LinkedEntry(source, newSource);
                    sources.size++;
                    LinkedEntry last = sources.end;
                    if (last == null) {
                        sources.start = added;
                        sources.end = added;
                    } else {
                        last.next = added;
                        added.previous = last;
                        sources.end = added;
                    }
                }
                if (previous != null && previous.observer != adapter) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // Only a newly added source is subscribed immediately, and only while the mediator
                // has active observers. Otherwise it is just recorded in sources.
                if (previous == null && mediator.activeCount > 0) {
                    source.observeForever(newSource);
                    return;
                }
                return;
            // The latch is counted down whether the task succeeds or throws, so a thread waiting
            // on it is always released. The throwable is then rethrown.
            case 18:
                BlockingTask task = (BlockingTask) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                try {
                    task.run();
                    countDownLatch.countDown();
                    return;
                } catch (Throwable throwable) {
                    countDownLatch.countDown();
                    throw throwable;
                }
            // The completer receives null before the pending future is cancelled. cancel(true) may
            // interrupt the thread running it.
            case 19:
                FutureCompleter cancelCompleter = (FutureCompleter) target;
                CompletableFuture pending = (CompletableFuture) argument;
                cancelCompleter.set(null);
                pending.cancel(true);
                return;
            case 20:
                ImageWriter.OnImageReleasedListener writerListener = (ImageWriter.OnImageReleasedListener) target;
                ImageWriter imageWriter = (ImageWriter) argument;
                writerListener.onImageReleased(imageWriter);
                return;
            // Queues a frame callback on the processor. It is only stored here and not invoked.
            case 21:
                GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
                FrameCallback frameCallback = (FrameCallback) argument;
                processor.pendingCallbacks.add(frameCallback);
                return;
            // The output surface's release callback is run on the GL executor. The surface is
            // registered with the renderer and kept under its request so it can be looked up again
            // later.
            case 22:
                GlSurfaceProcessor outputProcessor = (GlSurfaceProcessor) target;
                OutputRequest outputRequest = (OutputRequest) argument;
                TaggedCallback releaseCallback = new TaggedCallback(1, outputProcessor, outputRequest);
                GlExecutor glExecutor = outputProcessor.glExecutor;
                Surface outputSurface = outputRequest.getSurface(glExecutor, releaseCallback);
                outputProcessor.renderer.registerOutput(outputSurface);
                outputProcessor.outputSurfaces.put(outputRequest, outputSurface);
                return;
            // inputCount is raised before the renderer checks run. The new SurfaceTexture is bound
            // to the renderer's texture and sized to the requested resolution; for example,
            // 1920x1080 sets a default buffer size of 1920 by 1080.
            case 23:
                GlSurfaceProcessor inputProcessor = (GlSurfaceProcessor) target;
                CaptureResultHolder surfaceRequest = (CaptureResultHolder) argument;
                inputProcessor.inputCount++;
                GlRenderer renderer = inputProcessor.renderer;
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.textureId);
                Size size = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                GlExecutor inputGlExecutor = inputProcessor.glExecutor;
                surfaceRequest.setTransformListener(inputGlExecutor, new DispatchingCallback(2, inputProcessor, surfaceRequest));
                // The surface and its texture go to InputReleaseCallback so that both can be
                // released once the request is done with them. Frame notifications are delivered
                // on glHandler to the processor.
                surfaceRequest.provideSurface(surface, inputGlExecutor, new InputReleaseCallback(inputProcessor, surfaceRequest, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.glHandler);
                return;
            // The consumer is read from the reference when this runs, so the one current at
            // delivery receives the event.
            case 24:
                OutputRequest eventOutputRequest = (OutputRequest) target;
                ((Consumer) ((AtomicReference) argument).get()).accept(new OutputEvent(eventOutputRequest));
                return;
            // primary picks which of the renderer's two textures backs the new surface, and the
            // texture is stored in the matching field.
            case 25:
                DualGlProcessor dualProcessor = (DualGlProcessor) target;
                CaptureResultHolder dualRequest = (CaptureResultHolder) argument;
                dualProcessor.inputCount++;
                DualGlRenderer dualRenderer = dualProcessor.renderer;
                boolean primary = dualRequest.primary;
                Size dualSize = dualRequest.resolution;
                GlChecks.checkInitialized(dualRenderer.initialized, true);
                GlChecks.checkGlThread(dualRenderer.glThread);
                int textureId = primary ? dualRenderer.primaryTextureId : dualRenderer.secondaryTextureId;
                SurfaceTexture dualSurfaceTexture = new SurfaceTexture(textureId);
                dualSurfaceTexture.setDefaultBufferSize(dualSize.getWidth(), dualSize.getHeight());
                Surface dualSurface = new Surface(dualSurfaceTexture);
                dualRequest.provideSurface(dualSurface, dualProcessor.glExecutor, new SurfaceCleanup(dualProcessor, dualSurfaceTexture, dualSurface));
                if (primary) {
                    dualProcessor.primaryTexture = dualSurfaceTexture;
                } else {
                    dualProcessor.secondaryTexture = dualSurfaceTexture;
                    dualSurfaceTexture.setOnFrameAvailableListener(dualProcessor, dualProcessor.glHandler);
                }
                return;
            // Same steps as kind 22, but for the dual processor, with tag 2 on the release
            // callback.
            case 26:
                DualGlProcessor dualOutputProcessor = (DualGlProcessor) target;
                OutputRequest dualOutputRequest = (OutputRequest) argument;
                TaggedCallback dualReleaseCallback = new TaggedCallback(2, dualOutputProcessor, dualOutputRequest);
                GlExecutor dualGlExecutor = dualOutputProcessor.glExecutor;
                Surface dualOutputSurface = dualOutputRequest.getSurface(dualGlExecutor, dualReleaseCallback);
                dualOutputProcessor.renderer.registerOutput(dualOutputSurface);
                dualOutputProcessor.outputSurfaces.put(dualOutputRequest, dualOutputSurface);
                return;
            // A null option set yields an empty selection, which clears whatever was selected
            // before.
            case 27:
                OptionSet optionSet = (OptionSet) target;
                PickerState pickerState = (PickerState) argument;
                HashSet hashSet = new HashSet();
                if (optionSet != null) {
                    hashSet.addAll(optionSet.options);
                }
                ((SelectionModel) pickerState.selectionModel).setSelection(hashSet);
                return;
            // Stores the new source state first. A repeated state only logs and takes no other
            // action.
            case 28:
                VideoRecorder recorder = (VideoRecorder) target;
                SourceState newState = (SourceState) argument;
                SourceState oldState = recorder.sourceState;
                recorder.sourceState = newState;
                if (oldState != newState) {
                    Logger.debug("Recorder", "Video source has transitioned to state: " + newState);
                    SourceState inactive = SourceState.INACTIVE;
                    // On becoming inactive with no recording, the start timeout is cancelled once,
                    // guarded by its cancelled flag, and streaming is turned off. With a recording
                    // in progress, sourceLost is set and the current unstopped entry is stopped
                    // with code 4.
                    if (newState == inactive) {
                        if (recorder.activeRecording == null) {
                            TimeoutTask startTimeout = recorder.startTimeout;
                            if (startTimeout != null) {
                                if (!startTimeout.cancelled) {
                                    startTimeout.cancelled = true;
                                    Future timeoutFuture = startTimeout.future;
                                    if (timeoutFuture != null) {
                                        timeoutFuture.cancel(false);
                                        startTimeout.future = null;
                                    }
                                }
                                recorder.startTimeout = null;
                            }
                            recorder.updateStreaming(false);
                            return;
                        }
                        recorder.sourceLost = true;
                        RecordingEntry currentEntry = recorder.currentEntry;
                        if (currentEntry != null && !currentEntry.stopped) {
                            recorder.stopEntry(currentEntry, 4, null);
                            return;
                        }
                        return;
                    }
                    SourceState nonStreaming = SourceState.ACTIVE_NON_STREAMING;
                    // On becoming active but not streaming, the encoder is closed only when an
                    // idle timeout existed and cancel(false) succeeded. A timeout that had already
                    // run or been cancelled leaves the encoder alone.
                    if (newState == nonStreaming) {
                        Future idleTimeout = recorder.idleTimeout;
                        if (idleTimeout != null && idleTimeout.cancel(false)) {
                            EncoderHandle encoder = recorder.videoEncoder;
                            if (encoder != null) {
                                VideoRecorder.closeEncoder(encoder);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                Logger.debug("Recorder", "Video source transitions to the same state: " + newState);
                return;
            // Plain hand-off: argument runs on the target executor.
            default:
                ((Executor) target).execute((Runnable) argument);
                return;
        }
    }
}
