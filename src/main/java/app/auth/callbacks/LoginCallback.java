package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.SecurityPinWaliScreen;
import com.belsavel.ShivaMatka.auth.Login;

import i5.o_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<o_2> {
    public final Login login;
    public final String mobile;

    public LoginCallback(Login login, String str) {
        this.login = login;
        this.mobile = str;
    }

    @Override
    public final void onResponse(Call<o_2> call, Response<o_2> response) {
        if (response.isSuccessful()) {
            o_2 jsonMap = response.body();
            String strip = c7.d_2.B(String.valueOf(jsonMap != null ? jsonMap.k("msg") : null), "\"");
            o_2 jsonMap2 = response.body();
            Object obj = null;
            if (w6.f_2.a(c7.d_2.B(String.valueOf(jsonMap2 != null ? jsonMap2.k("status") : null), "\""), "true")) {
                o_2 jsonMap3 = response.body();
                String strip2 = c7.d_2.B(String.valueOf(jsonMap3 != null ? jsonMap3.k("user_name") : null), "\"");
                o_2 jsonMap4 = response.body();
                String strip3 = c7.d_2.B(String.valueOf(jsonMap4 != null ? jsonMap4.k("unique_token") : null), "\"");
                o_2 jsonMap5 = response.body();
                String strip4 = c7.d_2.B(String.valueOf(jsonMap5 != null ? jsonMap5.k("mobile") : null), "\"");
                o_2 jsonMap6 = response.body();
                String strip5 = c7.d_2.B(String.valueOf(jsonMap6 != null ? jsonMap6.k("mobile_no") : null), "\"");
                o_2 jsonMap7 = response.body();
                if (jsonMap7 != null) {
                    obj = jsonMap7.k("security_pin");
                }
                c7.d_2.B(String.valueOf(obj), "\"");
                this.login.showProgress(false);
                this.login.getSession().setLoggedIn(true);
                this.login.getSession().setUniqueToken(strip3);
                this.login.getSession().setUserName(strip2);
                this.login.getSession().setMobile(this.mobile);
                this.login.getSession().setMobileContact(strip5);
                Intent intent = new Intent(this.login, SecurityPinWaliScreen.class);
                intent.putExtra("user_name", strip2);
                intent.putExtra("unique_token", strip3);
                intent.putExtra("mobile", strip4);
                intent.putExtra("msg", strip);
                intent.putExtra("mobile_contact", strip5);
                intent.putExtra("calling_activity", "login");
                this.login.startActivity(intent);
                return;
            }
            Toast.makeText(this.login, strip, Toast.LENGTH_LONG).show();
            this.login.showProgress(false);
        } else this.login.showProgress(false);
    }

    @Override
    public final void onFailure(Call<o_2> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.login, "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.login.showProgress(false);
    }
}
