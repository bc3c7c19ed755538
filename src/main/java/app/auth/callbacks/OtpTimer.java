/*
 * Counts down 31 seconds for OtpWindow, writing the whole seconds left into timerTV once a second.
 * When time runs out it turns that text red, shows Time Out and reveals resendOtpTV. It only
 * touches views held by the window, and each must be non-null when used.
 */
package app.auth.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.belsavel.ShivaMatka.auth.OtpWindow;

public final class OtpTimer extends CountDownTimer {
    public final OtpWindow window;

    public OtpTimer(OtpWindow otpWindow) {
        super(31000, 1000);
        this.window = otpWindow;
    }

    @Override
    public void onTick(long j) {
        TextView textView = this.window.timerTV;
        if (textView != null) {
            StringBuilder sb = new StringBuilder();
            // Integer division floors the time left: 12500 ms left shows 12 Second, and 999 ms
            // shows 0 Second.
            long j2 = j / 1000;
            sb.append(String.valueOf(j2));
            String string = sb.toString() + " Second";
            w6.f_2.e(string, "StringBuilder().apply(builderAction).toString()");
            textView.setText(string);
            return;
        }
        w6.f_2.k("timerTV");
        throw null;
    }

    @Override
    public void onFinish() {
        TextView textView = this.window.timerTV;
        if (textView != null) {
            textView.setTextColor(Color.RED);
            // The view is read again from the window rather than reusing textView, so each read
            // has its own null check.
            TextView textView2 = this.window.timerTV;
            if (textView2 != null) {
                textView2.setText("Time Out");
                View view = this.window.resendOtpTV;
                if (view != null) {
                    // 0 is View.VISIBLE, so the resend view is shown once the countdown ends.
                    view.setVisibility(0);
                } else {
                    w6.f_2.k("resendOtpTV");
                    throw null;
                }
            } else {
                w6.f_2.k("timerTV");
                throw null;
            }
        } else {
            w6.f_2.k("timerTV");
            throw null;
        }
    }
}
