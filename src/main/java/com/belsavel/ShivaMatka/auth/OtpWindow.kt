/*
 * The request and resend buttons both show the overlay, hide the resend view and start a new
 * OtpTimer. Both then send the same login-OTP request for the trimmed mobile, differing only in
 * the callback that takes the answer. Verify sends the mobile, the typed OTP and the device's
 * ANDROID_ID to the login endpoint. The session is made available through getSession.
 */
package com.belsavel.ShivaMatka.auth

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.auth.callbacks.OtpLoginCallback
import app.auth.callbacks.OtpRequestCallback
import app.auth.callbacks.OtpResendCallback
import app.auth.callbacks.OtpTimer
import app.handlers.CleanupTask
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import helpers.apiRequest
import helpers.setOverlay

/** Login by a one-time password sent to the mobile number, for a user who forgot the PIN. */
class OtpWindow : AppCompatActivity() {
    @JvmField var otpNo: TextView? = null
    @JvmField var timerTV: TextView? = null
    @JvmField var resendOtpTV: View? = null
    private lateinit var session: SessionManager
    lateinit var progressBar: View
    lateinit var mobileInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_window)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        mobileInput = findViewById(R.id.otp_mobile)
        otpNo = findViewById(R.id.otp_number)
        timerTV = findViewById(R.id.otp_timer)
        resendOtpTV = findViewById(R.id.otp_resend)
        findViewById<View>(R.id.userbackbut).setOnClickListener { CleanupTask(1, this).run() }
        findViewById<View>(R.id.otp_request).setOnClickListener {
            requestOtp()
            ApiClient.service.requestLoginOtp(mobileRequest()).enqueue(OtpRequestCallback(this))
        }
        resendOtpTV?.setOnClickListener {
            requestOtp()
            ApiClient.service.requestLoginOtp(mobileRequest()).enqueue(OtpResendCallback(this))
        }
        findViewById<View>(R.id.otp_verify).setOnClickListener {
            showProgress(true)
            val request = apiRequest(
                "mobile" to mobileInput.text.toString().trim(),
                "otp" to findViewById<EditText>(R.id.otp_input).text.toString(),
                "device_id" to Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            )
            ApiClient.service.otpLogin(request).enqueue(OtpLoginCallback(this))
        }
    }

    /** Shows the progress and starts the resend countdown again. */
    private fun requestOtp() {
        showProgress(true)
        // Uses GONE rather than INVISIBLE, so the layout closes the gap while the resend view is
        // hidden for the countdown.
        resendOtpTV?.visibility = View.GONE
        OtpTimer(this).start()
    }

    /**
     * Trimmed, so a number typed with leading or trailing spaces is sent without them.
     */
    private fun mobileRequest() = apiRequest("mobile" to mobileInput.text.toString().trim())

    fun showProgress(show: Boolean) = setOverlay(progressBar, show)

    fun getSession(): SessionManager = session

    companion object {
        const val DEFAULT_CODE = 0
    }
}
