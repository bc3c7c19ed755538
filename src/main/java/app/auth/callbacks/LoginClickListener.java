/*
 * Click handler for links on the Login screen, where the action code given at construction picks
 * the target. Code 0 opens the password-reset screen, and 1 opens a WhatsApp chat with the number
 * currently shown in the screen's WhatsApp text view. Any other value opens Telegram for the name
 * in the Telegram text view. The helpers are static and take the activity explicitly, reading the
 * text at click time.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword;
import com.belsavel.ShivaMatka.auth.Login;

public final class LoginClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                openForgotPassword(this.login, view);
                return;
            case 1:
                openWhatsApp(this.login, view);
                return;
            // Every value other than 0 and 1, negatives included, lands here.
            default:
                openTelegram(this.login, view);
        }
    }

    public final int action;
    public final Login login;

    public LoginClickListener(Login login, int action) {
        this.action = action;
        this.login = login;
    }

    // Tries WhatsApp, then WhatsApp Business, then falls back to the web link.
    public static final void openWhatsApp(Login login, View view) {
        TextView textView = login.whatsAppNumberText;
        String number = textView.getText().toString();
        // The number goes into the smsto: URI exactly as typed, with no cleanup of spaces or a
        // leading plus.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.setPackage("com.whatsapp");
        // resolveActivity returns null when no installed app in that package handles the intent,
        // which is how each fallback step is detected.
        if (intent.resolveActivity(login.getPackageManager()) == null) {
            Uri businessUri = Uri.parse("smsto:" + number);
            Intent intent2 = new Intent("android.intent.action.SENDTO", businessUri);
            intent2.setPackage("com.whatsapp.w4b");
            if (intent2.resolveActivity(login.getPackageManager()) == null) {
                String url = "https://api.whatsapp.com/send?phone=" + number;
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(url));
                login.startActivity(intent3);
            } else {
                login.startActivity(intent2);
            }
        } else {
            // Only this first branch goes through a chooser, and its title is empty.
            login.startActivity(Intent.createChooser(intent, ""));
        }
    }

    public static final void openForgotPassword(Login login, View view) {
        login.startActivity(new Intent(login, ForgotPuranaPassword.class));
    }

    // Opens the Telegram app (or its alternative client) if installed, otherwise the web link.
    private static final void openTelegram(Login login, View view) {
        Intent intent;
        TextView textView = login.telegramNumberText;
        String name = textView.getText().toString();
        try {
            try {
                // getPackageInfo throws when the package is not installed, so the inner catch
                // checks the second client; if that also throws, the outer catch switches to the
                // web link.
                login.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
            } catch (Exception e2) {
                login.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
            }
            intent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + name));
        } catch (Exception e) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.telegram.me/" + name));
        }
        login.startActivity(intent);
    }
}
