/*
 * Records which radio button is checked by looking its id up inside dialogView and storing the
 * result in a Ref.ObjectRef, the same holder type that ConfirmActionListener reads for the
 * language choice.
 */
package app.handlers;

import android.view.View;
import android.widget.RadioGroup;

import com.belsavel.ShivaMatka.Home;

import kotlin.jvm.internal.Ref;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final Ref.ObjectRef<View> radioButton;
    public final View dialogView;

    public RadioCheckListener(Ref.ObjectRef<View> radioButton, View dialogView) {
        this.radioButton = radioButton;
        this.dialogView = dialogView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Ref.ObjectRef<View> radioButton = this.radioButton;
        View dialogView = this.dialogView;
        int i = Home.DEFAULT_FLAG;
        View checkedRadioButton = dialogView.findViewById(checkedId);
        radioButton.element = checkedRadioButton;
    }
}
