/*
 * Applies the server's answer to a QR code request on the manual deposit screen. When the HTTP
 * call succeeds and the body's status reads "true", the first entry of the qrcode array supplies
 * two values: a UPI id for the text view and an image name that Picasso loads into the QR view.
 * Any other status hides the submit button instead. The body's msg is then shown in a toast. Both
 * callbacks clear the screen's loading state whatever the outcome.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.ShivaMatka.addTranfer.ManualDeposit;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import api.ApiClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QrCodeCallback implements Callback<JsonObject> {
    public final ManualDeposit screen;

    public QrCodeCallback(ManualDeposit screen) {
        this.screen = screen;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            String msg1 = "Get QrCode Res: " + response.body();
            System.out.println(msg1);
            JsonObject body = response.body();
            JsonElement statusNode;
            // getAsString turns both a JSON string "true" and a JSON boolean true into "true"; a
            // missing key or null body gives null, which fails the check below.
            String status = body != null && (statusNode = body.get("status")) != null ? statusNode.getAsString() : null;
            JsonObject jsonObject = response.body();
            JsonElement messageNode;
            String message = jsonObject != null && (messageNode = jsonObject.get("msg")) != null ? messageNode.getAsString() : null;
            String msg = "JSON Res: " + response.body();
            System.out.println(msg);
            JsonArray qrcodeArray;
            if (Intrinsics.areEqual(status, "true")) {
                JsonObject responseObject = response.body();
                qrcodeArray = responseObject != null ? responseObject.getAsJsonArray("qrcode") : null;

                // An absent or empty array leaves the views untouched, but the msg toast below
                // still runs.
                if (qrcodeArray != null && qrcodeArray.size() > 0) {
                    JsonObject qrcodeObject = qrcodeArray.get(0).getAsJsonObject();

                    // Both qrcode_image and upi_id must be present in the first entry; a missing
                    // key makes get return null and the getAsString call throws.
                    String qrcodeImage = qrcodeObject.get("qrcode_image").getAsString();

                    String upiId = qrcodeObject.get("upi_id").getAsString();

                    TextView textView = screen.upiTextView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
                        throw null;
                    }
                    textView.setText(upiId);
                    TextView upiView = screen.upiTextView;
                    if (upiView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
                        throw null;
                    }
                    String msg2 = "qrcodeImageUrl " + upiView;
                    System.out.println(msg2);
                    // The path is built by plain concatenation, e.g. image name "a.png" gives
                    // BASE_URL + "uploads/qrcode/a.png", so BASE_URL is expected to end with a
                    // slash.
                    String qrcodeImageUrl = ApiClient.BASE_URL + "uploads/qrcode/" + qrcodeImage;
                    RequestCreator requestCreator = Picasso.get().load(qrcodeImageUrl);
                    ImageView imageView1 = screen.qrCodeView;
                    if (imageView1 != null) {
                        requestCreator.into(imageView1, null);
                    } else Intrinsics.throwUninitializedPropertyAccessException("qrcode");
                }
            } else {
                View view = screen.submitButton;
                if (view != null) view.setVisibility(View.GONE);
                else Intrinsics.throwUninitializedPropertyAccessException("submitButton");
            }
            Toast.makeText(screen.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
        // Runs for unsuccessful HTTP responses too, which show no toast and only end the loading
        // state.
        screen.setLoading(false);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(
                screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG
        ).show();
        screen.setLoading(false);
    }
}
