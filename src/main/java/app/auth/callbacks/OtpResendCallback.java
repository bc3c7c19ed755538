/*
 * Handles the reply to an OTP resend from OtpWindow. A 2xx reply with status true writes the
 * server's msg into otpNo and does not toast it. Any other 2xx reply toasts a fixed error rather
 * than the server's text. Every path, including a non-2xx reply or a failed call, hides the
 * progress indicator.
 */
package app.auth.callbacks;

import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.ShivaMatka.auth.OtpWindow;

import com.google.gson.JsonObject;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpResendCallback implements Callback<JsonObject> {
    public final OtpWindow window;

    public OtpResendCallback(OtpWindow otpWindow) {
        this.window = otpWindow;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject jsonMap = response.body();
            String strip = StringsKt.removeSurrounding(String.valueOf(jsonMap != null ? jsonMap.get("status") : null), "\"");
            JsonObject jsonMap2 = response.body();
            String strip2 = StringsKt.removeSurrounding(String.valueOf(jsonMap2 != null ? jsonMap2.get("otp") : null), "\"");
            JsonObject jsonMap3 = response.body();
            String strip3 = StringsKt.removeSurrounding(String.valueOf(jsonMap3 != null ? jsonMap3.get("msg") : null), "\"");
            // Unlike the first OTP request, success here shows msg only in otpNo and never in a
            // toast.
            if (w6.f_2.a(strip, "true")) {
                TextView textView = this.window.otpNo;
                if (textView != null) {
                    textView.setText(strip3);
                } else {
                    // A null otpNo ends in throw null, which is a NullPointerException, if
                    // w6.f_2.k returns.
                    w6.f_2.k("otpNo");
                    throw null;
                }
            } else {
                // The server's msg is ignored here, so every non-true status shows the same text.
                Toast.makeText(this.window.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
            this.window.showProgress(false);
        } else this.window.showProgress(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.window.showProgress(false);
    }
}
