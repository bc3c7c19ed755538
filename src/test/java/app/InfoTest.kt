/*
 * Checks the informational screens against the test server: notifications, contact cards,
 * how-to-play text and video, game rates and the chart page. Each test launches one screen and
 * waits for its server data where it loads any. It then asserts either what the screen shows or
 * the intent a tap starts.
 */
package app

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.common.ContactUs
import com.belsavel.ShivaMatka.common.GameRates
import com.belsavel.ShivaMatka.common.KseKhleGame
import com.belsavel.ShivaMatka.common.NotificationActivity
import com.belsavel.ShivaMatka.web.ChartDraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InfoTest : AppTest() {
    @Test
    fun notificationsListTheUsersNotifications() {
        loggedIn(newUser())
        val screen = launch(NotificationActivity::class.java)
        // The test waits for the loaded list first, since there are no rows before the response
        // arrives.
        waitFor { screen.notifications.isNotEmpty() }
        assertEquals("Welcome", screen.rows(R.id.notification_recyclerview).single().findViewById<TextView>(R.id.row_title).text)
    }

    @Test
    fun contactCardsOpenWhatTheyShow() {
        val screen = launch(ContactUs::class.java)
        // The call number appears once contact data has loaded, and the test treats that as the
        // point where the cards are filled.
        waitFor { screen.callText == GameServerSupport }
        // Maps each card to the intent action it must start and to the text view whose value must
        // end the intent's data.
        val cards = mapOf(
            R.id.contact_callno1main to (Intent.ACTION_DIAL to R.id.contact_callno1),
            R.id.contact_whatsappmain to (Intent.ACTION_VIEW to R.id.contact_whatappno),
            R.id.contact_emailidmain to (Intent.ACTION_SENDTO to R.id.contact_emailid),
            R.id.telegram_card to (Intent.ACTION_VIEW to R.id.contact_telegram),
            R.id.ytb_card to (Intent.ACTION_VIEW to R.id.contact_youtube),
            R.id.fb_card to (Intent.ACTION_VIEW to R.id.contact_fb),
            R.id.insta_card to (Intent.ACTION_VIEW to R.id.contact_insta)
        )
        cards.forEach { (card, expected) ->
            screen.click(card)
            val started = screen.nextStarted()!!
            val shown = screen.findViewById<TextView>(expected.second).text.toString()
            assertTrue(shown.isNotEmpty())
            assertEquals(expected.first, started.action)
            // Matching only the end of the data lets each card add its own prefix, such as a
            // scheme or site address.
            assertTrue(started.dataString!!.endsWith(shown))
        }
    }

    @Test
    fun howToPlayShowsTheTextAndOpensTheVideo() {
        val screen = launch(KseKhleGame::class.java)
        // The how-to-play text is ready once serverStatus leaves its "empty" value.
        waitFor { screen.serverStatus != "empty" }
        assertTrue(screen.serverText.text.startsWith("Pick a market"))
        screen.click(R.id.youtubeBut)
        val video = screen.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(server.url() + "video/how-to-play", video.dataString)
        screen.click(R.id.backBut)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun gameRatesListTheServersRates() {
        val screen = launch(GameRates::class.java)
        val list = screen.findViewById<ListView>(R.id.rates_list)
        waitFor { list.adapter != null }
        // The server returns five rates and the adapter lists each one. The first row is built
        // directly with getView.
        assertEquals(5, list.adapter.count)
        val first = list.adapter.getView(0, null, list)
        assertEquals("Single Digit", first.findViewById<TextView>(R.id.single_gamenameTxt).text)
        assertEquals("10 ka 95", first.findViewById<TextView>(R.id.single_gamerateTxt).text)
    }

    @Test
    fun chartShowsTheServersChartPage() {
        val screen = launch(ChartDraw::class.java)
        // The chart WebView loads the server's chart page, and the shadow records the last URL
        // handed to it.
        assertEquals(server.url() + "chart", shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        screen.findViewById<View>(R.id.userbackbut).performClick()
        assertTrue(screen.isFinishing)
    }

    companion object {
        const val GameServerSupport = "9000000000"
    }
}
