/*
 * Checks the PIN the user types against the server, sent with the session's stored token. A
 * rejected PIN shows the server's message and clears the field. An accepted one either finishes
 * with RESULT_OK, when the caller named itself FundWithdrawMoney, or starts Home in a cleared
 * task. Contact details are requested as the screen opens, with the overlay raised first, and the
 * WhatsApp row goes to ClickHandler code 0.
 */
package com.belsavel.ShivaMatka

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.handlers.CleanupTask
import app.handlers.ClickHandler
import app.handlers.ContactUsCallback
import b2.SessionManager
import com.belsavel.ShivaMatka.auth.OtpWindow
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text
import helpers.toast

/**
 * Asks for the 4-digit security PIN after login (then Home) and before a withdrawal (then back to
 * it with RESULT_OK). A user who forgot the PIN logs in with an OTP instead.
 */
class SecurityPinWaliScreen : AppCompatActivity() {
    @JvmField var whatsappMobileNumber: String? = null
    @JvmField var wanumberTV: TextView? = null
    @JvmField var callingActivityName: String? = null
    lateinit var progressBar: View
    lateinit var pinInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_pin)
        // Only the exact value "FundWithdrawMoney" makes this screen return a result. A missing
        // extra leaves null, and an accepted PIN then goes to Home.
        callingActivityName = intent.getStringExtra("calling_activity")
        progressBar = findViewById(R.id.progressbar2)
        pinInput = findViewById(R.id.pin_input)
        wanumberTV = findViewById(R.id.wa_number)
        findViewById<View>(R.id.whatsLinear).setOnClickListener(ClickHandler(this, 0))
        findViewById<View>(R.id.userbackbut).setOnClickListener { CleanupTask(0, this).run() }
        findViewById<View>(R.id.pin_forgot).setOnClickListener { startActivity(Intent(this, OtpWindow::class.java)) }
        findViewById<View>(R.id.pin_submit).setOnClickListener { checkPin() }
        showLoading(true)
        val request = JsonObject().apply { addProperty("app_key", "YOUR_APP_KEY"); addProperty("env_type", "Prod") }
        ApiClient.service.getContactDetails(request).enqueue(ContactUsCallback(this))
    }

    private fun checkPin() {
        showLoading(true)
        val request = apiRequest(
            "unique_token" to SessionManager(this, 9).getUniqueToken(),
            "security_pin" to pinInput.text.toString()
        )
        ApiClient.service.checkPin(request).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                if (!ok) {
                    toast(body.text("msg"))
                    pinInput.text.clear()
                } else if (callingActivityName == "FundWithdrawMoney") {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, this screen
                    // included, so Back from Home does not return to the PIN entry.
                    startActivity(Intent(this@SecurityPinWaliScreen, Home::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }

            override fun done() = showLoading(false)
        })
    }

    fun showLoading(show: Boolean) = setOverlay(progressBar, show)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
