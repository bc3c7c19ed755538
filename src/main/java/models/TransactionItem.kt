package models

/** One fund request as the server lists it. */
data class TransactionItem(
    val amount: String,
    val txnID: String,
    val paymentMethod: String,
    val insertDate: String,
    val fundStatus: String,
    val depositType: String,
    val rejectRemark: String
)
