/*
 * One click listener for three controls on Login, chosen by action. Action 0 opens SignUp. Action
 * 1 sends the phone, password and device id to the login endpoint with a LoginCallback. Any other
 * value dials the number shown in Login's call row.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.belsavel.ShivaMatka.auth.Login;
import com.belsavel.ShivaMatka.auth.SignUp;
import com.google.gson.JsonObject;

import api.ApiClient;

/** Login's sign-up link (0), login button (1) and call link (any other value). */
public final class NavClickListener implements View.OnClickListener {
    public final Login login;
    public final int action;

    public NavClickListener(Login login, int action) {
        this.login = login;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                login.startActivity(new Intent(login, SignUp.class));
                break;
            case 1: {
                // The phone is trimmed, but the password is sent exactly as typed.
                String mobile = login.phoneEditText.getText().toString().trim();
                login.showProgress(true);
                JsonObject request = new JsonObject();
                request.addProperty("app_key", "YOUR_APP_KEY");
                request.addProperty("env_type", "Prod");
                request.addProperty("mobile", mobile);
                request.addProperty("password", login.getPasswordEditText().getText().toString());
                request.addProperty("device_id", Settings.Secure.getString(login.getContentResolver(), Settings.Secure.ANDROID_ID));
                ApiClient.service.login(request).enqueue(new LoginCallback(login, mobile));
                break;
            }
            default:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is whatever Login's call row shows. ContactNumbersCallback fills it
                // from the server; until that answer arrives, it is the row's initial text.
                intent.setData(Uri.parse("tel:" + login.callNumberText.getText()));
                login.startActivity(intent);
        }
    }
}
