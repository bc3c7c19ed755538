package app.listeners

import com.belsavel.ShivaMatka.addTranfer.ManualDeposit
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The server's answer to a manual deposit; an accepted one clears the form. */
class ManualDepositCallback(private val activity: ManualDeposit) : ServerCallback(activity) {
    /**
     * The server's msg is shown either way; only an accepted deposit clears amount and UTR, so a
     * rejected one can be corrected.
     */
    override fun answered(ok: Boolean, body: JsonObject) {
        activity.toast(body.text("msg"))
        if (ok) {
            activity.addAmount.text.clear()
            activity.enterutr.text.clear()
        }
    }

    override fun done() = activity.setLoading(false)
}
