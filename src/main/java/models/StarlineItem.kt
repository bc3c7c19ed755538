package models

/** One starline market; its result is shown as prefix (the pana) and suffix (the digit). */
data class StarlineItem(
    val gameId: String,
    val gameName: String,
    val openTime: String,
    val resultPrefix: String,
    val resultSuffix: String,
    val marketStatus: String,
    val playStatus: String
)
