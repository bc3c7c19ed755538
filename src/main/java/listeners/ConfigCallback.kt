package listeners

import com.belsavel.ShivaMatka.addTranfer.FundAdd
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** The UPI id (extraText) and payee name (extraLabel) that a UPI payment for funds goes to. */
class ConfigCallback(private val activity: FundAdd) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // On a false status the previous UPI id and payee name stay. done still clears the loading
        // state.
        if (!ok) return
        activity.extraText = body.text("upi_id")
        activity.extraLabel = body.text("payee_name")
    }

    override fun done() = activity.setLoading(false)
}
