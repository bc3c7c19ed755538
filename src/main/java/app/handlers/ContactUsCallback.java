/*
 * Handles the asynchronous contact-details request for SecurityPinWaliScreen: on a successful
 * response whose status is true it stores whatsapp_no in screen.whatsappMobileNumber and shows it
 * in wanumberTV. Every outcome, including a network failure, ends with screen.showLoading(false),
 * except when wanumberTV is uninitialized, which throws. The stored number is the one the WhatsApp
 * tap in ClickHandler sends to.
 */
package app.handlers;

import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.ShivaMatka.SecurityPinWaliScreen;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Fills in the contact details shown on {@link SecurityPinWaliScreen}.
 */
public final class ContactUsCallback implements Callback<JsonObject> {

	public final SecurityPinWaliScreen screen;

	public ContactUsCallback(SecurityPinWaliScreen screen) {
		this.screen = screen;
	}

	/**
	 * Called when the request fails without any HTTP response; it shows a long toast and clears
	 * the loading state.
	 */
	@Override
	public final void onFailure(Call<JsonObject> call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		Toast.makeText(screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
		screen.showLoading(false);
	}

	@Override
	public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
		if (response.isSuccessful()) {
			System.out.println("Contact Us: " + response.body());
			JsonObject json = response.body();
			// String.valueOf on the JsonElement, then removeSurrounding, strips one pair of
			// quotes: a JSON string "true" and a boolean true both become true, while a missing
			// field or null body becomes the text null and fails the check.
			String status = StringsKt.removeSurrounding(String.valueOf(json == null ? null : json.get("status")), "\"");
			JsonObject msgJson = response.body();
			StringsKt.removeSurrounding(String.valueOf(msgJson == null ? null : msgJson.get("msg")), "\"");
			if (Intrinsics.areEqual(status, "true")) {
				JsonObject json2 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json2 == null ? null : json2.get("mobile_1")), "\"");
				JsonObject json3 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json3 == null ? null : json3.get("mobile_2")), "\"");
				JsonObject json4 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json4 == null ? null : json4.get("email_1")), "\"");
				JsonObject json5 = response.body();
				String whatsappNumber = StringsKt.removeSurrounding(String.valueOf(json5 == null ? null : json5.get("whatsapp_no")), "\"");
				JsonObject json6 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json6 == null ? null : json6.get("facebook")), "\"");
				JsonObject json7 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json7 == null ? null : json7.get("instagram")), "\"");
				JsonObject json8 = response.body();
				StringsKt.removeSurrounding(String.valueOf(json8 == null ? null : json8.get("youtube")), "\"");
				// The number is stored before the text view check, so it is kept even if
				// wanumberTV throws.
				screen.whatsappMobileNumber = whatsappNumber;
				TextView textView = screen.wanumberTV;
				if (textView != null) {
					textView.setText(whatsappNumber);
					screen.showLoading(false);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("wanumberTV");
					throw null;
				}
			} else {
				int code = SecurityPinWaliScreen.DEFAULT_CODE;
				screen.showLoading(false);
			}
		} else {
			// On an unsuccessful response, the error is logged and the loading state cleared.
			System.out.println("Unable Data " + response.errorBody());
			// raw() exposes the HTTP status message and code of the failed response.
			System.out.println("Unable Data 2 " + response.raw().message());
			System.out.println("Unable Data 3 " + response.raw().code());
			screen.showLoading(false);
		}
	}
}
