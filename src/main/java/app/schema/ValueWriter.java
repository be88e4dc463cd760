/*
 * Writes bare boolean and string values, returning a writer for chaining.
 */
package app.schema;

import java.io.IOException;

public interface ValueWriter {
   ValueWriter writeBoolean(boolean value) throws IOException;

   ValueWriter writeString(String value) throws IOException;
}
