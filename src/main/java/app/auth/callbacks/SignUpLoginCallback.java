package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.auth.SignUp;

import i5.o_2;
import w7.a0_2;
import w7.b_2;

public final class SignUpLoginCallback implements w7.d_2<o_2> {
    public final SignUp signUp;

    public SignUpLoginCallback(SignUp signUp2) {
        this.signUp = signUp2;
    }

    @Override
    public final void a(b_2<o_2> call, a0_2<o_2> response) {
        if (response.isSuccessful()) {
            o_2 jsonMap = response.b;
            Object obj = null;
            String strip = c7.d_2.B(String.valueOf(jsonMap != null ? jsonMap.k("msg") : null), "\"");
            o_2 jsonMap2 = response.b;
            if (w6.f_2.a(c7.d_2.B(String.valueOf(jsonMap2 != null ? jsonMap2.k("status") : null), "\""), "true")) {
                o_2 jsonMap3 = response.b;
                String strip2 = c7.d_2.B(String.valueOf(jsonMap3 != null ? jsonMap3.k("user_name") : null), "\"");
                o_2 jsonMap4 = response.b;
                String strip3 = c7.d_2.B(String.valueOf(jsonMap4 != null ? jsonMap4.k("unique_token") : null), "\"");
                o_2 jsonMap5 = response.b;
                String strip4 = c7.d_2.B(String.valueOf(jsonMap5 != null ? jsonMap5.k("mobile") : null), "\"");
                o_2 jsonMap6 = response.b;
                if (jsonMap6 != null) {
                    obj = jsonMap6.k("mobile_no");
                }
                String strip5 = c7.d_2.B(String.valueOf(obj), "\"");
                this.signUp.getSession().setLoggedIn(true);
                this.signUp.getSession().setUniqueToken(strip3);
                this.signUp.getSession().setUserName(strip2);
                this.signUp.getSession().setMobile(strip4);
                this.signUp.getSession().setMobileContact(strip5);
                Intent intent = new Intent(this.signUp, Home.class);
                intent.setFlags(268468224);
                this.signUp.startActivity(intent);
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), strip, Toast.LENGTH_LONG).show();
            }
            this.signUp.showProgress(false);
        } else this.signUp.showProgress(false);
    }

    @Override
    public final void b(b_2<o_2> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.signUp.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
