package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import b2.SessionManager
import server.GameServer

/** Runs the app as its host does, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun device() {
        // A fixed locale keeps number and date formatting the same on every machine.
        java.util.Locale.setDefault(java.util.Locale.US)
        // Robolectric does not start content providers on its own. Picasso gets its context from
        // this one, so image loading needs it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The same id that loggedIn adds to a user's devices.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }

    companion object {
        /**
         * Lazy, so the server starts once per run on a free port chosen by the system.
         * api.base_url is set before any screen builds its client.
         */
        val server: GameServer by lazy { GameServer.start(0).also { System.setProperty("api.base_url", it.url()) } }
        /**
         * Each call to newMobile gives a number not used before in this run, so every user is
         * distinct.
         */
        private var mobiles = 7000000000L

        fun newMobile() = (mobiles++).toString()

        /** A new registered user with its own mobile number. */
        fun newUser(): GameServer.User = server.register(newMobile(), "Test Player", "test@example.com", "secret1", "4321")

        /** Lets the main looper run until [done] holds, while the server answers on its own threads. */
        fun waitFor(done: () -> Boolean) {
            // Ten seconds at most, then the test fails with an AssertionError.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                // idleFor advances the main looper's clock and runs what falls due. The sleep
                // gives the server's threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
                if (done()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        /** Lets the answers to requests already sent arrive, so that none lands after the next step. */
        fun settle() = repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }

        fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
            // Touched first so the server is up and the base URL is set before the activity is
            // built.
            server
            val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
            // setup takes the activity through create, start and resume.
            return controller.setup().get()
        }

        fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

        fun Activity.click(id: Int) = findViewById<View>(id).performClick()

        fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

        /** The activity this one starts next, once the server has answered. */
        fun Activity.waitStarted(): Intent {
            var next: Intent? = null
            waitFor { nextStarted()?.also { next = it } != null }
            return next!!
        }

        /** Stores the session that a login leaves, so a screen opens for [user] on this device. */
        fun loggedIn(user: GameServer.User): GameServer.User {
            // The same id device() sets as ANDROID_ID.
            user.devices.add("test-device")
            SessionManager(RuntimeEnvironment.getApplication(), 9).apply {
                setLoggedIn(true); setUniqueToken(user.token); setUserName(user.name); setMobile(user.mobile)
            }
            return user
        }

        /** The list's rows, laid out on a tall enough screen that every row shows. */
        fun Activity.rows(id: Int): List<View> {
            val list = findViewById<androidx.recyclerview.widget.RecyclerView>(id)
            val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
            // RecyclerView creates children only for rows that fit, so a 1000 by 20000 exact size
            // lays out every row.
            list.measure(spec(1000), spec(20000))
            list.layout(0, 0, 1000, 20000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** Login with the mobile and password typed and its login button pressed. */
        fun logIn(mobile: String, password: String): Activity {
            val login = launch(com.belsavel.ShivaMatka.auth.Login::class.java)
            login.type(com.belsavel.ShivaMatka.R.id.login_user_phone, mobile)
            login.type(com.belsavel.ShivaMatka.R.id.loginUserPassword, password)
            login.click(com.belsavel.ShivaMatka.R.id.loginLoginBT)
            return login
        }

        /** Runs [block] while the server answers [path] with HTTP 500, as a failing server does. */
        fun <T> failing(path: String, block: () -> T): T {
            // finally removes the path even when block throws, so later tests meet a working
            // server.
            server.failing.add(path)
            try {
                return block()
            } finally {
                server.failing.remove(path)
            }
        }

        /** Whether the screen takes touches, its loading overlay gone. */
        fun Activity.touchable() = window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0

        fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

        /** The text of the snackbar the activity shows, if any. */
        fun Activity.snackbar(): String? =
            findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }
}
