// Stands in for emoji2's MetadataRepoLoaderCallback.
package androidx.emoji2.text;

public abstract class MetadataRepoLoaderCallback {
    public abstract void onLoaded(MetadataRepo metadataRepo);

    public abstract void onFailed(Throwable throwable);
}
