package com.belsavel.ShivaMatka.realGame

import app.adapters.StarlineBidAdapter

/** Starline pana bids. */
class StarlineGameBid : StarlineBidScreen<StarlineBidAdapter>(14, 2)
