package helpers

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A request body with the app key and environment every request carries, and the given fields. */
fun apiRequest(vararg fields: Pair<String, String?>): JsonObject = JsonObject().apply {
    // The fields are added after these, and addProperty replaces an existing key, so a field named
    // app_key or env_type overrides them. A null value becomes JSON null.
    addProperty("app_key", "YOUR_APP_KEY")
    addProperty("env_type", "Prod")
    fields.forEach { addProperty(it.first, it.second) }
}

/** The text of a field of an answer, or "" when it is missing. */
fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

/** Shows or hides the loading overlay and blocks touches while it shows, as every screen does. */
fun Activity.setOverlay(progressBar: View, visible: Boolean) {
    progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    // Blocking works on the whole window, so every show needs a matching hide. ServerCallback.done
    // is where the screens do it.
    if (visible) window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * The application context keeps the toast alive after the activity finishes.
 */
fun Activity.toast(message: String) = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()

/** A dialog showing the server's message; the caller sets what its OK button does. */
fun Activity.resultDialog(message: String): Pair<AlertDialog, Button> {
    val view = layoutInflater.inflate(R.layout.custom_dialog_result, null)
    view.findViewById<TextView>(R.id.dialog_message).text = message
    // Not cancelable, so only the OK button the caller wires can close it. That handler must
    // dismiss it.
    val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
    dialog.show()
    return dialog to view.findViewById(R.id.btn_okay)
}

/**
 * The answer of a request: [answered] gets the status and the body when the server answers, and
 * [done] runs after every answer or failure, a failure first showing the connection message.
 */
abstract class ServerCallback(private val activity: Activity) : Callback<JsonObject> {
    abstract fun answered(ok: Boolean, body: JsonObject)

    open fun done() {}

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        // status is compared as the text "true". A non-2xx reply or an empty body skips answered
        // and shows nothing, but done still runs.
        if (response.isSuccessful && body != null) answered(body.text("status") == "true", body)
        done()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        activity.toast("Unable to Connect to Internet")
        done()
    }
}

/** Asks the server for the user's wallet: its balance, limits and payment numbers. */
fun Activity.loadWallet(done: () -> Unit = {}, loaded: (JsonObject) -> Unit) {
    val request = apiRequest("unique_token" to SessionManager(this, 9).getUniqueToken())
    ApiClient.service.getHomeResumeData(request).enqueue(object : ServerCallback(this) {
        override fun answered(ok: Boolean, body: JsonObject) {
            // loaded runs only on a true status. done runs either way.
            if (ok) loaded(body)
        }

        override fun done() = done()
    })
}
