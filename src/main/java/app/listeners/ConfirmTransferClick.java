/*
 * Sends a fund transfer when the confirm button of a dialog is tapped. It takes the recipient
 * number and points captured at construction, adds the session token, and builds a JSON body from
 * them. It then enqueues the post and closes the dialog. The reply goes to a TransferCallback
 * given the same screen and points.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.ShivaMatka.addTranfer.FundTransfer;

import api.ApiClient;
import b2.SessionManager;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmTransferClick implements View.OnClickListener {
    public final FundTransfer screen;
    public final String phoneNumber;
    public final String points;
    public final AlertDialog dialog;

    public ConfirmTransferClick(
            FundTransfer screen,
            String phoneNumberStr,
            String pointsStr,
            AlertDialog alertDialog
    ) {
        this.screen = screen;
        this.phoneNumber = phoneNumberStr;
        this.points = pointsStr;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        FundTransfer screen = this.screen;
        String phonenumber = phoneNumber;
        String points = this.points;
        AlertDialog alertDialog = this.dialog;
        int defaultCode = FundTransfer.DEFAULT_CODE;

        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(phonenumber, "$phonenumber");
        Intrinsics.checkNotNullParameter(points, "$points");
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");

        // The loading state is turned on before the session check, and this method never turns it
        // off; that is left to later code.
        screen.setLoading(true);

        JsonObject postBuilder = new JsonObject();

        postBuilder.addProperty("app_key", "YOUR_APP_KEY");
        postBuilder.addProperty("env_type", "Prod");
        SessionManager session = screen.session;
        // A null session throws UninitializedPropertyAccessException, so no request is sent and
        // the dialog stays open.
        if (session != null) {
            postBuilder.addProperty("unique_token", session.getUniqueToken());
            postBuilder.addProperty("mobile_no", phonenumber);
            postBuilder.addProperty("amount", points);
            postBuilder.addProperty("transfer_note", "");
            ApiClient.service.postRequest(postBuilder).enqueue(new TransferCallback(screen, points));
            // enqueue returns at once, so the dialog is dismissed without waiting for the server's
            // answer.
            alertDialog.dismiss();

        } else Intrinsics.throwUninitializedPropertyAccessException("session");
    }
}
