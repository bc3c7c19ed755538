/*
 * Covers adding, withdrawing and transferring points against the local server: manual deposits,
 * UPI payment results, withdrawal limits behind the PIN, and transfers between users. Helpers open
 * each screen and wait for its server data. fundAdd waits for the payee and request list,
 * withdrawScreen for the payment options and last request status, and transferScreen goes through
 * the wallet's limits dialog. Activity results are fed in by hand through Robolectric, since no
 * real payment or PIN app runs. Tests then check the server's stored funds, withdrawals and
 * wallets.
 */
package app

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.SecurityPinWaliScreen
import com.belsavel.ShivaMatka.addTranfer.FundAdd
import com.belsavel.ShivaMatka.addTranfer.FundTransfer
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw
import com.belsavel.ShivaMatka.addTranfer.ManualDeposit
import com.belsavel.ShivaMatka.addTranfer.UserWallet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FundsTest : AppTest() {
    private fun fundAdd(): FundAdd {
        val screen = launch(FundAdd::class.java)
        // extraText comes from ConfigCallback and the adapter from the request list load. Both
        // must arrive before a tap uses them.
        waitFor { screen.extraText != null && screen.recyclerView.adapter != null }
        return screen
    }

    @Test
    fun manualDepositIsListedAsPending() {
        val user = loggedIn(newUser())
        val funds = fundAdd()
        funds.click(R.id.manualbutton)
        val deposit = launch(ManualDeposit::class.java, funds.nextStarted())
        // The manual screen shows the server's UPI id before any amount is sent.
        waitFor { deposit.upiTextView!!.text.toString() == "matka@upi" }
        deposit.type(R.id.manual_amount, "500")
        deposit.click(R.id.manual_submit)
        // A missing UTR is caught on the device at once, with no wait for the server.
        assertEquals("Please enter UTR number", toast())
        deposit.type(R.id.manual_utr, "123456")
        deposit.click(R.id.manual_submit)
        waitFor { toast() == "Fund request received, it is pending approval" }
        // The server stores the UTR as txn_id with a UTR: prefix.
        assertEquals("UTR:123456", user.funds.single().get("txn_id").asString)
        val listing = fundAdd()
        val listed = listing.transactionList.single()
        // A newly opened FundAdd lists the request as 500, Pending, Manual.
        assertEquals(listOf("500", "Pending", "Manual"), listOf(listed.amount, listed.fundStatus, listed.depositType))
        // settle lets the earlier answers land, so the failing fund_requests reload below is the
        // one being awaited.
        settle()
        failing("fund_requests") { listing.getTransactions(); waitFor { listing.touchable() } }
        failing("qr_code") { launch(ManualDeposit::class.java).also { waitFor { it.touchable() } } }
    }

    @Test
    fun upiPaymentSubmitsTheFundRequestOnlyOnSuccess() {
        val user = loggedIn(newUser())
        val funds = fundAdd()
        funds.type(R.id.addfund_apppoints, "200")
        // Checking Google Pay makes proceed pin the Google Pay package and use its request code.
        funds.click(R.id.addfund_googlepay)
        funds.click(R.id.user_proceed_Button)
        val payment = shadowOf(funds).nextStartedActivityForResult
        assertEquals("upi", payment.intent.data!!.scheme)
        // A FAILURE result only shows Payment Failed and sends nothing. That is why user.funds
        // holds a single entry after the SUCCESS result.
        shadowOf(funds).receiveResult(payment.intent, Activity.RESULT_OK,
            Intent().putExtra("Status", "FAILURE").putExtra("txnRef", "R1").putExtra("txnId", "T1"))
        waitFor { funds.snackbar() == "Payment Failed" }
        shadowOf(funds).receiveResult(payment.intent, Activity.RESULT_OK,
            Intent().putExtra("Status", "SUCCESS").putExtra("txnRef", "R2").putExtra("txnId", "T2"))
        waitFor { user.funds.isNotEmpty() }
        // The request carries the typed amount, the app's txnId and the method named after the
        // checked button.
        assertEquals(listOf("200", "T2", "Google Pay"), listOf("amount", "txn_id", "payment_method").map { user.funds.single().get(it).asString })
        // A third success arrives while add_fund fails, and the overlay must still clear.
        failing("add_fund") {
            shadowOf(funds).receiveResult(payment.intent, Activity.RESULT_OK,
                Intent().putExtra("Status", "SUCCESS").putExtra("txnRef", "R3").putExtra("txnId", "T3"))
            waitFor { funds.touchable() }
        }
    }

    private fun withdrawScreen(intent: Intent? = null): FundWithdraw {
        val screen = launch(FundWithdraw::class.java, intent ?: Intent().putExtra("withdraw_status", "1"))
        // addfunds is filled and lastRequestStatus set from server answers, and the submit checks
        // need both.
        waitFor { screen.addfunds.childCount > 0 && screen.lastRequestStatus.isNotEmpty() }
        return screen
    }

    @Test
    fun withdrawalFromHomeThroughThePin() {
        // Setting gpay gives the user a Google Pay number, so the withdrawal is recorded as Google
        // Pay.
        val user = loggedIn(newUser()).apply { gpay = "9123456780" }
        val home = launch(Home::class.java)
        waitFor { home.withdrawStatus == "1" }
        home.click(R.id.withdrawBut)
        val screen = withdrawScreen(home.nextStarted())
        screen.type(R.id.withdraw_points, "200")
        screen.click(R.id.withdraw_submit)
        val request = shadowOf(screen).nextStartedActivityForResult
        // Submitting asks for the PIN under request code 120 instead of sending at once.
        assertEquals(120, request.requestCode)
        val pin = launch(SecurityPinWaliScreen::class.java, request.intent)
        pin.type(R.id.pin_input, "4321")
        pin.click(R.id.pin_submit)
        waitFor { pin.isFinishing }
        // A correct PIN finishes with RESULT_OK, which the test hands back to the withdraw screen
        // by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { screen.snackbar() == "Withdraw request submitted" }
        // The 200 points leave the wallet when the request is made: 1000 − 200 = 800.
        assertEquals(800, user.wallet)
        assertEquals("Google Pay", user.withdrawals.single().get("payment_method").asString)
    }

    @Test
    fun withdrawalsOutsideTheLimitsOrWithOnePendingAreRefused() {
        val user = loggedIn(newUser()).apply { paytm = "9123456780" }
        val screen = withdrawScreen()
        // With 1000 points, 2000 is over the balance and 50 is under the minimum of 100.
        for ((points, message) in listOf("2000" to "Should be less than wallet balance:1000",
                "50" to "Should be greater than minimum balance:100")) {
            screen.type(R.id.withdraw_points, points)
            screen.click(R.id.withdraw_submit)
            waitFor { screen.snackbar() == message }
        }
        // At 20000 points, 15000 passes the balance check, so only the 10000 maximum refuses it. A
        // new screen is opened to read the raised balance.
        user.wallet = 20000
        val rich = withdrawScreen()
        rich.type(R.id.withdraw_points, "15000")
        rich.click(R.id.withdraw_submit)
        waitFor { rich.snackbar() == "Should be less than maximum withdraw limit : 10000" }
        // A stored Pending withdrawal makes lastRequestStatus "0", and the screen then refuses any
        // new amount.
        user.withdrawals.add(com.google.gson.JsonObject().apply { addProperty("status", "Pending") })
        val pending = withdrawScreen()
        assertEquals("0", pending.lastRequestStatus)
        pending.type(R.id.withdraw_points, "200")
        pending.click(R.id.withdraw_submit)
        waitFor { pending.snackbar() == "Previous Request Pending!" }
    }

    private fun transferScreen(): FundTransfer {
        val wallet = launch(UserWallet::class.java, Intent().putExtra("transfer_status", "1"))
        // maxTransfer is set once the wallet's limits load. The dialog shows them as 10 and 5000,
        // and its first button opens the transfer screen.
        waitFor { wallet.maxTransfer != null }
        wallet.click(R.id.wallet_limits)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Transfer between ₹ 10 and ₹ 5000 to another player.", dialog.findViewById<TextView>(R.id.dialog_message)!!.text)
        dialog.findViewById<Button>(R.id.dialog_first)!!.performClick()
        val screen = launch(FundTransfer::class.java, wallet.nextStarted())
        waitFor { screen.walletBalanceText().text.isNotEmpty() }
        return screen
    }

    private fun FundTransfer.send(mobile: String, points: String) {
        type(R.id.transfer_mobile, mobile)
        type(R.id.transfer_points, points)
        click(R.id.transfer_submit)
    }

    @Test
    fun transferMovesPointsToAnotherUser() {
        val sender = loggedIn(newUser())
        val receiver = newUser()
        val screen = transferScreen()
        screen.send(receiver.mobile, "100")
        // The confirm dialog names the amount. The status view's right drawable, index 2, is set
        // once the mobile is looked up.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_message)?.text?.startsWith("Transfer ₹ 100") == true }
        assertTrue(screen.getStatusView().compoundDrawables[2] != null)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_first).performClick()
        waitFor { toast() == "₹ 100 transferred to Test Player" }
        // 100 points move from 1000 to 900 and from 1000 to 1100, and the screen shows the new
        // balance.
        assertEquals(listOf(900, 1100), listOf(sender.wallet, receiver.wallet))
        assertEquals("₹ 900", screen.walletBalanceText().text.toString())
    }

    @Test
    fun transferToOneselfOrAnUnknownNumberIsRefused() {
        val user = loggedIn(newUser())
        val screen = transferScreen()
        screen.send(user.mobile, "100")
        // Self transfer is refused by a snackbar and an unknown number by a toast, so the wallet
        // stays at 1000.
        waitFor { screen.snackbar() == "Self Transfer not allowed!" }
        screen.send(newMobile(), "100")
        waitFor { toast() == "User not found" }
        assertEquals(1000, user.wallet)
    }
}
