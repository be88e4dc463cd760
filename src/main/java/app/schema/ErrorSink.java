package app.schema;

import java.io.IOException;

/**
 * Encodes one value: handle(value, output) writes the value's fields to output, a FieldValueWriter.
 */
public interface ErrorSink {
   /**
    * An IOException from writing to output passes to the caller.
    */
   void handle(Object value, Object output) throws IOException;
}
