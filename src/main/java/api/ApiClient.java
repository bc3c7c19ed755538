package api;

import android.os.Handler;
import android.os.Looper;

import app.data.ApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the app. Its callbacks run on the main thread, as on a device. */
public final class ApiClient {
    /** The server's address: the api.base_url setting, by default the stand-in server on this machine. */
    public static final String BASE_URL = System.getProperty("api.base_url", "http://localhost:8080/");

    /**
     * This is built once, when the class loads, so a later change to api.base_url has no effect.
     * Every callback is posted to the main looper.
     */
    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiService.class);

    private ApiClient() {
    }
}
