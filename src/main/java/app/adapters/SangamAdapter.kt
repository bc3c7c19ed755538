package app.adapters

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** Half and full sangam bids; [closeDigit] holds each bid's close pana. */
class SangamAdapter(
    digits: MutableList<String>, points: MutableList<String>, wallbalance: TextView, sumbitbut: View, wallet: Ref.IntRef,
    val closeDigit: MutableList<String>
) : BidRowAdapter(digits, points, wallbalance, sumbitbut, wallet) {
    /**
     * This is the same listener as the jodi adapter uses, with kind 1 in place of 0.
     */
    override fun deleteListener(position: Int, rowPoints: String): View.OnClickListener =
        DeleteDigitPointsClickListener(this, position, wallet, rowPoints, 1)
}
