package app.handlers;

import android.widget.Toast;

import com.belsavel.ShivaMatka.Home;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the wallet response. On success it stores min_transfer and max_transfer on Home, and on
 * failure it toasts the server msg.
 */
public final class WalletResponseCallback implements Callback<i5.o_2> {
    public final Home home;

    public WalletResponseCallback(Home home) {
        this.home = home;
    }

    @Override
    public final void onResponse(Call<i5.o_2> call, Response<i5.o_2> response) {
        // If this check fails, the method hides the progress indicator and returns early.
        if (!response.isSuccessful()) {
            this.home.setProgressVisible(false);
            return;
        }

        i5.o_2 body = response.body();

        i5.l node = body != null ? body.k("status") : null;
        // A missing body or key becomes "null" through String.valueOf, and then surrounding quotes
        // are stripped. For example, "true" in quotes becomes true.
        String status = c7.d_2.B(String.valueOf(node), "\"");

        i5.l msgNode = body != null ? body.k("msg") : null;
        String msg = c7.d_2.B(String.valueOf(msgNode), "\"");

        // Success is decided by a string comparison, so a status of "True" or 1 counts as failure.
        if (w6.f_2.a(status, "true")) {
            i5.l walletAmt = body != null ? body.k("wallet_amt") : null;
            c7.d_2.B(String.valueOf(walletAmt), "\"");

            i5.l minTransferNode = body != null ? body.k("min_transfer") : null;
            String minTransfer = c7.d_2.B(String.valueOf(minTransferNode), "\"");

            i5.l maxTransferNode = body != null ? body.k("max_transfer") : null;
            String maxTransfer = c7.d_2.B(String.valueOf(maxTransferNode), "\"");

            i5.l minWithdrawNode = body != null ? body.k("min_withdrawal") : null;
            c7.d_2.B(String.valueOf(minWithdrawNode), "\"");

            i5.l maxWithdrawNode = body != null ? body.k("max_withdrawal") : null;
            c7.d_2.B(String.valueOf(maxWithdrawNode), "\"");

            // The transfer limits are stored in fields named for the user's name and phone, and
            // any other code reading those fields gets the limits.
            this.home.savedUserName = minTransfer;
            this.home.savedUserPhone = maxTransfer;
        } else {
            Toast.makeText(this.home.getApplicationContext(), msg, 1).show();
        }

        this.home.setProgressVisible(false);
    }

    @Override
    public final void onFailure(Call<i5.o_2> call, Throwable t) {
        // Every transport failure shows the same connectivity message, whatever the Throwable is.
        Toast.makeText(this.home.getApplicationContext(), "Unable to Connect to Internet", 1).show();
        this.home.setProgressVisible(false);
    }
}
