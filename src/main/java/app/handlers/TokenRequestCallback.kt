package app.handlers

import android.content.Intent
import com.belsavel.ShivaMatka.Home
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text
import helpers.toast

/** The share item: once the server accepts the request, shares the dashboard's message and app link. */
class TokenRequestCallback(private val home: Home) : ServerCallback(home) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // A refusal shows the server's msg as a toast and shares nothing.
        if (!ok) return home.toast(body.text("msg"))
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${home.shareMessage}\n${home.appLink}")
        home.startActivity(Intent.createChooser(share, "Share"))
    }

    override fun done() = home.setProgressVisible(false)
}
