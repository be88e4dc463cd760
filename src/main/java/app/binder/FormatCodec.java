package app.binder;

import encoding.EncoderOutput;
import encoding.ErrorSink;
import encoding.FieldKey;

import java.io.IOException;

/**
 * Encoder that writes a FormatValue as a single field.
 */
public final class FormatCodec implements ErrorSink {
    public static final FormatCodec instance = new FormatCodec();


    /**
     * The format field is bound to tag 1.
     */
    public static final FieldKey formatKey = new FieldKey("format", Registry.freeze(Registry.annotationMap(Message.class, new FieldBinding(1, Options.DEFAULT))));

    @Override
    public final void write(Object item, Object obj) throws IOException {
        FormatValue formatValue = (FormatValue) item;
        ((EncoderOutput) obj).add(formatKey, formatValue.format);
    }
}
