// Stands in for emoji2's MetadataRepoLoaderCallback.
package A2;

public abstract class f4_2 {
    public abstract void b(B0.o_2 metadataRepo);

    public abstract void a(Throwable throwable);
}
