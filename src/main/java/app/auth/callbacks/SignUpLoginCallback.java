/*
 * Final step of sign-up, handling the reply to the signUp request made by SignUpCallback. A 2xx
 * reply with status true logs the session in with the reply's token, user name, mobile and
 * mobile_no, then starts Home. Any other 2xx reply toasts the server's msg. The progress indicator
 * that SignUpCallback left on is hidden on every path.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.auth.SignUp;

import com.google.gson.JsonObject;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpLoginCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public SignUpLoginCallback(SignUp signUp2) {
        this.signUp = signUp2;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject jsonMap = response.body();
            Object obj = null;
            // msg is read before the status check so the non-true branch can toast it; a missing
            // msg shows as the text null.
            String strip = StringsKt.removeSurrounding(String.valueOf(jsonMap != null ? jsonMap.get("msg") : null), "\"");
            JsonObject jsonMap2 = response.body();
            if (w6.f_2.a(StringsKt.removeSurrounding(String.valueOf(jsonMap2 != null ? jsonMap2.get("status") : null), "\""), "true")) {
                JsonObject jsonMap3 = response.body();
                String strip2 = StringsKt.removeSurrounding(String.valueOf(jsonMap3 != null ? jsonMap3.get("user_name") : null), "\"");
                JsonObject jsonMap4 = response.body();
                String strip3 = StringsKt.removeSurrounding(String.valueOf(jsonMap4 != null ? jsonMap4.get("unique_token") : null), "\"");
                JsonObject jsonMap5 = response.body();
                String strip4 = StringsKt.removeSurrounding(String.valueOf(jsonMap5 != null ? jsonMap5.get("mobile") : null), "\"");
                JsonObject jsonMap6 = response.body();
                // With a null body obj stays null, and the stored mobile contact becomes the text
                // null.
                if (jsonMap6 != null) {
                    obj = jsonMap6.get("mobile_no");
                }
                String strip5 = StringsKt.removeSurrounding(String.valueOf(obj), "\"");
                this.signUp.getSession().setLoggedIn(true);
                this.signUp.getSession().setUniqueToken(strip3);
                this.signUp.getSession().setUserName(strip2);
                this.signUp.getSession().setMobile(strip4);
                this.signUp.getSession().setMobileContact(strip5);
                Intent intent = new Intent(this.signUp, Home.class);
                intent.setFlags(268468224);
                // Home is started before the progress indicator is hidden, just as in the OTP
                // login reply.
                this.signUp.startActivity(intent);
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), strip, Toast.LENGTH_LONG).show();
            }
            this.signUp.showProgress(false);
        } else this.signUp.showProgress(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        // A call with no HTTP reply shows one fixed message for every cause, then hides the
        // progress indicator.
        Toast.makeText(this.signUp.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
