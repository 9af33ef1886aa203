/*
 * Serves every path from one handler on the loopback address. speedtest/file and .apk paths get a
 * generated 4 MiB byte pattern, or a 206 slice with Content-Range for a single bytes= range. h5/
 * paths get a one-line HTML page. All other paths are answered by answer() from the per-device
 * User that user() creates on first sight. The handler runs under the instance lock it shares with
 * the test setters, so a setting applies from the next request on. setInvitedFriends only shapes
 * users created after it is called.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * keeps each user's state (keyed by the "device" header the app sends) and computes every answer
 * from the request and that state. Answers are envelopes {code, msg, data}; a refused request
 * gets code 1 and a message. Tests and the README start run it in the same process and point the
 * app's server setting at {@link #baseUrl()}.
 */
public class BackendServer {

    public static final int POOL_MAX_COIN = 300;
    public static final long BUBBLE_COOLDOWN_MS = 60_000;
    public static final int FLOAT_GIFT_COIN = 50;
    public static final int RED_ENVELOPE_AWARD = 100;
    public static final long NOVICE_WAIT_MS = 24 * 3600_000L;
    public static final int SPEED_TEST_FILE_BYTES = 4 << 20;
    public static final long WALK_BUBBLE_MS = 10 * 60_000L;
    public static final int WALK_BUBBLE_COIN = 20;
    public static final int WALK_BUBBLE_STEPS = 1000;
    public static final int WALK_SPEED_UPS_A_DAY = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, List<Map<String, String>>> adGroups = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int inviteStyle;
    private final Set<String> failing = new HashSet<>();
    private int invitedFriends;

    /** A request the server refuses. */
    static class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    static class Bubble {
        String index;
        int coin;
        String type;
        long showTime;
    }

    static class Ticket {
        int coin;
        boolean used;
    }

    static class User {
        String uid;
        String nickname;
        String avatar = "";
        String mallRole = "";
        String token;
        int coin;
        double money;
        long created = System.currentTimeMillis();
        final List<Bubble> bubbles = new ArrayList<>();
        final Map<String, Ticket> tickets = new HashMap<>();
        final List<String> signDays = new ArrayList<>();
        String floatGiftDay;
        boolean redEnvelopeTaken;
        final List<Map<String, Object>> friends = new ArrayList<>();
        int walkBubbles;
        long walkReadyAt;
        String walkSpeedDay;
        int walkSpeedUps;
        int seed;
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        defaultAdGroups();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The paths requested so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** From now on, requests to this path are refused, as a server that is down would. */
    public synchronized void fail(String path) {
        failing.add(path);
    }

    /** Sets the invite style the invite config answers: 100 the web page, 0 or other values the app's pages. */
    public synchronized void setInviteStyle(int style) {
        inviteStyle = style;
    }

    /** Users created from now on have this many invited friends, every third one done. */
    public synchronized void setInvitedFriends(int count) {
        invitedFriends = count;
    }

