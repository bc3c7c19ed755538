package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsavel.ShivaMatka.R
import kotlin.jvm.internal.Ref

/**
 * The bids entered on the bid screen, each row with its delete button. The lists are the screen's
 * own, so a deleted row leaves the bids that are submitted; [wallet] holds the balance shown.
 */
abstract class BidRowAdapter(
    private val itemAdapters: MutableList<String>,
    val points: MutableList<String>,
    val wallbalance: TextView,
    val sumbitbut: View,
    protected val wallet: Ref.IntRef
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItemAdapters(): MutableList<String> = itemAdapters

    /** The listener that deletes row [position] and gives its [rowPoints] back to the wallet. */
    abstract fun deleteListener(position: Int, rowPoints: String): View.OnClickListener

    /**
     * The row count follows itemAdapters alone, so points must have at least as many entries.
     */
    override fun getItemCount() = itemAdapters.size

    /**
     * Views are looked up again on every bind, so the holder needs no fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bid_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.row_digit).text = itemAdapters[position]
        holder.itemView.findViewById<TextView>(R.id.row_points).text = points[position]
        // The position and points are captured when the row is bound, so the listener acts on that
        // index as it stood at that bind.
        holder.itemView.findViewById<View>(R.id.row_delete).setOnClickListener(deleteListener(position, points[position]))
    }
}
