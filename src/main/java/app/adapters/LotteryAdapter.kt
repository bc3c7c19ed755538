/*
 * Binds each LotteryItem to a row. It loads the item's image from the API server, fills in the
 * result, name and open and close times, and, when the item has a result-declared value, shows a
 * label that blinks between red and black. The blink is a chain of main-thread coroutines started
 * by changeColor. A tap on the row's play text goes to a NavigationClickListener built with 2, the
 * item and this adapter.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsavel.ShivaMatka.R
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import api.ApiClient
import com.squareup.picasso.Picasso as ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import models.LotteryItem

class LotteryAdapter(var context: Context, private var exampleList: ArrayList<LotteryItem>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return exampleList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_lottery_item, parent, false)
		return LotteryViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val itemsViewModel = exampleList[position]
		val viewHolder = holder as LotteryViewHolder
        if (!viewHolder.scoreCard.isShimmering) Shimmer().start(viewHolder.scoreCard)
		// The non-recyclable flag keeps this holder, and the image load and blink started for it,
		// tied to this position.
		viewHolder.setIsRecyclable(false)

        // The URL is built by plain concatenation: an image value "x.png" gives BASE_URL +
        // "uploads/lottery/x.png", so BASE_URL must supply any separator that comes before
        // "uploads".
        val imageUrl = ApiClient.BASE_URL + "uploads/lottery/"+itemsViewModel.image

        // Picasso loads the image asynchronously into the view. The null callback means success
        // and failure are not reported here.
        ImageLoader.get().load(imageUrl).into(viewHolder.image, null)

        viewHolder.scoreCard.text = itemsViewModel.result
		viewHolder.gameName.text = itemsViewModel.name
		viewHolder.openTime.text = itemsViewModel.openTime
		viewHolder.closeTime.text = itemsViewModel.closeTime

        // An empty resultDeclared leaves the label's visibility as the layout inflated it, because
        // no else branch resets it.
        if (itemsViewModel.resultDeclared.isNotEmpty()) {
            viewHolder.resultDeclared.visibility = View.VISIBLE
            changeColor((viewHolder.resultDeclared))
        }

        // Set click listener for the item
        viewHolder.gamePlay.setOnClickListener(NavigationClickListener(2,itemsViewModel,this))
	}

    // Toggles the text between red and black, then schedules the next toggle
    fun changeColor(view: TextView) {
        // Each call launches one coroutine, which calls this again 500 ms later while the view is
        // still in a window, so the loop ends once its row leaves the list or the screen closes.
        CoroutineScope(Dispatchers.Main).launch {
            val currentColor = view.currentTextColor
            // Compares exactly with Color.RED, so any other starting colour, such as the layout's
            // own, turns red on the first pass.
            val newColor = if (currentColor == Color.RED) Color.BLACK else Color.RED
            view.setTextColor(newColor)
            delay(500)
            if (view.isAttachedToWindow) changeColor(view)
        }
    }

	/**
	 * Looks up each row's views once, when the holder is created for a freshly inflated row.
	 */
	class LotteryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val scoreCard: ShimmerTextView = itemView.findViewById(R.id.recyc_scorecardtxt)
        val gameName: ShimmerTextView = itemView.findViewById(R.id.recyc_gamenametxt)
        val openTime: TextView = itemView.findViewById(R.id.recyc_opentimetxt)
        val closeTime: TextView = itemView.findViewById(R.id.recyc_close_time_txt)
        val gamePlay: TextView = itemView.findViewById(R.id.gamePlayTV)
        val image : ImageView = itemView.findViewById(R.id.lImg)
        val resultDeclared : TextView = itemView.findViewById(R.id.result_declared)
	}
}
