package app.models

/**
 * One market on Home. playStatus is the server's msg_status (the market takes bids now);
 * activeStatus is the dashboard's betting_status (betting is on for this user).
 */
data class GameItem(
    val openTime: String,
    val closeTime: String,
    val gameName: String,
    val result: String,
    val marketStatus: String,
    val webChartUrl: String,
    val playStatus: String,
    val gameId: String,
    val activeStatus: String
)
