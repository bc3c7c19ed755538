package com.belsavel.ShivaMatka.realGame

import app.bidadapters.RealStarlineBidAdapter

/** Starline single digit bids. */
class RealStarlineGameBid : StarlineBidScreen<RealStarlineBidAdapter>(13, 1)
