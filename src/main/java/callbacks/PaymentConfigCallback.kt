/*
 * When the reply succeeds, copies its payee name, UPI id and transaction note into the ticket
 * screen's fields, and hides the screen's progress once the call is done.
 */
package callbacks

import com.belsavel.ShivaMatka.lottry.TickketActivity
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** The payee a UPI payment for a ticket goes to. */
class PaymentConfigCallback(private val activity: TickketActivity) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        if (!ok) return
        activity.payeeName = body.text("payee_name")
        activity.payeeAddress = body.text("upi_id")
        activity.transactionNote = body.text("transaction_note")
    }

    override fun done() = activity.showProgress(false)
}
