// Stands in for a consumer of a loaded result.
package consumers;

public interface ResultConsumer {
    void accept(Object result);
}
