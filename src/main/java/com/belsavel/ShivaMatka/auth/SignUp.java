/*
 * Runs the registration screen. onCreate hides the title and action bar, sets activity_sign_up and
 * stores the contact, username, email, phone, password, PIN, referral and button views in fields.
 * The contact views get placeholder text before ContactNumbersCallback is asked for the contact
 * details. Click listeners go on the contact rows, the login link and the sign-up button, and
 * empty text watchers go on the password and PIN fields. Fields remain null until onCreate assigns
 * them, and each getter throws when read before that.
 */
package com.belsavel.ShivaMatka.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import b2.SessionManager;

import com.belsavel.ShivaMatka.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.auth.callbacks.ContactNumbersCallback;
import app.auth.callbacks.SignUpButtonListener;
import app.auth.callbacks.SignUpClickListener;

import w6.Intrinsics;

public final class SignUp extends AppCompatActivity {
    public static final int SIGN_UP_FLAG = 0;
    /**
     * Every view field here is null until onCreate assigns it, and every use checks for that and
     * ends in throw null.
     */
    public EditText emailEditText;
    public EditText usernameEditText;
    /**
     * The literal text "null", not a null reference, until the server's contact details give the
     * WhatsApp number (ContactNumbersCallback); both number views show it.
     */
    public String contactNumber = "null";
    /**
     * Also "null" until the contact details give the Telegram name shown in its view.
     */
    public String telegramText = "null";
    public TextView whatsAppNumberText;
    public TextView callNumberText;
    public TextView telegramNumberText;
    public LinearLayout whatsAppLayout;
    public LinearLayout callLayout;
    public LinearLayout telegramLayout;
    public TextView loginSignUpText;
    public View progressBar;
    public EditText phoneEditText;
    public ShowHidePasswordEditText passwordEditText;
    /**
     * Unlike Login, the session is built from the activity itself, after the layout is set.
     */
    public SessionManager session;
    public Button signUpButton;
    public ShowHidePasswordEditText pinEditText;
    public EditText referralEditText;

