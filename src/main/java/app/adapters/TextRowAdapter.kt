/*
 * A RecyclerView adapter that inflates text_row for each row and fills its title and detail from
 * row(position). Subclasses can override row and getItemCount to draw from their own lists, as the
 * starline bid adapter does.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsavel.ShivaMatka.R

/** Rows of a title and a detail line; a tap on a row hands its position to [onRowClick]. */
open class TextRowAdapter(
    private val rows: List<Pair<String, String>>,
    private val onRowClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = rows.size

    open fun row(position: Int) = rows[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (title, detail) = row(position)
        holder.itemView.findViewById<TextView>(R.id.row_title).text = title
        holder.itemView.findViewById<TextView>(R.id.row_detail).text = detail
        // With no onRowClick the listener is set to null, which also clears any listener left on a
        // recycled view. The position is captured at bind time.
        holder.itemView.setOnClickListener(onRowClick?.let { click -> View.OnClickListener { click(position) } })
    }
}
