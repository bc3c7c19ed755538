/*
 * Dispatches taps on the wallet screen by the action code given at construction. Code 0 shows the
 * dialog built for code "2", code 1 the dialog for code "1", and any other value runs the
 * activity's back handling. The code strings go to buildDialog unchanged, so what each dialog
 * offers is decided there.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.belsavel.ShivaMatka.addTranfer.UserWallet;

import kotlin.jvm.internal.Intrinsics;

public final class WalletButtonClick implements android.view.View.OnClickListener {
   public final int action;
   public final UserWallet screen;


   public WalletButtonClick(UserWallet screen, int action) {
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
            screen.buildDialog("2").show();
            break;
         }
         case 1: {
            UserWallet screen = this.screen;
            int defaultCode = UserWallet.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            screen.buildDialog("1").show();
            break;
         }
         default: {
            ComponentActivity screen = this.screen;
            int defaultCode = UserWallet.DEFAULT_CODE;

            Intrinsics.checkNotNullParameter(screen, "this$0");
            // onBackPressed is called directly on the activity here, whereas ManualDepositClick
            // goes through the back dispatcher.
            screen.onBackPressed();


            break;
         }
      }
   }
}
