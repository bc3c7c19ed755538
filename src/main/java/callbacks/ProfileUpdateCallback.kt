package callbacks

import android.text.Editable
import android.view.View
import com.belsavel.ShivaMatka.profile.UserProfileDetails
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The server's answer to a profile update; the form opens again and the session takes the new name. */
class ProfileUpdateCallback(private val activity: UserProfileDetails, private val userName: Editable) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        activity.toast(body.text("msg"))
        // userName is the live Editable, read when the answer arrives; the session changes only on
        // success.
        if (ok) activity.getSession().setUserName(userName.toString())
    }

    /**
     * Runs on success and failure alike, so the form always becomes editable again.
     */
    override fun done() {
        activity.userNameEd.isEnabled = true
        activity.emailEd.isEnabled = true
        activity.saveButton.visibility = View.VISIBLE
        activity.showLoading(false)
    }
}
