/*
 * Refunds a deleted single-digit or panna bid and drops it from the adapter. On click, the
 * captured position is removed from the item list and the points list. The balance is read from
 * the wallet label, the deleted points are added, and the total is stored in the shared IntRef and
 * shown again. When no rows remain, the submit button is hidden; for kind 0 the radio buttons are
 * unlocked as well.
 */
package app.adapters

import app.panna.PannaAdapter

// View.OnClickListener for delete buttons in point adapters.
// Handles removing item, updating wallet, and hiding the submit button once the list is empty.
// Specializes based on 'kind':
//   0 - SingleDigitAdapter (also re-enables the radio buttons)
//   other - PannaAdapter
class DeletePointsClickListener(
    private val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    private val position: Int,
    private val wallet: kotlin.jvm.internal.Ref.IntRef,
    private val points: String,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val s = adapter as SingleDigitAdapter
                // Both lists are cut at the same index to keep them aligned.
                s.getItemAdapters().removeAt(position)
                s.points.removeAt(position)
                // The balance is parsed from the displayed "₹ " text. For example, "₹ 90" plus
                // points "10" becomes 100. Text that is not an integer throws
                // NumberFormatException.
                wallet.element = Integer.parseInt(
                    s.wallbalance.getText().toString().removePrefix("₹ ")
                ) + points.toInt()
                s.wallbalance.setText("₹ ${wallet.element}")
                if (s.itemCount == 0) {
                    s.sumbitbut.setVisibility(android.view.View.GONE)
                    // Radio child 0 is re-enabled only when isSingleRadio is set, while child 1 is
                    // always re-enabled.
                    if (s.isSingleRadio) {
                        (s.radioGroup.getChildAt(0) as android.widget.RadioButton).setEnabled(true)
                    }
                    (s.radioGroup.getChildAt(1) as android.widget.RadioButton).setEnabled(true)
                }
                s.notifyDataSetChanged()
            }
            else -> {
                val p = adapter as PannaAdapter
                p.getItemAdapters().removeAt(position)
                p.points.removeAt(position)
                wallet.element = Integer.parseInt(
                    p.wallbalance.getText().toString().removePrefix("₹ ")
                ) + points.toInt()
                p.wallbalance.setText("₹ ${wallet.element}")
                if (p.itemCount == 0) {
                    p.sumbitbut.setVisibility(android.view.View.GONE)
                }
                p.notifyDataSetChanged()
            }
        }
    }
}
