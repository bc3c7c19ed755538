/*
 * Handles the contact screen's four taps by kind: back, the dialler, a Telegram link or the
 * YouTube link. Each is built from values that ContactResponseCallback stored on ContactUs.
 */
package v5

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belsavel.ShivaMatka.common.ContactUs

/** The contact screen's back button (0), call card (1), Telegram card (2) and YouTube card (3). */
class ContactClickListener(private val activity: ContactUs, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            // ACTION_DIAL only fills in the dialler; the user still places the call.
            1 -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${activity.callText}")))
            2 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/${activity.telegramText}")))
            else -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.youtubeLink.text.toString())))
        }
    }
}
