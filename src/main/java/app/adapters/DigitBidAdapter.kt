/*
 * Jodi bid rows whose delete button uses DeleteDigitPointsClickListener. The last argument, 0, is
 * what sets it apart from SangamAdapter, which passes 1.
 */
package app.adapters

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** Jodi bids; [closeDigit] holds each jodi's close digit. */
class DigitBidAdapter(
    digits: MutableList<String>, points: MutableList<String>, wallbalance: TextView, sumbitbut: View,
    wallet: Ref.IntRef, val closeDigit: MutableList<String>, val radioGroup: RadioGroup
) : BidRowAdapter(digits, points, wallbalance, sumbitbut, wallet) {
    /**
     * A new listener is built on each bind, so position is the row's index as of its last bind.
     */
    override fun deleteListener(position: Int, rowPoints: String): View.OnClickListener =
        DeleteDigitPointsClickListener(this, position, wallet, rowPoints, 0)
}