    /**
     * Sets the ad waterfall of a scene: each entry is "platform:adType:codeId", tried in this order.
     */
    public synchronized void configureAdGroup(String sceneId, String... entries) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            String[] p = entries[i].split(":");
            Map<String, String> c = new LinkedHashMap<>();
            c.put("adSlot", sceneId);
            c.put("platform", p[0]);
            c.put("adType", p[1]);
            c.put("codeId", p[2]);
            c.put("adModel", "1");
            c.put("isTouch", "0");
            c.put("sortOrder", String.valueOf(i + 1));
            list.add(c);
        }
        adGroups.put(sceneId, list);
    }

    private void defaultAdGroups() {
        for (String scene : Arrays.asList("wifi_pool_video", "wifi_gift_double_video", "wifi_check_video", "wifi_speed_check_video",
                "free_wifi_video", "float_gift_video", "red_envelope_video", "walk_video")) {
            configureAdGroup(scene, "tt:video:" + scene + "_tt", "gdt:video:" + scene + "_gdt");
        }
        for (String scene : Arrays.asList("wifi_pool_got_pic", "wifi_gift_doubled_pic")) {
            configureAdGroup(scene, "gromore:pic:" + scene + "_gm", "gdt:pic:" + scene + "_gdt");
        }
        for (String scene : Arrays.asList("wifi_pool_got_flow", "wifi_gift_doubled_flow", "wifi_checked_flow", "wifi_speed_check_flow",
                "float_gift_flow", "red_envelope_flow", "keep_trying_flow", "reward_pop_flow", "walk_flow")) {
            configureAdGroup(scene, "tt:flow:" + scene + "_tt");
        }
        configureAdGroup("splash", "tt:splash:splash_tt", "gdt:splash:splash_gdt");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String device = exchange.getRequestHeaders().getFirst("device");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            requests.add(path);
            if (path.equals("speedtest/file") || path.endsWith(".apk")) {
                // the speed test's download and app packages: a set size, their bytes made on request
                out = new byte[SPEED_TEST_FILE_BYTES];
                for (int i = 0; i < out.length; i++) {
                    out[i] = (byte) i;
                }
                type = "application/octet-stream";
                // a byte range (downloaders ask for one to learn the length) gets that slice
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? out.length - 1 : Math.min(out.length - 1, Integer.parseInt(ends[1]));
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
                    out = Arrays.copyOfRange(out, from, to + 1);
                    status = 206;
                }
            } else if (path.startsWith("h5/")) {
                out = ("<html><body><h1>" + path.substring(3) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JsonObject envelope = new JsonObject();
                try {
                    JsonObject body = parse(readAll(exchange.getRequestBody()));
                    if (failing.contains(path)) {
                        throw new Refused("unavailable: " + path);
                    }
                    Object data = answer(path, user(device), body);
                    envelope.addProperty("code", 0);
                    envelope.addProperty("msg", "ok");
                    envelope.add("data", gson.toJsonTree(data));
                } catch (Refused e) {
                    envelope.addProperty("code", 1);
                    envelope.addProperty("msg", e.getMessage());
                }
                out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Date", date.format(new Date()));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static JsonObject parse(String text) {
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String required(JsonObject body, String name) throws Refused {
        if (!body.has(name) || body.get(name).isJsonNull() || body.get(name).getAsString().isEmpty()) {
            throw new Refused("missing parameter " + name);
        }
        return body.get(name).getAsString();
    }

    private User user(String device) {
        String key = device == null ? "anonymous" : device;
        User u = users.get(key);
        if (u == null) {
            u = new User();
            u.seed = Math.abs(key.hashCode());
            u.uid = String.valueOf(100000 + u.seed % 900000);
            u.nickname = "User " + u.uid;
            u.money = 0.3;
            String[] types = {"coin", "coin", "cash", "coin"};
            for (int i = 0; i < 4; i++) {
                Bubble b = new Bubble();
                b.index = String.valueOf(i + 1);
                b.type = types[i];
                b.coin = bubbleCoin(u, i);
                b.showTime = System.currentTimeMillis();
                u.bubbles.add(b);
            }
            for (int i = 1; i <= invitedFriends; i++) {
                boolean done = i % 3 == 0;
                u.friends.add(map("inviteStatus", done ? "1" : "0", "scrapCardCount", String.valueOf(done ? 5 : i % 5),
                        "stageCard", "5", "nickname", "Friend " + i, "awardMoney", done ? "2" : "0.5", "maxReward", "3",
                        "loadingLength", done ? 100 : (i % 5) * 20, "news", i == 1 ? "1" : "0", "avatar", ""));
            }
            users.put(key, u);
        }
        return u;
    }

    private static int bubbleCoin(User u, int salt) {
        return 10 + (u.seed / 7 + salt * 13 + u.coin) % 41;
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("coin", u.coin);
        m.put("money", Math.round(u.money * 100) / 100.0);
        m.put("coinCost", Math.round(u.coin / 100.0) / 100.0);
        m.put("invitation", "INV" + u.uid);
        m.put("qrCode", baseUrl() + "h5/invite?code=INV" + u.uid);
        m.put("mallRole", u.mallRole);
        return m;
    }

    /** The walk speed-ups used today; a new day starts at none. */
    private static int speedUpsToday(User u) {
        if (!today().equals(u.walkSpeedDay)) {
            u.walkSpeedDay = today();
            u.walkSpeedUps = 0;
        }
        return u.walkSpeedUps;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private Object answer(String path, User u, JsonObject body) throws Refused {
        long now = System.currentTimeMillis();
        Map<String, Object> d = new LinkedHashMap<>();
        switch (path) {
            case "wallet/index1": {
                d.put("user", userJson(u));
                Map<String, Object> novice = new LinkedHashMap<>();
                novice.put("cash", "0.3");
                novice.put("remainTime", Math.max(0, u.created + NOVICE_WAIT_MS - now) / 1000);
                d.put("noviceOccupy", novice);
                return d;
            }
            case "wifi/load": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Bubble b : u.bubbles) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("index", b.index);
                    m.put("coin", b.coin);
                    m.put("type", b.type);
                    m.put("showTime", b.showTime);
                    list.add(m);
                }
                d.put("randomBubble", list);
                d.put("adScene", map("adSceneIdWifiPoolGetVideo", "wifi_pool_video"));
                d.put("wifiPool", map("maxCoin", POOL_MAX_COIN));
                return d;
            }
            case "wifi/randomBubble": {
                String index = required(body, "index");
                Bubble bubble = null;
                for (Bubble b : u.bubbles) {
                    if (b.index.equals(index)) {
                        bubble = b;
                    }
                }
                if (bubble == null) {
                    throw new Refused("no bubble " + index);
                }
                if (bubble.showTime > now) {
                    throw new Refused("this bubble was already claimed, it comes back later");
                }
                int coin = bubble.coin;
                u.coin += coin;
                bubble.showTime = now + BUBBLE_COOLDOWN_MS;
                bubble.coin = bubbleCoin(u, Integer.parseInt(index));
                Ticket ticket = new Ticket();
                ticket.coin = coin;
                String id = UUID.randomUUID().toString();
                u.tickets.put(id, ticket);
                d.put("user", userJson(u));
                d.put("index", index);
                d.put("coin", coin);
                d.put("ticket", id);
                d.put("adSceneIdWifiGiftDoubleVideo", "wifi_gift_double_video");
                return d;
            }
            case "wifi/x2Bubble": {
                Ticket ticket = u.tickets.get(required(body, "ticket"));
                if (ticket == null) {
                    throw new Refused("unknown ticket");
                }
                if (ticket.used) {
                    throw new Refused("this ticket was already used");
                }
                ticket.used = true;
                u.coin += ticket.coin;
                d.put("user", userJson(u));
                d.put("coin", ticket.coin);
                d.put("adSceneIdWifiGiftDoubledPic", "wifi_gift_doubled_pic");
                d.put("adSceneIdWifiGiftDoubledFlow", "wifi_gift_doubled_flow");
                return d;
            }
            case "wifi/poolBubble": {
                int coin = Integer.parseInt(required(body, "coin"));
                if (coin <= 0) {
                    throw new Refused("the pool is empty");
                }
                int paid = Math.min(coin, POOL_MAX_COIN);
                u.coin += paid;
                d.put("user", userJson(u));
                d.put("coin", paid);
                d.put("adSceneIdWifiPoolGotPic", "wifi_pool_got_pic");
                d.put("adSceneIdWifiPoolGotFlow", "wifi_pool_got_flow");
                return d;
            }
            case "wifi/adPosition":
                d.put("adSceneIdWifiCheckVideo", "wifi_check_video");
                d.put("adSceneIdWifiCheckedFlow", "wifi_checked_flow");
                d.put("adSceneIdWifiSpeedCheckVideo", "wifi_speed_check_video");
                d.put("adSceneIdWifiSpeedCheckFlow", "wifi_speed_check_flow");
                return d;
            case "task/welfare": {
                String base = baseUrl() + "h5/task?id=";
                d.put("dailyTask", Arrays.asList(task("1", "Sign in daily", "Sign in for 7 days in a row", "+50", "1", base + 1),
                        task("2", "Invite a friend", "Both of you get coins", "+300", "0", base + 2)));
                d.put("tmpActive", u.coin >= 100 ? new ArrayList<>()
                        : Arrays.asList(task("3", "First 100 coins", "Claim bubbles to reach 100 coins", "+30", "1", base + 3)));
                return d;
            }
            case "task/dailySign": {
                if (!u.signDays.contains(today())) {
                    u.signDays.add(today());
                    u.coin += 10 * u.signDays.size();
                }
                d.put("signSwitch", "1");
                d.put("signNum", u.signDays.size());
                d.put("remainSignNum", Math.max(0, 7 - u.signDays.size()));
                d.put("title", "Signed in " + u.signDays.size() + " days");
                return d;
            }
            case "main/globalFloatConf":
                d.put("show", !today().equals(u.floatGiftDay));
                d.put("coin", FLOAT_GIFT_COIN);
                d.put("flowSceneId", "float_gift_flow");
                d.put("videoSceneId", "float_gift_video");
                return d;
            case "main/globalFloatReceive":
                if (today().equals(u.floatGiftDay)) {
                    throw new Refused("today's gift was already taken");
                }
                u.floatGiftDay = today();
                u.coin += FLOAT_GIFT_COIN;
                d.put("user", userJson(u));
                d.put("coin", FLOAT_GIFT_COIN);
                d.put("sceneId", "reward_pop_flow");
                return d;
            case "wallet/redEnvelope":
                if (u.redEnvelopeTaken) {
                    throw new Refused("the red envelope was already opened");
                }
                u.redEnvelopeTaken = true;
                u.coin += RED_ENVELOPE_AWARD;
                d.put("user", userJson(u));
                d.put("award", RED_ENVELOPE_AWARD);
                d.put("scene_id", "reward_pop_flow");
                return d;
            case "wallet/withdrawProgress":
                d.put("progress", (int) Math.min(100, u.money * 100 / 0.3));
                d.put("cash", "0.3");
                return d;
            case "step/load": {
                d.put("step", u.walkBubbles * WALK_BUBBLE_STEPS);
                d.put("bubbleId", "walk-" + u.walkBubbles);
                d.put("coin", WALK_BUBBLE_COIN);
                d.put("remainTime", Math.max(0, (u.walkReadyAt - System.currentTimeMillis() + 999) / 1000));
                d.put("accelerable", speedUpsToday(u) < WALK_SPEED_UPS_A_DAY);
                d.put("videoSceneId", "walk_video");
                d.put("flowSceneId", "walk_flow");
                List<Map<String, String>> operations = new ArrayList<>();
                for (String page : Arrays.asList("history", "rules")) {
                    Map<String, String> op = new LinkedHashMap<>();
                    op.put("adId", "op-" + page);
                    op.put("title", page);
                    op.put("info", "Open " + page);
                    op.put("url", baseUrl() + "h5/" + page);
                    operations.add(op);
                }
                d.put("operations", operations);
                return d;
            }
            case "step/bubbleToSpeed":
                // a speed-up makes the current bubble ready at once
                if (u.walkReadyAt <= System.currentTimeMillis()) {
                    throw new Refused("the bubble is ready already");
                }
                speedUpsToday(u);
                u.walkReadyAt = System.currentTimeMillis();
                u.walkSpeedUps++;
                return d;
            case "step/bubbleReport": {
                if (!required(body, "bubbleId").equals("walk-" + u.walkBubbles) || u.walkReadyAt > System.currentTimeMillis()) {
                    throw new Refused("this bubble can't be claimed");
                }
                u.walkBubbles++;
                u.walkReadyAt = System.currentTimeMillis() + WALK_BUBBLE_MS;
                u.coin += WALK_BUBBLE_COIN;
                d.put("user", userJson(u));
                d.put("coin", WALK_BUBBLE_COIN);
                d.put("sceneId", "reward_pop_flow");
                return d;
            }
            case "ad/group": {
                String scene = required(body, "sceneId");
                List<Map<String, String>> group = adGroups.get(scene);
                if (group == null) {
                    throw new Refused("no ads for scene " + scene);
                }
                d.put("completeType", "1");
                d.put("adGroupList", group);
                return d;
            }
            case "ad/lookReport":
                required(body, "sceneId");
                return d;
            case "user/invite": {
                d.put("inviteStyle", inviteStyle);
                d.put("redPacketUrl", baseUrl() + "h5/red_packet");
                return d;
            }
            case "user/inviteIntroduce": {
                d.put("inviteReward", "3");
                d.put("regular", "A friend who signs up with your code earns you cash as they scratch cards.");
                List<Map<String, Object>> terms = new ArrayList<>();
                terms.add(map("card_num", "1", "reward", "1", "first", u.friends.isEmpty() ? "1" : "0"));
                terms.add(map("card_num", "5", "reward", "2", "first", "0"));
                d.put("completeTerm", terms);
                return d;
            }
            case "user/pupilList": {
                int page = Integer.parseInt(required(body, "page"));
                int from = Math.min(u.friends.size(), Math.max(0, (page - 1) * 10));
                double total = 0;
                for (Map<String, Object> f : u.friends) {
                    total += Double.parseDouble(String.valueOf(f.get("awardMoney")));
                }
                d.put("pupilNum", u.friends.size());
                d.put("canGetReward", String.valueOf(total));
                d.put("getReward", String.valueOf(total));
                d.put("pupilList", u.friends.subList(from, Math.min(u.friends.size(), from + 10)));
                return d;
            }
            case "user/roleList": {
                List<Map<String, Object>> roles = new ArrayList<>();
                roles.add(map("icon", "", "name", "Shopper", "value", "1"));
                roles.add(map("icon", "", "name", "Seller", "value", "2"));
                d.put("roleList", roles);
                return d;
            }
            case "user/roleSetting": {
                String role = required(body, "role");
                if (!role.equals("1") && !role.equals("2")) {
                    throw new Refused("unknown role " + role);
                }
                u.mallRole = role;
                d.put("user", userJson(u));
                return d;
            }
            case "user/loginByThird": {
                required(body, "openId");
                if (body.has("nickName")) {
                    u.nickname = body.get("nickName").getAsString();
                }
                if (body.has("avatarUrl")) {
                    u.avatar = body.get("avatarUrl").getAsString();
                }
                u.token = UUID.randomUUID().toString();
                d.put("uid", u.uid);
                d.put("token", u.token);
                d.put("username", u.nickname);
                d.put("mallRole", u.mallRole);
                return d;
            }
            default:
                throw new Refused("unknown request " + path);
        }
    }

    private static Map<String, Object> task(String adId, String title, String info, String award, String hot, String url) {
        return map("adId", adId, "title", title, "info", info, "award", award, "isHot", hot, "url", url, "img", "");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
