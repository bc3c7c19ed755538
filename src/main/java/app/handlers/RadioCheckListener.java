package app.handlers;

import android.view.View;
import android.widget.RadioGroup;

import com.belsavel.ShivaMatka.Home;

/**
 * Records the view for the checked id so that the confirm button can read the choice later.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final w6.l radioButton;
    public final View dialogView;

    public RadioCheckListener(w6.l radioButton, View dialogView) {
        this.radioButton = radioButton;
        this.dialogView = dialogView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        w6.l radioButton = this.radioButton;
        View dialogView = this.dialogView;
        int i = Home.DEFAULT_FLAG;
        // The lookup is done in the dialog's layout, not the group's. It returns null if no view
        // there has checkedId.
        View checkedRadioButton = dialogView.findViewById(checkedId);
        radioButton.m = checkedRadioButton;
    }
}
