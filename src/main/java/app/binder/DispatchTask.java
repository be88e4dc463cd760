/*
 * A Runnable whose kind field selects one of four jobs, with payload, target and extra holding
 * that job's objects under different types. Kind 0 summarises a feature key's pending latency
 * samples into statistics events and hands each to a background executor; kind 1 decorates a
 * pending event through a named backend and runs it in a guarded store; kind 2 answers a Flutter
 * call with loaded contacts; any other kind runs a loader and posts its result through a Handler.
 */
package app.binder;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.logging.Logger;

public final class DispatchTask implements Runnable {
    /**
     * Fixed at construction; the no-argument constructor sets 3, which reaches the loader branch
     * in run, with the other fields null until assigned.
     */
    public final int kind;
    public Object payload;
    public Object target;
    public Object extra;

    public DispatchTask() {
        this.kind = 3;
    }

    public DispatchTask(Object payload, Object target, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds a kind 2 task: payload holds the callback, target the call and extra the reader,
     * matching the casts in run.
     */
    public DispatchTask(contacts.ContactsReader service, io.flutter.plugin.common.MethodChannel.Result callback, io.flutter.plugin.common.MethodCall request) {
        this.kind = 2;
        this.extra = service;
        this.payload = callback;
        this.target = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object result = null;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Any exception from the loader leaves result null, and that null is still
                    // posted to the consumer through the handler.
                    try {
                        result = ((loading.ResultLoader) this.payload).call();
                    } catch (Exception unused) {
                    }
                    ((Handler) this.extra).post(new replies.DeliveryTask(10, (consumers.ResultConsumer) this.target, result));
                    return;
                } else {
                    io.flutter.plugin.common.MethodChannel.Result callback = (io.flutter.plugin.common.MethodChannel.Result) this.payload;
                    contacts.ContactsReader service = (contacts.ContactsReader) this.extra;
                    // A missing toAlbum argument unboxes null and throws out of run before the
                    // callback is answered.
                    boolean toAlbum = ((Boolean) ((io.flutter.plugin.common.MethodCall) this.target).argument("toAlbum")).booleanValue();
                    callback.success(service.load(toAlbum));
                    return;
                }
            }
            scheduling.EventScheduler scheduler = (scheduling.EventScheduler) this.payload;
            transport.Destination destination = (transport.Destination) this.target;
            String backendName = destination.backendName;
            transport.PendingEvent event = (transport.PendingEvent) this.extra;
            Logger logger = scheduling.EventScheduler.LOGGER;
            // Exceptions from lookup, decoration or the guarded run are only logged, so the task
            // always ends normally.
            try {
                backends.Backend backend = scheduler.backendRegistry.get(backendName);
                if (backend == null) {
                    String message = "Transport backend '" + backendName + "' is not registered";
                    logger.warning(message);
                    new IllegalArgumentException(message);
                } else {
                    transport.PendingEvent decorated = ((uploads.UploadBackend) backend).decorate(event);
                    ((storage.LocalEventStore) scheduler.guard).runGuarded(new EntryHandler(scheduler, destination, decorated, 24));
                }
            } catch (Exception e) {
                logger.warning("Error scheduling event " + e.getMessage());
            }
            return;
        }
        LatencyRecorder recorder = (LatencyRecorder) this.payload;
        FeatureKey featureKey = (FeatureKey) this.target;
        EventContext context = (EventContext) this.extra;
        // Only a feature key with pending samples produces events; its entry is removed after
        // every sample key is handled, so each batch is reported once.
        HashMap pending = recorder.pendingSamples;
        GroupedSamples samples = (GroupedSamples) pending.get(featureKey);
        if (samples != null) {
            for (Object key : (KeyView) samples.keys()) {
                Collection group = (Collection) samples.groups.get(key);
                if (group == null) {
                    group = new ArrayList(3);
                }
                List list = (List) group;
                // Copies the group so sorting leaves the stored samples in place; the view class
                // depends only on whether the list supports random access.
                ArrayList sorted = new ArrayList((list instanceof RandomAccess) ? new RandomAccessGroupView(samples, key, list, null) : new GroupView(samples, key, list, null));
                Collections.sort(sorted);
                records.ValueBuilder builder = new records.ValueBuilder();
                long sum = 0;
                for (Object value : sorted) {
                    sum += ((Long) value).longValue();
                }
                // Mean is the integer sum over the count, e.g. samples 3, 4 and 8 give 15 / 3 = 5;
                // masking with Long.MAX_VALUE clears the sign bit so the stored value is not
                // negative.
                builder.primaryValue = (sum / sorted.size()) & Long.MAX_VALUE;
                // The five percentiles, from 100 down to 0, are read from the ascending sorted
                // copy, giving maximum, upper quartile, median, lower quartile and minimum.
                builder.maxValue = LatencyRecorder.percentile(sorted, 100.0) & Long.MAX_VALUE;
                builder.secondaryValue = LatencyRecorder.percentile(sorted, 75.0) & Long.MAX_VALUE;
                builder.medianValue = LatencyRecorder.percentile(sorted, 50.0) & Long.MAX_VALUE;
                builder.quartileValue = LatencyRecorder.percentile(sorted, 25.0) & Long.MAX_VALUE;
                builder.minValue = LatencyRecorder.percentile(sorted, 0.0) & Long.MAX_VALUE;
                LatencyStats stats = new LatencyStats(builder);
                int size = sorted.size();
                config.ModelOptions modelOptions = (config.ModelOptions) context.options;
                SampleKey sampleKey = (SampleKey) key;
                records.ValueBuilder eventBuilder = new records.ValueBuilder();
                // Transfer type follows the context's model options: a thick model gives
                // TYPE_THICK, anything else TYPE_THIN.
                eventBuilder.primaryValue = modelOptions.thickModel ? TransferType.TYPE_THICK : TransferType.TYPE_THIN;
                LatencyEntry.Builder entryBuilder = new LatencyEntry.Builder();
                // The sample count is masked to a non-negative int.
                entryBuilder.count = size & Integer.MAX_VALUE;
                entryBuilder.key = sampleKey;
                entryBuilder.value = stats;
                eventBuilder.secondaryValue = new LatencyEntry(entryBuilder);
                EventTask task = new EventTask(eventBuilder, 0);
                String label = recorder.eventLabel();
                // Each sample key yields its own log task, run on the background executor rather
                // than this thread.
                executors.BackgroundExecutor.INSTANCE.execute(new LogEventTask(recorder, task, featureKey, label, 0));
            }
            pending.remove(featureKey);
        }
    }
}
