/*
 * Gives a deleted digit or sangam bid's points back to the wallet and removes that bid from the
 * adapter's parallel lists. On click, the captured position is removed from the item list, the
 * points list and the closeDigit list. The balance is then read from the wallet label, the points
 * are added back, and the sum is written to both the shared IntRef and the label. Once the list is
 * empty, the submit button is hidden, and for kind 0 the first two radio buttons are also
 * re-enabled.
 */
package app.adapters

// View.OnClickListener for delete buttons in digit/sangam point adapters.
// Specializes based on 'kind':
//   0 - DigitBidAdapter (removes from itemAdapters, points, closeDigit; resets radio buttons)
//   other - SangamAdapter (removes from itemAdapters, points, closeDigit; only hides submit)
class DeleteDigitPointsClickListener(
    private val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    private val position: Int,
    private val wallet: kotlin.jvm.internal.Ref.IntRef,
    private val points: String,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val d = adapter as DigitBidAdapter
                // All three removals use the same index so the item, points and closeDigit lists
                // stay aligned.
                d.getItemAdapters().removeAt(position)
                d.points.removeAt(position)
                d.closeDigit.removeAt(position)
                // The balance comes from the label text, not the IntRef. For example, "₹ 150" with
                // points "20" gives 170. parseInt or toInt throws NumberFormatException if either
                // text is not a plain integer once the prefix is stripped.
                wallet.element = Integer.parseInt(
                    d.wallbalance.getText().toString().removePrefix("₹ ")
                ) + points.toInt()
                d.wallbalance.setText("₹ ${wallet.element}")
                // The radio buttons unlock only after the last bid is deleted.
                if (d.itemCount == 0) {
                    d.sumbitbut.setVisibility(android.view.View.GONE)
                    (d.radioGroup.getChildAt(0) as android.widget.RadioButton).setEnabled(true)
                    (d.radioGroup.getChildAt(1) as android.widget.RadioButton).setEnabled(true)
                }
                d.notifyDataSetChanged()
            }
            else -> {
                val s = adapter as SangamAdapter
                s.getItemAdapters().removeAt(position)
                s.points.removeAt(position)
                s.closeDigit.removeAt(position)
                wallet.element = Integer.parseInt(
                    s.wallbalance.getText().toString().removePrefix("₹ ")
                ) + points.toInt()
                s.wallbalance.setText("₹ ${wallet.element}")
                if (s.itemCount == 0) {
                    s.sumbitbut.setVisibility(android.view.View.GONE)
                }
                s.notifyDataSetChanged()
            }
        }
    }
}
