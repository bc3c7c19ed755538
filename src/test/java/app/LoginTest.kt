package app

import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.SecurityPinWaliScreen
import com.belsavel.ShivaMatka.auth.Login
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun loginOpensThePinScreen() {
        val user = newUser()
        val login = launch(Login::class.java)
        login.type(R.id.login_user_phone, user.mobile)
        login.type(R.id.loginUserPassword, "secret1")
        login.click(R.id.loginLoginBT)
        var next: android.content.Intent? = null
        waitFor { login.nextStarted()?.also { next = it } != null }
        assertEquals(SecurityPinWaliScreen::class.java.name, next!!.component!!.className)
    }
}
