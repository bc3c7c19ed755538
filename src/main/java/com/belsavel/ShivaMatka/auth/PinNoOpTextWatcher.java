/*
 * Supplies a TextWatcher whose three callbacks do nothing; SignUp attaches it to the PIN field.
 */
package com.belsavel.ShivaMatka.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All methods are empty, so edits to the PIN field cause no side effects.
 */
public final class PinNoOpTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
