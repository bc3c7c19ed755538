/*
 * Fills the contact screen from a Retrofit answer. When status is "true", it stores the WhatsApp,
 * call, email and Telegram values on ContactUs and writes them, plus the three social links, into
 * their views. The two click listeners later read these same fields and views. Both success and
 * failure hide the progress indicator.
 */
package v5

import com.belsavel.ShivaMatka.common.ContactUs
import helpers.toast
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fills every number, address and link of the contact screen from the server's contact details. */
class ContactResponseCallback(private val activity: ContactUs) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        // A null body or an absent key gives an empty string, so the status check below then fails
        // and nothing is filled in.
        fun value(key: String) = body?.get(key)?.asString.orEmpty()
        // The status is compared as text; any value other than "true" leaves every field as it
        // was.
        if (value("status") == "true") {
            activity.whatsAppText = value("whatsapp_no")
            activity.callText = value("mobile_1")
            activity.emailText = value("email_1")
            activity.telegramText = value("telegram")
            activity.whatsAppNumber.text = activity.whatsAppText
            activity.callNo1.text = activity.callText
            activity.emailId.text = activity.emailText
            activity.telegramLink.text = activity.telegramText
            activity.youtubeLink.text = value("youtube")
            activity.fbLink.text = value("facebook")
            activity.instaLink.text = value("instagram")
        }
        activity.setProgressVisible(false)
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // A failed call only shows a toast and clears the progress.
        activity.toast("Unable to Connect to Internet")
        activity.setProgressVisible(false)
    }
}
