package functions;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1 (the only one): applies the mapper to one batch.
 */
public final class BatchFunction implements Function1 {
    public final int kind;
    public final Function1 mapper;

    public BatchFunction(int kind, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object batch) {
        // The batch goes to the mapper as is, and the mapper's result is returned unchanged.
        return mapper.invoke(batch);
    }
}
