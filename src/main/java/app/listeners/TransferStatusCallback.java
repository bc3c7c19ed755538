/*
 * Updates the transfer screen's status view from the server's answer about a transfer. A
 * successful response whose status is "true" puts a check icon at the right of the text, and any
 * other status puts a close icon there. A network failure only shows a toast.
 */
package app.listeners;

import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.ShivaMatka.R;
import com.belsavel.ShivaMatka.addTranfer.FundTransfer;

import org.apache.commons.lang3.StringUtils;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferStatusCallback implements Callback<JsonObject> {
    public final FundTransfer screen;

    public TransferStatusCallback(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public final void onResponse(
            Call<JsonObject> call,
            Response<JsonObject> response
    ) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // An unsuccessful HTTP response leaves the icon as it was.
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            // String.valueOf on the JsonElement keeps JSON quotes, so a string "true" prints as
            // "\"true\"" and is stripped to "true"; a missing key or null body gives "null", which
            // counts as not true.
            String transferStatus = StringUtils.removeAll(String.valueOf(body != null ? body.get("status") : null), "\"");
            JsonObject jsonObject = response.body();
            String message = StringUtils.removeAll(String.valueOf(jsonObject != null ? jsonObject.get("msg") : null), "\"");

            int drawableRes;
            if (transferStatus.equals("true")) {
                JsonObject userResponse = response.body();
                String userName = StringUtils.removeAll(String.valueOf(userResponse != null ? userResponse.get("user_name") : null), "\"");
                TextView t = screen.getStatusView();
                drawableRes = R.drawable.ic_baseline_check_24;
                // The arguments are left, top, right and bottom, so only the right slot gets the
                // icon and the other slots are cleared.
                t.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
            } else {
                TextView t = screen.getStatusView();
                drawableRes = R.drawable.ic_baseline_close_mobile_24;
                t.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
            }
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
    }
}
