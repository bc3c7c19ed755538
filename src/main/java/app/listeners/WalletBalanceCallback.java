/*
 * Fills the withdraw screen from a wallet query. On a successful response it copies
 * last_request_status into the screen's lastRequestStatus field and shows wallet_amt in the
 * balance view behind a rupee sign. A failed call leaves the screen unchanged.
 */
package app.listeners;

import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;

import org.apache.commons.lang3.StringUtils;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletBalanceCallback implements Callback<JsonObject> {
    public final FundWithdraw screen;

    public WalletBalanceCallback(FundWithdraw screen) {
        this.screen = screen;
    }

    @Override
    public final void onResponse(
            Call<JsonObject> call,
            Response<JsonObject> response
    ) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String transferStatus = StringUtils.removeAll(String.valueOf(body != null ? body.get("last_request_status") : null), "\"");

            screen.lastRequestStatus = transferStatus;
            JsonObject walletResponse = response.body();
            String walletbalance = StringUtils.removeAll(String.valueOf(walletResponse != null ? walletResponse.get("wallet_amt") : null), "\"");
            // The "₹ " prefix is the format WithdrawResponseCallback strips before parsing; e.g.
            // wallet_amt "250" shows as "₹ 250" once its JSON quotes are removed, while a missing
            // key shows "₹ null".
            screen.getBalanceTextView().setText("\u20B9 " + walletbalance);
        }

    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
