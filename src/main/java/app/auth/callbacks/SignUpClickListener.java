/*
 * Click handler for three sign-up screen buttons, chosen by action. Action 0 opens Login, action 1
 * starts a WhatsApp chat with the number in whatsAppNumberText, and any other value opens a
 * Telegram chat named by telegramNumberText. Both chat paths look for installed apps first and
 * fall back to a web URL.
 */
package app.auth.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belsavel.ShivaMatka.auth.Login;
import com.belsavel.ShivaMatka.auth.SignUp;

public final class SignUpClickListener implements View.OnClickListener {
    public final int action;
    public final SignUp signUp;

    public SignUpClickListener(SignUp signUp2, int i) {
        this.action = i;
        this.signUp = signUp2;
    }

    @Override
    public final void onClick(View view) {
        // These tests send any value other than 0 and 1 to Telegram, then 1 to WhatsApp, and 0 to
        // Login.
        if (this.action != 0 && this.action != 1) {
            SignUp signUp2 = this.signUp;
            int i2 = SignUp.SIGN_UP_FLAG;
            w6.f_2.f(signUp2, "this$0");
            TextView textView = signUp2.telegramNumberText;
            if (textView != null) {
                String obj = textView.getText().toString();
                Intent intent;
                try {
                    // getPackageInfo throws when a package is not installed. The first package is
                    // tried, then a second, and the tg link is built only if one of them is found.
                    try {
                        signUp2.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                    } catch (Exception unused) {
                        signUp2.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                    }
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + obj));
                } catch (Exception unused2) {
                    // No Telegram client installed: open the web link instead
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.telegram.me/" + obj));
                }
                signUp2.startActivity(intent);
            } else {
                w6.f_2.k("telegramNumber");
                throw null;
            }
        } else if (this.action != 1) {
            Context context = this.signUp;
            int i3 = SignUp.SIGN_UP_FLAG;
            w6.f_2.f(context, "this$0");
            Intent intent = new Intent(context, Login.class);
            intent.setFlags(268468224);
            context.startActivity(intent);
        } else {
            SignUp signUp3 = this.signUp;
            int i4 = SignUp.SIGN_UP_FLAG;
            w6.f_2.f(signUp3, "this$0");
            TextView textView2 = signUp3.whatsAppNumberText;
            if (textView2 != null) {
                String obj2 = textView2.getText().toString();
                // An smsto: URI restricted to one package targets that app only. resolveActivity
                // returns null when nothing in that package can handle it.
                Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + obj2));
                intent2.setPackage("com.whatsapp");
                if (intent2.resolveActivity(signUp3.getPackageManager()) == null) {
                    Intent intent3 = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + obj2));
                    // A second package is tried the same way before the code stops looking for
                    // installed apps.
                    intent3.setPackage("com.whatsapp.w4b");
                    if (intent3.resolveActivity(signUp3.getPackageManager()) == null) {
                        // If neither package resolves, a VIEW of the web send URL, with phone set
                        // to the number, opens instead.
                        signUp3.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://api.whatsapp.com/send?phone=" + obj2)));
                        return;
                    } else {
                        signUp3.startActivity(intent3);
                        return;
                    }
                } else {
                    // Only the first package's intent goes through a chooser, which has an empty
                    // title; the second package's intent starts directly.
                    signUp3.startActivity(Intent.createChooser(intent2, ""));
                    return;
                }
            } else {
                w6.f_2.k("whatsAppNumber");
                throw null;
            }
        }
    }
}
