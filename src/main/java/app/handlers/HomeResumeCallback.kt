package app.handlers

import com.belsavel.ShivaMatka.Home
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/**
 * On Home's return to the front, shows the wallet balance the server holds now and keeps the saved
 * UPI numbers that the drawer's UPI dialogs open with.
 */
class HomeResumeCallback(private val home: Home) : ServerCallback(home) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // A refused answer leaves the balance and the saved UPI numbers unchanged.
        if (!ok) return
        home.userBalanceText.text = "₹ ${body.text("wallet_amt")}"
        // The top bar copies the text just set, so both show the same string.
        home.topBalanceText.text = home.userBalanceText.text
        home.paytmNumber = body.text("paytm_no")
        home.gpayNumber = body.text("google_pay_no")
        home.phonePeNumber = body.text("phon_pay_no")
    }

    override fun done() = home.setProgressVisible(false)
}
