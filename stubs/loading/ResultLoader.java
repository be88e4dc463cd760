// Stands in for a loader whose result is posted to a consumer.
package loading;

public interface ResultLoader {
    Object call() throws Exception;
}
