/*
 * Handles taps for thirteen screens, each switch case casting owner to one activity type and
 * acting on it. Most cases only navigate back; the others open WhatsApp or a browser, check a date
 * range and load bid history, or validate form fields before sending a JSON request through
 * ApiClient.service with a callback that receives the activity. Validation failures show up as
 * EditText errors and stop before any request is sent.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;


import com.belsavel.ShivaMatka.R;
import com.belsavel.ShivaMatka.SecurityPinWaliScreen;
import com.belsavel.ShivaMatka.addTranfer.FundAdd;
import com.belsavel.ShivaMatka.addTranfer.FundTransfer;
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;
import com.belsavel.ShivaMatka.bid.BidSmayaChakar;
import com.belsavel.ShivaMatka.bid.WinHistory;
import com.belsavel.ShivaMatka.common.KseKhleGame;
import com.belsavel.ShivaMatka.common.NotificationActivity;
import com.belsavel.ShivaMatka.lottry.LotteryActivity;
import com.belsavel.ShivaMatka.lottry.TickketActivity;
import com.belsavel.ShivaMatka.profile.ChangePuranaPassword;
import com.belsavel.ShivaMatka.profile.UserProfileDetails;
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;
import callbacks.ChangePasswordCallback;
import callbacks.ProfileUpdateCallback;
import b2.SessionManager;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code caseId} selects the screen and its action.
 */
public final class ClickHandler implements View.OnClickListener {

	public final int caseId;
	public final AppCompatActivity owner;

