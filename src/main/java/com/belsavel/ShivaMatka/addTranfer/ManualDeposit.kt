/*
 * Requests the QR code and UPI id for the session's token, and takes the amount and UTR number the
 * user enters. The back and copy buttons go to ManualDepositClick with codes 0 and 1, and submit
 * goes to ButtonClickListener code 2. The views sit in public fields, where those classes and
 * QrCodeCallback can reach them.
 */
package com.belsavel.ShivaMatka.addTranfer

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.listeners.ButtonClickListener
import app.listeners.ManualDepositClick
import app.listeners.QrCodeCallback
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import helpers.apiRequest
import helpers.setOverlay

/** A deposit paid outside the app to the QR code's UPI id, then reported with its UTR number. */
class ManualDeposit : AppCompatActivity() {
    @JvmField var upiTextView: TextView? = null
    @JvmField var qrCodeView: ImageView? = null
    @JvmField var submitButton: View? = null
    lateinit var addAmount: EditText
    lateinit var enterutr: EditText
    lateinit var session: SessionManager
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_deposit)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        upiTextView = findViewById(R.id.upi_id)
        qrCodeView = findViewById(R.id.qr_code)
        submitButton = findViewById(R.id.manual_submit)
        addAmount = findViewById(R.id.manual_amount)
        enterutr = findViewById(R.id.manual_utr)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ManualDepositClick(this, 0))
        findViewById<View>(R.id.copy_upi).setOnClickListener(ManualDepositClick(this, 1))
        submitButton?.setOnClickListener(ButtonClickListener(this, 2))
        // The overlay is raised before the QR request, which is the only server call this screen
        // makes as it opens.
        setLoading(true)
        ApiClient.service.getQrCode(apiRequest("unique_token" to session.getUniqueToken())).enqueue(QrCodeCallback(this))
    }

    fun setLoading(loading: Boolean) = setOverlay(progressBar, loading)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
