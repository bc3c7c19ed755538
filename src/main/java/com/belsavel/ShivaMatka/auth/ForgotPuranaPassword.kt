/*
 * A two-step reset driven by passwordStep. At 0, submit asks the server for an OTP of type "1" for
 * the mobile entered; any other value sends the reset with the new password. A successful OTP
 * answer stores the server's otp and opens a bottom sheet with a countdown, a resend link and a
 * verify button, whose work goes to DialogActionClickListener. FormState.reset returns the form to
 * step 0.
 */
package com.belsavel.ShivaMatka.auth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.adapters.DialogActionClickListener
import app.auth.callbacks.ForgotPasswordCallback
import app.auth.callbacks.TimeoutCountDownTimer
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text
import helpers.toast

/**
 * The forgotten password: an OTP to the registered mobile, checked in a bottom sheet, then the new
 * password twice; the reset returns to Login.
 */
class ForgotPuranaPassword : AppCompatActivity() {
    /**
     * Kept from the OTP answer and sent back with the reset. It stays null until an OTP request
     * succeeds.
     */
    @JvmField var otp: String? = null
    /**
     * Raised by each sendOtp call, and put back to 0 only by FormState.reset.
     */
    @JvmField var attemptCount = 0
    @JvmField val formState = FormState()
    @JvmField var passwordStep = 0
    lateinit var phoneNumberEd: EditText
    lateinit var passwordEd: EditText
    lateinit var conPasswordEd: EditText
    lateinit var progressBar: View
    private var otpSheet: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        progressBar = findViewById(R.id.progressbar2)
        phoneNumberEd = findViewById(R.id.fp_phone)
        passwordEd = findViewById(R.id.fp_password)
        conPasswordEd = findViewById(R.id.fp_confirm)
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.fp_contact).setOnClickListener(ButtonClickListener(this, 3))
        findViewById<View>(R.id.fp_submit).setOnClickListener { if (passwordStep == 0) sendOtp("1") else resetPassword() }
    }

    /** Asks the server to send an OTP to the mobile entered, then opens the sheet to enter it. */
    fun sendOtp(type: String) {
        attemptCount++
        setLoading(true)
        val request = apiRequest("mobile" to phoneNumberEd.text.toString().trim(), "type" to type)
        ApiClient.service.forgotPasswordOtp(request).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                toast(body.text("msg"))
                if (ok) {
                    otp = body.text("otp")
                    // A resend while the sheet is still showing keeps that sheet and its timer
                    // instead of stacking a second one. Once the sheet is dismissed, the next
                    // success opens a new one.
                    if (otpSheet?.isShowing != true) showOtpSheet()
                }
            }

            override fun done() = setLoading(false)
        })
    }

    private fun showOtpSheet() {
        val sheet = BottomSheetDialog(this)
        otpSheet = sheet
        sheet.setContentView(R.layout.otp_bottom_sheet)
        // The !! assertions rely on otp_bottom_sheet holding these views; a missing id throws as
        // the sheet opens.
        val timer = sheet.findViewById<TextView>(R.id.otp_timer)!!
        val resend = sheet.findViewById<TextView>(R.id.otp_resend)!!
        // Starts hidden, and the countdown is given the resend view as well as the timer text.
        resend.visibility = View.INVISIBLE
        TimeoutCountDownTimer(timer, resend).start()
        resend.setOnClickListener(DialogActionClickListener(resend, this, timer, 1))
        sheet.findViewById<View>(R.id.otp_verify)!!
            .setOnClickListener(DialogActionClickListener(sheet.findViewById(R.id.otp_pinview)!!, this, sheet, 2))
        sheet.show()
    }

    private fun resetPassword() {
        val password = passwordEd.text.toString()
        // The checks run in order and stop at the first failure. "12345" gets the length error
        // even if the confirmation differs, and "123456" against "123457" gets the mismatch error.
        if (password.length < 6) passwordEd.error = "less than 6 Character!"
        else if (password != conPasswordEd.text.toString()) conPasswordEd.error = "Password does not match!"
        else {
            setLoading(true)
            // otp is the value the server sent in the OTP answer, not what the user typed into the
            // sheet.
            val request = apiRequest("mobile" to phoneNumberEd.text.toString().trim(), "otp" to otp, "password" to password)
            ApiClient.service.resetPassword(request).enqueue(ForgotPasswordCallback(this))
        }
    }

    fun setLoading(loading: Boolean) = setOverlay(progressBar, loading)

    /** Brings the form back to its first step, the phone entry. */
    inner class FormState {
        // Only resets the counters, unlocks the phone field and hides the password fields. Typed
        // text and the stored otp stay as they are.
        fun reset() {
            passwordStep = 0
            attemptCount = 0
            phoneNumberEd.isEnabled = true
            passwordEd.visibility = View.GONE
            conPasswordEd.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
