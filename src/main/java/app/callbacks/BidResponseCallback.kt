package app.callbacks

import app.adapters.NavigationClickListener
import com.belsavel.ShivaMatka.bid.BidScreen
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.resultDialog
import helpers.text

/** Shows the server's answer to the bids; its OK button refreshes the screen (NavigationClickListener 4). */
class BidResponseCallback(private val screen: BidScreen) : ServerCallback(screen) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // The dialog is shown for accepted and refused bids alike, because ok is not read.
        val (dialog, button) = screen.resultDialog(body.text("msg"))
        button.setOnClickListener(NavigationClickListener(4, screen, dialog))
    }

    override fun done() = screen.setLoading(false)
}
