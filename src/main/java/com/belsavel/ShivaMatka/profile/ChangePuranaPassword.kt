/*
 * Holds the password-change form. onCreate makes a session, finds the three password fields and
 * the overlay, and attaches listeners to the back and submit buttons. Nothing in this class sends
 * a request. The fields, the session and showLoading are public, open to code that holds the
 * activity.
 */
package com.belsavel.ShivaMatka.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ClickHandler
import app.listeners.ButtonClickListener
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import helpers.setOverlay

/** A new password in place of the old one; the fields are checked by ClickHandler 10. */
class ChangePuranaPassword : AppCompatActivity() {
    @JvmField var session: SessionManager? = null
    /**
     * Set in onCreate; reading any of the three fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oldPasswordEd: EditText
    lateinit var newPasswordEd: EditText
    lateinit var confirmPasswordEd: EditText
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        session = SessionManager(applicationContext, 9)
        progressBar = findViewById(R.id.progressbar2)
        oldPasswordEd = findViewById(R.id.old_password)
        newPasswordEd = findViewById(R.id.new_password)
        confirmPasswordEd = findViewById(R.id.confirm_password)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ButtonClickListener(this, 12))
        findViewById<View>(R.id.password_submit).setOnClickListener(ClickHandler(this, 10))
    }

    /**
     * Through setOverlay this also blocks touches while the overlay shows.
     */
    fun showLoading(show: Boolean) = setOverlay(progressBar, show)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
