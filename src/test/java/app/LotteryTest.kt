/*
 * Tests lottery browsing and ticket purchase. ticketScreen goes from the lottery list, past its
 * chart link, to the ticket screen of the first lottery, and waits until tickets and the payee
 * address are loaded. Purchases are then made by wallet, refused, or paid through a UPI app whose
 * result is fed back, and each is checked against the user's wallet and the server's freeTickets
 * set. One test drives the list's lifecycle to show its blinking result marker stops.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.lottry.LotteryActivity
import com.belsavel.ShivaMatka.lottry.TickketActivity
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LotteryTest : AppTest() {
    /** The ticket screen of the bookable lottery, opened from the lottery list, with its numbers loaded. */
    private fun ticketScreen(): TickketActivity {
        val lotteries = launch(LotteryActivity::class.java)
        // The list must hold both server lotteries before any row is touched.
        waitFor { lotteries.lotteries.size == 2 }
        lotteries.click(R.id.lottery_desawar_chart)
        val chart = lotteries.nextStarted()!!
        assertEquals(MeraGameDikhaWebView::class.java.name, chart.component!!.className)
        assertEquals(server.url() + "lottery_chart", chart.getStringExtra("web_url"))
        // Tapping the first row's play control starts the ticket screen, which is then launched
        // from that intent.
        lotteries.rows(R.id.lotteryrecycler)[0].findViewById<View>(R.id.gamePlayTV).performClick()
        val screen = launch(TickketActivity::class.java, lotteries.nextStarted())
        waitFor { screen.tickets.isNotEmpty() && screen.payeeAddress != null }
        return screen
    }

    @Test
    fun failingServerLeavesTheLotteryScreensUsable() {
        loggedIn(newUser())
        failing("lotteries") { launch(LotteryActivity::class.java).also { waitFor { it.touchable() } } }
        val screen = ticketScreen()
        // settle lets pending work from opening the screen finish before the reload runs under
        // failing.
        settle()
        failing("lottery_tickets") { screen.loadTickets(screen.lotteryId); waitFor { screen.touchable() } }
    }

    @Test
    fun declaredResultStopsBlinkingWhenItsScreenCloses() {
        loggedIn(newUser())
        // The activity is built with a controller so the test can pause, stop and destroy it
        // directly.
        val controller = Robolectric.buildActivity(LotteryActivity::class.java).setup()
        val lotteries = controller.get()
        waitFor { lotteries.lotteries.size == 2 }
        val marker = lotteries.rows(R.id.lotteryrecycler)[1].findViewById<TextView>(R.id.result_declared)
        // Samples the marker's text colour twice, advancing the main looper 500 ms before each
        // read; two different colours mean it is blinking.
        fun colours() = (1..2).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); marker.currentTextColor }
        assertEquals(2, colours().toSet().size)
        controller.pause().stop().destroy()
        // After destroy the colour no longer changes, so the blink must stop with the screen.
        assertEquals(1, colours().toSet().size)
    }

    @Test
    fun walletBuysATicketFromTheLotteryList() {
        val user = loggedIn(newUser())
        val screen = ticketScreen()
        assertEquals("21", screen.lotteryId)
        val ticket = screen.tickests.selectedItem.toString()
        screen.click(R.id.pay_wallet)
        screen.click(R.id.user_purchase_Button)
        waitFor { toast() == "Ticket $ticket booked" }
        // The wallet goes from 1000 to 950, which is 1000 less the 50 ticket price that the UPI
        // request also asks for.
        assertEquals(950, user.wallet)
        // The booked number must leave the server's free set.
        assertFalse(server.freeTickets.getValue("21").contains(ticket))
    }

    @Test
    fun buyingWithoutAPaymentChoiceOrASoldNumberIsRefused() {
        val user = loggedIn(newUser())
        val screen = ticketScreen()
        // Without a payment method, the purchase stops at the snackbar.
        screen.click(R.id.user_purchase_Button)
        waitFor { screen.snackbar() == "Please select Payment Method!" }
        val ticket = screen.tickests.selectedItem.toString()
        // Removing the selected number from the free set makes it sold on the server while the
        // screen still offers it.
        server.freeTickets.getValue("21").remove(ticket)
        screen.click(R.id.pay_wallet)
        screen.click(R.id.user_purchase_Button)
        waitFor { toast() == "Ticket $ticket is already sold" }
        // A refused purchase leaves the wallet untouched.
        assertEquals(1000, user.wallet)
    }

    @Test
    fun upiPaymentBooksTheTicketWithoutTheWallet() {
        val user = loggedIn(newUser())
        val screen = ticketScreen()
        screen.click(R.id.pay_googlepay)
        screen.click(R.id.user_purchase_Button)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(screen.googlePayRequestCode, started.requestCode)
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        assertEquals(screen.googlePayPackage, started.intent.`package`)
        val upi = started.intent.data!!
        assertEquals("upi://pay", "${upi.scheme}://${upi.authority}")
        // pa, pn, am and cu are the UPI payee address, payee name, amount and currency.
        assertEquals(listOf("matka@upi", "Matka", "50", "INR"), listOf("pa", "pn", "am", "cu").map { upi.getQueryParameter(it) })
        val ticket = screen.tickests.selectedItem.toString()
        // Feeds back a successful result whose txnRef echoes the request's tr parameter.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("Status", "SUCCESS").putExtra("txnId", "T100").putExtra("txnRef", upi.getQueryParameter("tr")))
        waitFor { toast() == "Ticket $ticket booked" }
        // The ticket is booked without touching the wallet.
        assertEquals(1000, user.wallet)
        assertFalse(server.freeTickets.getValue("21").contains(ticket))
    }
}
