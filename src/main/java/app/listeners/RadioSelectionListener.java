/*
 * Records which radio button was picked in a group, for one of two screens chosen by screenId. A
 * screenId of 0 stores it in a FundAdd screen's radioButton field, and any other value passes it
 * to a TickketActivity through setRadioButton.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsavel.ShivaMatka.addTranfer.FundAdd;
import com.belsavel.ShivaMatka.lottry.TickketActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

   public final int screenId;
   public final AppCompatActivity host;

   public RadioSelectionListener(AppCompatActivity host, int screenId) {
      this.screenId = screenId;
      this.host = host;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (screenId) {
         case 0: {
            // The host must be a FundAdd when screenId is 0, and a TickketActivity otherwise, or
            // the cast throws ClassCastException.
            FundAdd host = (FundAdd) this.host;
            int defaultCode = FundAdd.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(host, "this$0");
            View selectedView = host.findViewById(checkedId);
            // checkedId must resolve to a view; when the group is cleared RadioGroup reports -1,
            // findViewById returns null and this check throws.
            Intrinsics.checkNotNullExpressionValue(selectedView, "findViewById(checkedId)");
            host.radioButton = (RadioButton) selectedView;
            break;
         }
         default: {
            TickketActivity host = (TickketActivity) this.host;
            int defaultCode = TickketActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(host, "this$0");

            View selectedView = host.findViewById(checkedId);
            Intrinsics.checkNotNullExpressionValue(selectedView, "findViewById(checkedId)");
            host.setRadioButton((RadioButton) selectedView);
            break;
         }

      }
   }

}
