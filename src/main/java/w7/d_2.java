package w7;

/** The short name for a Retrofit callback: a is onResponse and b is onFailure. */
public interface d_2<T> extends retrofit2.Callback<T> {
    void a(b_2<T> call, a0_2<T> response);

    void b(b_2<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        a(new b_2<>(call), new a0_2<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        b(new b_2<>(call), t);
    }
}
