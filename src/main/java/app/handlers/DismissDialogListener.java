/*
 * Closes an AlertDialog when a view is clicked. All four branches chosen by type end in the same
 * dismiss call and differ only in which screen class's DEFAULT_FLAG they read.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.addTranfer.FundTransfer;
import com.belsavel.ShivaMatka.bid.BidScreen;

public final class DismissDialogListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    /**
     * Any type other than 0, 1 or 2, negative values included, takes the default branch, so every
     * value leads to a dismiss.
     */
    public DismissDialogListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AlertDialog alertDialog = this.dialog;
                int i = Home.DEFAULT_FLAG;

                alertDialog.dismiss();
                break;
            }
            case 1: {
                AlertDialog alertDialog = this.dialog;
                int i2 = Home.DEFAULT_FLAG;

                alertDialog.dismiss();
                break;
            }
            case 2: {
                AlertDialog alertDialog = this.dialog;
                int i3 = FundTransfer.DEFAULT_FLAG;

                alertDialog.dismiss();
                break;
            }
            default: {
                AlertDialog alertDialog = this.dialog;
                int i4 = BidScreen.DEFAULT_FLAG;
                alertDialog.dismiss();
                break;
            }
        }
    }
}
