/*
 * Handles the reply to a wallet request made from Home. When the reply succeeds with a status of
 * true, it stores min_transfer and max_transfer on Home; otherwise it shows the server's msg in a
 * toast. Every path through onResponse and onFailure ends by hiding Home's progress indicator.
 */
package app.handlers;

import android.widget.Toast;

import com.belsavel.ShivaMatka.Home;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletResponseCallback implements Callback<JsonObject> {
    public final Home home;

    public WalletResponseCallback(Home home) {
        this.home = home;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // If this check fails, the method hides the progress indicator and returns early.
        if (!response.isSuccessful()) {
            this.home.setProgressVisible(false);
            return;
        }

        JsonObject body = response.body();

        // A null body or a missing key gives a null element, which String.valueOf turns into
        // "null", so the status check fails and the toast shows "null".
        JsonElement node = body != null ? body.get("status") : null;
        // JsonElement.toString keeps the quotes of a JSON string, so "true" arrives as "\"true\""
        // and removeSurrounding strips them; a JSON boolean already prints as true, so both yield
        // "true".
        String status = StringsKt.removeSurrounding(String.valueOf(node), "\"");

        JsonElement msgNode = body != null ? body.get("msg") : null;
        String msg = StringsKt.removeSurrounding(String.valueOf(msgNode), "\"");

        if (w6.f_2.a(status, "true")) {
            JsonElement walletAmt = body != null ? body.get("wallet_amt") : null;
            StringsKt.removeSurrounding(String.valueOf(walletAmt), "\"");

            JsonElement minTransferNode = body != null ? body.get("min_transfer") : null;
            String minTransfer = StringsKt.removeSurrounding(String.valueOf(minTransferNode), "\"");

            JsonElement maxTransferNode = body != null ? body.get("max_transfer") : null;
            String maxTransfer = StringsKt.removeSurrounding(String.valueOf(maxTransferNode), "\"");

            JsonElement minWithdrawNode = body != null ? body.get("min_withdrawal") : null;
            StringsKt.removeSurrounding(String.valueOf(minWithdrawNode), "\"");

            JsonElement maxWithdrawNode = body != null ? body.get("max_withdrawal") : null;
            StringsKt.removeSurrounding(String.valueOf(maxWithdrawNode), "\"");

            // min_transfer and max_transfer are kept as strings with their quotes removed, stored
            // in these two Home fields.
            this.home.savedUserName = minTransfer;
            this.home.savedUserPhone = maxTransfer;
        } else {
            Toast.makeText(this.home.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }

        this.home.setProgressVisible(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // Retrofit calls this on a network error or when the reply can't be processed; progress is
        // hidden here too so the screen is not left busy.
        Toast.makeText(this.home.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.home.setProgressVisible(false);
    }
}
