package app.auth.callbacks

import android.widget.TextView
import api.ApiClient
import com.google.gson.JsonObject
import java.util.function.BiConsumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the server's contact details on Login and SignUp: the WhatsApp number in the WhatsApp and
 * call rows and the Telegram name in the Telegram row, whose listeners read these views. [keep]
 * hands the number and the name to the screen.
 */
class ContactNumbersCallback(
    private val whatsAppNumber: TextView, private val callNumber: TextView, private val telegramNumber: TextView,
    private val keep: BiConsumer<String, String>
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        // A missing body, key or value reads as an empty string, never null.
        fun value(key: String) = body?.get(key)?.asString.orEmpty()
        // Only the string "true" changes anything. Any other status leaves the rows and the
        // screen's kept values as they were.
        if (value("status") == "true") {
            keep.accept(value("whatsapp_no"), value("telegram"))
            whatsAppNumber.text = value("whatsapp_no")
            callNumber.text = value("whatsapp_no")
            telegramNumber.text = value("telegram")
        }
    }

    /** Without an answer the rows keep what they show. */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}

    companion object {
        /** Asks for the contact details, as the screen opens. */
        @JvmStatic
        fun request(whatsAppNumber: TextView, callNumber: TextView, telegramNumber: TextView, keep: BiConsumer<String, String>) {
            // The request carries only app_key and env_type, with no user token.
            val request = JsonObject().apply { addProperty("app_key", "YOUR_APP_KEY"); addProperty("env_type", "Prod") }
            ApiClient.service.getContactDetails(request).enqueue(ContactNumbersCallback(whatsAppNumber, callNumber, telegramNumber, keep))
        }
    }
}
