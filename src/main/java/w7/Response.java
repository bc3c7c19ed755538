package w7;

/** The name the callbacks give Retrofit's response, with its parts as fields. */
public class Response<T> {
    public final retrofit2.Response<T> response;
    public final T body;
    public final okhttp3.ResponseBody errorBody;
    public final okhttp3.Response rawResponse;

    public Response(retrofit2.Response<T> response) {
        this.response = response;
        this.body = response.body();
        this.errorBody = response.errorBody();
        this.rawResponse = response.raw();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
