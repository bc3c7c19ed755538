package callbacks

import com.belsavel.ShivaMatka.profile.ChangePuranaPassword
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The server's answer to a password change; a done change clears the fields. */
class ChangePasswordCallback(private val activity: ChangePuranaPassword) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        activity.toast(body.text("msg"))
        // The three fields clear only on success, so a rejected change keeps what was typed.
        if (ok) listOf(activity.oldPasswordEd, activity.newPasswordEd, activity.confirmPasswordEd).forEach { it.text.clear() }
    }

    override fun done() = activity.showLoading(false)
}
