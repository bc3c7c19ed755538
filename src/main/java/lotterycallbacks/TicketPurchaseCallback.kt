package lotterycallbacks

import com.belsavel.ShivaMatka.lottry.TickketActivity
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The server's answer to a ticket bought from the wallet or through a UPI app; a sold number leaves the list. */
class TicketPurchaseCallback(private val activity: TickketActivity) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // The server's message is shown for a purchase and a refusal alike.
        activity.toast(body.text("msg"))
        // Reloads only on success, so the sold number leaves the list.
        if (ok) activity.loadTickets(activity.lotteryId)
    }

    override fun done() = activity.showProgress(false)
}
