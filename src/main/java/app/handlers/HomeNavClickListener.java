/*
 * Routes Home's drawer items and body buttons by type. Most types start a screen and pass along
 * state that Home holds, such as withdrawStatus and transferPointStatus. Type 1 shows the UPI
 * dialog, 7 asks to confirm logout, and any unlisted type opens the language chooser. Drawer
 * screens go through open, which closes the drawer after starting them.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.R;
import com.belsavel.ShivaMatka.addTranfer.FundTransfer;
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;
import com.belsavel.ShivaMatka.addTranfer.UserWallet;
import com.belsavel.ShivaMatka.bid.BidSmayaChakar;
import com.belsavel.ShivaMatka.common.ContactUs;
import com.belsavel.ShivaMatka.common.GameRates;
import com.belsavel.ShivaMatka.common.KseKhleGame;
import com.belsavel.ShivaMatka.lottry.LotteryActivity;
import com.belsavel.ShivaMatka.profile.ChangePuranaPassword;
import com.belsavel.ShivaMatka.profile.UserProfileDetails;
import com.belsavel.ShivaMatka.realGame.StarlineGame;

import kotlin.jvm.internal.Ref;

/**
 * The other half of Home's click dispatch, beside HomeClickHandler. Drawer items close the drawer
 * after opening their screen; the buttons on Home's body (8 to 11) leave it alone.
 */
public final class HomeNavClickListener implements View.OnClickListener {
    public final Home home;
    public final int type;

    public HomeNavClickListener(Home home, int type) {
        this.home = home;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Home's withdrawStatus is read at click time, so a value set after this listener
                // was made still reaches FundWithdraw.
                open(new Intent(home, FundWithdraw.class).putExtra("withdraw_status", home.withdrawStatus));
                break;
            case 1:
                // The returned dialog is shown here, and the drawer stays open.
                home.showUpiInputDialog("2").show();
                break;
            case 2:
                open(new Intent(home, BidSmayaChakar.class).putExtra("history_win", "home"));
                break;
            case 3:
                open(new Intent(home, GameRates.class));
                break;
            case 4:
                open(new Intent(home, ContactUs.class));
                break;
            case 5:
                open(new Intent(home, ChangePuranaPassword.class));
                break;
            case 6:
                open(new Intent(home, KseKhleGame.class));
                break;
            case 7:
                new AlertDialog.Builder(home).setMessage("Do you want to logout?")
                        .setPositiveButton("Yes", new LogoutDialogListener(home, 1))
                        .setNegativeButton("No", null).show();
                break;
            case 8:
                home.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + home.mobileNo)));
                break;
            case 9:
            // 9 and 11 open the same wallet screen with the same extras.
            case 11:
                home.startActivity(new Intent(home, UserWallet.class)
                        .putExtra("transfer_status", home.transferPointStatus)
                        .putExtra("withdraw_status", home.withdrawStatus));
                break;
            case 10:
                home.startActivity(new Intent(home, StarlineGame.class));
                break;
            case 12:
                open(new Intent(home, UserProfileDetails.class));
                break;
            case 13:
                open(new Intent(home, LotteryActivity.class));
                break;
            case 14:
                open(new Intent(home, FundTransfer.class)
                        .putExtra("min_transfer", home.savedUserName)
                        .putExtra("max_transfer", home.savedUserPhone)
                        .putExtra("transfer_status", home.transferPointStatus));
                break;
            // Any type not listed above falls here, including negative values and 15 and up.
            default: {
                // Inflated with a null parent because the dialog supplies its own container.
                View dialogView = home.getLayoutInflater().inflate(R.layout.language_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(home).setView(dialogView).create();
                // One ref is handed to both RadioCheckListener and ConfirmActionListener, so the
                // two share the same holder. Its element starts as null until something sets it.
                Ref.ObjectRef<View> choice = new Ref.ObjectRef<>();
                ((RadioGroup) dialogView.findViewById(R.id.language_group))
                        .setOnCheckedChangeListener(new RadioCheckListener(choice, dialogView));
                dialogView.findViewById(R.id.btn_okay).setOnClickListener(new ConfirmActionListener(dialog, choice, home));
                dialog.show();
            }
        }
    }

    private void open(Intent intent) {
        home.startActivity(intent);
        home.getDrawerLayout().closeDrawers();
    }
}
