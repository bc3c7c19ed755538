/*
 * Handles two taps on the wallet screen by action code. Code 0 shows the dialog buildDialog makes
 * for code "3". Any other value opens the FundTransfer screen, passing the wallet's transfer
 * limits and transfer status as intent extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belsavel.ShivaMatka.addTranfer.FundTransfer;
import com.belsavel.ShivaMatka.addTranfer.UserWallet;

import kotlin.jvm.internal.Intrinsics;

public final class WalletNavigationClick implements android.view.View.OnClickListener {
   public final int action;
   public final UserWallet screen;


   public WalletNavigationClick(UserWallet screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   @Override
   public final void onClick(final View it) {
      switch (action) {
         case 0: {
            UserWallet screen = this.screen;
            int defaultCode = UserWallet.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            screen.buildDialog("3").show();
            break;
         }
         default: {
            UserWallet screen = this.screen;
            int defaultCode = UserWallet.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            Intent intent = new Intent(screen, FundTransfer.class);
            // minTransfer and maxTransfer must be set on the wallet screen before this tap; a null
            // one throws UninitializedPropertyAccessException and the transfer screen is not
            // started.
            String minTransfer = screen.minTransfer;
            if (minTransfer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("Min_Transfer");
               throw null;
            }
            intent.putExtra("min_transfer", minTransfer);
            String maxTransfer = screen.maxTransfer;
            if (maxTransfer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("Max_Transfer");
               throw null;
            }
            intent.putExtra("max_transfer", maxTransfer);


            // transferStatus is passed without a null check, so a null value reaches FundTransfer
            // as a null extra.
            intent.putExtra("transfer_status", screen.transferStatus);
            screen.startActivity(intent);


            break;
         }

      }
   }
}
