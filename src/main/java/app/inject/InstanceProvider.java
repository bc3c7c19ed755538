package app.inject;

/** Hands out an instance each time it is asked. */
public interface InstanceProvider {
    /**
     * This returns Object, so each caller casts the result to the type it expects.
     */
    Object get();
}
