package w6;

/** A holder for one value that a listener writes and another reads (Kotlin's Ref.ObjectRef). */
public final class l {
    public Object m;
}
