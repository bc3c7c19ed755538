/*
 * Covers profile editing and password change. profile() opens the profile screen from Home's
 * drawer and waits for its email field to load. Each test checks both the screen's feedback and
 * the user record on the server, and the password tests confirm which password logs in afterwards.
 */
package app

import android.widget.EditText
import android.widget.TextView
import com.belsavel.ShivaMatka.Home
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.SecurityPinWaliScreen
import com.belsavel.ShivaMatka.profile.ChangePuranaPassword
import com.belsavel.ShivaMatka.profile.UserProfileDetails
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileTest : AppTest() {
    private fun profile(): UserProfileDetails {
        val home = launch(Home::class.java)
        home.click(R.id.menuItemUserProfile)
        val screen = launch(UserProfileDetails::class.java, home.nextStarted())
        // The email field is filled from the server, so an empty value means the profile has not
        // loaded yet.
        waitFor { screen.emailEd.text.isNotEmpty() }
        return screen
    }

    @Test
    fun profileUpdateRenamesTheUserOnTheServerAndInTheDrawer() {
        val user = loggedIn(newUser())
        val screen = profile()
        screen.type(R.id.profile_name, "Renamed Player")
        screen.click(R.id.profile_save)
        waitFor { toast() == "Profile updated" }
        assertEquals("Renamed Player", user.name)
        // A newly launched Home shows the new name in the drawer header.
        assertEquals("Renamed Player", launch(Home::class.java).findViewById<TextView>(R.id.nav_usernametxt).text)
    }

    @Test
    fun invalidEmailIsRefusedByTheForm() {
        val user = loggedIn(newUser())
        val screen = profile()
        screen.type(R.id.profile_email, "not-an-email")
        screen.click(R.id.profile_save)
        assertEquals("Invalid email format!", screen.emailEd.error)
        // The form rejects the email locally, so the server copy keeps its original value.
        assertEquals("test@example.com", user.email)
    }

    private fun changePassword(old: String, new: String, confirm: String): ChangePuranaPassword {
        val screen = launch(ChangePuranaPassword::class.java)
        screen.type(R.id.old_password, old)
        screen.type(R.id.new_password, new)
        screen.type(R.id.confirm_password, confirm)
        screen.click(R.id.password_submit)
        return screen
    }

    @Test
    fun changedPasswordIsTheOnlyOneThatLogsIn() {
        val user = loggedIn(newUser())
        val screen = changePassword("secret1", "newpass1", "newpass1")
        waitFor { toast() == "Password changed" }
        // A successful change clears the old password field.
        assertEquals("", screen.oldPasswordEd.text.toString())
        // The old password must now fail to log in, while the new one reaches the security pin
        // screen.
        logIn(user.mobile, "secret1")
        waitFor { toast() == "Invalid mobile number or password" }
        assertEquals(SecurityPinWaliScreen::class.java.name, logIn(user.mobile, "newpass1").waitStarted().component!!.className)
    }

    @Test
    fun wrongOldPasswordAndMismatchedConfirmationAreRefused() {
        val user = loggedIn(newUser())
        changePassword("wrongpass", "newpass1", "newpass1")
        waitFor { toast() == "Old password is wrong" }
        val screen = changePassword("secret1", "newpass1", "newpass2")
        // A mismatched confirmation is caught as a field error, and neither attempt changes the
        // stored password.
        assertEquals("Password does not match!", screen.findViewById<EditText>(R.id.confirm_password).error)
        assertEquals("secret1", user.password)
    }
}
