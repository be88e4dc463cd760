// Stand-in for AndroidX emoji2's EmojiCompat.MetadataRepoLoaderCallback.
package app.binder;

public abstract class InitCallback {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable t);
}
