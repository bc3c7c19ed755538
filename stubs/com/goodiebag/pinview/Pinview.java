package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the PIN entry view library, which no registry here serves: a numeric entry whose
 * value the forgotten-password screen compares with the OTP it was sent.
 */
public class Pinview extends EditText {
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's Pinview, which draws a box per digit, this stub is one numeric
        // field.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getValue() {
        return getText().toString();
    }
}
