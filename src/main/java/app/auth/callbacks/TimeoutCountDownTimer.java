/*
 * Counts down 31 seconds, writing the whole seconds left into the label once per second. At the
 * end it sets the label to black "Time Out" and reveals the retry view. Either view may be null,
 * and then it is skipped.
 */
package app.auth.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public final class TimeoutCountDownTimer extends CountDownTimer {

    public final TextView retryView;
    public final TextView timerLabel;

    public TimeoutCountDownTimer(TextView timerLabel, TextView retryView) {
        super(31000L, 1000L);
        this.timerLabel = timerLabel;
        this.retryView = retryView;
    }

    @Override
    public final void onFinish() {
        if (timerLabel != null) {
            timerLabel.setTextColor(Color.BLACK);
            timerLabel.setText("Time Out");
        }
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (timerLabel != null) {
            // Integer division truncates, so 4500 ms left shows "4 Second"; the unit word stays
            // singular for every count.
            timerLabel.setText((millisUntilFinished / 1000) + " Second");
        }
    }
}
