/*
 * Dispatches clicks on the home screen to one action per type code set at construction. Most cases
 * start another screen from Home, and some pass Home's withdrawStatus or transferPointStatus as
 * extras. Some cases also close the navigation drawer afterwards, while others leave it as it is.
 * Two cases open Home's UPI input dialog with different type strings, and one sends a token
 * request over the network.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.addTranfer.FundAdd;
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;
import com.belsavel.ShivaMatka.addTranfer.UserWallet;
import com.belsavel.ShivaMatka.bid.WinHistory;
import com.belsavel.ShivaMatka.common.NotificationActivity;
import com.belsavel.ShivaMatka.realGame.StarlineGame;
import com.belsavel.ShivaMatka.web.ChartDraw;
import com.google.gson.JsonObject;

public final class HomeClickHandler implements View.OnClickListener {
    public final int type;
    public final Home home;

    public HomeClickHandler(Home home, int type) {
        this.type = type;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        // Values outside 0 to 12 fall to the default branch, which shows the UPI dialog with type
        // "1" rather than failing.
        switch (type) {
            case 0: {
                Home home = this.home;
                int i = Home.DEFAULT_FLAG;

                // "3" is passed to showUpiInputDialog as the UPI type, one of the three values
                // PhoneSubmitListener checks before submitting.
                androidx.appcompat.app.AlertDialog dialog = home.showUpiInputDialog("3");
                dialog.show();
                break;
            }
            case 1: {
                Home home = this.home;
                int i2 = Home.DEFAULT_FLAG;
                Intent intent = new Intent(home, WinHistory.class);
                intent.putExtra("history_win", "home");
                home.startActivity(intent);

                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 2: {
                Home home = this.home;
                int i3 = Home.DEFAULT_FLAG;

                home.startActivity(new Intent(home, NotificationActivity.class));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 3: {
                Home home = this.home;
                int i4 = Home.DEFAULT_FLAG;

                // Progress is shown before the asynchronous call and nothing in this branch hides
                // it; TokenRequestCallback receives Home to act on the reply.
                home.setProgressVisible(true);
                JsonObject params = new JsonObject();
                params.addProperty("app_key", "YOUR_APP_KEY");
                params.addProperty("env_type", "Prod");
                // The unique token is read from the session at click time, so each click sends the
                // current value.
                params.addProperty("unique_token", home.getSession().getUniqueToken());
                api.ApiClient.service.sendTokenRequest(params).enqueue(new TokenRequestCallback(home));
                break;
            }
            case 4: {
                Home home = this.home;
                int i5 = Home.DEFAULT_FLAG;

                // appLink is parsed as a URI and sent with ACTION_VIEW; if no installed app can
                // handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(home.appLink));
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 5: {
                Home home = this.home;
                int i6 = Home.DEFAULT_FLAG;

                Intent intent = new Intent(home, FundWithdraw.class);
                // The extra holds the withdrawStatus value Home has at the moment of this click.
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                break;
            }
            case 6: {
                Home home = this.home;
                int i7 = Home.DEFAULT_FLAG;

                home.startActivity(new Intent(home, ChartDraw.class));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 7: {
                Home home = this.home;
                int i8 = Home.DEFAULT_FLAG;

                Intent intent = new Intent(home, UserWallet.class);
                // Cases 7 and 11 put the same two extras and differ only in that case 11 also
                // closes the drawer.
                intent.putExtra("transfer_status", home.transferPointStatus);
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                break;
            }
            case 8: {
                // This is typed as Context because only startActivity is needed and no Home member
                // is used.
                Context home = this.home;
                int i9 = Home.DEFAULT_FLAG;

                home.startActivity(new Intent(home, StarlineGame.class));
                break;
            }
            case 9: {
                Context home = this.home;
                int i10 = Home.DEFAULT_FLAG;

                home.startActivity(new Intent(home, FundAdd.class));
                break;
            }
            case 10: {
                Context home = this.home;
                int i11 = Home.DEFAULT_FLAG;

                home.startActivity(new Intent(home, NotificationActivity.class));
                break;
            }
            case 11: {
                Home home = this.home;
                int i12 = Home.DEFAULT_FLAG;

                Intent intent = new Intent(home, UserWallet.class);
                intent.putExtra("transfer_status", home.transferPointStatus);
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 12: {
                Home home = this.home;
                int i13 = Home.DEFAULT_FLAG;
                home.startActivity(new Intent(home, FundAdd.class));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            default: {
                Home home = this.home;
                int i14 = Home.DEFAULT_FLAG;
                androidx.appcompat.app.AlertDialog dialog = home.showUpiInputDialog("1");
                dialog.show();
                break;
            }
        }
    }
}
