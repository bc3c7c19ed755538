package w7;

/** The name the callbacks give the Retrofit call that answered them. */
public class Call<T> {
    public final retrofit2.Call<T> call;

    public Call(retrofit2.Call<T> call) {
        this.call = call;
    }
}
