/*
 * Validates the phone number typed into Home's UPI dialog. When it passes, the number is submitted
 * through Home.submitUpiNumber with the dialog's UPI type and the dialog is dismissed.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.ShivaMatka.Home;

public final class PhoneSubmitListener implements View.OnClickListener {
    public final Home home;
    public final EditText phoneInput;
    public final EditText confirmInput;
    public final String upiType;
    public final AlertDialog dialog;

    public PhoneSubmitListener(Home home, EditText phoneInput, EditText confirmInput, String upiType, AlertDialog dialog) {
        this.home = home;
        this.phoneInput = phoneInput;
        this.confirmInput = confirmInput;
        this.upiType = upiType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Home home = this.home;
        EditText phoneInput = this.phoneInput;
        EditText confirmInput = this.confirmInput;
        String upiType = this.upiType;
        AlertDialog dialog = this.dialog;
        int i = Home.DEFAULT_FLAG;

        String inputPhone = phoneInput.getText().toString();
        // The raw text is stored on Home before any check, so an empty or rejected number still
        // replaces the previous phoneNumber.
        home.phoneNumber = inputPhone;
        if (home.getPhoneNumber().length() == 0) {
            phoneInput.setError("Can't be empty!");
            return;
        }

        // Only a minimum of 10 characters is checked: "12345" is rejected with "Invalid number!",
        // while "123456789012" goes on to the confirmation check.
        if (home.getPhoneNumber().length() >= 10) {
            if (w6.f_2.a(confirmInput.getText().toString(), phoneInput.getText().toString())) {
                // The three checks are independent, so an upiType other than "1", "2" or "3"
                // submits nothing, yet the dialog is still dismissed below.
                if (w6.f_2.a(upiType, "1")) {
                    phoneInput.setText(home.getPhoneNumber());
                    home.submitUpiNumber(home.getPhoneNumber(), "1");
                }
                if (w6.f_2.a(upiType, "2")) {
                    phoneInput.setText(home.getPhoneNumber());
                    home.submitUpiNumber(home.getPhoneNumber(), "2");
                }
                if (w6.f_2.a(upiType, "3")) {
                    phoneInput.setText(home.getPhoneNumber());
                    home.submitUpiNumber(home.getPhoneNumber(), "3");
                }
                dialog.dismiss();
            } else {
                // On a mismatch the dialog stays open so the user can correct the confirmation
                // field.
                confirmInput.setError("Mis match phone");
            }
        } else {
            phoneInput.setError("Invalid number!");
        }
    }
}