	/**
	 * Takes owner first, the reverse of CleanupTask's (caseId, owner) order.
	 */
	public ClickHandler(AppCompatActivity owner, int caseId) {
		this.caseId = caseId;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The caseId given by the creator must match owner's runtime class, or the cast in that
		// case throws ClassCastException.
		switch (caseId) {
		case 0: {
			// SecurityPinWaliScreen
			SecurityPinWaliScreen act = (SecurityPinWaliScreen) owner;
			int code = SecurityPinWaliScreen.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			Uri smsUri = Uri.parse("smsto:" + act.whatsappMobileNumber);
			Intent whatsappIntent = new Intent("android.intent.action.SENDTO", smsUri);
			whatsappIntent.setPackage("com.whatsapp");
			// resolveActivity returns null when no installed app in the com.whatsapp package
			// handles SENDTO, which leads to the WhatsApp Business package and then a web link.
			if (whatsappIntent.resolveActivity(act.getPackageManager()) == null) {
				Uri businessUri = Uri.parse("smsto:" + act.whatsappMobileNumber);
				Intent fallbackIntent = new Intent("android.intent.action.SENDTO", businessUri);
				fallbackIntent.setPackage("com.whatsapp.w4b");
				if (fallbackIntent.resolveActivity(act.getPackageManager()) == null) {
					// Last resort: a VIEW intent on the web send link, which a browser can open
					// when neither app is installed.
					fallbackIntent = new Intent("android.intent.action.VIEW");
					fallbackIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + act.whatsappMobileNumber));
				}
				act.startActivity(fallbackIntent);
			} else {
				// The chooser has an empty title.
				act.startActivity(Intent.createChooser(whatsappIntent, ""));
			}
			break;
		}
		case 1: {
			// FundAdd
			FundAdd act = (FundAdd) owner;
			int code = FundAdd.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		case 2: {
			// FundTransfer
			FundTransfer act = (FundTransfer) owner;
			int code = FundTransfer.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.onBackPressed();
			break;
		}
		case 3: {
			// FundWithdraw
			FundWithdraw act = (FundWithdraw) owner;
			int code = FundWithdraw.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.onBackPressed();
			break;
		}
		case 4: {
			// BidSmayaChakar
			BidSmayaChakar act = (BidSmayaChakar) owner;
			int code = BidSmayaChakar.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			String startDate = act.getStartDateEd().getText().toString();
			String endDate = act.getEndDateEd().getText().toString();
			// With both fields empty, the start field is marked here and control then falls
			// through to the end-date error below, so both fields get flagged.
			if ((startDate.length() == 0) && (endDate.length() == 0)) {
				act.getStartDateEd().setError("select start Date!");
			} else {
				if (startDate.length() == 0) {
					act.getStartDateEd().setError("select start Date!");
					return;
				}
				// A fetch runs only with both dates present; a start date with an empty end date
				// skips this block and reaches the end-date error.
				if (!(endDate.length() == 0)) {
					act.getStartDateEd().setError(null);
					String callingActivity = act.getcallingactivity;
					if (callingActivity == null) {
						Intrinsics.throwUninitializedPropertyAccessException("getcallingactivity");
						throw null;
					}
					// The history query depends on getcallingactivity: "home", "realstarline", or
					// any other value for the general fetch.
					if (Intrinsics.areEqual(callingActivity, "home")) {
						act.fetchHomeHistory(startDate, endDate);
					} else if (Intrinsics.areEqual(act.getcallingactivity, "realstarline")) {
						act.fetchStarlineHistory(startDate, endDate);
					} else {
						act.fetchHistory(startDate, endDate);
					}
					// Returning here skips the end-date error after a successful fetch.
					return;
				}
			}
			// assign error to End date
			act.getEndDateEd().setError("Select End Date!");
			break;
		}
		case 5: {
			// WinHistory
			WinHistory act = (WinHistory) owner;
			int code = WinHistory.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		case 6: {
			// KseKhleGame
			KseKhleGame act = (KseKhleGame) owner;
			int code = KseKhleGame.VERSION;
			Intrinsics.checkNotNullParameter(act, "this$0");
			Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(act.serverStatus));
			// ActivityNotFoundException, thrown when no app can open serverStatus, is caught so
			// the tap does nothing instead of crashing.
			try {
				act.startActivity(viewIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				System.out.println(kotlin.Unit.INSTANCE);
			}
			break;
		}
		case 7: {
			// NotificationActivity
			NotificationActivity act = (NotificationActivity) owner;
			int code = NotificationActivity.VERSION;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		case 8: {
			// LotteryActivity
			LotteryActivity act = (LotteryActivity) owner;
			int code = LotteryActivity.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		case 9: {
			// TickketActivity
			TickketActivity act = (TickketActivity) owner;
			int code = TickketActivity.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		case 10: {
			// ChangePuranaPassword
			ChangePuranaPassword act = (ChangePuranaPassword) owner;
			int code = ChangePuranaPassword.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			// valid becomes true only through a non-empty old password, and each later failed
			// check clears it, so all-empty input leaves it false.
			boolean valid = false;
			String oldPassword = act.getOldPasswordEd().getText().toString();
			String newPassword = act.getNewPasswordEd().getText().toString();
			String confirmPassword = act.getConfirmPasswordEd().getText().toString();
			if ((oldPassword.length() == 0) && (newPassword.length() == 0) && (confirmPassword.length() == 0)) {
				act.getOldPasswordEd().setError("Can't be Empty!");
				act.getNewPasswordEd().setError("Can't be Empty!");
				act.getConfirmPasswordEd().setError("Can't be Empty!");
			} else {
				if (oldPassword.length() == 0) {
					act.getOldPasswordEd().setError("Can't be Empty!");
					valid = false;
				} else {
					valid = true;
				}
				if (newPassword.length() == 0) {
					act.getNewPasswordEd().setError("Can't be Empty!");
					valid = false;
				}
				if (confirmPassword.length() == 0) {
					act.getConfirmPasswordEd().setError("Can't be Empty!");
					valid = false;
				}
				// Mismatch is checked first, and the length rule runs only when the two new fields
				// match: a 5-character password typed twice is rejected, a 6-character one passes.
				if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
					act.getConfirmPasswordEd().setError("Password does not match!");
					valid = false;
				} else if (newPassword.length() < 6) {
					act.getNewPasswordEd().setError("should be more the 6 character");
					valid = false;
				}
				// Runs after the other checks, so an unchanged password is rejected even when
				// every other rule passed.
				if (Intrinsics.areEqual(oldPassword, newPassword)) {
					act.getNewPasswordEd().setError("Can't be same as old password");
					valid = false;
				}
			}
			if (valid) {
				act.showLoading(true);
				String oldPass = act.getOldPasswordEd().getText().toString();
				String newPass = act.getNewPasswordEd().getText().toString();
				JsonObject request = new JsonObject();
				request.addProperty("app_key", "YOUR_APP_KEY");
				request.addProperty("env_type", "Prod");
				request.addProperty("old_pass", oldPass);
				request.addProperty("new_pass", newPass);
				SessionManager session = act.session;
				if (session != null) {
					// unique_token comes from the session; the call is queued asynchronously and
					// ChangePasswordCallback gets the activity to report the result.
					request.addProperty("unique_token", session.getUniqueToken());
					ApiClient.service.changePassword(request).enqueue(new ChangePasswordCallback(act));
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("session");
					throw null;
				}
			}
			break;
		}
		case 11: {
			// UserProfileDetails
			UserProfileDetails act = (UserProfileDetails) owner;
			int code = UserProfileDetails.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			// The user name must be non-empty; the email may be blank but, if given, must match
			// Patterns.EMAIL_ADDRESS.
			if (Intrinsics.areEqual(act.getUserNameEd().getText().toString(), "")) {
				act.getUserNameEd().setError("cannot be empty!", act.getDrawable(R.drawable.error_images));
			} else {
				boolean matches = Patterns.EMAIL_ADDRESS.matcher(act.getEmailEd().getText().toString()).matches();
				String email = act.getEmailEd().getText().toString();
				if ((email.length() == 0) || matches) {
					// The fields are locked and the save button hidden (4 is View.INVISIBLE) while
					// the request runs.
					act.getUserNameEd().setEnabled(false);
					act.getEmailEd().setEnabled(false);
					act.getSaveButton().setVisibility(4);
					act.showLoading(true);
					Editable userName = act.getUserNameEd().getText();
					String emailText = act.getEmailEd().getText().toString();
					// Both payment-number fields must be initialized; an unset one throws before
					// the request is built.
					EditText editText = act.paytmEditText;
					if (editText != null) {
						String paytmNumber = editText.getText().toString();
						EditText googleEditText = act.googleEditText;
						if (googleEditText != null) {
							String googlePayNumber = googleEditText.getText().toString();
							JsonObject request = new JsonObject();
							request.addProperty("app_key", "YOUR_APP_KEY");
							request.addProperty("env_type", "Prod");
							request.addProperty("unique_token", act.getSession().getUniqueToken());
							request.addProperty("user_name", userName.toString());
							request.addProperty("email", emailText);
							request.addProperty("paytm_number", paytmNumber);
							request.addProperty("google_pay_number", googlePayNumber);
							// phone_pay_number is always sent empty.
							request.addProperty("phone_pay_number", "");
							// userName is the live Editable, handed to ProfileUpdateCallback
							// together with the activity.
							ApiClient.service.updateProfile(request).enqueue(new ProfileUpdateCallback(act, userName));
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("googleEd");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("paytmEd");
						throw null;
					}
				} else {
					act.getEmailEd().setError("Invalid email format!");
				}
			}
			break;
		}
		default: {
			// MeraGameDikhaWebView
			MeraGameDikhaWebView act = (MeraGameDikhaWebView) owner;
			int code = MeraGameDikhaWebView.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(act, "this$0");
			act.onBackPressed();
			break;
		}
		}
	}
}
