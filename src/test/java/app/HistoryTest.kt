/*
 * Drives the bid and win history screens end to end. placeBid places a single-digit bid through
 * the bid screen and its confirmation dialog, opened captures the intent Home builds for a drawer
 * item, and show fills a date range and returns the detail text of each listed row. Each test logs
 * in a fresh user first, so a history holds only what that test placed.
 */
package app

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.bid.BidScreen
import com.belsavel.ShivaMatka.bid.BidSmayaChakar
import com.belsavel.ShivaMatka.bid.HistoryScreen
import com.belsavel.ShivaMatka.bid.WinHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class HistoryTest : AppTest() {
    private fun placeBid(digit: String, points: String) {
        val screen = launch(BidScreen::class.java, Intent().putExtra("game_id", "1").putExtra("game_name", "Kalyan")
            .putExtra("bid_type", "single_digit").putExtra("session", "open"))
        screen.type(R.id.bid_digit, digit)
        screen.type(R.id.bid_points, points)
        screen.click(R.id.bid_add)
        screen.click(R.id.bid_submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.btn_okay)!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.dialog_message) != null }
    }

    private fun <T : HistoryScreen> show(history: T, from: String): List<String> {
        history.type(R.id.history_start, from)
        history.type(R.id.history_end, LocalDate.now().toString())
        history.click(R.id.history_submit)
        // Rows are read only once the list is non-empty, so an empty result keeps waiting rather
        // than returning an empty list.
        waitFor { history.rows(R.id.list).isNotEmpty() }
        return history.rows(R.id.list).map { it.findViewById<TextView>(R.id.row_detail).text.toString() }
    }

    private fun opened(drawerItem: Int): Intent {
        val home = launch(Home::class.java)
        home.click(drawerItem)
        // Launching the history screen with this intent tests the extras Home attaches, not a
        // hand-built intent.
        return home.nextStarted()!!
    }

    @Test
    fun bidHistoryListsTodaysBids() {
        loggedIn(newUser())
        placeBid("5", "20")
        val rows = show(launch(BidSmayaChakar::class.java, opened(R.id.menuItemBidHistory)), LocalDate.now().toString())
        assertEquals(1, rows.size)
        assertEquals(true, rows[0].startsWith("Digits 5"))
    }

    @Test
    fun winHistoryListsADeclaredWin() {
        val user = loggedIn(newUser())
        placeBid("6", "10")
        server.declare("1", "123", "458")
        // The wallet starts at 1000, loses the 10-point stake and gains 95 once digit 6 wins,
        // giving 1085; 95 matches the "10 ka 95" single-digit rate.
        assertEquals(1000 - 10 + 95, user.wallet)
        // Starting the range a day back still includes today's win.
        val rows = show(launch(WinHistory::class.java, opened(R.id.menuItemUserWinHistory)), LocalDate.now().minusDays(1).toString())
        assertEquals(true, rows.single().contains("Won ₹ 95"))
    }

    @Test
    fun emptyStartDateShowsItsError() {
        loggedIn(newUser())
        // Both history screens apply the same start-date check, so each is asserted in turn.
        for (history in listOf(launch(WinHistory::class.java), launch(BidSmayaChakar::class.java))) {
            history.type(R.id.history_end, LocalDate.now().toString())
            history.click(R.id.history_submit)
            assertEquals("select start Date!", history.findViewById<EditText>(R.id.history_start).error)
        }
    }
}
