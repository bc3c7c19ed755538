/*
 * Binds each StarlineItem to a row showing its name, open time, combined result and market status.
 * A play or close icon is chosen by playStatus. A tap on the row goes to a NavigationClickListener
 * built with 3, the item and this adapter. onStarlineItemClick either opens RealStarlineGameList
 * for a playable game or gives a 200 ms vibration. The vibration uses a one-shot VibrationEffect
 * on Android O and later and the older duration call below that.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.realGame.RealStarlineGameList
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import models.StarlineItem

class StarlineGameAdapter(private var context: Context, private var exampleList: ArrayList<StarlineItem>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return exampleList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.single_startline_game_recycler, parent, false)
		return StarlineViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val itemsViewModel = exampleList[position]
		val viewHolder = holder as StarlineViewHolder
		// A new Shimmer starts on the market status text at every bind. The holder is then kept
		// from being recycled to another position.
		Shimmer().start(viewHolder.marketStatus)
		viewHolder.setIsRecyclable(false)

        viewHolder.gameName.text = itemsViewModel.gameName
		viewHolder.openTime.text = itemsViewModel.openTime

		// Prefix and suffix are joined with no separator, so "123" and "6" give "1236". "XXX-X"
		// replaces the result only when both are empty; if only one is empty, the other is shown
		// alone.
		var marketStatusString = "${itemsViewModel.resultPrefix}${itemsViewModel.resultSuffix}"

        if (itemsViewModel.resultPrefix.isEmpty() && itemsViewModel.resultSuffix.isEmpty()){
            marketStatusString = "XXX-X"
        }

        viewHolder.scoreCard.text = marketStatusString
		viewHolder.marketStatus.text = itemsViewModel.marketStatus

        // Only a playStatus of exactly "1" shows the play icon; every other value shows the close
        // icon.
        if (itemsViewModel.playStatus == "1")
            viewHolder.goImage.setImageResource(R.drawable.play_icon)
        else
            viewHolder.goImage.setImageResource(R.drawable.close_icon)


        viewHolder.mainLayout.setOnClickListener(NavigationClickListener(3, itemsViewModel,this))
	}
	fun onStarlineItemClick(currentItem: StarlineItem, adapter: StarlineGameAdapter){
        // Uses the same exact "1" test as the icon, so a row showing the close icon vibrates
        // instead of opening a game.
        if (currentItem.playStatus == "1") {
            val intent = Intent(adapter.context, RealStarlineGameList::class.java)
            intent.putExtra("game_id", currentItem.gameId)
            intent.putExtra("game_name", currentItem.gameName)
            // adapter.context may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            adapter.context.startActivity(intent)

        } else {
            val vibrator = (adapter.context.getSystemService(Context.VIBRATOR_SERVICE)as Vibrator)
            // VibrationEffect exists only from API 26 (O); older devices take the plain 200 ms
            // duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200)
            }
        }

    }

	/**
	 * Looks up each row's views once, when the holder is created for a freshly inflated row.
	 */
	class StarlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val gameName: ShimmerTextView = itemView.findViewById(R.id.recyc_gamenametxt)
        val mainCard: CardView = itemView.findViewById(R.id.maincard)
        val marketStatus: ShimmerTextView = itemView.findViewById(R.id.recyc_marketstatustxt)
    	val bgMarketStatus: CardView = itemView.findViewById(R.id.bg_marketstatustxt)
        val scoreCard: TextView = itemView.findViewById(R.id.recyc_scorecardtxt)
        val openTime: TextView = itemView.findViewById(R.id.recyc_OpenTimetxt)
        val goImage: ImageView = itemView.findViewById(R.id.recyc_goimg)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.homerecycle_mainlayout)
	}
}
