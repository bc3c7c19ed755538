package app.provider;

/** Provides an object each time it is asked. */
public interface ProviderSource {
    /**
     * Called anew on each request; nothing here keeps the result.
     */
    Object provide();
}
