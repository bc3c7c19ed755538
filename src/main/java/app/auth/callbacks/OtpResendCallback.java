package app.auth.callbacks;

import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.ShivaMatka.auth.OtpWindow;

import i5.o_2;
import w7.a0_2;
import w7.b_2;

public final class OtpResendCallback implements w7.d_2<o_2> {
    public final OtpWindow window;

    public OtpResendCallback(OtpWindow otpWindow) {
        this.window = otpWindow;
    }

    @Override
    public final void a(b_2<o_2> call, a0_2<o_2> response) {
        if (response.isSuccessful()) {
            o_2 jsonMap = response.b;
            String strip = c7.d_2.B(String.valueOf(jsonMap != null ? jsonMap.k("status") : null), "\"");
            o_2 jsonMap2 = response.b;
            String strip2 = c7.d_2.B(String.valueOf(jsonMap2 != null ? jsonMap2.k("otp") : null), "\"");
            o_2 jsonMap3 = response.b;
            String strip3 = c7.d_2.B(String.valueOf(jsonMap3 != null ? jsonMap3.k("msg") : null), "\"");
            if (w6.f_2.a(strip, "true")) {
                TextView textView = this.window.otpNo;
                if (textView != null) {
                    textView.setText(strip3);
                } else {
                    w6.f_2.k("otpNo");
                    throw null;
                }
            } else {
                Toast.makeText(this.window.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
            this.window.showProgress(false);
        } else this.window.showProgress(false);
    }

    @Override
    public final void b(b_2<o_2> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.window.showProgress(false);
    }
}
