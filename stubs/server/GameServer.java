package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server, which can't be had: an in-memory HTTP JSON server on this
 * machine that answers every endpoint of app.data.ApiService from its own state. Users register,
 * log in and keep wallets; markets, starline markets and lotteries are seeded around the current
 * time, so some take bids and some are closed. Requests that need a user and carry a wrong or
 * missing unique_token get status false.
 */
public final class GameServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final String SUPPORT = "9000000000";

    /** A registered user and everything the server keeps for them. */
    public static final class User {
        public String name, email, password, pin, paytm = "", gpay = "", phonepe = "";
        public final String mobile;
        public String token = UUID.randomUUID().toString();
        public int wallet = 1000;
        public boolean blocked;
        public final TreeSet<String> devices = new TreeSet<>();
        public final List<JsonObject> bids = new ArrayList<>(), wins = new ArrayList<>(), funds = new ArrayList<>(),
                withdrawals = new ArrayList<>(), notifications = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    /** A market: its times, and its results once declared. */
    public static final class Market {
        public final String id, name, hindiName;
        public final LocalTime open, close;
        public String openResult = "", closeResult = "";

        Market(String id, String name, String hindiName, LocalTime open, LocalTime close) {
            this.id = id;
            this.name = name;
            this.hindiName = hindiName;
            this.open = open;
            this.close = close;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Market> markets = new LinkedHashMap<>(), starline = new LinkedHashMap<>();
    public final Map<String, JsonObject> lotteries = new LinkedHashMap<>();
    public final Map<String, TreeSet<String>> freeTickets = new LinkedHashMap<>();
    public final Map<String, String> otps = new LinkedHashMap<>();
    public boolean maintenance;
    /** Paths that a test has answered with HTTP 500, as a failing server would. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private int otpSeed = 1234;

    private GameServer(HttpServer http) {
        this.http = http;
        LocalTime now = LocalTime.now();
        LocalTime ahead = later(now, 30), end = LocalTime.of(23, 59);
        market(markets, "1", "Kalyan", "कल्याण", ahead, end);
        market(markets, "2", "Milan Day", "मिलन डे", earlier(now, 30), end);
        Market closed = market(markets, "3", "Rajdhani", "राजधानी", LocalTime.MIDNIGHT, earlier(now, 1));
        closed.openResult = "123-6";
        closed.closeResult = "7-458";
        market(starline, "11", "Starline " + TIME.format(ahead), "", ahead, ahead);
        Market done = market(starline, "12", "Starline " + TIME.format(earlier(now, 30)), "", earlier(now, 30), earlier(now, 30));
        done.openResult = "128";
        done.closeResult = "1";
        lottery("21", "Diwali Bumper", "1", "", "");
        lottery("22", "Gold Draw", "2", "Result Declared", "105");
        User demo = register("9876543210", "Demo Player", "demo@example.com", "secret1", "1234");
        demo.devices.add("demo-device");
    }

    /** Starts the server on the port (0 for any free one) of this machine. */
    public static GameServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GameServer server = new GameServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a user with a seeded wallet and a welcome notification. */
    public synchronized User register(String mobile, String name, String email, String password, String pin) {
        User user = new User(mobile);
        user.name = name;
        user.email = email;
        user.password = password;
        user.pin = pin;
        user.notifications.add(obj("title", "Welcome", "msg", "Welcome " + name + ", your wallet has ₹ 1000 to start.",
                "insert_date", LocalDate.now().toString()));
        users.put(mobile, user);
        return user;
    }

    /** Declares a market's results; every bid on it that they match wins its rate and is paid. */
    public synchronized void declare(String marketId, String openPana, String closePana) {
        Market market = markets.get(marketId);
        String openDigit = digitOf(openPana), closeDigit = digitOf(closePana);
        market.openResult = openPana + "-" + openDigit;
        market.closeResult = closeDigit + "-" + closePana;
        for (User user : users.values()) {
            for (JsonObject bid : user.bids) {
                if (!bid.get("game_id").getAsString().equals(marketId)) continue;
                String digits = text(bid, "digits"), close = text(bid, "closedigits"), type = text(bid, "game_type");
                boolean open = text(bid, "session").equals("Open");
                boolean won = switch (type) {
                    case "Single Digit" -> digits.equals(open ? openDigit : closeDigit);
                    case "Jodi Digit" -> digits.equals(openDigit + closeDigit);
                    case "Pana" -> digits.equals(open ? openPana : closePana);
                    case "Half Sangam" -> open ? digits.equals(openDigit) && close.equals(closePana)
                            : digits.equals(openPana) && close.equals(closeDigit);
                    default -> digits.equals(openPana) && close.equals(closePana);
                };
                if (!won) continue;
                int amount = Integer.parseInt(text(bid, "points")) * RATES.get(type) / 10;
                user.wallet += amount;
                JsonObject win = bid.deepCopy();
                win.addProperty("win_amount", String.valueOf(amount));
                user.wins.add(win);
            }
        }
    }

    static final Map<String, Integer> RATES = Map.of("Single Digit", 95, "Jodi Digit", 950, "Pana", 1400,
            "Half Sangam", 10000, "Full Sangam", 100000);

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (failing.contains(path)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] answer;
        String type = "application/json";
        if (path.startsWith("uploads/")) {
            answer = image(path);
            type = "image/png";
        } else if (path.equals("chart") || path.equals("lottery_chart")) {
            answer = chartPage(path, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        } else {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject reply;
            synchronized (this) {
                reply = answer(path, request, host);
            }
            answer = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) out.write(answer);
        }
    }

    JsonObject answer(String path, JsonObject request, String host) {
        switch (path) {
            case "send_otp":
                return users.containsKey(text(request, "mobile")) ? fail("Mobile number already registered") : issueOtp(request);
            case "sign_up": {
                String mobile = text(request, "mobile");
                if (users.containsKey(mobile)) return fail("Mobile number already registered");
                User user = register(mobile, text(request, "name"), text(request, "email"), text(request, "password"),
                        text(request, "security_pin"));
                return loggedIn(user, request, "Registration successful");
            }
            case "login": {
                User user = users.get(text(request, "mobile"));
                if (user == null || !user.password.equals(text(request, "password"))) return fail("Invalid mobile number or password");
                return loggedIn(user, request, "Login successful");
            }
            case "login_otp":
            case "forgot_password_otp":
                return users.containsKey(text(request, "mobile")) ? issueOtp(request) : fail("Mobile number not registered");
            case "otp_login": {
                User user = users.get(text(request, "mobile"));
                if (user == null || !otpMatches(request)) return fail("Invalid OTP");
                return loggedIn(user, request, "Login successful");
            }
            case "reset_password": {
                User user = users.get(text(request, "mobile"));
                if (user == null || !otpMatches(request)) return fail("Invalid OTP");
                user.password = text(request, "password");
                return ok("Password changed, login with the new password");
            }
            case "contact_details":
                return ok("Contact details", "mobile_1", SUPPORT, "mobile_2", "9000000001", "email_1", "help@example.com",
                        "whatsapp_no", SUPPORT, "telegram", "matka_help", "facebook", host + "social/facebook",
                        "instagram", host + "social/instagram", "youtube", host + "social/youtube");
            case "slider": {
                JsonObject reply = ok("Slider");
                reply.add("result", array(obj("image", host + "uploads/slider/1.png"), obj("image", host + "uploads/slider/2.png")));
                return reply;
            }
            case "how_to_play":
                return ok("How to play", "how_to_play", "Pick a market, choose a bid type, enter your digits and points, and submit.",
                        "video_link", host + "video/how-to-play");
            case "game_rates": {
                JsonObject reply = ok("Game rates");
                JsonArray rates = new JsonArray();
                RATES.entrySet().stream().sorted(Map.Entry.comparingByValue())
                        .forEach(rate -> rates.add(obj("name", rate.getKey(), "rate", "10 ka " + rate.getValue())));
                reply.add("result", rates);
                return reply;
            }
            case "game_status": {
                Market market = markets.get(text(request, "game_id"));
                if (market == null) return fail("No such market");
                return ok("Game status", "game_status", LocalTime.now().isBefore(market.open) ? "1" : "0");
            }
            case "lottery_tickets": {
                JsonObject reply = ok("Tickets");
                JsonArray tickets = new JsonArray();
                freeTickets.getOrDefault(text(request, "lottery_id"), new TreeSet<>()).forEach(tickets::add);
                reply.add("result", tickets);
                return reply;
            }
            case "notifications": {
                User user = users.get(text(request, "mobile"));
                if (user == null) return fail("No notifications");
                JsonObject reply = ok("Notifications");
                reply.add("result", list(user.notifications));
                return reply;
            }
            case "check_transfer_user": {
                User user = users.get(text(request, "mobile_no"));
                return user == null ? fail("User not found") : ok("User found", "user_name", user.name);
            }
            default:
                User user = userOf(request);
                return user == null ? fail("Invalid user, please login again") : answerUser(path, request, user, host);
        }
    }

    JsonObject answerUser(String path, JsonObject request, User user, String host) {
        switch (path) {
            case "check_pin":
                return user.pin.equals(text(request, "security_pin")) ? ok("PIN verified") : fail("Wrong PIN");
            case "dashboard":
                return dashboard(user, host);
            case "resume_data":
            case "wallet_balance":
                return ok("Wallet", "wallet_amt", String.valueOf(user.wallet), "min_transfer", "10", "max_transfer", "5000",
                        "min_withdrawal", "100", "max_withdrawal", "10000", "withdraw_open_time", "12:00 AM",
                        "withdraw_close_time", "11:59 PM", "paytm_no", user.paytm, "google_pay_no", user.gpay,
                        "phon_pay_no", user.phonepe);
            case "upi_details": {
                String upiType = text(request, "upi_type");
                if (upiType.equals("1")) user.paytm = text(request, "paytm_no");
                else if (upiType.equals("2")) user.gpay = text(request, "google_pay_no");
                else user.phonepe = text(request, "phon_pay_no");
                return ok("Number saved");
            }
            case "share":
                return ok("Share");
            case "place_bid":
                return placeBid(user, request.getAsJsonObject("new_result"));
            case "starline_markets": {
                JsonObject reply = ok("Starline markets");
                JsonArray result = new JsonArray();
                starline.values().forEach(market -> result.add(marketJson(market, "en")));
                reply.add("result", result);
                return reply;
            }
            case "starline_settings":
                return starlineSettings(user, text(request, "game_type"));
            case "real_starline_bid":
            case "starline_bid":
                return starlineBid(user, request);
            case "win_history":
                return history(user.wins, request);
            case "bid_history":
                return history(user.bids, request);
            case "lotteries": {
                JsonObject reply = ok("Lotteries", "web_lottery_chart_url", host + "lottery_chart");
                JsonArray result = new JsonArray();
                lotteries.values().forEach(lottery -> {
                    JsonObject item = lottery.deepCopy();
                    item.addProperty("lottery_image", item.get("lottery_id").getAsString() + ".png");
                    result.add(item);
                });
                reply.add("result", result);
                return reply;
            }
            case "payment_settings":
            case "upi_config":
                return ok("Payment settings", "payee_name", "Matka", "upi_id", "matka@upi",
                        "transaction_note", "Lottery ticket");
            case "buy_ticket":
                return buyTicket(user, request);
            case "fund_options":
                return ok("Payment options", "gpay", "1", "phonepe", "1", "other", "1");
            case "add_fund":
            case "manual_deposit": {
                String method = text(request, "upigpay").equals("1") ? "Google Pay"
                        : text(request, "upiphonepe").equals("1") ? "PhonePe" : text(request, "otherupi").equals("1") ? "UPI" : "QR Code";
                user.funds.add(0, obj("amount", text(request, "amount"), "txn_id", text(request, "txn_id"),
                        "payment_method", method, "insert_date", LocalDate.now().toString(), "fund_status", "Pending",
                        "deposit_type", path.equals("add_fund") ? "UPI" : "Manual", "reject_remark", ""));
                return ok("Fund request received, it is pending approval");
            }
            case "fund_requests": {
                JsonObject reply = ok("Fund requests");
                reply.add("result", list(user.funds));
                return reply;
            }
            case "qr_code": {
                JsonObject reply = ok("QR code");
                reply.add("qrcode", array(obj("qrcode_image", "qr.png", "upi_id", "matka@upi")));
                return reply;
            }
            case "withdraw_details":
                return ok("Withdraw details", "last_request_status", pendingWithdrawal(user) ? "0" : "1",
                        "wallet_amt", String.valueOf(user.wallet));
            case "withdraw":
                return withdraw(user, request);
            case "transfer":
                return transfer(user, request);
            case "profile":
                return ok("Profile", "user_name", user.name, "email", user.email, "mobile", user.mobile,
                        "paytm_number", user.paytm, "google_pay_number", user.gpay);
            case "update_profile":
                user.name = text(request, "user_name");
                user.email = text(request, "email");
                user.paytm = text(request, "paytm_number");
                user.gpay = text(request, "google_pay_number");
                return ok("Profile updated");
            case "change_password":
                if (!user.password.equals(text(request, "old_pass"))) return fail("Old password is wrong");
                user.password = text(request, "new_pass");
                return ok("Password changed");
            default:
                return fail("Unknown request " + path);
        }
    }

    private JsonObject dashboard(User user, String host) {
        JsonObject reply = ok("Dashboard", "wallet_amt", String.valueOf(user.wallet), "mobile_no", SUPPORT,
                "telegram_no", "matka_help", "app_maintainence_msg", "We are improving the app, back soon.",
                "maintainence_msg_status", maintenance ? "1" : "0", "share_msg", "Play with me on Matka",
                "app_link", host + "app", "user_minimum_version", "1.0.0", "user_current_version", "1.0.0",
                "withdraw_status", "1", "transfer_point_status", "1", "betting_status", "1",
                "account_block_status", user.blocked ? "0" : "1", "message", "", "link_btn_text", "", "action_btn_text", "");
        JsonArray devices = new JsonArray();
        user.devices.forEach(id -> devices.add(obj("device_id", id, "security_pin_status", "0", "logout_status", "0")));
        reply.add("device_result", devices);
        JsonArray result = new JsonArray();
        markets.values().forEach(market -> {
            JsonObject item = marketJson(market, "en");
            item.addProperty("game_name_hindi", market.hindiName);
            item.addProperty("msg_hindi", marketJson(market, "hi").get("msg").getAsString());
            item.addProperty("web_chart_url", host + "chart?game=" + market.id);
            result.add(item);
        });
        reply.add("result", result);
        return reply;
    }

    private JsonObject marketJson(Market market, String language) {
        boolean running = LocalTime.now().isBefore(market.close);
        String msg = language.equals("hi") ? (running ? "बाजार चालू है" : "बाजार बंद है") : (running ? "Market Running" : "Market Closed");
        return obj("game_id", market.id, "game_name", market.name, "open_time", TIME.format(market.open),
                "close_time", TIME.format(market.close), "open_result", market.openResult, "close_result", market.closeResult,
                "msg", msg, "msg_status", running ? "1" : "0");
    }

    private JsonObject placeBid(User user, JsonObject bid) {
        Market market = markets.get(text(bid, "gameid"));
        if (market == null) return fail("No such market");
        int total = Integer.parseInt(text(bid, "totalbit"));
        LocalTime now = LocalTime.now();
        for (JsonElement element : bid.getAsJsonArray("result")) {
            String session = text(element.getAsJsonObject(), "session");
            LocalTime closes = session.equals("Close") ? market.close : market.open;
            if (!now.isBefore(closes)) return fail("Sorry, the betting session is closed");
        }
        if (total > user.wallet) return fail("Insufficient wallet balance");
        user.wallet -= total;
        for (JsonElement element : bid.getAsJsonArray("result")) {
            JsonObject row = element.getAsJsonObject();
            user.bids.add(obj("market", "main", "game_id", market.id, "game_name", market.name, "game_type", text(bid, "pana"),
                    "session", text(row, "session"), "digits", text(row, "digits"), "closedigits", text(row, "closedigits"),
                    "points", text(row, "points"), "bid_date", text(bid, "bid_date")));
        }
        return ok("Bid placed successfully", "wallet_amt", String.valueOf(user.wallet));
    }

    private JsonObject starlineSettings(User user, String gameType) {
        JsonObject reply = ok("Starline settings", "min_bid", "10", "max_bid", "10000", "wallet_amt", String.valueOf(user.wallet));
        JsonArray digits = new JsonArray();
        for (int n = 0; n < (gameType.equals("single_digit") ? 10 : 1000); n++) {
            String digit = gameType.equals("single_digit") ? String.valueOf(n) : String.format("%03d", n);
            if (gameType.equals("single_digit") || panaType(digit).equals(gameType)) digits.add(digit);
        }
        reply.add("digits", digits);
        return reply;
    }

    private JsonObject starlineBid(User user, JsonObject request) {
        Market market = starline.get(text(request, "game_id"));
        if (market == null || !LocalTime.now().isBefore(market.close)) return fail("Sorry, this starline market is closed");
        int total = Integer.parseInt(text(request, "totalbit"));
        if (total > user.wallet) return fail("Insufficient wallet balance");
        user.wallet -= total;
        for (JsonElement element : request.getAsJsonArray("result")) {
            JsonObject row = element.getAsJsonObject();
            user.bids.add(obj("market", "starline", "game_id", market.id, "game_name", market.name,
                    "game_type", text(request, "game_type"), "session", "", "digits", text(row, "digit"), "closedigits", "",
                    "points", text(row, "points"), "bid_date", LocalDate.now().toString()));
        }
        return ok("Starline bid placed successfully", "wallet_amt", String.valueOf(user.wallet));
    }

    private JsonObject buyTicket(User user, JsonObject request) {
        String lotteryId = text(request, "lottery_id"), ticket = text(request, "ticket_num");
        TreeSet<String> free = freeTickets.get(lotteryId);
        if (free == null || !free.contains(ticket)) return fail("Ticket " + ticket + " is already sold");
        if (text(request, "txn_id").isEmpty()) { // paid through a UPI app otherwise
            int price = Integer.parseInt(lotteries.get(lotteryId).get("start_from").getAsString());
            if (price > user.wallet) return fail("Insufficient wallet balance");
            user.wallet -= price;
        }
        free.remove(ticket);
        return ok("Ticket " + ticket + " booked", "wallet_amt", String.valueOf(user.wallet));
    }

    private JsonObject withdraw(User user, JsonObject request) {
        int amount = Integer.parseInt(text(request, "amount"));
        if (pendingWithdrawal(user)) return fail("Previous request pending");
        if (amount > user.wallet) return fail("Insufficient wallet balance");
        if (amount < 100 || amount > 10000) return fail("Withdraw between ₹ 100 and ₹ 10000");
        user.wallet -= amount;
        user.withdrawals.add(obj("amount", String.valueOf(amount), "payment_method", text(request, "payment_method"),
                "status", "Pending"));
        return ok("Withdraw request submitted");
    }

    private JsonObject transfer(User user, JsonObject request) {
        User receiver = users.get(text(request, "mobile_no"));
        int amount = Integer.parseInt(text(request, "amount"));
        if (receiver == null) return fail("User not found");
        if (receiver == user) return fail("Self transfer not allowed");
        if (amount > user.wallet) return fail("Insufficient wallet balance");
        user.wallet -= amount;
        receiver.wallet += amount;
        return ok("₹ " + amount + " transferred to " + receiver.name);
    }

    private JsonObject history(List<JsonObject> rows, JsonObject request) {
        String market = text(request, "market"), start = text(request, "start_date"), end = text(request, "end_date");
        JsonArray result = new JsonArray();
        rows.stream().filter(row -> market.equals("all") || text(row, "market").equals(market))
                .filter(row -> text(row, "bid_date").compareTo(start) >= 0 && text(row, "bid_date").compareTo(end) <= 0)
                .forEach(result::add);
        JsonObject reply = result.size() == 0 ? fail("No record found") : ok("History");
        reply.add("result", result);
        return reply;
    }

    private JsonObject loggedIn(User user, JsonObject request, String msg) {
        if (!text(request, "device_id").isEmpty()) user.devices.add(text(request, "device_id"));
        return ok(msg, "user_name", user.name, "unique_token", user.token, "mobile", user.mobile, "mobile_no", SUPPORT);
    }

    private JsonObject issueOtp(JsonObject request) {
        String otp = String.valueOf(otpSeed++ % 9000 + 1000);
        otps.put(text(request, "mobile"), otp);
        return ok("OTP sent to your mobile number", "otp", otp);
    }

    private boolean otpMatches(JsonObject request) {
        return text(request, "otp").equals(otps.get(text(request, "mobile")));
    }

    private boolean pendingWithdrawal(User user) {
        return user.withdrawals.stream().anyMatch(w -> text(w, "status").equals("Pending"));
    }

    private User userOf(JsonObject request) {
        String token = text(request, "unique_token");
        if (token.isEmpty() && request.has("new_result")) token = text(request.getAsJsonObject("new_result"), "unique_token");
        for (User user : users.values()) if (user.token.equals(token)) return user;
        return null;
    }

    private Market market(Map<String, Market> into, String id, String name, String hindiName, LocalTime open, LocalTime close) {
        Market market = new Market(id, name, hindiName, open, close);
        into.put(id, market);
        return market;
    }

    private void lottery(String id, String name, String status, String msg, String result) {
        lotteries.put(id, obj("lottery_id", id, "lottery_name", name, "lottery_name_hindi", name, "no_of_tickets", "10",
                "open_date", LocalDate.now().toString(), "close_date", LocalDate.now().plusDays(7).toString(), "msg", msg,
                "msg_status", status, "start_from", "50", "price", "100000", "first_prize", "50000.00",
                "second_prize", "20000.00", "third_prize", "10000.00", "lottery_result", result));
        TreeSet<String> tickets = new TreeSet<>();
        for (int n = 100; n < 110; n++) if (!String.valueOf(n).equals(result)) tickets.add(String.valueOf(n));
        freeTickets.put(id, tickets);
    }

    private static String panaType(String pana) {
        long distinct = pana.chars().distinct().count();
        boolean ascending = pana.charAt(0) <= pana.charAt(1) && pana.charAt(1) <= pana.charAt(2);
        return !ascending ? "" : distinct == 3 ? "single_pana" : distinct == 2 ? "double_pana" : "triple_pana";
    }

    private static String digitOf(String pana) {
        return String.valueOf(pana.chars().map(c -> c - '0').sum() % 10);
    }

    private static LocalTime later(LocalTime time, int minutes) {
        return time.isBefore(LocalTime.of(23, 59).minusMinutes(minutes)) ? time.plusMinutes(minutes) : LocalTime.of(23, 58);
    }

    private static LocalTime earlier(LocalTime time, int minutes) {
        return time.isAfter(LocalTime.MIDNIGHT.plusMinutes(minutes)) ? time.minusMinutes(minutes) : LocalTime.MIDNIGHT;
    }

    /** The lotteries' declared results (lottery_chart), one market's (chart?game=N) or every market's (chart). */
    private synchronized String chartPage(String path, String query) {
        Map<String, String> rows = new LinkedHashMap<>();
        if (path.equals("lottery_chart")) lotteries.values().forEach(l -> rows.put(text(l, "lottery_name"), text(l, "lottery_result")));
        else markets.values().stream().filter(m -> query == null || query.equals("game=" + m.id))
                .forEach(m -> rows.put(m.name, m.openResult + m.closeResult));
        StringBuilder page = new StringBuilder("<html><body><h1>Chart</h1><table>");
        rows.forEach((name, result) -> page.append("<tr><td>").append(name).append("</td><td>").append(result).append("</td></tr>"));
        return page.append("</table></body></html>").toString();
    }

    /** Any image the app asks for: a small square in a colour of its own. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(path.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static JsonArray array(JsonObject... rows) {
        return list(List.of(rows));
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject obj(String... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) json.addProperty(pairs[i], pairs[i + 1]);
        return json;
    }

    static JsonObject ok(String msg, String... pairs) {
        JsonObject json = obj(pairs);
        json.addProperty("status", "true");
        json.addProperty("msg", msg);
        return json;
    }

    static JsonObject fail(String msg) {
        return obj("status", "false", "msg", msg);
    }
}
