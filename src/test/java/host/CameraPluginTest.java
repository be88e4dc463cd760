package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.Size;

import app.camera.CameraPlugin;
import app.camera.MultiTaskCallback;
import core.CaptureResultHolder;
import core.Preview;
import core.ResolutionInfo;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.view.TextureRegistry;
import video.PendingRecording;
import video.RecordingEntry;
import video.VideoRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The camera plug-in's channels, each sent a message as the engine would, through the messenger and the channel's codec. */
@RunWith(RobolectricTestRunner.class)
public class CameraPluginTest {
    /**
     * One null element is the wrapped reply of a call that succeeded with no value.
     */
    private static final List<Object> DONE = Collections.singletonList(null);
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final CameraPlugin plugin = new CameraPlugin();

    @Before
    public void attach() {
        // Runs before every test, and each test gets a new plugin, so no instance carries over.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
    }

    private List<?> send(String channel, Object... args) {
        MessageCodec<Object> codec = plugin.registrar.getCodec();
        Object[] reply = new Object[1];
        messenger.send("dev.flutter.pigeon.camera_android_camerax." + channel, codec.encodeMessage(Arrays.asList(args)),
                r -> reply[0] = codec.decodeMessage(r));
        // Null unless the messenger answered before send returned; every call in these tests
        // relies on that.
        return (List<?>) reply[0];
    }

    /** The Dart side makes preview 0. */
    private Preview preview() {
        // The first argument is the identifier the Dart side picks, so the preview is stored under
        // 0.
        assertEquals(DONE, send("Preview.pigeon_defaultConstructor", 0, null, null));
        return (Preview) plugin.registrar.getInstance(0);
    }

    private TextureRegistry.SurfaceProducer producer(Preview preview) {
        // The producer is the provider's second element, so setSurfaceProvider must have run
        // first.
        return (TextureRegistry.SurfaceProducer) ((MultiTaskCallback) preview.surfaceProvider).second;
    }

    private PendingRecording pending() {
        return new PendingRecording(new VideoRecorder());
    }

    @Test
    public void previewDefaultConstructor() {
        // The third argument becomes targetRotation, as the next line checks.
        assertEquals(DONE, send("Preview.pigeon_defaultConstructor", 4, null, 1));
        assertEquals(1, ((Preview) plugin.registrar.getInstance(4)).targetRotation);
    }

    @Test
    public void setSurfaceProvider() {
        Preview preview = preview();
        // The reply is the texture id, which the producer reports below.
        assertEquals(Collections.singletonList(0L), send("Preview.setSurfaceProvider", 0, 9));
        // The camera asks the provider for a surface of its stream's size.
        CaptureResultHolder request = new CaptureResultHolder();
        request.resolution = new Size(640, 480);
        preview.surfaceProvider.configureSurface(request);
        TextureRegistry.SurfaceProducer producer = producer(preview);
        assertEquals(0L, producer.id());
        assertEquals(640, producer.width);
        assertEquals(480, producer.height);
        assertTrue(request.isServiced());
        assertSame(producer.surface, request.surface);
        // Once the engine has a surface again, the camera is to ask for a new one.
        producer.callback.onSurfaceCleanup();
        assertFalse(request.invalidated);
        // Cleanup alone leaves the request valid; the next onSurfaceAvailable is what invalidates
        // it.
        producer.callback.onSurfaceAvailable();
        assertTrue(request.invalidated);
    }

    @Test
    public void releaseSurfaceProvider() {
        Preview preview = preview();
        // Releasing before a provider is set fails, and the error reply starts with the
        // exception's class name.
        assertEquals("IllegalStateException", send("Preview.releaseSurfaceProvider", 0).get(0));
        send("Preview.setSurfaceProvider", 0, 9);
        assertEquals(DONE, send("Preview.releaseSurfaceProvider", 0));
        assertTrue(producer(preview).released);
    }

    @Test
    public void getResolutionInfo() {
        Preview preview = preview();
        // With no camera bound there is no resolution info, so the reply wraps null.
        assertEquals(DONE, send("Preview.getResolutionInfo", 0));
        // Bound to a camera, the preview knows its stream.
        preview.resolutionInfo = new ResolutionInfo(new Size(1280, 720), new Rect(0, 0, 1280, 720), 90);
        // The info is registered as a host-created instance with id 65536; asking again reuses
        // that id rather than adding another instance.
        assertEquals(Collections.singletonList(65536L), send("Preview.getResolutionInfo", 0));
        assertEquals(Collections.singletonList(65536L), send("Preview.getResolutionInfo", 0));
        assertSame(preview.resolutionInfo, plugin.registrar.getInstance(65536));
    }

    @Test
    public void setTargetRotation() {
        Preview preview = preview();
        assertEquals(DONE, send("Preview.setTargetRotation", 0, 3));
        assertEquals(3, preview.targetRotation);
    }

    @Test
    public void surfaceProducerHandlesCropAndRotation() {
        preview();
        // Without a surface provider the call fails with a three-element error reply.
        assertEquals(3, send("Preview.surfaceProducerHandlesCropAndRotation", 0).size());
        send("Preview.setSurfaceProvider", 0, 9);
        assertEquals(Collections.singletonList(true), send("Preview.surfaceProducerHandlesCropAndRotation", 0));
    }

    @Test
    public void withAudioEnabled() {
        PendingRecording pending = pending();
        long id = plugin.registrar.addHostCreatedInstance(pending);
        // The reply is the same instance's id, and passing true sets both audioEnabled and
        // initialMuted.
        assertEquals(Collections.singletonList(id), send("PendingRecording.withAudioEnabled", id, true));
        assertTrue(pending.audioEnabled && pending.initialMuted);
    }

    @Test
    public void asPersistentRecording() {
        PendingRecording pending = pending();
        long id = plugin.registrar.addHostCreatedInstance(pending);
        assertEquals(Collections.singletonList(id), send("PendingRecording.asPersistentRecording", id));
        assertTrue(pending.persistent);
    }

    @Test
    public void start() {
        PendingRecording pending = pending();
        long id = plugin.registrar.addHostCreatedInstance(pending);
        Consumer<Object> listener = event -> { };
        // The listener must be registered under 7 before start refers to it.
        plugin.registrar.addDartCreatedInstance(listener, 7);
        // The reply is the id of a new RecordingEntry, which also becomes the recorder's current
        // entry.
        Object recordingId = send("PendingRecording.start", id, 7).get(0);
        RecordingEntry recording = (RecordingEntry) plugin.registrar.getInstance((Long) recordingId);
        assertSame(pending, recording.pendingRecording);
        assertSame(listener, recording.listener);
        assertSame(recording, pending.recorder.currentEntry);
    }

    @Test
    public void wrongArgumentRepliesError() {
        Preview preview = preview();
        List<?> reply = send("Preview.setTargetRotation", 0, "ninety");
        // A wrong argument type fails only that call; the next call on the same channel still
        // works.
        assertEquals(3, reply.size());
        assertEquals("ClassCastException", reply.get(0));
        assertEquals(DONE, send("Preview.setTargetRotation", 0, 2));
        assertEquals(2, preview.targetRotation);
    }
}
