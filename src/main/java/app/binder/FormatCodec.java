/*
 * Writes a FormatValue to a FieldValueWriter as one field: handle casts the item and writes its
 * format under the descriptor named "format". That descriptor is built once when the class loads
 * and is shared by the single instance.
 */
package app.binder;

import app.schema.FieldValueWriter;
import app.schema.ErrorSink;
import app.schema.FieldDescriptor;

import java.io.IOException;

public final class FormatCodec implements ErrorSink {
    public static final FormatCodec instance = new FormatCodec();


    public static final FieldDescriptor formatKey = new FieldDescriptor("format", BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT))));

    @Override
    public final void handle(Object item, Object output) throws IOException {
        FormatValue formatValue = (FormatValue) item;
        ((FieldValueWriter) output).writeObject(formatKey, formatValue.format);
    }
}
