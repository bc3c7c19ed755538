package app.adapters

import app.bidadapters.RealStarlineBidAdapter

/** The bids entered on a starline pana screen: the same rows as the single digit screen's. */
class StarlineBidAdapter : RealStarlineBidAdapter()
