/*
 * Takes a recipient's mobile number and a point amount for a transfer. The transfer status and the
 * minimum and maximum arrive as extras. A number exactly 10 characters long triggers a server
 * lookup of the recipient, handled by TransferStatusCallback with this screen. The balance is
 * loaded once as the screen opens, with the overlay raised first, and submit is handed to
 * ButtonClickListener code 0.
 */
package com.belsavel.ShivaMatka.addTranfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.handlers.ClickHandler
import app.listeners.ButtonClickListener
import app.listeners.TransferStatusCallback
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.loadWallet
import helpers.setOverlay
import helpers.text

/** Points sent to another registered player, within the transfer limits the wallet passes on. */
class FundTransfer : AppCompatActivity() {
    lateinit var session: SessionManager
    lateinit var transferPoints: EditText
    var Transfer_status = ""
    var Max_Transfer = ""
    var minTransferAmount = 0
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        transferPoints = findViewById(R.id.transfer_points)
        Transfer_status = intent.getStringExtra("transfer_status").orEmpty()
        Max_Transfer = intent.getStringExtra("max_transfer").orEmpty()
        // A missing or non-numeric extra gives 0, so an absent min_transfer and "abc" both end as
        // 0, while "500" gives 500.
        minTransferAmount = intent.getStringExtra("min_transfer")?.toIntOrNull() ?: 0
        findViewById<View>(R.id.userbackbut).setOnClickListener(ClickHandler(this, 2))
        findViewById<View>(R.id.transfer_submit).setOnClickListener(ButtonClickListener(this, 0))
        mobileNumberInput().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable) {
                // The lookup goes out only when the text is exactly 10 characters long, once for
                // each edit that lands on that length. Typing the 9th digit sends nothing and the
                // 10th sends the lookup. Deleting back to 9 and retyping the 10th sends it again.
                if (text.length != 10) return
                val request = JsonObject().apply { addProperty("app_key", "YOUR_APP_KEY"); addProperty("env_type", "Prod"); addProperty("mobile_no", text.toString()) }
                ApiClient.service.verifyTransferUser(request).enqueue(TransferStatusCallback(this@FundTransfer))
            }
        })
        setLoading(true)
        loadWallet({ setLoading(false) }) { walletBalanceText().text = "₹ ${it.text("wallet_amt")}" }
    }

    fun setLoading(loading: Boolean) = setOverlay(progressBar, loading)

    fun getStatusView(): TextView = findViewById(R.id.transfer_status_view)

    fun mobileNumberInput(): EditText = findViewById(R.id.transfer_mobile)

    fun walletBalanceText(): TextView = findViewById(R.id.wallet_text)

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
    }
}
