/*
 * Handles button presses in Home's dialogs. Type 0 forwards a back press to Home's
 * OnBackPressedDispatcher, and any other type logs the user out and starts Login.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.auth.Login;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Home home;

    public LogoutDialogListener(Home home, int type) {
        this.type = type;
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ComponentActivity home = this.home;
                int i = Home.DEFAULT_FLAG;
                home.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                Home home = this.home;
                int i2 = Home.DEFAULT_FLAG;

                // The session is marked logged out before Login starts, and finishAffinity then
                // closes Home and the activities below it that share its affinity.
                home.getSession().setLoggedIn(false);

                home.getDrawerLayout().closeDrawers();

                Intent intent = new Intent(home, Login.class);
                intent.setFlags(268468224);
                home.startActivity(intent);
                home.finishAffinity();
                break;
            }
        }
    }
}
