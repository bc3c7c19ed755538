/*
 * Pana bid rows whose delete button uses DeletePointsClickListener with kind 1, where
 * SingleDigitAdapter passes 0.
 */
package app.panna

import android.view.View
import android.widget.TextView
import app.adapters.BidRowAdapter
import app.adapters.DeletePointsClickListener
import kotlin.jvm.internal.Ref

/** Pana bids. */
class PannaAdapter(
    digits: MutableList<String>, points: MutableList<String>, wallbalance: TextView, sumbitbut: View, wallet: Ref.IntRef
) : BidRowAdapter(digits, points, wallbalance, sumbitbut, wallet) {
    /**
     * A new listener is made on each bind, so position is the row's index as of its last bind.
     */
    override fun deleteListener(position: Int, rowPoints: String): View.OnClickListener =
        DeletePointsClickListener(this, position, wallet, rowPoints, 1)
}
