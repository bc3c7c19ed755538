/*
 * On a successful answer, replaces Home's sliderItems with one SlideModel per image in result and
 * hands the list to homeImageSlider.
 */
package app.handlers

import com.belsavel.ShivaMatka.Home
import com.denzcoskun.imageslider.models.SlideModel
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.text

/** Fills Home's image slider with the server's slides. */
class HomeInitCallback(private val home: Home) : ServerCallback(home) {
    override fun answered(ok: Boolean, body: JsonObject) {
        if (!ok) return
        // The list is cleared first, so a repeat answer replaces the slides instead of adding to
        // them.
        home.sliderItems.clear()
        body.getAsJsonArray("result").forEach { home.sliderItems.add(SlideModel((it as JsonObject).text("image"))) }
        home.homeImageSlider.setImageList(home.sliderItems)
    }
}