    // Shows the progress bar and blocks touch input on the window while it is visible.
    public final void showProgress(boolean show) {
        // Touch blocking follows the bar's visibility in each branch, so a call with false always
        // re-enables input whatever came before.
        if (show) {
            View view = this.progressBar;
            // progressBar is set in onCreate through setProgressBar. Before that, throw null
            // raises a NullPointerException if the call before it returns.
            if (view == null) {
                Intrinsics.k("progressBar");
                throw null;
            }
            // 0 is View.VISIBLE. Passing 16 as both value and mask turns on only that bit.
            view.setVisibility(0);
            getWindow().setFlags(16, 16);
        } else {
            View view = this.progressBar;
            if (view == null) {
                Intrinsics.k("progressBar");
                throw null;
            }
            // 8 is View.GONE, so the hidden bar takes no layout space. clearFlags(16) undoes
            // exactly the bit set above.
            view.setVisibility(8);
            getWindow().clearFlags(16);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or Android
        // rejects it.
        requestWindowFeature(1);
        // The null check covers activities that have no support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        super.onCreate(bundle);
        // The layout is set before the session is created and before any lookup. findViewById
        // would return null without it.
        setContentView(R.layout.activity_sign_up);
        this.session = new SessionManager(this, 9);
        // Each view is checked and cast to the type the id must have in activity_sign_up. A
        // different widget type throws ClassCastException.
        View findViewById = findViewById(R.id.whatsAppNumber);
        Intrinsics.e(findViewById, "findViewById(R.id.whatsAppNumber)");
        this.whatsAppNumberText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.callNumber);
        Intrinsics.e(findViewById2, "findViewById(R.id.callNumber)");
        this.callNumberText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.telegramNumber);
        Intrinsics.e(findViewById3, "findViewById(R.id.telegramNumber)");
        this.telegramNumberText = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.whatsLinear);
        Intrinsics.e(findViewById4, "findViewById(R.id.whatsLinear)");
        this.whatsAppLayout = (LinearLayout) findViewById4;
        View findViewById5 = findViewById(R.id.callLinear);
        Intrinsics.e(findViewById5, "findViewById(R.id.callLinear)");
        this.callLayout = (LinearLayout) findViewById5;
        View findViewById6 = findViewById(R.id.telegramLinear);
        Intrinsics.e(findViewById6, "findViewById(R.id.telegramLinear)");
        this.telegramLayout = (LinearLayout) findViewById6;
        View findViewById7 = findViewById(R.id.loginSignUpTV);
        Intrinsics.e(findViewById7, "findViewById(R.id.loginSignUpTV)");
        this.loginSignUpText = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.progressbar2);
        Intrinsics.e(findViewById8, "findViewById(R.id.progressbar2)");
        setProgressBar(findViewById8);
        View findViewById9 = findViewById(R.id.SignUpUserName);
        Intrinsics.e(findViewById9, "findViewById(R.id.SignUpUserName)");
        this.usernameEditText = (EditText) findViewById9;
        View findViewById10 = findViewById(R.id.SignUpEmail);
        Intrinsics.e(findViewById10, "findViewById(R.id.SignUpEmail)");
        this.emailEditText = (EditText) findViewById10;
        View findViewById11 = findViewById(R.id.SignUpPhone);
        Intrinsics.e(findViewById11, "findViewById(R.id.SignUpPhone)");
        this.phoneEditText = (EditText) findViewById11;
        View findViewById12 = findViewById(R.id.SignUpPassword);
        Intrinsics.e(findViewById12, "findViewById(R.id.SignUpPassword)");
        this.passwordEditText = (ShowHidePasswordEditText) findViewById12;
        View findViewById13 = findViewById(R.id.SignUpmPin);
        Intrinsics.e(findViewById13, "findViewById(R.id.SignUpmPin)");
        this.pinEditText = (ShowHidePasswordEditText) findViewById13;
        View findViewById14 = findViewById(R.id.SignUpBT);
        Intrinsics.e(findViewById14, "findViewById(R.id.SignUpBT)");
        this.signUpButton = (Button) findViewById14;
        // Both number views show contactNumber and the Telegram view shows telegramText, which
        // hold their placeholders until the contact details arrive.
        TextView whatsAppNumber = this.whatsAppNumberText;
        if (whatsAppNumber == null) {
            Intrinsics.k("whatsAppNumber");
            throw null;
        }
        whatsAppNumber.setText(this.contactNumber);
        TextView callNumber = this.callNumberText;
        if (callNumber == null) {
            Intrinsics.k("callNumber");
            throw null;
        }
        callNumber.setText(this.contactNumber);
        TextView telegramNumber = this.telegramNumberText;
        if (telegramNumber == null) {
            Intrinsics.k("telegramNumber");
            throw null;
        }
        telegramNumber.setText(this.telegramText);
        // The lambda only stores the number and Telegram values in the fields. Updating the three
        // passed views is left to request.
        ContactNumbersCallback.request(whatsAppNumber, callNumber, telegramNumber, (number, telegram) -> {
            contactNumber = number;
            telegramText = telegram;
        });
        // The referral field is looked up after the contact request. Like the other fields, it
        // stays null if read before this line runs.
        View findViewById15 = findViewById(R.id.refrelcode);
        Intrinsics.e(findViewById15, "findViewById(R.id.refrelcode)");
        this.referralEditText = (EditText) findViewById15;
        View whatsappLinear = this.whatsAppLayout;
        if (whatsappLinear == null) {
            Intrinsics.k("whatsappLinear");
            throw null;
        }
        // The integer argument differs per view. SignUpClickListener gets 0 for the login link, 1
        // for WhatsApp and 2 for Telegram. SignUpButtonListener gets 0 for the sign-up button and
        // 1 for call.
        whatsappLinear.setOnClickListener(new SignUpClickListener(this, 1));
        View callLinear = this.callLayout;
        if (callLinear == null) {
            Intrinsics.k("callLinear");
            throw null;
        }
        callLinear.setOnClickListener(new SignUpButtonListener(this, 1));
        View telegramLinear = this.telegramLayout;
        if (telegramLinear == null) {
            Intrinsics.k("telegramLinear");
            throw null;
        }
        telegramLinear.setOnClickListener(new SignUpClickListener(this, 2));
        // Both watchers have empty methods, so typing in the password or PIN field triggers no
        // extra work.
        getPasswordEditText().addTextChangedListener(new SignUpNoOpTextWatcher());
        // The PIN field has no getter, so it is checked directly here.
        TextView pinInput = this.pinEditText;
        if (pinInput == null) {
            Intrinsics.k("mPinED");
            throw null;
        }
        pinInput.addTextChangedListener(new PinNoOpTextWatcher());
        View loginSignUpTV = this.loginSignUpText;
        if (loginSignUpTV == null) {
            Intrinsics.k("loginSignUpTV");
            throw null;
        }
        loginSignUpTV.setOnClickListener(new SignUpClickListener(this, 0));
        View signupBut = this.signUpButton;
        if (signupBut == null) {
            Intrinsics.k("signupBut");
            throw null;
        }
        signupBut.setOnClickListener(new SignUpButtonListener(this, 0));
    }

    /**
     * Returns the password field, or ends in throw null before onCreate assigns it.
     */
    public final ShowHidePasswordEditText getPasswordEditText() {
        ShowHidePasswordEditText showHidePasswordEditText = this.passwordEditText;
        if (showHidePasswordEditText != null) {
            return showHidePasswordEditText;
        }
        Intrinsics.k("password");
        throw null;
    }

    /**
     * Returns the phone field set in onCreate, and throws when it is read earlier.
     */
    public final EditText getPhoneEditText() {
        EditText editText = this.phoneEditText;
        if (editText != null) {
            return editText;
        }
        Intrinsics.k("phonenumber");
        throw null;
    }

    /**
     * Stores the view later toggled by showProgress, after a check on the argument.
     */
    public final void setProgressBar(View view) {
        Intrinsics.f(view, "<set-?>");
        this.progressBar = view;
    }

    /**
     * Returns the SessionManager made in onCreate. Before that the field is null and this ends in
     * throw null.
     */
    public final SessionManager getSession() {
        SessionManager sessionManager = this.session;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.k("session");
        throw null;
    }

    /**
     * Returns the email field from onCreate, and throws if it is not yet assigned.
     */
    public final EditText getEmailEditText() {
        EditText editText = this.emailEditText;
        if (editText != null) {
            return editText;
        }
        Intrinsics.k("useremail");
        throw null;
    }

    /**
     * Returns the username field from onCreate, and throws if it is not yet assigned.
     */
    public final EditText getUsernameEditText() {
        EditText editText = this.usernameEditText;
        if (editText != null) {
            return editText;
        }
        Intrinsics.k("username");
        throw null;
    }
}
