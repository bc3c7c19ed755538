/*
 * Shows or hides the three payment radio buttons from the server's answer and then enables the
 * group. The loading state ends in done either way.
 */
package listeners

import android.view.View
import com.belsavel.ShivaMatka.addTranfer.FundAdd
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** Shows the payment methods the server accepts for adding funds. */
class OptionsCallback(private val activity: FundAdd) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        if (!ok) return
        // Children 0, 1 and 2 of the group stand for gpay, phonepe and other, in this order. Only
        // the value "1" shows a button; any other value hides it.
        listOf("gpay", "phonepe", "other").forEachIndexed { i, key ->
            activity.radioGroup.getChildAt(i).visibility = if (body.text(key) == "1") View.VISIBLE else View.GONE
        }
        // The group is enabled only after a good answer.
        activity.radioGroup.isEnabled = true
    }

    override fun done() = activity.setLoading(false)
}
