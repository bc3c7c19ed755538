package app.listeners

import com.belsavel.ShivaMatka.addTranfer.FundTransfer
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The server's answer to a transfer; a done one lowers the balance shown by the points sent. */
class TransferCallback(private val screen: FundTransfer, private val points: String) : ServerCallback(screen) {
    override fun answered(ok: Boolean, body: JsonObject) {
        screen.toast(body.text("msg"))
        if (!ok) return
        // The label is read back as "₹ " then a whole number; "₹ 500" with 200 points sent shows
        // "₹ 300".
        val balance = screen.walletBalanceText().text.toString().removePrefix("₹ ").toInt()
        screen.walletBalanceText().text = "₹ ${balance - points.toInt()}"
    }

    override fun done() = screen.setLoading(false)
}
