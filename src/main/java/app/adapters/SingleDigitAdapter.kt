package app.adapters

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** Single digit bids; [isSingleRadio] tells whether the open session may still be chosen. */
class SingleDigitAdapter(
    digits: MutableList<String>, points: MutableList<String>, wallbalance: TextView, sumbitbut: View,
    wallet: Ref.IntRef, val radioGroup: RadioGroup, val isSingleRadio: Boolean
) : BidRowAdapter(digits, points, wallbalance, sumbitbut, wallet) {
    /**
     * Single digits use DeletePointsClickListener, not the digit variant used by the jodi and
     * sangam adapters.
     */
    override fun deleteListener(position: Int, rowPoints: String): View.OnClickListener =
        DeletePointsClickListener(this, position, wallet, rowPoints, 0)
}
