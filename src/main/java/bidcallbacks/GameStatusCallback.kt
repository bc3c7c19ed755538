package bidcallbacks

import com.belsavel.ShivaMatka.bid.BidScreen
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** Keeps the market's status on the bid screen: "1" while its open session still takes bids. */
class GameStatusCallback(private val screen: BidScreen) : ServerCallback(screen) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // A failed answer keeps the previous status; only an ok reply overwrites it.
        if (ok) screen.CheckMyGameStatus = body.text("game_status")
    }
}
