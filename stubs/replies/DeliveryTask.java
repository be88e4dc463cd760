// Stands in for runnables of several kinds (kind 10: hands a result to its consumer).
package replies;

import consumers.ResultConsumer;

public final class DeliveryTask implements Runnable {
    public final ResultConsumer consumer;
    public final Object result;

    /**
     * Ignores kind, so every instance delivers its result.
     */
    public DeliveryTask(int kind, ResultConsumer consumer, Object result) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
