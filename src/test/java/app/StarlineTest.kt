/*
 * Tests starline bidding. add types a digit and points into a bid screen and taps add, and open
 * launches a bid screen and waits until its wallet balance is shown. One test goes from the market
 * list through the game type list to a placed bid and checks the server's wallet and bid records.
 * The others check the screen's refusals and how a repeated digit is handled.
 */
package app

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.realGame.RealStarlineGameBid
import com.belsavel.ShivaMatka.realGame.RealStarlineGameList
import com.belsavel.ShivaMatka.realGame.StarlineBidScreen
import com.belsavel.ShivaMatka.realGame.StarlineGame
import com.belsavel.ShivaMatka.realGame.StarlineGameBid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class StarlineTest : AppTest() {
    private fun StarlineBidScreen<*>.add(digit: String, points: String) {
        type(R.id.starline_digit, digit)
        type(R.id.starline_points, points)
        click(R.id.starline_add)
    }

    private fun <T : StarlineBidScreen<*>> open(type: Class<T>, intent: Intent): T {
        val screen = launch(type, intent)
        // Bids are checked against the balance, so the screen is used only once the balance is
        // shown.
        waitFor { screen.walletBalanceText().text.isNotEmpty() }
        return screen
    }

    @Test
    fun starlineBidFromTheMarketList() {
        val user = loggedIn(newUser())
        val markets = launch(StarlineGame::class.java)
        waitFor { markets.rows(R.id.list).size == 2 }
        markets.rows(R.id.list)[1].findViewById<android.view.View>(R.id.homerecycle_mainlayout).performClick()
        // The second market's row starts nothing; only the first opens the game type list.
        assertNull(markets.nextStarted())
        markets.rows(R.id.list)[0].findViewById<android.view.View>(R.id.homerecycle_mainlayout).performClick()
        val types = launch(RealStarlineGameList::class.java, markets.nextStarted())
        types.rows(R.id.list)[0].performClick()
        val screen = open(RealStarlineGameBid::class.java, types.nextStarted()!!)
        screen.add("4", "20")
        screen.add("6", "30")
        // The balance drops as bids are added, before submit: 1000 less 20 and 30 gives 950.
        assertEquals("₹ 950", screen.walletBalanceText().text.toString())
        screen.click(R.id.starline_submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.btn_okay)!!.performClick()
        // The confirmation dialog must be accepted, and the wait then holds until the success
        // message is shown.
        waitFor {
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.dialog_message)?.text.toString() ==
                "Starline bid placed successfully"
        }
        assertEquals(950, user.wallet)
        assertEquals(listOf("4", "6"), user.bids.map { it.get("digits").asString })
        // Every recorded bid is tagged with the starline market.
        assertEquals(setOf("starline"), user.bids.map { it.get("market").asString }.toSet())
    }

    @Test
    fun unavailableDigitTooFewPointsAndTooManyAreRefused() {
        loggedIn(newUser())
        val intent = Intent().putExtra("game_id", "11").putExtra("game_type", "single_pana")
        val screen = open(StarlineGameBid::class.java, intent)
        // Each refusal is reported in a snackbar: 112 is not an available single_pana digit, 5 is
        // below the minimum of 10, and 2000 exceeds the 1000 balance.
        screen.add("112", "20")
        waitFor { screen.snackbar() == "Digit not available!" }
        screen.add("123", "5")
        waitFor { screen.snackbar() == "Should be more than minimum 10" }
        screen.add("123", "2000")
        waitFor { screen.snackbar() == "Should be less than wallet balance 1000" }
        // None of the refused entries reaches the digit list.
        assertEquals(emptyList<String>(), screen.openDigitList)
    }

    @Test
    fun repeatedDigitReplacesItsRow() {
        loggedIn(newUser())
        val screen = open(RealStarlineGameBid::class.java, Intent().putExtra("game_id", "11").putExtra("game_type", "single_digit"))
        screen.add("4", "20")
        // Adding 4 again replaces its row, so only the 50 points count: 1000 less 50 gives 950,
        // not 930.
        screen.add("4", "50")
        assertEquals(listOf("4"), screen.openDigitList)
        assertEquals(listOf("50"), screen.pointList)
        assertEquals("₹ 950", screen.walletBalanceText().text.toString())
    }
}
