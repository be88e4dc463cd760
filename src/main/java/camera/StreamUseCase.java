package camera;

/**
 * What a stream is used for.
 */
public enum StreamUseCase {
    /**
     * The only constant, so every non-null use case is DEFAULT.
     */
    DEFAULT
}
