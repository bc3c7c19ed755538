/*
 * Declares the server's endpoints for Retrofit; ApiClient builds the one implementation, with each
 * relative path resolved against BASE_URL. A call is not sent until it is enqueued. Gson
 * serialises the JsonObject body as it stands, so each caller must add every field itself, as
 * NavClickListener and ContactNumbersCallback do with app_key and env_type. The callbacks shown
 * here read status as the string "true" on success, along with a msg text to show.
 */
package app.data;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every endpoint of the game's server. Each takes the request as a JSON body and answers a JSON
 * object; the body and answer types are those the callers build and their callbacks read.
 */
public interface ApiService {
    // sign-up, login, OTP and PIN
    @POST("send_otp") Call<JsonObject> sendOtp(@Body JsonObject body);
    /**
     * Like every method here, this is a POST whose path has no leading slash. It therefore
     * resolves under the path part of BASE_URL rather than replacing it.
     */
    @POST("sign_up") Call<JsonObject> signUp(@Body JsonObject body);
    /**
     * NavClickListener sends mobile, password and device_id here, besides app_key and env_type,
     * and hands the answer to LoginCallback.
     */
    @POST("login") Call<JsonObject> login(@Body JsonObject body);
    @POST("login_otp") Call<JsonObject> requestLoginOtp(@Body JsonObject body);
    @POST("otp_login") Call<JsonObject> otpLogin(@Body JsonObject body);
    @POST("forgot_password_otp") Call<JsonObject> forgotPasswordOtp(@Body JsonObject body);
    @POST("reset_password") Call<JsonObject> resetPassword(@Body JsonObject body);
    @POST("check_pin") Call<JsonObject> checkPin(@Body JsonObject body);
    /**
     * Read by ContactNumbersCallback, which acts only when status is the string "true" and then
     * takes whatsapp_no and telegram.
     */
    @POST("contact_details") Call<JsonObject> getContactDetails(@Body JsonObject body);

    // Home
    @POST("slider") Call<JsonObject> getSliderImages(@Body JsonObject body);
    @POST("dashboard") Call<JsonObject> getDashboardData(@Body JsonObject body);
    @POST("resume_data") Call<JsonObject> getHomeResumeData(@Body JsonObject body);
    @POST("wallet_balance") Call<JsonObject> getWalletBalance(@Body JsonObject body);
    @POST("upi_details") Call<JsonObject> submitUpiDetails(@Body JsonObject body);
    @POST("share") Call<JsonObject> sendTokenRequest(@Body JsonObject body);

    // markets and bids
    @POST("game_status") Call<JsonObject> fetchGameStatus(@Body JsonObject body);
    /**
     * A returned Call may be enqueued only once. A retry needs call.clone() or a fresh call from
     * this method.
     */
    @POST("place_bid") Call<JsonObject> placeBid(@Body JsonObject body);
    @POST("starline_markets") Call<JsonObject> getStarlineMarkets(@Body JsonObject body);
    @POST("starline_settings") Call<JsonObject> getStarlineSettings(@Body JsonObject body);
    @POST("real_starline_bid") Call<JsonObject> submitRealStarlineBid(@Body JsonObject body);
    @POST("starline_bid") Call<JsonObject> submitStarlineBid(@Body JsonObject body);
    @POST("game_rates") Call<JsonObject> getGameRates(@Body JsonObject body);
    @POST("win_history") Call<JsonObject> getWinHistory(@Body JsonObject body);
    @POST("bid_history") Call<JsonObject> getBidHistory(@Body JsonObject body);

    // lottery
    @POST("lotteries") Call<JsonObject> getLotteries(@Body JsonObject body);
    @POST("lottery_tickets") Call<JsonObject> getTicketsForLottery(@Body JsonObject body);
    @POST("payment_settings") Call<JsonObject> getPaymentSettings(@Body JsonObject body);
    @POST("buy_ticket") Call<JsonObject> buyLotteryTicket(@Body JsonObject body);

    // funds, withdrawals and transfers
    @POST("fund_options") Call<JsonObject> getOptions(@Body JsonObject body);
    @POST("upi_config") Call<JsonObject> getConfig(@Body JsonObject body);
    @POST("add_fund") Call<JsonObject> addFundRequest(@Body JsonObject body);
    @POST("fund_requests") Call<JsonObject> getTransactions(@Body JsonObject body);
    @POST("qr_code") Call<JsonObject> getQrCode(@Body JsonObject body);
    @POST("manual_deposit") Call<JsonObject> addManualDeposit(@Body JsonObject body);
    @POST("withdraw_details") Call<JsonObject> fetchWithdrawDetails(@Body JsonObject body);
    @POST("withdraw") Call<JsonObject> withdrawRequest(@Body JsonObject body);
    @POST("check_transfer_user") Call<JsonObject> verifyTransferUser(@Body JsonObject body);
    @POST("transfer") Call<JsonObject> postRequest(@Body JsonObject body);

    // information and profile
    @POST("how_to_play") Call<JsonObject> getHowToPlay(@Body JsonObject body);
    @POST("notifications") Call<JsonObject> getNotifications(@Body JsonObject body);
    @POST("profile") Call<JsonObject> getProfile(@Body JsonObject body);
    @POST("update_profile") Call<JsonObject> updateProfile(@Body JsonObject body);
    @POST("change_password") Call<JsonObject> changePassword(@Body JsonObject body);
}
