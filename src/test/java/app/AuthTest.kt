/*
 * Drives the sign-in screens end to end against the local test server. It covers password login
 * followed by the PIN, login by OTP, sign-up, password reset, and the cases each one refuses. Each
 * test makes its own user with newUser so mobile numbers never clash. Because Robolectric does not
 * follow started intents, tests launch each next screen themselves. They check the activity's next
 * intent and the server's stored user. The failing wrapper turns one path into HTTP 500 to show
 * that a screen's loading overlay still clears.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import b2.SessionManager
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.SecurityPinWaliScreen
import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword
import com.belsavel.ShivaMatka.auth.Login
import com.belsavel.ShivaMatka.auth.OtpWindow
import com.belsavel.ShivaMatka.auth.SignUp
import com.goodiebag.pinview.Pinview
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class AuthTest : AppTest() {
    /**
     * Uses the same app context and the same 9 that loggedIn passes, so it reads back the session
     * the screens stored.
     */
    private fun session() = SessionManager(RuntimeEnvironment.getApplication(), 9)

    @Test
    fun loginWithPasswordAndPinReachesHome() {
        val user = newUser()
        // A correct password does not reach Home directly. It starts SecurityPinWaliScreen with
        // calling_activity set to "login".
        val pinIntent = logIn(user.mobile, "secret1").waitStarted()
        assertEquals("login", pinIntent.getStringExtra("calling_activity"))
        val pin = launch(SecurityPinWaliScreen::class.java, pinIntent)
        pin.type(R.id.pin_input, "4321")
        pin.click(R.id.pin_submit)
        assertEquals(Home::class.java.name, pin.waitStarted().component!!.className)
        // The session must hold the token the server issued at registration. The user's devices
        // show that the login tied this device id to them.
        assertEquals(user.token, session().getUniqueToken())
        assertTrue(user.devices.contains("test-device"))
    }

    @Test
    fun wrongPasswordAndWrongPinAreRefused() {
        val user = newUser()
        val login = logIn(user.mobile, "wrong")
        waitFor { toast() == "Invalid mobile number or password" }
        assertNull(login.nextStarted())
        // loggedIn stores a session, so the PIN screen can be tried without a password login
        // first.
        loggedIn(user)
        val pin = launch(SecurityPinWaliScreen::class.java, Intent().putExtra("calling_activity", "login"))
        pin.type(R.id.pin_input, "1111")
        pin.click(R.id.pin_submit)
        waitFor { toast() == "Wrong PIN" }
        // A refused PIN empties the input.
        assertEquals("", pin.findViewById<EditText>(R.id.pin_input).text.toString())
        assertNull(pin.nextStarted())
    }

    @Test
    fun forgottenPinLogsInByOtp() {
        val user = newUser()
        val pin = launch(SecurityPinWaliScreen::class.java, Intent().putExtra("calling_activity", "login"))
        pin.click(R.id.pin_forgot)
        val window = launch(OtpWindow::class.java, pin.nextStarted())
        window.type(R.id.otp_mobile, user.mobile)
        window.click(R.id.otp_request)
        waitFor { window.findViewById<TextView>(R.id.otp_number).text.toString() == "OTP sent to your mobile number" }
        // server.otps keeps the code the server sent to each mobile, so the test types the real
        // one.
        window.type(R.id.otp_input, server.otps.getValue(user.mobile))
        window.click(R.id.otp_verify)
        assertEquals(Home::class.java.name, window.waitStarted().component!!.className)
        assertEquals(user.token, session().getUniqueToken())
    }

    @Test
    fun pinScreenOutlivesAFailingServerAndItsBackStartsLoginInANewTask() {
        // contact_details fails while the PIN screen starts up. Waiting for touchable shows that
        // the loading overlay still lifts.
        val pin = failing("contact_details") {
            launch(SecurityPinWaliScreen::class.java, Intent().putExtra("calling_activity", "login")).also { waitFor { it.touchable() } }
        }
        pin.click(R.id.userbackbut)
        val login = pin.nextStarted()!!
        assertEquals(Login::class.java.name, login.component!!.className)
        // Back starts Login as the only activity of a new task, so the flags must be exactly these
        // two.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }

    @Test
    fun loginsCallAndTelegramRowsReachTheServersContacts() {
        val login = launch(Login::class.java)
        // Login loads the server's contacts when it starts. The test server's call number is
        // 9000000000.
        waitFor { login.callNumberText.text.toString() == "9000000000" }
        login.click(R.id.callLinear)
        assertEquals("tel:9000000000", login.nextStarted()!!.dataString)
        login.click(R.id.telegramLinear)
        assertEquals("http://www.telegram.me/matka_help", login.nextStarted()!!.dataString)
    }

    /**
     * Fills a valid form with the given mobile and email, then presses sign up.
     */
    private fun fillSignUp(signUp: SignUp, mobile: String, email: String) {
        signUp.type(R.id.SignUpUserName, "New Player")
        signUp.type(R.id.SignUpEmail, email)
        signUp.type(R.id.SignUpPhone, mobile)
        signUp.type(R.id.SignUpPassword, "secret1")
        signUp.type(R.id.SignUpmPin, "2468")
        signUp.click(R.id.SignUpBT)
    }

    @Test
    fun signUpReachesHomeWithTheSession() {
        val mobile = newMobile()
        val signUp = launch(SignUp::class.java)
        fillSignUp(signUp, mobile, "new@example.com")
        assertEquals(Home::class.java.name, signUp.waitStarted().component!!.className)
        // server.users is keyed by mobile, and the PIN typed on the form is stored as the user's
        // pin.
        val user = server.users.getValue(mobile)
        assertEquals("2468", user.pin)
        assertEquals(user.token, session().getUniqueToken())
        assertEquals("New Player", session().getUserName())
        assertTrue(user.devices.contains("test-device"))
    }

    @Test
    fun signUpRefusesEmptyFieldsABadEmailAndARegisteredMobile() {
        val signUp = launch(SignUp::class.java)
        // An empty submit marks all five fields with the same error.
        signUp.click(R.id.SignUpBT)
        listOf(R.id.SignUpUserName, R.id.SignUpEmail, R.id.SignUpPhone, R.id.SignUpPassword, R.id.SignUpmPin)
            .forEach { assertEquals("Can't be Empty!", signUp.findViewById<EditText>(it).error) }
        // The bad email is caught on the device, before the registered mobile matters.
        fillSignUp(signUp, newUser().mobile, "not-an-email")
        assertEquals("Wrong email format!", signUp.findViewById<EditText>(R.id.SignUpEmail).error)
        // A mobile already in server.users passes the form checks; only the server's toast refuses
        // it.
        fillSignUp(signUp, server.users.keys.last(), "new@example.com")
        waitFor { toast() == "Mobile number already registered go to Login page" }
        assertNull(signUp.nextStarted())
    }

    private fun enterOtp(screen: ForgotPuranaPassword, otp: String) {
        // The OTP sheet is the latest dialog shown. Its Pinview takes the code, and the sheet's
        // own verify button sends it.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<Pinview>(R.id.otp_pinview)!!.setText(otp)
        sheet.findViewById<View>(R.id.otp_verify)!!.performClick()
    }

    private fun forgotPassword(mobile: String): ForgotPuranaPassword {
        val screen = launch(ForgotPuranaPassword::class.java)
        screen.type(R.id.fp_phone, mobile)
        screen.click(R.id.fp_submit)
        // screen.otp holds the code from the server's answer, so waiting on it waits for that
        // answer.
        waitFor { screen.otp != null }
        return screen
    }

    @Test
    fun passwordResetByOtpLogsInWithTheNewPassword() {
        val user = newUser()
        val screen = forgotPassword(user.mobile)
        // The right OTP opens the password fields, and the same submit button then sends the new
        // password.
        enterOtp(screen, screen.otp!!)
        screen.type(R.id.fp_password, "newpass1")
        screen.type(R.id.fp_confirm, "newpass1")
        screen.click(R.id.fp_submit)
        assertEquals(Login::class.java.name, screen.waitStarted().component!!.className)
        // After the reset, the old password is refused and the new one reaches the PIN screen.
        logIn(user.mobile, "secret1")
        waitFor { toast() == "Invalid mobile number or password" }
        assertEquals(SecurityPinWaliScreen::class.java.name, logIn(user.mobile, "newpass1").waitStarted().component!!.className)
    }

    @Test
    fun failingServerLeavesTheSignInScreensUsable() {
        val user = newUser()
        // Each block makes one request fail and only checks that the overlay clears, so a stuck
        // loading state fails the test by timing out.
        failing("login") { logIn(user.mobile, "secret1").also { waitFor { it.touchable() } } }
        for (path in listOf("send_otp", "sign_up")) failing(path) {
            launch(SignUp::class.java).also { fillSignUp(it, newMobile(), "new@example.com"); waitFor { it.touchable() } }
        }
        val window = launch(OtpWindow::class.java)
        window.type(R.id.otp_mobile, user.mobile)
        // Request and resend both go to login_otp, and verify goes to otp_login. One window is
        // reused for all three.
        for ((path, button) in listOf("login_otp" to R.id.otp_request, "login_otp" to R.id.otp_resend, "otp_login" to R.id.otp_verify)) {
            failing(path) { window.click(button); waitFor { window.touchable() } }
        }
        val screen = forgotPassword(user.mobile)
        enterOtp(screen, screen.otp!!)
        screen.type(R.id.fp_password, "newpass1")
        screen.type(R.id.fp_confirm, "newpass1")
        // Only the last step fails here, after a real OTP has been verified.
        failing("reset_password") { screen.click(R.id.fp_submit); waitFor { screen.touchable() } }
    }

    @Test
    fun wrongOtpKeepsThePasswordFieldsHidden() {
        val screen = forgotPassword(newUser().mobile)
        enterOtp(screen, "0000")
        // The refusal comes as a snackbar rather than a toast, and passwordEd stays gone.
        waitFor { screen.snackbar() == "Invalid OTP!" }
        assertEquals(View.GONE, screen.passwordEd.visibility)
    }
}
