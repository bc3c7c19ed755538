/*
 * Handles the server's answer to a withdraw request. On a successful response whose status is
 * "true", it subtracts the requested amount from the balance shown on screen, without asking the
 * server again, and logs the request's payment method. The server's msg appears in a Snackbar for
 * any successful HTTP response. Both callbacks end by calling the screen's onResume and clearing
 * the loading state.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.google.android.material.snackbar.Snackbar;
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;

import org.apache.commons.lang3.StringUtils;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawResponseCallback implements Callback<JsonObject> {
    public final String amount;
    public final FundWithdraw screen;
    public final JsonObject request;

    public WithdrawResponseCallback(String amount, FundWithdraw screen, JsonObject request) {
        this.amount = amount;
        this.screen = screen;
        this.request = request;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String transferStatus = StringUtils.removeAll(String.valueOf(body != null ? body.get("status") : null), "\"");
            JsonObject jsonObject = response.body();
            String message = StringUtils.removeAll(String.valueOf(jsonObject != null ? jsonObject.get("msg") : null), "\"");
            if (Intrinsics.areEqual(transferStatus, "true")) {
                int transferAmt = Integer.parseInt(amount);
                //to Update Wallet Amount
                String walletAmt = StringUtils.removeAll(screen.getBalanceTextView().getText().toString(), "\u20B9 ");
                // Both parseInt calls need whole numbers, so a text such as "₹ null" or "₹ 12.50"
                // throws NumberFormatException.
                int walletAmount = Integer.parseInt(walletAmt);

                int Updatedwalletbal = walletAmount - transferAmt;
                screen.getBalanceTextView().setText("\u20B9 " + Updatedwalletbal);
                // The request JSON given at construction must hold payment_method, or get returns
                // null and getAsString throws.
                String paymentMethod = request.get("payment_method").getAsString();
                String msgg = "Payment Method22: " + paymentMethod;
                System.out.println(msgg);
            }
            Snackbar.make(screen.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();

        }
        screen.onResume();
        screen.setLoading(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Snackbar.make(screen.findViewById(android.R.id.content), "Unable to Connect to Internet", Snackbar.LENGTH_LONG).show();

        screen.onResume();
        screen.setLoading(false);
    }
}
