/*
 * On each resume, requests the withdrawal details and reloads the wallet. From the wallet it keeps
 * the limits and hours, shows them, and builds one radio button per saved payment number, checking
 * the first. Submit goes through ButtonClickListener code 1. The withdrawal itself is sent only
 * when a result for request code 120 comes back with RESULT_OK. It reads the amount field and the
 * checked button's tag at that moment.
 */
package com.belsavel.ShivaMatka.addTranfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.handlers.ClickHandler
import app.listeners.ButtonClickListener
import app.listeners.WalletBalanceCallback
import app.listeners.WithdrawResponseCallback
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import helpers.loadWallet
import helpers.setOverlay
import helpers.text
import com.google.gson.JsonObject

/**
 * A withdrawal to one of the user's saved UPI numbers, within the limits and hours the server
 * sets; it is sent once the security PIN screen answers request 120.
 */
class FundWithdraw : AppCompatActivity() {
    @JvmField var lastRequestStatus = ""
    lateinit var addfunds: RadioGroup
    lateinit var with_Point_value: EditText
    lateinit var balanceTextView: TextView
    var minWithdrawValue = "0"
    var maxWithdrawValue = "0"
    var Withdraw_status = ""
    var withdrawOpenTime = ""
    var withdrawCloseTime = ""
    private lateinit var session: SessionManager
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_withdraw)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        addfunds = findViewById(R.id.withdraw_methods)
        with_Point_value = findViewById(R.id.withdraw_points)
        balanceTextView = findViewById(R.id.wallet_text)
        Withdraw_status = intent.getStringExtra("withdraw_status").orEmpty()
        findViewById<View>(R.id.userbackbut).setOnClickListener(ClickHandler(this, 3))
        findViewById<View>(R.id.withdraw_submit).setOnClickListener(ButtonClickListener(this, 1))
    }

    /** Loads the balance, the pending state, the limits and the saved payment numbers. */
    public override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from the PIN screen, so the details are
        // fetched again after each attempt.
        val request = JsonObject().apply { addProperty("app_key", "YOUR_APP_KEY"); addProperty("env_type", "Prod"); addProperty("unique_token", session.getUniqueToken()) }
        ApiClient.service.fetchWithdrawDetails(request).enqueue(WalletBalanceCallback(this))
        setLoading(true)
        loadWallet({ setLoading(false) }) { wallet ->
            minWithdrawValue = wallet.text("min_withdrawal")
            maxWithdrawValue = wallet.text("max_withdrawal")
            withdrawOpenTime = wallet.text("withdraw_open_time")
            withdrawCloseTime = wallet.text("withdraw_close_time")
            findViewById<TextView>(R.id.withdraw_limits).text =
                "Withdraw ₹ $minWithdrawValue to ₹ $maxWithdrawValue, $withdrawOpenTime to $withdrawCloseTime"
            // Cleared first because this runs on each resume. Without it, every return would add
            // the same numbers again.
            addfunds.removeAllViews()
            // Only numbers the wallet holds as non-empty get a button. The tag carries the
            // method's shown name, and that name is what goes out as payment_method, not the
            // stored number.
            listOf("paytm_no" to "Paytm", "google_pay_no" to "Google Pay", "phon_pay_no" to "PhonePe")
                .filter { wallet.text(it.first).isNotEmpty() }
                .forEach { (key, name) ->
                    addfunds.addView(RadioButton(this).apply { text = "$name: ${wallet.text(key)}"; tag = name; id = View.generateViewId() })
                }
            // With no saved number, nothing is checked and checkedRadioButtonId stays at -1.
            if (addfunds.childCount > 0) addfunds.check(addfunds.getChildAt(0).id)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold: any other request code, or a cancel from the PIN screen,
        // sends nothing.
        if (requestCode != 120 || resultCode != RESULT_OK) return
        val amount = with_Point_value.text.toString()
        val request = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
            addProperty("amount", amount)
            // findViewById with the group's checked id returns the chosen button, whose tag is the
            // method's shown name.
            addProperty("payment_method", findViewById<View>(addfunds.checkedRadioButtonId).tag.toString())
        }
        setLoading(true)
        ApiClient.service.withdrawRequest(request).enqueue(WithdrawResponseCallback(amount, this, request))
    }

    fun setLoading(loading: Boolean) = setOverlay(progressBar, loading)

    fun sessionManager() = session

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
    }
}
