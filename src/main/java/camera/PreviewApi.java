package camera;

import io.flutter.plugin.common.MessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera plug-in's Pigeon proxy-API registrar: the codec of its channels and its instances by identifier.
 */
public class PreviewApi {
    public final MessageCodec<Object> codec;
    /**
     * Dart-created and host-created instances share this one map.
     */
    public final Map<Long, Object> instances = new HashMap<>();
    /** Identifiers the host gives start here; those below are the Dart side's. */
    public long nextIdentifier = 65536;

    public PreviewApi(MessageCodec<Object> codec) {
        this.codec = codec;
    }

    public MessageCodec<Object> getCodec() {
        return codec;
    }

    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    /** Keeps an instance the Dart side created under the identifier it chose. */
    public void addDartCreatedInstance(Object instance, long identifier) {
        // Any instance already stored under this identifier is replaced.
        instances.put(identifier, instance);
    }

    /** The identifier of an instance the host hands out, a new one the first time. */
    public long addHostCreatedInstance(Object instance) {
        // Matches by identity, not equals, so equal but distinct objects get separate identifiers.
        // The lookup scans every entry.
        for (Map.Entry<Long, Object> entry : instances.entrySet()) {
            if (entry.getValue() == instance) {
                return entry.getKey();
            }
        }
        // The first host-created instance gets 65536, the next 65537.
        long identifier = nextIdentifier++;
        instances.put(identifier, instance);
        return identifier;
    }
}
