/*
 * Handles two kinds of taps on the manual deposit screen, picked by the action code given at
 * construction. Code 0 sends a back press through the activity's back dispatcher. Any other value
 * copies the UPI text shown on the screen to the clipboard and reports the outcome in a short
 * toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.belsavel.ShivaMatka.addTranfer.ManualDeposit;

import kotlin.jvm.internal.Intrinsics;

public final class ManualDepositClick implements android.view.View.OnClickListener {
   public final int action;
   public final ManualDeposit screen;

   public ManualDepositClick(ManualDeposit screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   @Override
   public final void onClick(android.view.View it) {
      switch (action) {
         case 0: {
            ComponentActivity screen = this.screen;
            int defaultCode = ManualDeposit.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            screen.getOnBackPressedDispatcher().onBackPressed();
            break;

         }
         default: {
            ManualDeposit screen = this.screen;
            int defaultCode = ManualDeposit.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            TextView upiTextView;
            // upiTextView must be set before a copy tap; if it is null the call throws
            // UninitializedPropertyAccessException.
            TextView textView = screen.upiTextView;
            if (textView != null) {
               upiTextView = textView;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
               throw null;
            }
            String textToCopy = upiTextView.getText().toString();
            String message;
            // Empty text skips the clipboard and shows "No text to copy" instead.
            if ((textToCopy.length() > 0 ? 1 : 0) != 0) {
               try {
                  Object service = screen.getSystemService("clipboard");
                  // A service that is not a ClipboardManager becomes null and is skipped below
                  // without raising an error, so the success message still follows.
                  ClipboardManager clipboardManager = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                  ClipData clip = ClipData.newPlainText("UTR Number", textToCopy);
                  if (clipboardManager != null) {
                     clipboardManager.setPrimaryClip(clip);
                  }
               } catch (Exception e) {
                  Toast.makeText(screen, "Clipboard not supported on this device", Toast.LENGTH_SHORT).show();
                  // break leaves the switch here, so only the failure toast is shown and not the
                  // success one.
                  break;
               }

               message = "Copied to clipboard";
            } else {
               message = "No text to copy";
            }

            Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
            break;

         }
      }
   }
}
