/*
 * Shows each banner's URL as a row title with an empty detail line. The bind below swaps the row's
 * click for a NavigationClickListener.
 */
package app.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.models.WebBannerItem

/** Web banners; a tap opens the banner's page (NavigationClickListener 0). */
class WebBannerAdapter(val context: Context, private val banners: List<WebBannerItem>) : TextRowAdapter(banners.map { it.url to "" }) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This must come after super's bind, which sets its own null listener.
        holder.itemView.setOnClickListener(NavigationClickListener(0, this, banners[position]))
    }
}
