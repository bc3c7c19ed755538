/*
 * Runs the app's launcher activity under Robolectric against a local GameServer and prints the
 * text the screen shows. The server's address goes into api.base_url before anything loads
 * ApiClient, because its BASE_URL reads that property once, in a static field. The main looper is
 * then idled so that answers posted to it reach the screen, and show walks the visible view tree.
 */
package start

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/**
 * Starts the app as its host would: the stand-in server on this machine, then the manifest's
 * launcher activity; once its requests are answered, prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = GameServer.start(0)
        System.setProperty("api.base_url", server.url())
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "demo-device")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // This runs up to 100 rounds of 20 ms, about two seconds in all. Each idle runs whatever
        // callbacks the network threads have posted to the main looper in the meantime.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("${screen.javaClass.simpleName}, with the stand-in server at ${server.url()}:")
        show(screen.window.decorView)
        server.stop()
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val name = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id) + ": "
            println("  $name${view.text.ifEmpty { "[${view.hint ?: ""}]" }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
