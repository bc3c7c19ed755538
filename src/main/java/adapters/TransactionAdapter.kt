package adapters

import android.content.Context
import app.adapters.TextRowAdapter
import models.TransactionItem

/** The user's fund requests: amount and status, then method, reference, date and any remark. */
class TransactionAdapter(context: Context, items: ArrayList<TransactionItem>) : TextRowAdapter(items.map {
    "₹ ${it.amount} - ${it.fundStatus}" to
        listOf(it.depositType, it.paymentMethod, it.txnID, it.insertDate, it.rejectRemark).filter { part -> part.isNotEmpty() }.joinToString(" | ")
})
