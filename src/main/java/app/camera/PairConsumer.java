package app.camera;

/**
 * Receives the string pair a request produced.
 */
public interface PairConsumer {
    void accept(StringPair stringPair);
}
