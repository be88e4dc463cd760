/*
 * Checked exception that carries only a message.
 */
package app.pool;

public final class PoolException extends Exception {
   public PoolException(String message) {
      super(message);
   }
}
