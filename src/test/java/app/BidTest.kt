/*
 * Places bids through BidScreen against the local server and checks both the screen's wallet
 * figure and the server's stored bids and balance. bidScreen opens a market and bid type directly
 * and waits for the wallet and market status to load. add fills one bid row, and submitAndConfirm
 * presses submit, confirms, and returns the server's message. The tests cover a bid reached from
 * Home, sangam close digits, a bid refused by the server, deleted rows and a closed open session.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belsavel.ShivaMatka.GameListWindow
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.bid.BidScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class BidTest : AppTest() {
    private fun bidScreen(marketId: String, type: String, session: String?): BidScreen {
        val screen = launch(BidScreen::class.java, Intent().putExtra("game_id", marketId)
            .putExtra("game_name", server.markets.getValue(marketId).name).putExtra("session", session).putExtra("bid_type", type))
        // The wallet text and CheckMyGameStatus both come from server answers, and a bid placed
        // before they arrive would act on a half-loaded screen.
        waitFor { screen.findViewById<TextView>(R.id.wallet_text).text.isNotEmpty() && screen.CheckMyGameStatus.isNotEmpty() }
        return screen
    }

    /**
     * pana defaults to empty for types that take only a digit. It is typed even then, so an
     * earlier row's pana is cleared.
     */
    private fun BidScreen.add(digit: String, points: String, pana: String = "") {
        type(R.id.bid_digit, digit)
        type(R.id.bid_pana, pana)
        type(R.id.bid_points, points)
        click(R.id.bid_add)
    }

    /** Submits the bids, confirms them, and returns the message of the server's answer. */
    private fun BidScreen.submitAndConfirm(): String {
        // The okay button of the confirm dialog sends the bids. The answer then shows in a later
        // dialog's dialog_message.
        click(R.id.bid_submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.btn_okay)!!.performClick()
        var message = ""
        // Waits until the latest dialog has a message view and takes its text as the answer.
        waitFor { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.dialog_message)?.text?.toString()?.also { message = it } != null }
        return message
    }

    private fun wallet(screen: BidScreen) = screen.findViewById<TextView>(R.id.wallet_text).text.toString()

    @Test
    fun singleDigitBidFromHomesPlayButton() {
        val user = loggedIn(newUser())
        val home = launch(Home::class.java)
        // Home lists three markets from the test server. Row 0's play button asks for confirmation
        // first.
        waitFor { home.gameResults.size == 3 }
        home.rows(R.id.myhomerecyclerview)[0].findViewById<View>(R.id.gamePlayTV).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_okay)!!.performClick()
        val listIntent = home.nextStarted()!!
        assertEquals("open", listIntent.getStringExtra("game_type"))
        val list = launch(GameListWindow::class.java, listIntent)
        list.rows(R.id.list)[0].performClick()
        val screen = launch(BidScreen::class.java, list.nextStarted())
        // The test server starts each user with 1000 points.
        waitFor { wallet(screen) == "₹ 1000" }
        screen.add("5", "20")
        screen.add("7", "30")
        // Adding rows deducts on the screen only: 1000 − 20 − 30 = 950. The server's wallet
        // reaches the same 950 on submit.
        assertEquals("₹ 950", wallet(screen))
        assertEquals("Bid placed successfully", screen.submitAndConfirm())
        assertEquals(950, user.wallet)
        // Each digit goes to the server as its own bid with session Open.
        assertEquals(listOf("5" to "Open", "7" to "Open"), user.bids.map { it.get("digits").asString to it.get("session").asString })
    }

    @Test
    fun sangamBidsSendTheirCloseDigits() {
        val user = loggedIn(newUser())
        // Row 0 (digit 6) is deleted, so only pana 123 with close digit 7 is sent.
        val half = bidScreen("1", "half_sangam", "close")
        half.add("6", "10", "240")
        half.add("7", "10", "123")
        half.rows(R.id.bid_list)[0].findViewById<View>(R.id.row_delete).performClick()
        half.submitAndConfirm()
        half.add("2", "15", "570")
        half.submitAndConfirm()
        val full = bidScreen("1", "full_sangam", "open")
        full.add("123", "10", "458")
        full.submitAndConfirm()
        // For half sangam the pana goes in digits and the typed digit in closedigits. Full sangam
        // sends its second pana as closedigits, with an empty session.
        assertEquals(listOf(listOf("123", "7", "Close"), listOf("570", "2", "Close"), listOf("123", "458", "")),
            user.bids.map { bid -> listOf("digits", "closedigits", "session").map { bid.get(it).asString } })
    }

    @Test
    fun bidOverTheBalanceIsRefusedByTheServer() {
        val user = loggedIn(newUser())
        val screen = bidScreen("1", "pana", "open")
        screen.add("123", "500")
        // The balance drops on the server after the screen has loaded, so the screen lets 500
        // through and only the server refuses it. Neither the wallet nor the bids change.
        user.wallet = 100
        assertEquals("Insufficient wallet balance", screen.submitAndConfirm())
        assertEquals(100, user.wallet)
        assertTrue(user.bids.isEmpty())
    }

    @Test
    fun deletingABidGivesItsPointsBack() {
        loggedIn(newUser())
        val screen = bidScreen("1", "single_digit", "open")
        screen.add("1", "20")
        screen.add("2", "30")
        screen.rows(R.id.bid_list)[0].findViewById<View>(R.id.row_delete).performClick()
        // Deleting the 20-point row returns its points: 1000 − 20 − 30 + 20 = 970.
        assertEquals("₹ 970", wallet(screen))
        assertEquals(listOf("2"), screen.digitsList)
        screen.rows(R.id.bid_list)[0].findViewById<View>(R.id.row_delete).performClick()
        // With no rows left, the submit area hides and the session choice is enabled again.
        assertEquals(View.GONE, screen.submitLayout().visibility)
        assertTrue(screen.findViewById<View>(R.id.session_open).isEnabled)
    }

    @Test
    fun closedOpenSessionRefusesJodiAndSangam() {
        loggedIn(newUser())
        for ((type, digit, pana) in listOf(Triple("jodi_digit", "67", ""), Triple("half_sangam", "6", "458"))) {
            val screen = bidScreen("2", type, "close")
            // Market 2 has its open session closed, so both jodi and half sangam are refused by a
            // snackbar on submit.
            assertEquals("0", screen.CheckMyGameStatus)
            screen.add(digit, "10", pana)
            screen.click(R.id.bid_submit)
            waitFor { screen.snackbar() == "Sorry Betting Session Is Closed" }
        }
    }
}
