/*
 * Handles taps that open a screen, vibrate, or close a dialog, with kind picking the branch. Kinds
 * 0 to 2 build intents from an adapter's context and the tapped item. Kind 3 forwards to the
 * starline adapter. The remaining kinds call into a bid activity and then dismiss its AlertDialog.
 * host and item are untyped and cast per branch. In kinds 2 and 3 their roles swap: host holds the
 * item and item holds the adapter. A wrong pairing throws ClassCastException.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import app.models.GameItem
import app.models.WebBannerItem
import com.belsavel.ShivaMatka.GameListWindow
import com.belsavel.ShivaMatka.bid.BidScreen
import com.belsavel.ShivaMatka.lottry.TickketActivity
import com.belsavel.ShivaMatka.realGame.RealStarlineGameBid
import com.belsavel.ShivaMatka.realGame.StarlineGameBid
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView
import models.LotteryItem
import models.StarlineItem

// Click listener that opens a screen, vibrates or closes a dialog.
// 'kind' selects the behaviour; the values it works on are
// captured at construction time.
class NavigationClickListener(
    private val kind: Int,
    private val host: Any,
    private val item: Any
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                // host = WebBannerAdapter instance
                // item = WebBannerItem instance
                val wb = host as WebBannerAdapter
                val item_ = item as WebBannerItem
                // status is true and the banner's url is passed as web_url; the new-task flag
                // allows launching from a non-Activity context.
                Intent(wb.context, MeraGameDikhaWebView::class.java).let {
                    it.putExtra("status", true)
                    it.putExtra("web_url", item_.url)
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    wb.context.startActivity(it)
                }
            }
            1 -> {
                // host = HomeGameAdapter instance
                // item = GameItem instance
                val hg = host as HomeGameAdapter
                val item_ = item as GameItem
                // game_type "open" is sent with no status checks, unlike the tile listener's kind
                // 0.
                Intent(hg.context, GameListWindow::class.java).let {
                    it.putExtra("game_id", item_.gameId)
                    it.putExtra("game_name", item_.gameName)
                    it.putExtra("game_type", "open")
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    hg.context.startActivity(it)
                }
            }
            2 -> {
                // host = LotteryItem instance
                // item = LotteryAdapter instance
                val h = host as LotteryItem
                val p = item as LotteryAdapter
                // A lottery with status "0" ignores the tap without any feedback.
                if (h.status == "0") return
                // Only open booking leads to the ticket screen, which receives the id, name,
                // image, amount and three prize amounts. A closed booking makes the device vibrate
                // for 500 ms instead.
                if (h.bookingOpen == "1") {
                    Intent(p.context, TickketActivity::class.java).let {
                        it.putExtra("l_id", h.id)
                        it.putExtra("l_name", h.name)
                        it.putExtra("l_image", h.image)
                        it.putExtra("l_amt", h.amount)
                        it.putExtra("f_pamt", h.firstPrizeAmount)
                        it.putExtra("s_pamt", h.secondPrizeAmount)
                        it.putExtra("lr_pamt", h.lastPrizeAmount)
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        p.context.startActivity(it)
                    }
                } else {
                    (p.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                        .vibrate(500)
                }
            }
            3 -> {
                (item as StarlineGameAdapter).onStarlineItemClick(host as StarlineItem, item)
            }
            4 -> {
                // host = BidScreen
                // item = AlertDialog
                val bs = host as BidScreen
                val ad = item as AlertDialog
                // The screen's handler runs before the dialog is dismissed.
                bs.onDialogButtonClick()
                ad.dismiss()
            }
            5 -> {
                val rsg = host as RealStarlineGameBid
                val ad = item as AlertDialog
                // onResume is invoked as a plain method call, outside the lifecycle, and then the
                // dialog is closed.
                rsg.onResume()
                ad.dismiss()
            }
            else -> {
                val sgb = host as StarlineGameBid
                val ad = item as AlertDialog
                // This branch works the same way as kind 5, but for StarlineGameBid.
                sgb.onResume()
                ad.dismiss()
            }
        }
    }
}
