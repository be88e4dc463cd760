/*
 * Value object pairing a field name with a map of properties, where both parts take part in
 * equality and hashing.
 */
package app.schema;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   public static FieldDescriptor of(String name) {
      // Builds a descriptor with no properties, using the shared empty map.
      return new FieldDescriptor(name, Collections.EMPTY_MAP);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor other = (FieldDescriptor)o;
         return this.name.equals(other.name) && this.properties.equals(other.properties);
      }
   }

   @Override
   public final int hashCode() {
      // The hash combines both parts as name hash times 31 plus properties hash, which stays
      // consistent with equals comparing both.
      return this.name.hashCode() * 31 + this.properties.hashCode();
   }

   @Override
   public final String toString() {
      // Only the property values are printed, not their keys.
      return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
   }
}
