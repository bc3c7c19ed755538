/*
 * Builds one intent by kind for the WhatsApp, email, Facebook or Instagram card and starts it.
 * Every value comes from what ContactResponseCallback filled in.
 */
package v5

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belsavel.ShivaMatka.common.ContactUs

/** The contact screen's WhatsApp (0), email (1), Facebook (2) and Instagram (3) cards. */
class ContactLinkClickListener(private val activity: ContactUs, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = when (kind) {
            0 -> Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=${activity.whatsAppText}"))
            // ACTION_SENDTO with a mailto: URI opens an email app addressed to emailText.
            1 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${activity.emailText}"))
            // Facebook and Instagram read their links back from the shown TextViews, so a tap
            // parses whatever text those views hold at that moment.
            2 -> Intent(Intent.ACTION_VIEW, Uri.parse(activity.fbLink.text.toString()))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(activity.instaLink.text.toString()))
        }
        activity.startActivity(intent)
    }
}
