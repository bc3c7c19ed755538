package w5

/** One notification sent to the user. */
data class NotificationItem(val title: String, val message: String, val date: String)
