package models

/**
 * One lottery. status and bookingOpen both carry the server's msg_status: "0" hides the booking,
 * "1" opens it. resultDeclared is the server's msg, which it fills once the result is out.
 */
data class LotteryItem(
    val id: String,
    val name: String,
    val tickets: String,
    val status: String,
    val amount: String,
    val image: String,
    val lotprize: String,
    val openTime: String,
    val closeTime: String,
    val resultDeclared: String,
    val bookingOpen: String,
    val firstPrizeAmount: String,
    val secondPrizeAmount: String,
    val lastPrizeAmount: String,
    val result: String
)
