/*
 * Writes values for named fields; each method returns a writer, so calls can be chained.
 */
package app.schema;

import java.io.IOException;

public interface FieldValueWriter {
   FieldValueWriter writeLong(FieldDescriptor field, long value) throws IOException;

   FieldValueWriter writeObject(FieldDescriptor field, Object value) throws IOException;
}
