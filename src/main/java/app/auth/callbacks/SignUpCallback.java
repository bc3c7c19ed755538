/*
 * Second step of sign-up, run when the OTP request sent by SignUpButtonListener answers. A 2xx
 * reply with status true reads the sign-up fields again, adds the referral code and the device's
 * ANDROID_ID, and posts them all to signUp. SignUpLoginCallback handles the result of that call.
 * Any other 2xx reply shows a fixed already-registered message. Non-2xx replies and failures stop
 * the progress indicator, the latter after a connection toast.
 */
package app.auth.callbacks;

import android.provider.Settings;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.belsavel.ShivaMatka.auth.SignUp;

import api.ApiClient;
import com.google.gson.JsonObject;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public SignUpCallback(SignUp signUp2) {
        this.signUp = signUp2;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject jsonMap = response.body();
            StringsKt.removeSurrounding(String.valueOf(jsonMap != null ? jsonMap.get("msg") : null), "\"");
            JsonObject jsonMap2 = response.body();
            StringsKt.removeSurrounding(String.valueOf(jsonMap2 != null ? jsonMap2.get("otp") : null), "\"");
            JsonObject jsonMap3 = response.body();
            // The unquoted status goes with "true" to w6.f_2.a. A missing status arrives as the
            // text null.
            if (w6.f_2.a(StringsKt.removeSurrounding(String.valueOf(jsonMap3 != null ? jsonMap3.get("status") : null), "\""), "true")) {
                SignUp signUp2 = this.signUp;
                int i = SignUp.SIGN_UP_FLAG;
                // Progress is hidden and then shown again at once, so it stays on through the
                // sign-up call until SignUpLoginCallback hides it.
                signUp2.showProgress(false);
                SignUp signUp3 = this.signUp;
                signUp3.showProgress(true);
                // Values come from the screen at reply time, not from the earlier click, and are
                // trimmed the same way as during validation.
                Editable text = signUp3.getUsernameEditText().getText();
                w6.f_2.e(text, "username.text");
                String obj = StringsKt.trim(text).toString();
                Editable text2 = signUp3.getEmailEditText().getText();
                w6.f_2.e(text2, "useremail.text");
                String obj2 = StringsKt.trim(text2).toString();
                Editable text3 = signUp3.getPhoneEditText().getText();
                w6.f_2.e(text3, "phonenumber.text");
                String obj3 = StringsKt.trim(text3).toString();
                Editable text4 = signUp3.getPasswordEditText().getText();
                w6.f_2.e(text4, "password.text");
                String obj4 = StringsKt.trim(text4).toString();
                EditText editText = signUp3.pinEditText;
                if (editText != null) {
                    Editable text5 = editText.getText();
                    w6.f_2.e(text5, "mPinED.text");
                    String obj5 = StringsKt.trim(text5).toString();
                    // A null referralEditText ends in throw null after w6.f_2.k, before any
                    // request is sent.
                    EditText editText2 = signUp3.referralEditText;
                    if (editText2 != null) {
                        Editable text6 = editText2.getText();
                        w6.f_2.e(text6, "refrelCode.text");
                        String obj6 = StringsKt.trim(text6).toString();
                        JsonObject l = new JsonObject();
                        l.addProperty("app_key", "APP_KEY_PLACEHOLDER");
                        l.addProperty("env_type", "Prod");
                        l.addProperty("name", obj);
                        // email and refer_code can be empty strings here: validation accepts an
                        // empty email and never checks the referral code.
                        l.addProperty("email", obj2);
                        l.addProperty("mobile", obj3);
                        l.addProperty("password", obj4);
                        l.addProperty("security_pin", obj5);
                        l.addProperty("refer_code", obj6);
                        l.addProperty("device_id", Settings.Secure.getString(signUp3.getContentResolver(), Settings.Secure.ANDROID_ID));
                        // The sign-up reply, not this one, decides whether the session ends up
                        // logged in.
                        ApiClient.service.signUp(l).enqueue(new SignUpLoginCallback(signUp3));
                        return;
                    }
                    w6.f_2.k("refrelCode");
                    throw null;
                }
                w6.f_2.k("mPinED");
                throw null;
            }
            // Every 2xx reply whose status is not true shows this fixed text, whatever the
            // server's msg says.
            Toast.makeText(this.signUp, "Mobile number already registered go to Login page", Toast.LENGTH_LONG).show();
            SignUp signUp4 = this.signUp;
            int i2 = SignUp.SIGN_UP_FLAG;
            signUp4.showProgress(false);
        } else this.signUp.showProgress(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.signUp, "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        SignUp signUp2 = this.signUp;
        int i = SignUp.SIGN_UP_FLAG;
        signUp2.showProgress(false);
    }
}
