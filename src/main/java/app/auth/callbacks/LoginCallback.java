/*
 * Handles the server's reply to a password login started from the Login screen. A 2xx reply whose
 * status reads true does three things. It marks the Login screen's session as logged in and stores
 * the returned token, user name and contact number. It then opens SecurityPinWaliScreen with those
 * values as extras. Any other 2xx reply shows the server's msg in a toast. Every path hides the
 * progress indicator, and on success it is hidden before the next screen starts.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.SecurityPinWaliScreen;
import com.belsavel.ShivaMatka.auth.Login;

import com.google.gson.JsonObject;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<JsonObject> {
    public final Login login;
    /**
     * Number handed in by the caller; the session stores this value, not the reply's mobile field.
     */
    public final String mobile;

    public LoginCallback(Login login, String str) {
        this.login = login;
        this.mobile = str;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx reply only hides the progress indicator and shows no message.
        if (response.isSuccessful()) {
            JsonObject jsonMap = response.body();
            // Each field is turned into JSON text and one pair of surrounding quotes is stripped.
            // A reply "msg":"Welcome" gives Welcome, and a boolean true stays true. A missing
            // field, a JSON null or a null body all give the four letters null.
            String strip = StringsKt.removeSurrounding(String.valueOf(jsonMap != null ? jsonMap.get("msg") : null), "\"");
            JsonObject jsonMap2 = response.body();
            Object obj = null;
            // The unquoted status and "true" are passed to w6.f_2.a, whose result picks the
            // branch. Because quotes are stripped first, a string "true" and a boolean true arrive
            // as the same text.
            if (w6.f_2.a(StringsKt.removeSurrounding(String.valueOf(jsonMap2 != null ? jsonMap2.get("status") : null), "\""), "true")) {
                JsonObject jsonMap3 = response.body();
                String strip2 = StringsKt.removeSurrounding(String.valueOf(jsonMap3 != null ? jsonMap3.get("user_name") : null), "\"");
                JsonObject jsonMap4 = response.body();
                String strip3 = StringsKt.removeSurrounding(String.valueOf(jsonMap4 != null ? jsonMap4.get("unique_token") : null), "\"");
                JsonObject jsonMap5 = response.body();
                String strip4 = StringsKt.removeSurrounding(String.valueOf(jsonMap5 != null ? jsonMap5.get("mobile") : null), "\"");
                JsonObject jsonMap6 = response.body();
                String strip5 = StringsKt.removeSurrounding(String.valueOf(jsonMap6 != null ? jsonMap6.get("mobile_no") : null), "\"");
                JsonObject jsonMap7 = response.body();
                if (jsonMap7 != null) {
                    obj = jsonMap7.get("security_pin");
                }
                StringsKt.removeSurrounding(String.valueOf(obj), "\"");
                this.login.showProgress(false);
                this.login.getSession().setLoggedIn(true);
                this.login.getSession().setUniqueToken(strip3);
                this.login.getSession().setUserName(strip2);
                this.login.getSession().setMobile(this.mobile);
                this.login.getSession().setMobileContact(strip5);
                // The next screen gets the reply's mobile field under mobile and its mobile_no
                // under mobile_contact. It also gets calling_activity set to login.
                Intent intent = new Intent(this.login, SecurityPinWaliScreen.class);
                intent.putExtra("user_name", strip2);
                intent.putExtra("unique_token", strip3);
                intent.putExtra("mobile", strip4);
                intent.putExtra("msg", strip);
                intent.putExtra("mobile_contact", strip5);
                intent.putExtra("calling_activity", "login");
                this.login.startActivity(intent);
                return;
            }
            Toast.makeText(this.login, strip, Toast.LENGTH_LONG).show();
            this.login.showProgress(false);
        } else this.login.showProgress(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        // Retrofit calls this when no HTTP reply is obtained, such as on a network error or a body
        // that fails conversion. One fixed message covers every such cause.
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.login, "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.login.showProgress(false);
    }
}
