package app.models

/** A web banner: the page it opens. */
data class WebBannerItem(val url: String)
