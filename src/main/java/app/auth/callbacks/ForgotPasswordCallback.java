/*
 * Handles the asynchronous result of a password-reset request made from the ForgotPuranaPassword
 * screen, reporting the outcome with toasts and turning the activity's loading state off on every
 * response path. On a successful HTTP reply it reads "status" and "msg" from the JSON body. A
 * status of "true" sends the user to Login, closes the task's activities, resets the form and
 * clears the attempt count.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword;
import com.belsavel.ShivaMatka.auth.Login;

import com.google.gson.JsonObject;
import kotlin.text.StringsKt;
import w6.f_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordCallback implements Callback<JsonObject> {

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Toast.makeText(activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public final ForgotPuranaPassword activity;

    public ForgotPasswordCallback(ForgotPuranaPassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only handles the response when call and response pass the check; otherwise it only
        // clears the loading state.
        if (response.isSuccessful()) {
            // String.valueOf of a Gson element gives its JSON text, so a string field arrives
            // quoted, as in "\"true\"", and removeSurrounding strips the quotes; a missing body or
            // field becomes the text "null".
            String status = StringsKt.removeSurrounding(String.valueOf(response.body() != null ? response.body().get("status") : null), "\"");
            String message = StringsKt.removeSurrounding(String.valueOf(response.body() != null ? response.body().get("msg") : null), "\"");
            if (f_2.a(status, "true")) {
                activity.startActivity(new Intent(activity, Login.class));
                // finishAffinity closes this activity and those below it in the task, so Back does
                // not return to the reset screen.
                activity.finishAffinity();
                activity.formState.reset();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                activity.attemptCount = 0;
            } else {
                // Any other status, including "null" from a missing field, gets this generic text
                // and the server's msg is not shown.
                Toast.makeText(activity.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
            activity.setLoading(false);
        } else activity.setLoading(false);
    }
}
