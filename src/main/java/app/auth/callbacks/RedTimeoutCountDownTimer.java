/*
 * Counts down 31 seconds, writing the whole seconds left into the label on each tick. At the end
 * it turns the label red with "Time Out" and reveals the retry view.
 */
package app.auth.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public final class RedTimeoutCountDownTimer extends CountDownTimer {

    public final TextView timerLabel;
    public final TextView retryView;

    public RedTimeoutCountDownTimer(TextView timerLabel, TextView retryView) {
        // 31000 ms with 1000 ms ticks; the first tick sees slightly under 31000, e.g. 30998 / 1000
        // = 30.
        super(31000L, 1000L);
        this.timerLabel = timerLabel;
        this.retryView = retryView;
    }

    @Override
    public final void onFinish() {
        if (timerLabel != null) {
            timerLabel.setTextColor(0xFFFF0000);
            timerLabel.setText("Time Out");
        }
        // retryView has no null check here, so it must be non-null when the timer finishes.
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (timerLabel != null) {
            timerLabel.setText((millisUntilFinished / 1000) + " Second");
        }
    }
}
