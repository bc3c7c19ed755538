/*
 * One click handler for the sign-up screen that serves two buttons, chosen by action. Action 0
 * trims and checks the input fields, marks every failing field with an error, and, only when all
 * pass, sends the mobile number alone to sendOtp. SignUpCallback receives that reply and reads the
 * remaining fields from the screen again to finish registration. Any other action opens the dialer
 * prefilled with the text of callNumberText.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.ShivaMatka.auth.SignUp;

import api.ApiClient;
import com.google.gson.JsonObject;
import kotlin.text.StringsKt;

public final class SignUpButtonListener implements View.OnClickListener {
    /**
     * 0 selects validation and the OTP request; any other value selects dialing.
     */
    public final int action;
    public final SignUp signUp;

    public SignUpButtonListener(SignUp signUp2, int i) {
        this.action = i;
        this.signUp = signUp2;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        if (this.action == 0) {
            SignUp signUp2 = this.signUp;
            int i2 = SignUp.SIGN_UP_FLAG;
            w6.f_2.f(signUp2, "this$0");
            Editable text = signUp2.getUsernameEditText().getText();
            w6.f_2.e(text, "username.text");
            // Trimming removes whitespace at both ends only, so inner spaces still count toward
            // the length checks below.
            String obj = StringsKt.trim(text).toString();
            Editable text2 = signUp2.getEmailEditText().getText();
            w6.f_2.e(text2, "useremail.text");
            String obj2 = StringsKt.trim(text2).toString();
            Editable text3 = signUp2.getPasswordEditText().getText();
            w6.f_2.e(text3, "password.text");
            String obj3 = StringsKt.trim(text3).toString();
            Editable text4 = signUp2.getPhoneEditText().getText();
            w6.f_2.e(text4, "phonenumber.text");
            String obj4 = StringsKt.trim(text4).toString();
            EditText editText = signUp2.pinEditText;
            if (editText != null) {
                Editable text5 = editText.getText();
                w6.f_2.e(text5, "mPinED.text");
                String obj5 = StringsKt.trim(text5).toString();
                // When email, username, password and phone are all empty, all five fields get the
                // error, including the PIN, which this test does not look at. No other checks run,
                // and i stays 0, so nothing is sent.
                if (obj2.length() == 0 && obj.length() == 0 && obj3.length() == 0 && obj4.length() == 0) {
                    signUp2.getUsernameEditText().setError("Can't be Empty!");
                    signUp2.getEmailEditText().setError("Can't be Empty!");
                    signUp2.getPhoneEditText().setError("Can't be Empty!");
                    signUp2.getPasswordEditText().setError("Can't be Empty!");
                    TextView textView = signUp2.pinEditText;
                    if (textView != null) {
                        textView.setError("Can't be Empty!");
                    } else {
                        w6.f_2.k("mPinED");
                        throw null;
                    }
                } else {
                    // i is the pass flag. It starts at 1 only when the username is non-empty, and
                    // each later failing check resets it to 0. Checking continues after a failure,
                    // so every bad field shows its error at once.
                    if (obj.length() == 0) {
                        signUp2.getUsernameEditText().setError("Can't be Empty!");
                        i = 0;
                    } else {
                        i = 1;
                    }
                    // Email is optional: an empty value passes, and only a non-empty one must
                    // match the platform's email pattern.
                    if (obj2.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(obj2).matches()) {
                        signUp2.getEmailEditText().setError("Wrong email format!");
                        i = 0;
                    }
                    if (obj4.length() == 0) {
                        signUp2.getPhoneEditText().setError("Can't be Empty!");
                        i = 0;
                    } else if (obj4.length() <= 9) {
                        signUp2.getPhoneEditText().setError("invalid number");
                        i = 0;
                    }
                    if (obj3.length() == 0) {
                        signUp2.getPasswordEditText().setError("Can't be Empty!");
                        i = 0;
                    } else if (obj3.length() < 6) {
                        signUp2.getPasswordEditText().setError("less than 6 Character!");
                        i = 0;
                    }
                    if (obj5.length() != 0) {
                        // The PIN fails when it is empty or shorter than 4 characters; this check
                        // lets any length of 4 or more through.
                        if (obj5.length() < 4) {
                            TextView textView2 = signUp2.pinEditText;
                            if (textView2 == null) {
                                w6.f_2.k("mPinED");
                                throw null;
                            }
                            textView2.setError("should be 4 Character");
                            i = 0;
                        }
                    } else {
                        TextView textView3 = signUp2.pinEditText;
                        if (textView3 != null) {
                            textView3.setError("Can't be Empty!");
                            i = 0;
                        } else {
                            w6.f_2.k("mPinED");
                            throw null;
                        }
                    }
                }
                // Worked case: username abc, empty email, phone 9876543210, password secret1 and
                // PIN 1234 leave i at 1, so the request goes out.
                if (i != 0) {
                    // Progress stays visible from here until a later callback in the sign-up chain
                    // hides it.
                    signUp2.showProgress(true);
                    JsonObject jsonMap = new JsonObject();
                    Editable text6 = signUp2.getUsernameEditText().getText();
                    w6.f_2.e(text6, "username.text");
                    String obj6 = StringsKt.trim(text6).toString();
                    Editable text7 = signUp2.getEmailEditText().getText();
                    w6.f_2.e(text7, "useremail.text");
                    String obj7 = StringsKt.trim(text7).toString();
                    Editable text8 = signUp2.getPhoneEditText().getText();
                    w6.f_2.e(text8, "phonenumber.text");
                    String obj8 = StringsKt.trim(text8).toString();
                    Editable text9 = signUp2.getPasswordEditText().getText();
                    w6.f_2.e(text9, "password.text");
                    String obj9 = StringsKt.trim(text9).toString();
                    EditText editText2 = signUp2.pinEditText;
                    if (editText2 != null) {
                        Editable text10 = editText2.getText();
                        w6.f_2.e(text10, "mPinED.text");
                        String obj10 = StringsKt.trim(text10).toString();
                        // This request carries only env_type, app_key and mobile. The name, email,
                        // password, PIN and referral code are read again when SignUpCallback runs,
                        // so any edits made while waiting are what gets registered.
                        jsonMap.addProperty("env_type", "Prod");
                        jsonMap.addProperty("app_key", "APP_KEY_PLACEHOLDER");
                        jsonMap.addProperty("mobile", obj8);
                        // enqueue returns at once, and the reply reaches SignUpCallback
                        // asynchronously.
                        ApiClient.service.sendOtp(jsonMap).enqueue(new SignUpCallback(signUp2));
                        return;
                    }
                    w6.f_2.k("mPinED");
                    throw null;
                }
            } else {
                w6.f_2.k("mPinED");
                throw null;
            }
        } else {
            SignUp signUp3 = this.signUp;
            int i3 = SignUp.SIGN_UP_FLAG;
            w6.f_2.f(signUp3, "this$0");
            TextView textView4 = signUp3.callNumberText;
            if (textView4 != null) {
                String obj11 = textView4.getText().toString();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                // The text is used as shown, so 12345 becomes tel:12345.
                String str2 = "tel:" + obj11;
                w6.f_2.e(str2, "StringBuilder().apply(builderAction).toString()");
                intent.setData(Uri.parse(str2));
                signUp3.startActivity(intent);
                return;
            }
            w6.f_2.k("callNumber");
            throw null;
        }
    }
}
