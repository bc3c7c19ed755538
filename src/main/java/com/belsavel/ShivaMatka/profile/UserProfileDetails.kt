/*
 * Shows and edits the user's profile. onCreate finds the fields and attaches listeners to the save
 * and back buttons. It then requests the profile with the session token and fills the four fields
 * from the answer. The overlay stays up from the request until done, which ServerCallback runs
 * after an answer or a failure. The fields, showLoading and getSession are public, open to code
 * holding the activity.
 */
package com.belsavel.ShivaMatka.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.handlers.ClickHandler
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text

/** The user's name, email and UPI numbers; saving is ClickHandler 11. */
class UserProfileDetails : AppCompatActivity() {
    /**
     * These two are nullable, unlike the other fields, so the answer fills them through safe
     * calls.
     */
    @JvmField var paytmEditText: EditText? = null
    @JvmField var googleEditText: EditText? = null
    lateinit var userNameEd: EditText
    lateinit var emailEd: EditText
    lateinit var saveButton: View
    private lateinit var session: SessionManager
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        userNameEd = findViewById(R.id.profile_name)
        emailEd = findViewById(R.id.profile_email)
        paytmEditText = findViewById(R.id.profile_paytm)
        googleEditText = findViewById(R.id.profile_gpay)
        saveButton = findViewById(R.id.profile_save)
        saveButton.setOnClickListener(ClickHandler(this, 11))
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        showLoading(true)
        ApiClient.service.getProfile(apiRequest("unique_token" to session.getUniqueToken())).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                // A false status leaves the fields as the layout had them; keys missing from the
                // answer come in as empty text.
                if (!ok) return
                userNameEd.setText(body.text("user_name"))
                emailEd.setText(body.text("email"))
                paytmEditText?.setText(body.text("paytm_number"))
                googleEditText?.setText(body.text("google_pay_number"))
            }

            override fun done() = showLoading(false)
        })
    }

    fun showLoading(show: Boolean) = setOverlay(progressBar, show)

    /**
     * Returns the session made in onCreate; calling it earlier throws, since the property is
     * lateinit.
     */
    fun getSession() = session

    companion object {
        const val DEFAULT_CODE = 0
    }
}
