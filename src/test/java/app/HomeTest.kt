/*
 * Tests the Home dashboard against the test server. home() launches Home and waits until the
 * market list adapter and the wallet text are filled, and each test then checks what the dashboard
 * shows or where its controls lead. Login state comes from loggedIn on a fresh user, and
 * SessionManager is written directly to plant a stale or foreign token. Most navigation checks
 * click a view and read the next started intent instead of running the target screen.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.HomeGameAdapter
import b2.SessionManager
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.addTranfer.FundAdd
import com.belsavel.ShivaMatka.addTranfer.FundTransfer
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw
import com.belsavel.ShivaMatka.addTranfer.UserWallet
import com.belsavel.ShivaMatka.auth.Login
import com.belsavel.ShivaMatka.bid.BidSmayaChakar
import com.belsavel.ShivaMatka.bid.WinHistory
import com.belsavel.ShivaMatka.common.ContactUs
import com.belsavel.ShivaMatka.common.GameRates
import com.belsavel.ShivaMatka.common.KseKhleGame
import com.belsavel.ShivaMatka.common.NotificationActivity
import com.belsavel.ShivaMatka.common.ServiceMaintenance
import com.belsavel.ShivaMatka.lottry.LotteryActivity
import com.belsavel.ShivaMatka.profile.ChangePuranaPassword
import com.belsavel.ShivaMatka.profile.UserProfileDetails
import com.belsavel.ShivaMatka.realGame.StarlineGame
import com.belsavel.ShivaMatka.web.ChartDraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class HomeTest : AppTest() {
    private fun home(): Home {
        val home = launch(Home::class.java)
        // Both conditions are needed because the adapter and the balance arrive from the dashboard
        // load, and assertions on either would race it.
        waitFor { home.recyclerView.adapter != null && home.userBalanceText.text.isNotEmpty() }
        return home
    }

    @Test
    fun dashboardListsTheMarketsAndTheWallet() {
        loggedIn(newUser()).wallet = 1500
        val home = home()
        assertEquals("₹ 1500", home.userBalanceText.text.toString())
        // Market names must appear in the server's own order.
        assertEquals(server.markets.values.map { it.name }, home.gameResults.map { it.gameName })
        assertEquals(3, (home.recyclerView.adapter as HomeGameAdapter).itemCount)
        // The last market's result string is shown unchanged.
        assertEquals("123-67-458", home.gameResults.last().result)
        // Robolectric cannot perform the pull gesture, so the listener is read from
        // SwipeRefreshLayout's private mListener field and called directly. Refreshing is set
        // first so the assertion proves the handler clears it. A rename of that library field
        // would break this reflection.
        home.swipeRefresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertFalse(home.swipeRefresh.isRefreshing)
    }

    @Test
    fun blockedAccountOrUnknownDeviceGoesBackToLogin() {
        loggedIn(newUser()).blocked = true
        // A blocked account is sent to Login as soon as Home starts.
        assertEquals(Login::class.java.name, launch(Home::class.java).waitStarted().component!!.className)
        val stranger = newUser()
        // This replaces the logged-in user's token with one from a user who was never logged in
        // here, and Home must reject it too.
        SessionManager(RuntimeEnvironment.getApplication(), 9).setUniqueToken(stranger.token)
        assertEquals(Login::class.java.name, launch(Home::class.java).waitStarted().component!!.className)
    }

    @Test
    fun refusedOrFailedAnswersLeaveHomeUsable() {
        loggedIn(newUser())
        // A token the server does not know both sends Home to Login and shows the "No Record
        // Found!" toast.
        SessionManager(RuntimeEnvironment.getApplication(), 9).setUniqueToken("stale")
        val stale = launch(Home::class.java)
        assertEquals(Login::class.java.name, stale.waitStarted().component!!.className)
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("No Record Found!"))
        loggedIn(newUser())
        val home = home()
        // Each call runs inside failing for the named endpoint and must end with Home touchable
        // again.
        failing("dashboard") { home.loadDashboard(); waitFor { home.touchable() } }
        failing("upi_details") { home.submitUpiNumber("9123456780", "2"); waitFor { home.touchable() } }
        // Neither failure may start another screen.
        assertNull(home.nextStarted())
    }

    @Test
    fun upiNumberDialogChecksTheNumberAndSavesIt() {
        val user = loggedIn(newUser())
        val home = home()
        home.click(R.id.menuItemgpay)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val number = dialog.findViewById<EditText>(R.id.txt_input)!!
        val confirm = dialog.findViewById<EditText>(R.id.txt_confirm_input)!!
        // Five digits are rejected before the confirmation field is compared.
        number.setText("12345")
        dialog.findViewById<Button>(R.id.btn_okay)!!.performClick()
        assertEquals("Invalid number!", number.error)
        number.setText("9123456780")
        confirm.setText("9123456789")
        dialog.findViewById<Button>(R.id.btn_okay)!!.performClick()
        assertEquals("Mis match phone", confirm.error)
        confirm.setText("9123456780")
        dialog.findViewById<Button>(R.id.btn_okay)!!.performClick()
        // The number must reach both the server's user record and the live Home field.
        waitFor { user.gpay == "9123456780" && home.gpayNumber == "9123456780" }
        // A new Home instance loads the saved number and pre-fills the dialog with it.
        val next = launch(Home::class.java)
        waitFor { next.gpayNumber.isNotEmpty() }
        next.click(R.id.menuItemgpay)
        assertEquals("9123456780", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.txt_input)!!.text.toString())
    }

    @Test
    fun hindiShowsTheHindiMarketNames() {
        loggedIn(newUser())
        val home = home()
        home.click(R.id.menuItemelanguage)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioButton>(R.id.language_hindi)!!.performClick()
        dialog.findViewById<Button>(R.id.btn_okay)!!.performClick()
        // Choosing Hindi restarts Home and saves "hi" in the session.
        assertEquals(Home::class.java.name, home.nextStarted()!!.component!!.className)
        assertEquals("hi", SessionManager(home, 9).getLanguage())
        // The relaunched Home uses each market's hindiName in place of its name.
        assertEquals(server.markets.values.map { it.hindiName }, home().gameResults.map { it.gameName })
    }

    @Test
    fun everyDrawerItemAndButtonOpensItsScreen() {
        loggedIn(newUser())
        val home = home()
        // Maps each clickable view id to the activity it must start. Several ids share a target,
        // such as the four views that open UserWallet.
        val screens = mapOf(
            R.id.menuItemUserProfile to UserProfileDetails::class.java, R.id.menuItemAddfunds to FundAdd::class.java,
            R.id.menuItemLottery to LotteryActivity::class.java, R.id.menuItemWithdrawfunds to FundWithdraw::class.java,
            R.id.menuItemTransferfunds to FundTransfer::class.java, R.id.menuItemUserWallet to UserWallet::class.java,
            R.id.menuItemUserWinHistory to WinHistory::class.java, R.id.menuItemBidHistory to BidSmayaChakar::class.java,
            R.id.menuItemNotification to NotificationActivity::class.java, R.id.menuItemGameRate to GameRates::class.java,
            R.id.menuItemContact to ContactUs::class.java, R.id.menuItemChangePassword to ChangePuranaPassword::class.java,
            R.id.menuItemKseKhleGame to KseKhleGame::class.java, R.id.menuItemGameChart to ChartDraw::class.java,
            R.id.withdrawBut to FundWithdraw::class.java, R.id.userbalancetxttop to UserWallet::class.java,
            R.id.king_bazar to StarlineGame::class.java, R.id.addFundBut to FundAdd::class.java,
            R.id.notificationicon to NotificationActivity::class.java, R.id.wallet_detail to UserWallet::class.java,
            R.id.walleticon to UserWallet::class.java, R.id.starlineBut to StarlineGame::class.java
        )
        screens.forEach { (id, screen) ->
            home.click(id)
            // The resource entry name is the assertion message, so a failure names the view that
            // opened the wrong screen.
            assertEquals(home.resources.getResourceEntryName(id), screen.name, home.nextStarted()!!.component!!.className)
        }
        home.click(R.id.menuItemRating)
        // Rating and the gali desawar button start intents that carry a URI rather than naming an
        // activity, so their data strings are compared.
        assertEquals(home.appLink, home.nextStarted()!!.dataString)
        home.click(R.id.galiDesawarBut)
        assertEquals("tel:${home.mobileNo}", home.nextStarted()!!.dataString)
        home.click(R.id.menuItemShare)
        // Share goes through a chooser. Its wrapped target intent sits under EXTRA_INTENT and
        // carries the message and the app link on separate lines.
        val share = home.waitStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${home.shareMessage}\n${home.appLink}", share.getStringExtra(Intent.EXTRA_TEXT))
        // Each of the three payment items opens the number entry dialog.
        for (id in listOf(R.id.menuItempaytm, R.id.menuItemphonepe, R.id.menuItemgpay)) {
            home.click(id)
            assertEquals(View.VISIBLE, (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.txt_input)!!.visibility)
        }
        home.click(R.id.menuItemLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Login::class.java.name, home.waitStarted().component!!.className)
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreen() {
        loggedIn(newUser())
        server.maintenance = true
        // The finally block restores the maintenance flag even when an assertion fails.
        try {
            val started = launch(Home::class.java).waitStarted()
            assertEquals(ServiceMaintenance::class.java.name, started.component!!.className)
            // The maintenance screen is launched with the intent Home produced, so it shows the
            // message Home passed along.
            val screen = launch(ServiceMaintenance::class.java, started)
            assertEquals(started.getStringExtra("message"), screen.findViewById<android.widget.TextView>(R.id.maintenance_message).text)
            screen.click(R.id.maintenance_close)
            // Closing sends the user to the device home screen rather than back into the app.
            assertEquals(Intent.CATEGORY_HOME, screen.nextStarted()!!.categories.single())
        } finally {
            server.maintenance = false
        }
    }
}
