/*
 * Rebuilds the activity's notification list from the server's result array and shows it as
 * two-line rows. The list is cleared first, so each answer replaces the rows rather than adding to
 * them.
 */
package v5

import androidx.recyclerview.widget.RecyclerView
import app.adapters.TextRowAdapter
import com.belsavel.ShivaMatka.common.NotificationActivity
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import w5.NotificationItem

/** Lists the notifications the server holds for the user's mobile number. */
class NotificationCallback(private val activity: NotificationActivity) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        activity.notifications.clear()
        // A missing result array leaves the list empty. Each element is cast to JsonObject.
        body.getAsJsonArray("result")?.forEach {
            val item = it as JsonObject
            activity.notifications.add(NotificationItem(item.text("title"), item.text("msg"), item.text("insert_date")))
        }
        // Each row pairs the title with the message, placing the date on the next line.
        activity.recyclerView.adapter = TextRowAdapter(activity.notifications.map { it.title to "${it.message}\n${it.date}" })
    }

    override fun done() = activity.setProgressVisible(false)
}
