/*
 * Runs the login screen. onCreate hides the title and action bar, sets the activity_login layout
 * and stores each view in a field. It shows placeholder text in the three contact views, asks
 * ContactNumbersCallback for the contact details, and attaches click listeners to the contact
 * rows, the sign-up and forgot-password links and the login button. The view and session fields
 * stay null until onCreate assigns them, so showProgress and the getters must only run after it.
 * Read earlier, they end in throw null.
 */
package com.belsavel.ShivaMatka.auth;

import android.content.Context;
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
import app.auth.callbacks.LoginClickListener;
import app.auth.callbacks.NavClickListener;

import w6.Intrinsics;

public final class Login extends AppCompatActivity {
    public static final int LOGIN_FLAG = 0;
    /**
     * The literal text "null", not a null reference, until the server's contact details give the
     * WhatsApp number (ContactNumbersCallback); the WhatsApp and call number views show it.
     */
    public String contactNumber = "null";
    /**
     * Like contactNumber, until the contact details give the Telegram name shown in its view.
     */
    public String telegramText = "null";
    /**
     * Each view field is assigned once in onCreate from activity_login. Before then it is null,
     * and every use below checks for that and ends in throw null.
     */
    public Button loginButton;
    public TextView forgotPasswordText;
    public TextView whatsAppNumberText;
    public TextView callNumberText;
    public TextView telegramNumberText;
    public LinearLayout whatsAppLayout;
    public LinearLayout callLayout;
    public LinearLayout telegramLayout;
    public TextView signUpText;
    public View progressBar;
    public EditText phoneEditText;
    public ShowHidePasswordEditText passwordEditText;
    /**
     * Built in onCreate from the application context. getSession returns it and throws if it is
     * called before onCreate.
     */
    public SessionManager session;

    // Shows the progress bar and blocks touch input on the window while it is visible.
    public final void showProgress(boolean show) {
        // The visibility change and the window flag change happen in the same branch, so hiding
        // the bar always restores touch input. Flags are not counted: showProgress(true) twice and
        // then false once still clears the flag.
        if (show) {
            View view = this.progressBar;
            // progressBar is null until onCreate calls setProgressBar. throw null then raises a
            // NullPointerException if the call before it returns.
            if (view == null) {
                Intrinsics.k("progressBar");
                throw null;
            }
            // 0 is View.VISIBLE. The mask passed to setFlags equals the value, so only that one
            // bit is changed.
            view.setVisibility(0);
            getWindow().setFlags(16, 16);
        } else {
            View view = this.progressBar;
            if (view == null) {
                Intrinsics.k("progressBar");
                throw null;
            }
            // 8 is View.GONE, so the hidden bar takes no layout space. clearFlags(16) drops only
            // the bit set in the other branch.
            view.setVisibility(8);
            getWindow().clearFlags(16);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. Android needs window features requested before
        // content is added, so this call stays ahead of setContentView.
        requestWindowFeature(1);
        // The support action bar may be absent, hence the null check before hiding it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        super.onCreate(bundle);
        // The session gets the application context, not the activity itself.
        Context applicationContext = getApplicationContext();
        Intrinsics.e(applicationContext, "applicationContext");
        this.session = new SessionManager(applicationContext, 9);
        // Every findViewById below depends on this layout being set first, because lookups made
        // before it return null.
        setContentView(R.layout.activity_login);
        // Each lookup is checked and then cast to the widget type that the id must have in the
        // layout. A view of another type would throw ClassCastException here.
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
        this.signUpText = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.loginLoginBT);
        Intrinsics.e(findViewById8, "findViewById(R.id.loginLoginBT)");
        this.loginButton = (Button) findViewById8;
        View findViewById9 = findViewById(R.id.loginForgotPassword);
        Intrinsics.e(findViewById9, "findViewById(R.id.loginForgotPassword)");
        this.forgotPasswordText = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.progressbar2);
        Intrinsics.e(findViewById10, "findViewById(R.id.progressbar2)");
        setProgressBar(findViewById10);
        View findViewById11 = findViewById(R.id.login_user_phone);
        Intrinsics.e(findViewById11, "findViewById(R.id.login_user_phone)");
        this.phoneEditText = (EditText) findViewById11;
        View findViewById12 = findViewById(R.id.loginUserPassword);
        Intrinsics.e(findViewById12, "findViewById(R.id.loginUserPassword)");
        this.passwordEditText = (ShowHidePasswordEditText) findViewById12;
        // Until the contact details arrive, the WhatsApp and call views both show contactNumber,
        // and the Telegram view shows telegramText.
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
        // The lambda only writes the two fields and calls no setText. Any change to the three
        // views passed in has to come from request itself.
        ContactNumbersCallback.request(whatsAppNumber, callNumber, telegramNumber, (number, telegram) -> {
            contactNumber = number;
            telegramText = telegram;
        });
        View whatsappLinear = this.whatsAppLayout;
        if (whatsappLinear == null) {
            Intrinsics.k("whatsappLinear");
            throw null;
        }
        // The listener classes are reused with different integer arguments for each view.
        // LoginClickListener gets 0 for forgot password, 1 for WhatsApp and 2 for Telegram.
        // NavClickListener gets 0 for sign up, 1 for login and 2 for call.
        whatsappLinear.setOnClickListener(new LoginClickListener(this, 1));
        View callLinear = this.callLayout;
        if (callLinear == null) {
            Intrinsics.k("callLinear");
            throw null;
        }
        callLinear.setOnClickListener(new NavClickListener(this, 2));
        View telegramLinear = this.telegramLayout;
        if (telegramLinear == null) {
            Intrinsics.k("telegramLinear");
            throw null;
        }
        telegramLinear.setOnClickListener(new LoginClickListener(this, 2));
        // The watcher's methods are empty, so typing in the password field triggers nothing beyond
        // the view's own behaviour.
        getPasswordEditText().addTextChangedListener(new LoginNoOpTextWatcher());
        View signUpTV = this.signUpText;
        if (signUpTV == null) {
            Intrinsics.k("signUpTV");
            throw null;
        }
        signUpTV.setOnClickListener(new NavClickListener(this, 0));
        View forgotPasswordTV = this.forgotPasswordText;
        if (forgotPasswordTV == null) {
            Intrinsics.k("forgotPasswordTV");
            throw null;
        }
        forgotPasswordTV.setOnClickListener(new LoginClickListener(this, 0));
        View loginBT = this.loginButton;
        if (loginBT == null) {
            Intrinsics.k("loginBT");
            throw null;
        }
        loginBT.setOnClickListener(new NavClickListener(this, 1));
    }

    /**
     * Returns the password field assigned in onCreate, or ends in throw null if it is read before
     * then.
     */
    public final ShowHidePasswordEditText getPasswordEditText() {
        ShowHidePasswordEditText showHidePasswordEditText = this.passwordEditText;
        if (showHidePasswordEditText != null) {
            return showHidePasswordEditText;
        }
        Intrinsics.k("passwordET");
        throw null;
    }

    /**
     * Stores the view that showProgress toggles, after a check on the argument.
     */
    public final void setProgressBar(View view) {
        Intrinsics.f(view, "<set-?>");
        this.progressBar = view;
    }

    /**
     * Returns the SessionManager built in onCreate. Before that the field is null and this ends in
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
}
