package w7;

/** The short name the callbacks give the Retrofit call that answered them. */
public final class b_2<T> extends Call<T> {
    public b_2(retrofit2.Call<T> call) {
        super(call);
    }
}
