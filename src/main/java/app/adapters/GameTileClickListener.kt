/*
 * Responds to taps on game tiles by starting a screen for that tile's game, chosen by kind. Kind 0
 * checks the item's activeStatus and playStatus: it opens GameListWindow, vibrates, or does
 * nothing. Kind 1 opens the web view on the item's webChartUrl. Any other kind opens
 * GameListWindow with game_type "close". Every launch goes through host.context.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import app.models.GameItem
import com.belsavel.ShivaMatka.GameListWindow
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView

// Click listener for game tiles in HomeGameAdapter.
// Specializes on 'kind' to select which behavior to execute.
// Kind 0 = general game tile click (opens GameListWindow or vibrates).
// Kind 1 = launch MeraGameDikhaWebView.
// Other kinds = launch GameListWindow with "close".
class GameTileClickListener(
    private val host: HomeGameAdapter,
    private val item: GameItem,
    private val kind: Int
) : android.view.View.OnClickListener {

    /**
     * This two-argument form takes item before host and fixes kind to 0.
     */
    constructor(item: GameItem, host: HomeGameAdapter) : this(host, item, 0)

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                // Tiles whose activeStatus is not "1" ignore the tap entirely.
                if (item.activeStatus == "1") {
                    // A playable tile opens the game list; otherwise the device vibrates for 500
                    // ms instead.
                    if (item.playStatus == "1") {
                        Intent(host.context, GameListWindow::class.java).let {
                            it.putExtra("game_id", item.gameId)
                            it.putExtra("game_name", item.gameName)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when host.context is
                            // not an Activity.
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            host.context.startActivity(it)
                        }
                    } else {
                        (host.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                            .vibrate(500)
                    }
                }
            }
            // This branch skips the active and play status checks.
            1 -> {
                Intent(host.context, MeraGameDikhaWebView::class.java).let {
                    it.putExtra("web_url", item.webChartUrl)
                    it.putExtra("status", true)
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    host.context.startActivity(it)
                }
            }
            else -> {
                // Unlike kind 0, no status is checked here, and game_type is fixed to "close".
                Intent(host.context, GameListWindow::class.java).let {
                    it.putExtra("game_id", item.gameId)
                    it.putExtra("game_name", item.gameName)
                    it.putExtra("game_type", "close")
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    host.context.startActivity(it)
                }
            }
        }
    }
}
