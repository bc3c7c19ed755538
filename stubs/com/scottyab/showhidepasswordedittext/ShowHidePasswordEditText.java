package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the show/hide password field library, which no registry here serves: a password
 * EditText. The login and sign-up screens only read its text, set errors and add watchers.
 */
public class ShowHidePasswordEditText extends EditText {
    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's field, this stub has no toggle to show the password.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
