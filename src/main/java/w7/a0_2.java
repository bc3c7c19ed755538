package w7;

/** The short name the callbacks give Retrofit's response; b is its body. */
public final class a0_2<T> extends Response<T> {
    public final T b;

    public a0_2(retrofit2.Response<T> response) {
        super(response);
        this.b = body;
    }
}
