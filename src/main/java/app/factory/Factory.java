package app.factory;

/** Makes an object each time it is asked. */
public interface Factory {
    /**
     * This returns Object, so each caller casts the result to the type it expects.
     */
    Object get();
}
