/*
 * Stand-in for the app's backend, the vendor's server that keeps the accounts and relays commands
 * to the watches (it cannot be had here). A small HTTP server on 127.0.0.1: the POST paths of
 * net/GankService under /api/, the avatar upload /api/FileUpload/Upload, the files it hands out
 * under /files/ and the reverse geocoding that HomeFragment asks under /reverse_geocoding/v3/.
 * State lives in memory, seeded from one JSON file (seed.json next to this file, "{server}" and
 * "{today-N}" filled in); every reply is computed from the request and that state.
 * Start: mvn -q compile exec:java@backend [-Dbackend.port=8080] [-Dbackend.seed=file] (main: port, seed file).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

public class Server {
    public static final String SEED = "stubs/backend/seed.json";
    /** Health/GetHealthByType: the TypeId asked → the field its records carry. */
    private static final Map<Integer, String> HEALTH_TYPES = Map.of(1, "Heartbeat", 2, "Shrink", 3, "Temperature");
    private static final Set<String> OPEN = Set.of("User/Login", "User/RegisterNoSmsCode", "User/ChangePasswordNeedSMSCode",
            "User/ChangePasswordNeedEmailCode", "User/RegisterEmail", "User/SendCodeForEmail", "AppRemoteLog/Upload", "FileUpload/Upload");
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String seed;
    private final Map<String, Function<Call, Object>> api = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject db;

    /** A refused call: the reply carries this non-zero State and the message. */
    static class Refused extends RuntimeException {
        final int state;

        Refused(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    /** One API call: its JSON body, the signed-in user (null on the open paths) and the exchange. */
    class Call {
        final JsonObject body, user;
        final HttpExchange exchange;
        final byte[] raw;

        Call(JsonObject body, JsonObject user, HttpExchange exchange, byte[] raw) {
            this.body = body;
            this.user = user;
            this.exchange = exchange;
            this.raw = raw;
        }

        String text(String key) { return str(body, key); }

        int number(String key) { return num(body, key); }

        int uid() { return num(user, "UserId"); }

        JsonObject dev() { return device(body, user); }
    }

    public static Server start(int port, String seedFile) throws IOException {
        return new Server(port, new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
    }

    private Server(int port, String seed) throws IOException {
        this.seed = seed;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("Backend stand-in on " + s.url() + " (point the app at it with -Dgeozoncare.server=" + s.url() + ")");
    }

    // ---- in-process API (tests) ----

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** Back to the seed: state, tokens and files. */
    public synchronized void reset() {
        String text = seed.replace("{server}", url());
        Matcher today = Pattern.compile("\\{today([+-]\\d+)?}").matcher(text);
        text = today.replaceAll(m -> LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        db = JsonParser.parseString(text).getAsJsonObject();
        tokens.clear();
        files.clear();
        Matcher f = Pattern.compile(Pattern.quote(url() + "files/") + "([^\"]+)").matcher(text);
        while (f.find()) files.put(f.group(1), placeholder(f.group(1)));
        rows("photos").forEach(p -> files.put(str(p, "FileName"), placeholder(str(p, "FileName"))));
    }

    /** The live state, e.g. state().getAsJsonObject("app"); tables are arrays (table("chat")). */
    public synchronized JsonObject state() { return db; }

    public synchronized JsonArray table(String name) { return db.getAsJsonArray(name); }

    /** The value stored for a watch's command code, or null. */
    public synchronized String command(int deviceId, String code) {
        JsonObject c = first("commands", r -> num(r, "DeviceId") == deviceId && str(r, "Code").equals(code));
        return c == null ? null : str(c, "CmdValue");
    }

    /** A token for the user, as User/Login would issue it. */
    public synchronized String token(String loginName) { return token(first("users", u -> str(u, "LoginName").equals(loginName))); }

    public synchronized byte[] file(String name) { return files.get(name); }

    // ---- the paths ----

    private void routes() {
        on("User/Login", c -> {
            JsonObject u = first("users", x -> c.text("Name").equalsIgnoreCase(str(x, "LoginName")) || c.text("Name").equals(str(x, "CellPhone")));
            if (u == null || !str(u, "Password").equals(c.text("Pass"))) throw new Refused(1, "Wrong user name or password");
            String token = token(u);
            return ok("AccessToken", token, "LoginType", 0, "IsFirstLogin", false, "Item", put(profile(u), "Token", token), "ThirdVideoList", u.get("ThirdVideoList"));
        });
        on("User/RegisterNoSmsCode", c -> {
            JsonObject u = addUser(c.text("LoginName"), c.text("Password"), c.text("Username"), c.text("Email"), c.text("Zone") + c.text("ContactPhone"));
            return ok("Message", "Registered", "AccessToken", token(u), "User", profile(u));
        });
        on("User/RegisterEmail", c -> {
            checkCode(c);
            addUser(c.text("LoginName"), c.text("Password"), c.text("Username"), c.text("LoginName"), "");
            return ok("Message", "Registered");
        });
        on("User/SendCodeForEmail", c -> {
            table("codes").add(obj("LoginName", c.text("LoginName"), "Code", String.format("%06d", (int) (Math.random() * 1e6))));
            return ok("Message", "The code was sent to " + c.text("LoginName"));
        });
        on("User/ChangePasswordNeedEmailCode", c -> {
            checkCode(c);
            return setPassword(user(c.text("LoginName")), c.text("NewPass"));
        });
        // Nothing asks this server for an SMS code, so none can be checked; the phone must be known.
        on("User/ChangePasswordNeedSMSCode", c -> setPassword(user(c.text("LoginName")), c.text("NewPass")));
        on("User/ChangePassword", c -> {
            if (!str(c.user, "Password").equals(c.text("OldPass"))) throw new Refused(1, "The old password is wrong");
            return setPassword(c.user, c.text("NewPass"));
        });
        on("User/EditUserInfo", c -> {
            for (String k : List.of("Username", "Email", "CellPhone", "Gender", "Avatar", "Timezone"))
                if (c.body.has(k) && !c.body.get(k).isJsonNull()) c.user.add(k, c.body.get(k));
            return ok("Message", "Saved", "AvatarUrl", str(c.user, "Avatar"));
        });
        on("User/UserInfo", c -> ok("UserInfo", profile(c.user)));
        on("AppInfo/CheckVersion", c -> {
            JsonObject app = db.getAsJsonObject("app");
            return ok("HasNewVersion", compareVersions(str(app, "Version"), c.text("VersionNo")) > 0, "DownloadUrl", str(app, "DownloadUrl"));
        });
        on("User/QueryVersion", c -> ok("Version", str(c.dev(), "KSoftVersion")));
        on("Device/CheckDevice", c -> {
            JsonObject d = first("devices", x -> str(x, "SerialNumber").equalsIgnoreCase(c.text("SerialNumber")));
            if (d == null) throw new Refused(1107, "No watch has this IMEI");
            if (share(c.uid(), num(d, "Id")) != null) throw new Refused(1802, "This watch is already in your list");
            return ok("SN", str(d, "SerialNumber"), "DeviceId", num(d, "Id"), "DeviceType", num(d, "DeviceType"),
                    "Model", num(d, "Model"), "ModelName", str(d, "Type"), "NeedPhone", str(d, "Sim").isEmpty());
        });
        on("Device/AddDeviceAndUserGroup", c -> {
            JsonObject d = byId(c.number("DeviceId"));
            if (d == null) throw new Refused(1107, "Device not found");
            if (share(c.uid(), num(d, "Id")) != null) throw new Refused(1802, "This watch is already in your list");
            if (num(d, "OriginalUserId") > 0) {
                table("requests").add(obj("RequestId", next("requests", "RequestId"), "DeviceId", num(d, "Id"), "UserId", c.uid(),
                        "UserName", str(c.user, "LoginName"), "Nickname", str(c.user, "Username"), "Avatar", str(c.user, "Avatar"),
                        "IMEI", str(d, "SerialNumber"), "Info", c.text("Info"), "Status", 0, "TypeId", 0, "Created", now()));
                return ok("Message", "The request was sent to the watch's administrator");
            }
            d.addProperty("OriginalUserId", c.uid());
            addShare(c.uid(), num(d, "Id"), c.text("RelationName"), c.text("RelationPhone"));
            return ok("Message", "The watch was added");
        });
        on("Device/PersonDeviceList", c -> ok("Items", devices(c.user), "MessageCount", requestsFor(c.uid()).size(),
                "ExceptionCount", alertsFor(c.user).size(), "ThirdVideo", c.user.get("ThirdVideoList")));
        on("Device/PersonTracking", c -> ok("Items", c.number("DeviceId") > 0 ? List.of(device(c.dev(), c.uid())) : devices(c.user),
                "MessageCount", requestsFor(c.uid()).size(), "ExceptionCount", alertsFor(c.user).size()));
        on("Trunk/ActivationTrunk", c -> {
            c.dev().addProperty("IsActivation", 1);
            return ok("Message", "The watch is activated");
        });

        on("Command/CommandList", c -> {
            int id = num(c.dev(), "Id");
            return ok("Items", where("commands", r -> num(r, "DeviceId") == id).stream()
                    .map(r -> obj("Code", str(r, "Code"), "Name", str(r, "Name"), "CmdValue", str(r, "CmdValue"),
                            "SMSType", num(r, "SMSType"), "SMSContent", str(r, "SMSContent"))).collect(Collectors.toList()));
        });
        on("Command/SendCommand", c -> {
            JsonObject d = c.dev();
            String code = c.text("CmdCode");
            JsonObject r = first("commands", x -> num(x, "DeviceId") == num(d, "Id") && str(x, "Code").equals(code));
            if (r == null) table("commands").add(r = obj("DeviceId", num(d, "Id"), "Code", code, "Name", code, "SMSType", 0, "SMSContent", ""));
            r.addProperty("CmdValue", c.text("Params"));
            if (num(d, "Status") == 0) throw new Refused(1803, "The watch is offline; the command is sent when it connects");
            return ok("Message", "The command was sent");
        });
        on("DataList/LanguageZoneList", c -> ok("LanguageItems", db.get("languages"), "ZoneItems", db.get("zones")));

        on("ExceptionMessage/ExcdeptionListWhitoutCode", c -> {
            List<JsonObject> all = alertsFor(c.user);
            all.sort(Comparator.comparing((JsonObject a) -> str(a, "CreateDate")).reversed());
            JsonObject page = page(all, c.number("PageNo"), c.number("PageCount"));
            if (page.getAsJsonArray("Items").size() == 0) throw new Refused(100, "No more alerts");
            for (JsonElement e : page.getAsJsonArray("Items")) {
                JsonObject d = byId(num(e.getAsJsonObject(), "DeviceID"));
                put(e.getAsJsonObject(), "DeviceName", str(d, "Name"), "Nickname", str(d, "NickName"), "SerialNumber", str(d, "SerialNumber"),
                        "Avatar", str(d, "Avatar"), "ModelName", str(d, "Type"));
            }
            return page;
        });
        on("AuthShare/DelMessage", c -> {
            Set<String> ids = ids(c.text("Ids"));
            if (c.number("TypeId") == 1) alertsFor(c.user).stream().filter(a -> ids.contains(str(a, "ExceptionID"))).forEach(a -> remove("alerts", a));
            else requestsFor(c.uid()).stream().filter(r -> ids.contains(str(r, "RequestId"))).forEach(r -> remove("requests", r));
            return ok("Message", "Deleted");
        });
        on("AuthShare/ShareList", c -> {
            JsonObject d = c.dev();
            return ok("Items", where("shares", s -> num(s, "DeviceId") == num(d, "Id")).stream().map(s -> {
                JsonObject u = userById(num(s, "UserId"));
                return put(s.deepCopy(), "LoginName", str(u, "LoginName"), "Username", str(u, "Username"), "Nickname", str(u, "Username"),
                        "Avatar", str(u, "Avatar"), "Phone", str(u, "CellPhone"), "IsAdmin", num(d, "OriginalUserId") == num(u, "UserId"),
                        "DeviceName", str(d, "Name"), "SerialNumber", str(d, "SerialNumber"));
            }).collect(Collectors.toList()));
        });
        on("AuthShare/RemoveShare", c -> {
            JsonObject d = c.dev(), s = share(c.number("UserId"), num(d, "Id"));
            if (s == null) throw new Refused(1801, "This user does not share the watch");
            remove("shares", s);
            if (num(d, "OriginalUserId") == c.number("UserId")) d.addProperty("OriginalUserId", 0);
            return ok("Message", "Removed");
        });
        on("AuthShare/UpdateRelationName", c -> {
            JsonObject s = share(c.number("UserId"), num(c.dev(), "Id"));
            if (s == null) throw new Refused(1801, "This user does not share the watch");
            s.addProperty("RelationName", c.text("RelationName"));
            return ok("Message", "Saved");
        });
        on("User/ChangeMasterUser", c -> {
            JsonObject d = c.dev();
            if (num(d, "OriginalUserId") != c.uid()) throw new Refused(1800, "Only the watch's administrator can hand it over");
            if (share(c.number("NewUserId"), num(d, "Id")) == null) throw new Refused(1801, "This user does not share the watch");
            d.addProperty("OriginalUserId", c.number("NewUserId"));
            return ok("Message", "The watch was handed over");
        });
        on("AuthShare/RequestList", c -> ok("Items", requestsFor(c.uid()),
                "LogItems", where("logs", l -> share(c.uid(), num(l, "DeviceId")) != null)));
        // TypeId 1 accepts the request, any other value declines it.
        on("AuthShare/Process", c -> {
            JsonObject r = requestsFor(c.uid()).stream().filter(x -> num(x, "RequestId") == c.number("RequestId")).findFirst()
                    .orElseThrow(() -> new Refused(1800, "No such request"));
            r.addProperty("Status", c.number("TypeId") == 1 ? 1 : 2);
            if (c.number("TypeId") == 1 && share(num(r, "UserId"), num(r, "DeviceId")) == null) addShare(num(r, "UserId"), num(r, "DeviceId"), str(r, "Info"), "");
            return ok("Message", "Done");
        });

        on("Location/Address", c -> ok("Address", str(nearest(dbl(c.body, "Lat"), dbl(c.body, "Lng")), "Address")));
        on("Location/History", c -> {
            int id = num(c.dev(), "Id");
            List<JsonObject> points = where("track", p -> num(p, "DeviceId") == id && inRange(str(p, "Time"), c.text("StartTime"), c.text("EndTime")));
            points.sort(Comparator.comparing(p -> str(p, "Time")));
            JsonObject last = points.isEmpty() ? new JsonObject() : points.get(points.size() - 1);
            return ok("Items", points, "ItemsCount", points.size(), "LastLocationId", num(last, "LocationId"), "LastDeviceUtcDate", str(last, "Time"));
        });
        on("Geofence/GeofenceList", c -> {
            int id = num(c.dev(), "Id");
            return ok("Items", where("fences", f -> num(f, "DeviceId") == id));
        });
        on("Geofence/CreateGeofence", c -> {
            JsonObject f = fenceItem(c).deepCopy();
            f.addProperty("DeviceId", num(device(f, c.user), "Id"));
            f.addProperty("FenceId", next("fences", "FenceId"));
            table("fences").add(f);
            return ok("Message", "Saved");
        });
        on("Geofence/EditGeofence", c -> {
            JsonObject item = fenceItem(c), f = fence(c);
            item.entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            return ok("Message", "Saved");
        });
        on("Geofence/DeleteGeofence", c -> {
            remove("fences", fence(c));
            return ok("Message", "Deleted");
        });
        on("Geofence/ChangeFenceStatus", c -> {
            fence(c).addProperty("InUse", bool(c.body, "InUse"));
            return ok("Message", "Saved");
        });

        on("Push/SavePushSetting", c -> {
            JsonObject s = c.body.deepCopy();
            for (String k : List.of("Token", "Language", "AppId")) s.remove(k);
            remove("pushSettings", first("pushSettings", p -> num(p, "Id") == c.number("Id")));
            table("pushSettings").add(s);
            return ok("Message", "Saved");
        });
        on("Push/GetPushSetting", c -> ok("Item", first("pushSettings", p -> num(p, "Id") == c.number("Id"))));
        on("Person/GetPersonProfile", c -> ok("Item", profileOf(c.dev())));
        on("Person/SavePersonProfile", c -> {
            JsonObject d = c.dev(), p = profileOf(d);
            c.body.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            put(d, "NickName", str(p, "Nickname"), "Sim", str(p, "Sim"));
            if (!str(p, "Avatar").isEmpty()) d.addProperty("Avatar", str(p, "Avatar"));
            return ok("Message", "Saved");
        });

        on("Device/HealthInfo", c -> {
            JsonObject d = c.dev(), hr = latest(d, "Heartbeat"), bp = latest(d, "Shrink"), t = latest(d, "Temperature"), sleep = lastSleep(d);
            JsonObject today = stepsOn(d, LocalDate.now().toString());
            return ok("DeviceId", num(d, "Id"), "SerialNumber", str(d, "SerialNumber"), "LastUpdateTime", shortTime(str(d, "DeviceUtcTime")),
                    "HeartRate", num(hr, "Heartbeat"), "HealthHeartTime", shortTime(str(hr, "Time")),
                    "BloodMax", num(bp, "Shrink"), "BloodMin", num(bp, "Diastolic"), "HealthBloodTime", shortTime(str(bp, "Time")),
                    "Temperature", dbl(t, "Temperature"), "HealthTempTime", shortTime(str(t, "Time")),
                    "Step", num(today, "Steps"), "Distance", dbl(today, "Distance"), "Energy", dbl(today, "Cariello"),
                    "DeepSleep", hours(num(sleep, "DeepSleepSec")), "LightSleep", hours(num(sleep, "LightSleepSec")),
                    "SleepAll", hours(num(sleep, "DeepSleepSec") + num(sleep, "LightSleepSec")));
        });
        on("Health/GetHealthByType", c -> {
            int id = num(c.dev(), "Id");
            String field = HEALTH_TYPES.getOrDefault(c.number("TypeId"), "Time");
            List<JsonObject> items = where("health", h -> num(h, "DeviceId") == id && h.has(field) && inRange(str(h, "Time"), c.text("Start"), c.text("End")));
            items.sort(Comparator.comparing(h -> str(h, "Time")));
            JsonObject hr = null, bp = null;
            for (JsonObject h : items) {
                if (h.has("Heartbeat")) hr = h;
                if (h.has("Shrink")) bp = h;
            }
            return ok("HeartRate", hr == null ? "" : str(hr, "Heartbeat"), "Blood", bp == null ? "" : str(bp, "Shrink") + "/" + str(bp, "Diastolic"),
                    "Items", items.stream().map(h -> put(h.deepCopy(), "LastUpdate", shortTime(str(h, "Time")))).collect(Collectors.toList()));
        });
        on("Health/GetHealth", c -> {
            JsonObject d = c.dev();
            List<JsonObject> items = where("sleep", s -> num(s, "DeviceId") == num(d, "Id") && inRange(str(s, "EndTime"), c.text("StartTime"), c.text("EndTime")));
            int steps = where("steps", s -> num(s, "DeviceId") == num(d, "Id") && inRange(str(s, "Time"), c.text("StartTime"), c.text("EndTime")))
                    .stream().mapToInt(s -> num(s, "Steps")).sum();
            return ok("SleepItems", items.stream().map(s -> put(s.deepCopy(), "TotalSec", num(s, "DeepSleepSec") + num(s, "LightSleepSec"),
                    "Imei", str(d, "SerialNumber"), "LastUpdated", str(s, "EndTime"))).collect(Collectors.toList()), "StepCount", steps);
        });
        // One item per day of the range, days without records count 0.
        on("Health/GetStepsForDay", c -> {
            JsonObject d = c.dev();
            List<JsonObject> days = new ArrayList<>();
            LocalDate end = LocalDate.parse(day(c.text("EndDate")));
            for (LocalDate t = LocalDate.parse(day(c.text("StartDate"))); !t.isAfter(end); t = t.plusDays(1)) days.add(put(stepsOn(d, t.toString()), "Date", t.toString()));
            return steps(days);
        });
        on("Health/GetStepsForHour", c -> {
            JsonObject d = c.dev();
            String date = day(c.text("Date"));
            return steps(where("steps", s -> num(s, "DeviceId") == num(d, "Id") && str(s, "Time").startsWith(date)).stream()
                    .map(s -> put(s.deepCopy(), "Hour", String.valueOf(Integer.parseInt(str(s, "Time").substring(11, 13))))).collect(Collectors.toList()));
        });

        // Chat rows: Type 1 text, 2 voice; SourceType 0 from the watch, 1 from the app. Newest first.
        on("Files/VoiceFileListByTime", c -> {
            JsonObject d = c.dev();
            List<JsonObject> rows = where("chat", m -> num(m, "DeviceId") == num(d, "Id") && (c.number("ChatType") <= 0 || num(m, "Type") == c.number("ChatType"))
                    && inRange(str(m, "Created"), c.text("Start"), c.text("End")));
            rows.sort(Comparator.comparing((JsonObject m) -> str(m, "Created")).reversed());
            JsonObject page = bool(c.body, "GetTop") ? page(rows, 1, 1) : page(rows, c.number("pageNo"), c.number("pageCount"));
            for (JsonElement e : page.getAsJsonArray("Items")) {
                JsonObject m = e.getAsJsonObject();
                put(m, "SerialNumber", str(d, "SerialNumber"), "Avatar", str(num(m, "SourceType") == 0 ? d : userById(num(m, "UserId")), "Avatar"));
            }
            return page;
        });
        on("Files/ChatTextUpload", c -> {
            chat(c.dev(), c.uid(), 1, c.text("Content"), 0, "");
            return ok("Message", "Sent");
        });
        on("Files/VoiceUpload", c -> {
            JsonObject d = c.dev();
            String name = "voice/" + UUID.randomUUID() + ".amr";
            byte[] voice;
            try {
                voice = Base64.getDecoder().decode(c.text("Command"));
            } catch (IllegalArgumentException e) {
                voice = c.text("Command").getBytes(StandardCharsets.UTF_8);
            }
            files.put(name, voice);
            chat(d, c.uid(), 2, "", c.number("Long"), url() + "files/" + name).addProperty("IdentityID", c.text("IdentityID"));
            return ok("Message", "Sent");
        });
        on("Files/UpdateFileForRead", c -> {
            JsonObject m = first("chat", x -> num(x, "FileId") == c.number("FileId") && share(c.uid(), num(x, "DeviceId")) != null);
            if (m == null) throw new Refused(1, "No such message");
            m.addProperty("IsRead", true);
            return ok("Message", "");
        });
        on("Files/DelFileAllByImei", c -> {
            int id = num(c.dev(), "Id");
            String until = c.text("DelTime").isEmpty() ? "9999" : c.text("DelTime").replace('/', '-');
            where("chat", m -> num(m, "DeviceId") == id && str(m, "Created").compareTo(until) <= 0).forEach(m -> remove("chat", m));
            return ok("Message", "Deleted");
        });
        on("Files/DeleteFileByIds", c -> {
            Set<String> ids = ids(c.text("FileIds"));
            for (String t : List.of("chat", "photos"))
                where(t, m -> ids.contains(str(m, "FileId")) && share(c.uid(), num(m, "DeviceId")) != null).forEach(m -> remove(t, m));
            return ok("Message", "Deleted");
        });
        on("Files/GetPicture", c -> media(c, 1));
        on("Files/GetVideo", c -> media(c, 2));

        on("CallLog/Get", c -> {
            JsonObject d = c.dev();
            boolean deleted = bool(c.body, "Deleted");
            List<JsonObject> calls = where("calls", x -> num(x, "DeviceID") == num(d, "Id") && bool(x, "Deleted") == deleted);
            calls.sort(Comparator.comparing((JsonObject x) -> str(x, "StartTime")).reversed());
            JsonObject page = page(calls, c.number("PageNo"), c.number("PageSize"));
            page.getAsJsonArray("Items").forEach(e -> e.getAsJsonObject().addProperty("IMEI", str(d, "SerialNumber")));
            return page;
        });
        on("CallLog/Delete", c -> {
            Set<String> ids = ids(c.text("Id"));
            where("calls", x -> ids.contains(str(x, "CallID")) && share(c.uid(), num(x, "DeviceID")) != null).forEach(x -> remove("calls", x));
            return ok("Msg", "Deleted", "Items", new JsonArray());
        });
        on("AppRemoteLog/Upload", c -> {
            table("remoteLogs").add(obj("Msg", c.text("Msg"), "Type", c.number("Type"), "Time", now()));
            return new JsonPrimitive("ok");
        });
        on("FileUpload/Upload", c -> {
            String type = c.exchange.getRequestHeaders().getFirst("FileType");
            String name = "upload/" + UUID.randomUUID() + "." + (type == null ? "bin" : type);
            files.put(name, c.raw);
            return ok("Item", url() + "files/" + name);
        });
    }

    private void on(String path, Function<Call, Object> handler) { api.put(path, handler); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes(), out = null;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    out = files.get(path.substring(7));
                    type = URLConnection.guessContentTypeFromName(path);
                } else if (path.startsWith("/reverse_geocoding/")) {
                    out = json(geocode(ex.getRequestURI().getRawQuery() + "&" + new String(in, StandardCharsets.UTF_8)));
                } else if (path.startsWith("/api/") && api.containsKey(path.substring(5))) {
                    out = json(call(path.substring(5), ex, in));
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private Object call(String path, HttpExchange ex, byte[] in) {
        try {
            Integer uid = tokens.get(ex.getRequestHeaders().getFirst("Token"));
            JsonObject user = uid == null ? null : userById(uid);
            if (user == null && !OPEN.contains(path)) throw new Refused(401, "Please sign in again");
            JsonElement body = path.equals("FileUpload/Upload") || in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            return api.get(path).apply(new Call(body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user, ex, in));
        } catch (Refused r) {
            return ok("State", r.state, "Message", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return ok("State", 1002, "Message", "Invalid input: " + e);
        }
    }

    /** The reverse-geocoding reply, in the form HomeFragment reads (result.formatted_address). */
    private JsonObject geocode(String params) {
        for (String p : params.split("&")) {
            String[] kv = p.split("=", 2);
            if (kv[0].equals("location") && kv.length == 2) {
                String[] ll = URLDecoder.decode(kv[1], StandardCharsets.UTF_8).split(",");
                double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
                return obj("status", 0, "result", obj("location", obj("lat", lat, "lng", lng),
                        "formatted_address", str(nearest(lat, lng), "Address")));
            }
        }
        return obj("status", 2, "message", "location is missing");
    }

    private static byte[] json(Object o) { return GSON.toJson(o instanceof JsonElement ? o : GSON.toJsonTree(o)).getBytes(StandardCharsets.UTF_8); }

    // ---- state helpers ----

    private java.util.stream.Stream<JsonObject> rows(String table) {
        return StreamSupport.stream(table(table).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) { return rows(table).filter(p).collect(Collectors.toList()); }

    private JsonObject first(String table, Predicate<JsonObject> p) { return rows(table).filter(p).findFirst().orElse(null); }

    private void remove(String table, JsonObject row) { table(table).remove(row); }

    private int next(String table, String key) { return rows(table).mapToInt(r -> num(r, key)).max().orElse(0) + 1; }

    private JsonObject byId(int deviceId) { return first("devices", d -> num(d, "Id") == deviceId); }

    private JsonObject userById(int userId) { return first("users", u -> num(u, "UserId") == userId); }

    private void addShare(int userId, int deviceId, String relation, String phone) {
        table("shares").add(obj("UserId", userId, "DeviceId", deviceId, "UserGroupId", next("shares", "UserGroupId"),
                "RelationName", relation, "RelationPhone", phone, "IsDefault", false, "IsSos", false));
    }

    private JsonObject share(int userId, int deviceId) {
        return first("shares", s -> num(s, "UserId") == userId && num(s, "DeviceId") == deviceId);
    }

    /** The watch a body names (DeviceId, DeviceID, Imei or SerialNumber), refused unless the user shares it. */
    private JsonObject device(JsonObject b, JsonObject user) {
        String id = str(b, "DeviceId").isEmpty() ? str(b, "DeviceID") : str(b, "DeviceId");
        String sn = str(b, "Imei").isEmpty() ? str(b, "SerialNumber") : str(b, "Imei");
        JsonObject d = first("devices", x -> !id.isEmpty() && !id.startsWith("-") && !id.equals("0") ? str(x, "Id").equals(id) : str(x, "SerialNumber").equals(sn));
        if (d == null || share(num(user, "UserId"), num(d, "Id")) == null) throw new Refused(1107, "Device not found");
        return d;
    }

    /** The device as the user's list shows it, with the per-user and counted fields filled in. */
    private JsonObject device(JsonObject d, int uid) {
        int id = num(d, "Id");
        return put(d.deepCopy(), "IsShared", num(d, "OriginalUserId") != uid, "UserGroupId", num(share(uid, id), "UserGroupId"),
                "WatchUserCount", where("shares", s -> num(s, "DeviceId") == id).size(),
                "NewVoiceCount", where("chat", m -> num(m, "DeviceId") == id && num(m, "SourceType") == 0 && !bool(m, "IsRead")).size(),
                "Steps", num(stepsOn(d, LocalDate.now().toString()), "Steps"));
    }

    private List<JsonObject> devices(JsonObject user) {
        return where("shares", s -> num(s, "UserId") == num(user, "UserId")).stream()
                .map(s -> device(byId(num(s, "DeviceId")), num(user, "UserId"))).collect(Collectors.toList());
    }

    private List<JsonObject> alertsFor(JsonObject user) { return where("alerts", a -> share(num(user, "UserId"), num(a, "DeviceID")) != null); }

    /** The join requests waiting on the watches this user administers. */
    private List<JsonObject> requestsFor(int uid) {
        return where("requests", r -> num(byId(num(r, "DeviceId")), "OriginalUserId") == uid);
    }

    private JsonObject user(String loginName) {
        JsonObject u = first("users", x -> str(x, "LoginName").equalsIgnoreCase(loginName) || str(x, "CellPhone").endsWith(loginName) && !loginName.isEmpty());
        if (u == null) throw new Refused(1005, "No account has this name");
        return u;
    }

    private JsonObject addUser(String loginName, String password, String name, String email, String phone) {
        if (loginName.isEmpty() || password.isEmpty()) throw new Refused(1002, "Name and password are required");
        if (first("users", x -> str(x, "LoginName").equalsIgnoreCase(loginName)) != null) throw new Refused(1004, "This account already exists");
        JsonObject u = obj("UserId", next("users", "UserId"), "LoginName", loginName, "Password", password, "Username", name.isEmpty() ? loginName : name,
                "Email", email, "CellPhone", phone, "Gender", "", "Avatar", "", "Timezone", "",
                "CodeUrl", str(db.getAsJsonObject("app"), "DownloadUrl"), "ThirdVideoList", new JsonArray());
        table("users").add(u);
        return u;
    }

    private JsonObject setPassword(JsonObject u, String password) {
        if (password.isEmpty()) throw new Refused(1002, "The new password is empty");
        u.addProperty("Password", password);
        return ok("Message", "The password was changed");
    }

    private void checkCode(Call c) {
        if (first("codes", x -> str(x, "LoginName").equalsIgnoreCase(c.text("LoginName")) && str(x, "Code").equals(c.text("SMSCode"))) == null)
            throw new Refused(1002, "The code is wrong");
    }

    /** The user as login and User/UserInfo show it: no password, with the number of watches. */
    private JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("Password");
        o.remove("ThirdVideoList");
        o.addProperty("DeviceCount", where("shares", s -> num(s, "UserId") == num(u, "UserId")).size());
        return o;
    }

    private String token(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, num(user, "UserId"));
        return t;
    }

    private JsonObject profileOf(JsonObject d) {
        JsonObject p = first("profiles", x -> num(x, "DeviceID") == num(d, "Id"));
        if (p == null) table("profiles").add(p = obj("DeviceID", num(d, "Id"), "UserId", num(d, "OriginalUserId"),
                "Nickname", str(d, "NickName"), "Sim", str(d, "Sim"), "Avatar", str(d, "Avatar")));
        return p;
    }

    private JsonObject fenceItem(Call c) { return c.body.has("Item") ? c.body.getAsJsonObject("Item") : c.body; }

    private JsonObject fence(Call c) {
        JsonObject item = fenceItem(c);
        int id = num(device(item, c.user), "Id");
        JsonObject f = first("fences", x -> num(x, "DeviceId") == id && num(x, "FenceId") == num(item, "FenceId"));
        if (f == null) throw new Refused(1300, "This safe zone does not exist");
        return f;
    }

    private JsonObject chat(JsonObject d, int uid, int type, String content, int seconds, String url) {
        JsonObject m = obj("FileId", Math.max(next("chat", "FileId"), next("photos", "FileId")), "DeviceId", num(d, "Id"), "UserId", uid,
                "SourceType", 1, "Type", type, "Content", content, "Long", seconds, "IsRead", true, "IdentityID", "", "FileUrl", url, "Created", now());
        table("chat").add(m);
        return m;
    }

    /** Photos (1) or videos (2) of a watch, grouped by day, newest first: DayPerPage days before MinDate. */
    private JsonObject media(Call c, int type) {
        JsonObject d = c.dev();
        String before = c.text("MinDate").isEmpty() ? "9999" : day(c.text("MinDate"));
        Map<String, List<JsonObject>> byDay = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject p : where("photos", p -> num(p, "DeviceId") == num(d, "Id") && num(p, "Type") == type && str(p, "Created").compareTo(before) < 0)) {
            byDay.computeIfAbsent(str(p, "Created").substring(0, 10), k -> new ArrayList<>()).add(put(p.deepCopy(), "SerialNumber", str(d, "SerialNumber")));
        }
        List<JsonObject> groups = byDay.entrySet().stream().limit(c.number("DayPerPage") > 0 ? c.number("DayPerPage") : Long.MAX_VALUE)
                .map(e -> obj("Date", e.getKey(), "Items", e.getValue())).collect(Collectors.toList());
        return ok("FileUrl", url() + "files/", "Items", groups);
    }

    private JsonObject nearest(double lat, double lng) {
        double k = Math.cos(Math.toRadians(lat));
        return rows("places").min(Comparator.comparingDouble(p -> Math.pow(dbl(p, "Lat") - lat, 2) + Math.pow((dbl(p, "Lng") - lng) * k, 2)))
                .orElse(new JsonObject());
    }

    private JsonObject latest(JsonObject d, String field) {
        return rows("health").filter(h -> num(h, "DeviceId") == num(d, "Id") && h.has(field)).max(Comparator.comparing(h -> str(h, "Time"))).orElse(new JsonObject());
    }

    private JsonObject lastSleep(JsonObject d) {
        return rows("sleep").filter(s -> num(s, "DeviceId") == num(d, "Id")).max(Comparator.comparing(s -> str(s, "EndTime"))).orElse(new JsonObject());
    }

    /** The sums of a watch's step records on one day (yyyy-MM-dd). */
    private JsonObject stepsOn(JsonObject d, String date) {
        List<JsonObject> day = where("steps", s -> num(s, "DeviceId") == num(d, "Id") && str(s, "Time").startsWith(date));
        return obj("Steps", day.stream().mapToInt(s -> num(s, "Steps")).sum(), "Distance", round(day.stream().mapToDouble(s -> dbl(s, "Distance")).sum()),
                "Cariello", round(day.stream().mapToDouble(s -> dbl(s, "Cariello")).sum()));
    }

    private static JsonObject steps(List<JsonObject> items) {
        return ok("Items", items, "Step", String.valueOf(items.stream().mapToInt(s -> num(s, "Steps")).sum()),
                "Distance", String.valueOf(round(items.stream().mapToDouble(s -> dbl(s, "Distance")).sum())),
                "Cariello", String.valueOf(round(items.stream().mapToDouble(s -> dbl(s, "Cariello")).sum())));
    }

    /** Rows [from (no-1)*size, no*size) with the totals; size 0 means all. */
    private static JsonObject page(List<JsonObject> rows, int no, int size) {
        int n = rows.size(), from = size <= 0 ? 0 : Math.min(n, Math.max(no - 1, 0) * size), to = size <= 0 ? n : Math.min(n, from + size);
        JsonArray items = new JsonArray();
        rows.subList(from, to).forEach(r -> items.add(r.deepCopy()));
        return ok("Items", items, "Total", n, "Page", no, "PageCount", size <= 0 ? 1 : (n + size - 1) / size);
    }

    // ---- values ----

    private static JsonObject ok(Object... kv) { return put(obj("State", 0, "Message", ""), kv); }

    private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    /** Sets the key-value pairs on o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String k) { return str(o, k).equals("true"); }

    static int num(JsonObject o, String k) { return (int) dbl(o, k); }

    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static float hours(int seconds) { return Math.round(seconds / 360f) / 10f; }

    private static Set<String> ids(String csv) { return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet()); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** "yyyy-MM-dd HH:mm:ss" → "MM-dd HH:mm", the form the health rows show. */
    private static String shortTime(String t) { return t.length() < 16 ? t : t.substring(5, 16); }

    /** The yyyy-MM-dd day of a date the app sends (yyyy-MM-dd or yyyy/MM/dd, maybe with a time). */
    private static String day(String t) { return t.replace('/', '-').substring(0, 10); }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in [start, end]; an empty bound is open, an end without a time ends that day. */
    private static boolean inRange(String t, String start, String end) {
        String s = start.replace('/', '-'), e = end.replace('/', '-');
        return (s.isEmpty() || t.compareTo(s) >= 0) && (e.isEmpty() || t.compareTo(e.length() == 10 ? e + " 23:59:59" : e) <= 0);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The bytes of a seeded file: a solid image (its colour from the name) or a short stand-in for sound and video. */
    private static byte[] placeholder(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (!ext.equals("png") && !ext.equals("jpg")) return (ext.equals("amr") ? "#!AMR\n" : name).getBytes(StandardCharsets.UTF_8);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
