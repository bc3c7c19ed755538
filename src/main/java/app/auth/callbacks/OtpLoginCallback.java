package app.auth.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.auth.OtpWindow;

import i5.o_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpLoginCallback implements Callback<o_2> {
    public final OtpWindow window;

    public OtpLoginCallback(OtpWindow otpWindow) {
        this.window = otpWindow;
    }

    @Override
    public final void onResponse(Call<o_2> call, Response<o_2> response) {
        if (response.isSuccessful()) {
            o_2 jsonMap = response.body();
            Object obj = null;
            String strip = c7.d_2.B(String.valueOf(jsonMap != null ? jsonMap.k("msg") : null), "\"");
            o_2 jsonMap2 = response.body();
            if (w6.f_2.a(c7.d_2.B(String.valueOf(jsonMap2 != null ? jsonMap2.k("status") : null), "\""), "true")) {
                o_2 jsonMap3 = response.body();
                String strip2 = c7.d_2.B(String.valueOf(jsonMap3 != null ? jsonMap3.k("user_name") : null), "\"");
                o_2 jsonMap4 = response.body();
                String strip3 = c7.d_2.B(String.valueOf(jsonMap4 != null ? jsonMap4.k("unique_token") : null), "\"");
                o_2 jsonMap5 = response.body();
                String strip4 = c7.d_2.B(String.valueOf(jsonMap5 != null ? jsonMap5.k("mobile") : null), "\"");
                o_2 jsonMap6 = response.body();
                if (jsonMap6 != null) {
                    obj = jsonMap6.k("mobile_no");
                }
                String strip5 = c7.d_2.B(String.valueOf(obj), "\"");
                this.window.getSession().setLoggedIn(true);
                this.window.getSession().setUniqueToken(strip3);
                this.window.getSession().setUserName(strip2);
                this.window.getSession().setMobile(strip4);
                this.window.getSession().setMobileContact(strip5);
                Intent intent = new Intent(this.window, Home.class);
                intent.setFlags(268468224);
                this.window.startActivity(intent);
            } else {
                Toast.makeText(this.window.getApplicationContext(), strip, Toast.LENGTH_LONG).show();
            }
            this.window.showProgress(false);
        } else this.window.showProgress(false);
    }

    @Override
    public final void onFailure(Call<o_2> call, Throwable th) {
        w6.f_2.f(call, "call");
        w6.f_2.f(th, "t");
        Toast.makeText(this.window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.window.showProgress(false);
    }
}
