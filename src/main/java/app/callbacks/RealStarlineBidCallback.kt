/*
 * Shows the msg from a starline bid answer in a result dialog whose button gets a
 * NavigationClickListener of kind okKind. The public constructor fixes the kind at 5. Subclasses
 * such as StarlineBidCallback pass their own kind through the protected constructor.
 */
package app.callbacks

import app.adapters.NavigationClickListener
import com.belsavel.ShivaMatka.realGame.RealStarlineGameBid
import com.belsavel.ShivaMatka.realGame.StarlineBidScreen
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.resultDialog
import helpers.text

/** Shows the server's answer to starline single digit bids; OK reloads the screen (NavigationClickListener 5). */
open class RealStarlineBidCallback protected constructor(
    private val screen: StarlineBidScreen<*>, private val okKind: Int
) : ServerCallback(screen) {
    constructor(screen: RealStarlineGameBid) : this(screen, 5)

    /**
     * ok is not checked, so a refused bid gets the same dialog as an accepted one.
     */
    override fun answered(ok: Boolean, body: JsonObject) {
        val (dialog, button) = screen.resultDialog(body.text("msg"))
        button.setOnClickListener(NavigationClickListener(okKind, screen, dialog))
    }

    override fun done() = screen.setProgressVisible(false)
}
