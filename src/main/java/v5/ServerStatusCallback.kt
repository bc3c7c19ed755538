package v5

import com.belsavel.ShivaMatka.common.KseKhleGame
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** Shows how to play and keeps the video's link for the video button. */
class ServerStatusCallback(private val activity: KseKhleGame) : ServerCallback(activity) {
    override fun answered(ok: Boolean, body: JsonObject) {
        // On a false status the text and the video button keep what they had.
        if (!ok) return
        activity.serverText.text = body.text("how_to_play")
        // The video button reads serverStatus.
        activity.serverStatus = body.text("video_link")
    }
}
