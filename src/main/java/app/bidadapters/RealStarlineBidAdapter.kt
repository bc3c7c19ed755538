package app.bidadapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TextRowAdapter

/**
 * The digits and points entered on a starline bid screen; the screen's submit button shows while
 * there is a bid to submit.
 */
open class RealStarlineBidAdapter : TextRowAdapter(emptyList()) {
    /**
     * All four must be set before the adapter is counted or attached. Reading one that is unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var openDigits: MutableList<String>
    lateinit var pointValues: MutableList<String>
    lateinit var submitButton: View
    lateinit var walletView: TextView

    fun getBidList(): MutableList<String> = openDigits

    override fun getItemCount() = openDigits.size

    override fun row(position: Int) = openDigits[position] to "${pointValues[position]} points"

    /**
     * Submit visibility is set only on attach, so a changed list needs a newly attached adapter to
     * update it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        submitButton.visibility = if (openDigits.isEmpty()) View.GONE else View.VISIBLE
    }
}
