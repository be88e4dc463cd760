/*
 * Declares a single-method factory that produces EventTask instances.
 */
package app.binder;

public interface TaskFactory {
    EventTask create();
}
