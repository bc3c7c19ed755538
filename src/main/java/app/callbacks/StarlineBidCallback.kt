package app.callbacks

import com.belsavel.ShivaMatka.realGame.StarlineGameBid

/** Shows the server's answer to starline pana bids; OK reloads the screen (NavigationClickListener 6). */
class StarlineBidCallback(screen: StarlineGameBid) : RealStarlineBidCallback(screen, 6)
