/*
 * Stand-in for the app's backend server, which cannot be had here. It is a small HTTP server on a
 * loopback port (okhttp's MockWebServer does the HTTP part) that keeps its state in memory and
 * answers each endpoint of com.caldaza.repository.api from that state, in the JSON the app's
 * response classes read: {"header": {"status", "error"}, "body": {...}}. What one call stores, the
 * next one reads. Its school master data, skins and campaigns come from backend/schools.json.
 * The RID web login, a sign-in service, gets a plain stand-in: user/auth/rid/v3 creates a user and
 * answers with the app's callback URL.
 *
 * Start: java backend.BackendServer [port]  (the README's start command starts it too); the app
 * is pointed at it with -Dcaldaza.api.url=http://127.0.0.1:PORT/api/
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer extends Dispatcher {

    /** The app's Gson reads dates in this format (app.util.StringUtils.getRetrofit). */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    static final long TOKEN_DAYS = 30;

    // Flags a run may set: the maintenance and force-update branches of the launch screen.
    public volatile boolean maintenance = Boolean.getBoolean("backend.maintenance");
    public volatile boolean forceUpdate = Boolean.getBoolean("backend.force_update");
    public volatile String appVersion = "7.5.2";

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    // State, all in memory.
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Long> loginIds = new HashMap<>();           // RID id / caldaza_id -> user
    final Map<String, Long> tokens = new HashMap<>();             // auth-token -> user
    final Map<Long, JsonObject> configs = new HashMap<>();
    final Map<Long, JsonObject> courses = new LinkedHashMap<>();
    final Map<Long, Set<Long>> takes = new HashMap<>();           // user -> courses taken
    final Set<Long> lockedCourses = new LinkedHashSet<>();
    final List<JsonObject> attendances = new ArrayList<>();
    final List<JsonObject> memos = new ArrayList<>();
    final List<JsonObject> tasks = new ArrayList<>();
    final Set<String> friendRequests = new LinkedHashSet<>();    // "from>to"
    final Set<String> friends = new LinkedHashSet<>();           // "low-high"
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<Long, byte[]> icons = new HashMap<>();

    public BackendServer() {
        data = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("schools.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.setDispatcher(this);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the app's base URL for it. */
    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/api/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        String url = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend: listening, base URL " + url);
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        String contentType = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        String route = request.getMethod() + " " + path;
        try {
            if (route.equals("GET user/auth/rid/v3")) {
                return ridLogin(p);
            }
            if (route.startsWith("GET icons/")) {
                byte[] png = icons.get(Long.parseLong(path.substring(6).replace(".png", "")));
                return png == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png));
            }
            if (route.equals("GET v3/setup")) {
                return ok(setup());
            }
            if (route.equals("POST v3/user/login")) {
                return login(request.getHeader("Authorization"));
            }
            if (route.equals("GET v2/university")) {
                return ok(universityRanking(p));
            }
            Long me = tokens.get(request.getHeader("auth-token") != null ? request.getHeader("auth-token") : p.get("auth_token"));
            if (me == null) {
                return error(401, "invalid auth-token");
            }
            if (expired(users.get(me))) {
                return error(401, "auth-token expired");
            }
            JsonObject answer = route(route, me, p, contentType, body);
            return answer == null ? error(404, "no such endpoint: " + route) : ok(answer);
        } catch (IllegalArgumentException e) {
            return error(400, e.getMessage());
        }
    }

    private JsonObject route(String route, long me, Map<String, String> p, String contentType, byte[] body) {
        switch (route) {
            // user
            case "GET v3/user": return one("user", userDetail(p.get("user_id") != null ? Long.parseLong(p.get("user_id")) : me));
            case "PUT v3/user/extend_auth_token_period": return extendToken(me);
            case "PUT v3/user": return updateUser(me, p);
            case "POST v3/user/config/icon": return uploadIcon(me, contentType, body);
            case "POST v2/user/device": return result(true, "registered");
            // schools
            case "GET v3/schools/enrollments": return one("enrollment", data.get("enrollments"));
            case "GET v3/schools/universities": return one("university", universities(p));
            case "GET v3/schools/departments": return one("department", member(data.getAsJsonObject("departments"), p.get("univ_id")));
            case "GET v3/schools/subjects": return one("subject", member(data.getAsJsonObject("subjects"), p.get("univ_id") + "/" + p.get("department_code")));
            // courses
            case "GET v3/course": return one("course", course(need(p, "id"), me));
            case "GET v3/course/user": return courseUsers(need(p, "id"));
            case "GET v3/course/search": return searchCourses(me, p);
            case "POST v3/course": return saveCourse(me, p.get("course"), true);
            case "PUT v3/course": return saveCourse(me, p.get("course"), false);
            case "DELETE v3/course": return deleteCourse(me, need(p, "course_id"));
            case "POST v3/course/lock": lockedCourses.add(need(p, "course_id")); return one("course", course(need(p, "course_id"), me));
            case "POST v3/user/course": case "PUT v3/user/course": return takeCourse(me, need(p, "course_id"));
            case "GET v3/user/course": return userCourses(p.get("user_id") != null ? Long.parseLong(p.get("user_id")) : me, me, p);
            case "DELETE v3/user/course": return dropCourse(me, need(p, "course_id"));
            case "GET v3/sync": return one("user", syncUser(me, p));
            // attendance, memos, tasks
            case "GET v3/user/course/attendance": return attendances(me, need(p, "course_id"), null);
            case "POST v3/user/course/attendance": return saveAttendance(me, p, null);
            case "PUT v3/user/course/attendance": return saveAttendance(me, p, p.get("id"));
            case "DELETE v3/user/course/attendance": return deleteAttendance(me, p);
            case "GET v3/user/course/memo": return memos(me, need(p, "course_id"), null);
            case "POST v3/user/course/memo": return saveMemo(me, p, null);
            case "PUT v3/user/course/memo": return saveMemo(me, p, need(p, "id"));
            case "DELETE v3/user/course/memo": return deleteMemo(me, need(p, "id"));
            case "GET v3/user/course/task": return userTasks(me, p);
            case "POST v3/user/course/task": return saveTask(me, p, null);
            case "PUT v3/user/course/task": return saveTask(me, p, need(p, "task_id"));
            case "DELETE v3/user/course/task": return deleteTask(me, need(p, "task_id"));
            // friends
            case "GET v3/user/friend": return friendList(p.get("user_id") != null ? Long.parseLong(p.get("user_id")) : me, me, p);
            case "GET v3/user/friend/request/receive": return receivedRequests(me);
            case "POST v3/user/friend": return requestFriend(me, need(p, "user_id"));
            case "POST v3/user/friend/activate": return activateFriend(me, need(p, "user_id"));
            case "POST v3/user/friend/deny": return denyFriend(me, need(p, "user_id"));
            case "DELETE v3/user/friend": return deleteFriend(me, need(p, "user_id"));
            case "GET v3/user/search": return searchUsers(me, p);
            // settings
            case "GET v3/user/config": return one("config", config(me));
            case "POST v3/user/config": case "PUT v3/user/config": return saveConfig(me, p);
            case "GET v3/user/config/skin/master": return skins();
            case "POST v3/user/config/skin": config(me).addProperty("background", p.get("url")); return one("config", config(me));
            case "POST v3/support/feedback": return saveFeedback(me, p);
            // campaigns, notices, ads, announcements
            case "GET v3/campaigns": return campaigns();
            case "GET v3/campaigns/sample": return sampleCampaign();
            case "GET v3/flash_notice/universities": return one("flash_notices", data.get("flash_notices"));
            case "GET v3/interstitial_ad": return one("interstitial_ad", data.get("interstitial_ad"));
            case "GET v3/announcement": return announcement(p.get("id"));
            case "GET v3/refer_friend_campaign": return campaigns();
            case "POST v3/refer_friend_campaign/code": return one("code", new com.google.gson.JsonPrimitive(Long.toString(me, 36).toUpperCase(Locale.ROOT)));
            default: return null;
        }
    }

    // ---- setup, log-in, users ----

    JsonObject setup() {
        JsonObject version = new JsonObject();
        version.addProperty("number", appVersion);
        version.addProperty("force_update", forceUpdate);
        JsonObject body = one("version", version);
        body.addProperty("mainte", maintenance);
        return body;
    }

    /** The RID sign-in stand-in: makes a user and answers with the app's callback URL. */
    MockResponse ridLogin(Map<String, String> p) {
        String action = p.get("action_type") != null ? p.get("action_type") : "0";
        StringBuilder callback = new StringBuilder("timetable://callback.example?action_type=").append(action).append("&status=0");
        if ("0".equals(action)) {
            JsonObject user = createUser(p.get("handle_name"));
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            callback.append("&caldaza_id=").append(user.get("caldaza_id").getAsString())
                    .append("&id=").append(user.get("rid").getAsString())
                    .append("&new_account=true")
                    .append("&key=").append(encode(Base64.getEncoder().encodeToString(key)))
                    .append("&iv=").append(encode(Base64.getEncoder().encodeToString(iv)));
        }
        return new MockResponse().setResponseCode(302).setHeader("Location", callback.toString());
    }

    public synchronized JsonObject createUser(String handleName) {
        long id = nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("caldaza_id", "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        user.addProperty("rid", "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        user.addProperty("handle_name", handleName);
        user.addProperty("univ_id", 0);
        // A new account has no profile yet: an empty enrollment code, and not linked (reced) until registered.
        user.addProperty("enrlmnt_div_cd", "");
        user.addProperty("reced", false);
        // Until one is uploaded, a user has the server's default icon (the app blanks URLs naming "icon_default_user").
        user.addProperty("icon_url", baseUrl() + "icons/icon_default_user.png");
        user.addProperty("created_at_v3", date(new Date()));
        users.put(id, user);
        loginIds.put(user.get("caldaza_id").getAsString(), id);
        loginIds.put(user.get("rid").getAsString(), id);
        return user;
    }

    MockResponse login(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return error(401, "no credential");
        }
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return error(401, "bad credential");
        }
        int colon = plain.indexOf(':');
        Long id = loginIds.get(colon < 0 ? plain : plain.substring(0, colon));
        if (id == null) {
            return error(401, "unknown user");
        }
        JsonObject user = users.get(id);
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        user.addProperty("auth_token", token);
        user.addProperty("auth_expires_at", date(new Date(System.currentTimeMillis() + TOKEN_DAYS * 86400000L)));
        JsonObject profile = user.deepCopy();
        profile.add("course", coursesOf(id, id, null));
        profile.addProperty("take_course_num", Integer.toString(takes.getOrDefault(id, new LinkedHashSet<>()).size()));
        JsonObject rec = new JsonObject();
        rec.addProperty("profile", user.has("univ_id") && user.get("univ_id").getAsLong() > 0 ? "1" : "0");
        rec.addProperty("withdraw", "0");
        rec.addProperty("check_withdraw", "0");
        JsonObject body = one("user", profile);
        body.add("config", config(id));
        body.add("rec", rec);
        return ok(body);
    }

    boolean expired(JsonObject user) {
        try {
            return user.has("auth_expires_at") && new SimpleDateFormat(DATE_FORMAT, Locale.US)
                    .parse(user.get("auth_expires_at").getAsString()).before(new Date());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    JsonObject extendToken(long me) {
        JsonObject user = users.get(me);
        user.addProperty("auth_expires_at", date(new Date(System.currentTimeMillis() + TOKEN_DAYS * 86400000L)));
        JsonObject auth = new JsonObject();
        auth.addProperty("auth_expires_at", user.get("auth_expires_at").getAsString());
        return one("user", auth);
    }

    JsonObject updateUser(long me, Map<String, String> p) {
        JsonObject user = users.get(me);
        for (Map.Entry<String, String> field : p.entrySet()) {
            // An empty icon_url (the registration sends "") keeps the icon the user has, or the default one.
            boolean noIcon = field.getKey().equals("icon_url") && field.getValue().isEmpty();
            if (!noIcon && !field.getKey().equals("source_auth_token") && !field.getKey().equals("device") && !field.getKey().equals("version")) {
                user.addProperty(field.getKey(), field.getValue());
            }
        }
        if (p.get("univ_id") != null && !p.get("univ_id").isEmpty()) {
            JsonObject univ = university(p.get("univ_id"));
            user.addProperty("univ_id", Long.parseLong(p.get("univ_id")));
            user.addProperty("univ_nm", univ == null ? null : univ.get("name").getAsString());
            user.addProperty("reced", true);
        }
        user.addProperty("updated_at_v3", date(new Date()));
        return one("user", userDetail(me));
    }

    JsonObject userDetail(long id) {
        JsonObject user = users.get(id);
        if (user == null) {
            throw new IllegalArgumentException("no such user " + id);
        }
        JsonObject detail = user.deepCopy();
        detail.remove("auth_token");
        detail.addProperty("take_course_num", Integer.toString(takes.getOrDefault(id, new LinkedHashSet<>()).size()));
        detail.addProperty("friend_num", Integer.toString(friendsOf(id).size()));
        return detail;
    }

    JsonObject uploadIcon(long me, String contentType, byte[] body) {
        byte[] file = multipartFile(contentType, body);
        icons.put(me, file);
        String url = baseUrl() + "icons/" + me + ".png";
        users.get(me).addProperty("icon_url", url);
        JsonObject image = new JsonObject();
        for (String size : new String[] {"large", "middle", "small", "org"}) {
            image.addProperty(size, url);
        }
        return one("image", image);
    }

    JsonObject syncUser(long me, Map<String, String> p) {
        JsonObject user = userDetail(me);
        user.add("course", coursesOf(me, me, p));
        return user;
    }

    // ---- schools ----

    JsonArray universities(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("universities")) {
            JsonObject u = e.getAsJsonObject();
            // univ_id is the user's registered university (0: none): the app pins it at the head of the list itself
            // and drops it from each page (app.profile.UniversitySearcher), so it does not narrow the search.
            if ((p.get("name") == null || u.get("name").getAsString().toLowerCase(Locale.ROOT).contains(p.get("name").toLowerCase(Locale.ROOT))
                            || u.get("phonetic").getAsString().contains(p.get("name").toLowerCase(Locale.ROOT)))
                    && (p.get("sch_ctgry_belng_cd") == null || p.get("sch_ctgry_belng_cd").isEmpty()
                            || p.get("sch_ctgry_belng_cd").equals(u.get("sch_ctgry_belng_cd").getAsString()))) {
                list.add(u);
            }
        }
        return page(list, p, "num");
    }

    /** v2/university: the legacy ranking list (id, title, furigana, user_num, icon_url). */
    JsonObject universityRanking(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : universities(new HashMap<String, String>() {{ put("name", p.get("name")); }})) {
            JsonObject u = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.add("id", u.get("univ_id"));
            r.add("title", u.get("name"));
            r.add("furigana", u.get("phonetic"));
            r.add("user_num", u.get("user_num"));
            r.add("icon_url", u.get("icon_url"));
            list.add(r);
        }
        return one("university", page(list, p, "num"));
    }

    JsonObject university(String univId) {
        for (JsonElement e : data.getAsJsonArray("universities")) {
            if (e.getAsJsonObject().get("univ_id").getAsString().equals(univId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- courses ----

    JsonObject course(long id, long me) {
        JsonObject course = courses.get(id);
        if (course == null) {
            throw new IllegalArgumentException("no such course " + id);
        }
        JsonObject c = course.deepCopy();
        int userNum = 0;
        for (Set<Long> taken : takes.values()) {
            userNum += taken.contains(id) ? 1 : 0;
        }
        c.addProperty("user_num", userNum);
        c.addProperty("take", takes.getOrDefault(me, new LinkedHashSet<>()).contains(id));
        c.addProperty("taked", c.get("take").getAsBoolean());
        c.addProperty("locked", lockedCourses.contains(id));
        JsonArray own = new JsonArray();
        for (JsonObject m : memos) {
            if (m.get("course_id").getAsLong() == id && m.get("user_id").getAsLong() == me) {
                own.add(m);
            }
        }
        c.add("memos", own);
        JsonArray ownTasks = new JsonArray();
        for (JsonObject t : tasks) {
            if (t.get("course_id").getAsLong() == id && t.get("user_id").getAsLong() == me) {
                ownTasks.add(t);
            }
        }
        c.add("tasks", ownTasks);
        JsonObject att = attendances(me, id, null);
        c.add("attendances", att.get("attendances"));
        c.add("summary", att.get("summary"));
        // The same counts under the names of a course's "attend" (CourseResponse.CourseAttendance).
        JsonObject summary = att.getAsJsonObject("summary");
        JsonObject attend = new JsonObject();
        attend.addProperty("attended", summary.get("present").getAsInt());
        attend.addProperty("absent", summary.get("absent").getAsInt());
        attend.addProperty("late", summary.get("tardy").getAsInt());
        c.add("attend", attend);
        return c;
    }

    JsonObject saveCourse(long me, String json, boolean create) {
        if (json == null) {
            throw new IllegalArgumentException("course is missing");
        }
        JsonObject sent = new JsonParser().parse(json).getAsJsonObject();
        JsonObject user = users.get(me);
        long id;
        if (create) {
            id = nextId++;
            sent.addProperty("user_id", me);
            sent.addProperty("created_at", date(new Date()));
            if (!sent.has("university_id") || sent.get("university_id").getAsLong() == 0) {
                sent.add("university_id", user.has("univ_id") ? user.get("univ_id") : new com.google.gson.JsonPrimitive(0));
            }
        } else {
            id = sent.get("course_id").getAsLong();
            JsonObject old = courses.get(id);
            if (old == null) {
                throw new IllegalArgumentException("no such course " + id);
            }
            if (lockedCourses.contains(id) && old.get("user_id").getAsLong() != me) {
                throw new IllegalArgumentException("course " + id + " is locked");
            }
            sent.add("created_at", old.get("created_at"));
            sent.add("user_id", old.get("user_id"));
        }
        sent.addProperty("id", id);
        sent.addProperty("updated_at", date(new Date()));
        sent.addProperty("update_user_id", me);
        sent.add("update_user_handle_name", user.get("handle_name"));
        for (String derived : new String[] {"memos", "tasks", "task", "attendances", "summary", "attend", "take", "taked", "user_num"}) {
            sent.remove(derived);
        }
        courses.put(id, sent);
        if (create) {
            takes.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(id);
        }
        JsonObject body = result(true, create ? "created" : "updated");
        // A created course comes back as course_object (CourseEditPresenter.postSaveCourse), an updated one
        // as the course list (CourseRepository.saveCourseUser).
        JsonArray updated = new JsonArray();
        updated.add(course(id, me));
        body.add(create ? "course_object" : "course", create ? course(id, me) : updated);
        return body;
    }

    JsonObject deleteCourse(long me, long id) {
        JsonObject course = courses.get(id);
        if (course == null) {
            throw new IllegalArgumentException("no such course " + id);
        }
        if (course.get("user_id").getAsLong() != me) {
            throw new IllegalArgumentException("only its creator deletes course " + id);
        }
        courses.remove(id);
        lockedCourses.remove(id);
        for (Set<Long> taken : takes.values()) {
            taken.remove(id);
        }
        JsonObject body = result(true, "deleted");
        body.addProperty("cancel_course_id", id);
        return body;
    }

    JsonObject takeCourse(long me, long id) {
        JsonObject course = course(id, me);
        long year = course.has("year") ? course.get("year").getAsLong() : 0;
        long term = course.has("term") ? course.get("term").getAsLong() : 0;
        Set<Long> taken = takes.computeIfAbsent(me, k -> new LinkedHashSet<>());
        // A course taken into a slot replaces the course that held the same slot in that term.
        Long replaced = null;
        for (Long other : new ArrayList<>(taken)) {
            JsonObject o = courses.get(other);
            if (o != null && other != id && sameTerm(o, year, term) && sharesSlot(o, course)) {
                taken.remove(other);
                replaced = other;
            }
        }
        taken.add(id);
        JsonObject body = result(true, "taken");
        body.add("course_object", course(id, me));
        if (replaced != null) {
            body.addProperty("cancel_course_id", replaced);
        }
        body.add("univ_id", course.get("university_id"));
        return body;
    }

    JsonObject dropCourse(long me, long id) {
        boolean removed = takes.getOrDefault(me, new LinkedHashSet<>()).remove(id);
        return result(removed, removed ? "dropped" : "not taken");
    }

    JsonObject userCourses(long owner, long me, Map<String, String> p) {
        if (owner != me && !isFriend(owner, me) && config(owner).get("private_timetable").getAsInt() != 0) {
            throw new IllegalArgumentException("timetable of user " + owner + " is private");
        }
        JsonObject body = one("course", coursesOf(owner, me, p));
        body.add("univ_id", users.get(owner).get("univ_id"));
        body.addProperty("result", true);
        return body;
    }

    JsonArray coursesOf(long owner, long me, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (Long id : takes.getOrDefault(owner, new LinkedHashSet<>())) {
            JsonObject c = courses.get(id);
            if (c != null && (p == null || p.get("year") == null
                    || sameTerm(c, Long.parseLong(p.get("year")), Long.parseLong(p.get("term"))))) {
                list.add(course(id, me));
            }
        }
        return list;
    }

    JsonObject searchCourses(long me, Map<String, String> p) {
        JsonArray list = new JsonArray();
        String keywords = p.get("keywords") == null ? "" : p.get("keywords").toLowerCase(Locale.ROOT);
        for (JsonObject c : courses.values()) {
            boolean inSlot = p.get("weekday") == null || hasSlot(c, Integer.parseInt(p.get("weekday")), Integer.parseInt(p.get("num")));
            if (c.get("university_id").getAsString().equals(p.get("university_id"))
                    && sameTerm(c, Long.parseLong(p.get("year")), Long.parseLong(p.get("term")))
                    && inSlot && (keywords.isEmpty() || c.toString().toLowerCase(Locale.ROOT).contains(keywords))) {
                list.add(course(c.get("id").getAsLong(), me));
            }
        }
        JsonObject body = one("course", page(list, p, "per"));
        body.addProperty("result", true);
        return body;
    }

    JsonObject courseUsers(long id) {
        JsonObject course = courses.get(id);
        if (course == null) {
            throw new IllegalArgumentException("no such course " + id);
        }
        JsonObject creator = new JsonObject();
        creator.add("handle_name", users.get(course.get("user_id").getAsLong()).get("handle_name"));
        creator.add("id", course.get("user_id"));
        JsonArray list = new JsonArray();
        list.add(creator);
        return one("user", list);
    }

    static boolean sameTerm(JsonObject c, long year, long term) {
        return (!c.has("year") || c.get("year").getAsLong() == year) && (!c.has("term") || c.get("term").getAsLong() == term);
    }

    static boolean hasSlot(JsonObject c, int weekday, int num) {
        if (c.has("times")) {
            for (JsonElement t : c.getAsJsonArray("times")) {
                JsonObject time = t.getAsJsonObject();
                if (time.has("weekday") && !time.get("weekday").isJsonNull() && time.get("weekday").getAsInt() == weekday
                        && time.get("num").getAsInt() == num) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean sharesSlot(JsonObject a, JsonObject b) {
        if (b.has("times")) {
            for (JsonElement t : b.getAsJsonArray("times")) {
                JsonObject time = t.getAsJsonObject();
                if (time.has("weekday") && !time.get("weekday").isJsonNull() && hasSlot(a, time.get("weekday").getAsInt(), time.get("num").getAsInt())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- attendance, memos, tasks ----

    JsonObject attendances(long me, long courseId, JsonObject changed) {
        JsonArray list = new JsonArray();
        int present = 0;
        int absent = 0;
        int tardy = 0;
        for (JsonObject a : attendances) {
            if (a.get("course_id").getAsLong() == courseId && a.get("user_id").getAsLong() == me) {
                list.add(a);
                String kind = a.get("attendance").getAsString();
                present += kind.equals("present") ? 1 : 0;
                absent += kind.equals("absent") ? 1 : 0;
                tardy += kind.equals("tardy") ? 1 : 0;
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("present", Integer.toString(present));
        summary.addProperty("absent", Integer.toString(absent));
        summary.addProperty("tardy", Integer.toString(tardy));
        JsonObject body = one("attendances", list);
        body.add("summary", summary);
        if (changed != null) {
            body.add("attendance", changed);
        }
        return body;
    }

    JsonObject saveAttendance(long me, Map<String, String> p, String id) {
        long courseId = need(p, "course_id");
        String kind = p.get("attendance");
        if (!"present".equals(kind) && !"absent".equals(kind) && !"tardy".equals(kind)) {
            throw new IllegalArgumentException("attendance must be present, absent or tardy");
        }
        JsonObject record = id == null ? new JsonObject() : find(attendances, "id", id, me);
        if (id == null) {
            record.addProperty("id", Long.toString(nextId++));
            record.addProperty("user_id", me);
            record.addProperty("userId", Long.toString(me));
            record.addProperty("course_id", courseId);
            attendances.add(record);
        }
        record.addProperty("date", p.get("date") != null && p.get("date").length() == 10 ? day(p.get("date")) : p.get("date"));
        record.addProperty("attendance", kind);
        record.addProperty("updated_at", date(new Date()));
        return attendances(me, courseId, record);
    }

    JsonObject deleteAttendance(long me, Map<String, String> p) {
        JsonObject record = find(attendances, "id", p.get("id"), me);
        attendances.remove(record);
        return attendances(me, record.get("course_id").getAsLong(), null);
    }

    JsonObject memos(long me, long courseId, JsonObject changed) {
        JsonArray list = new JsonArray();
        for (JsonObject m : memos) {
            if (m.get("course_id").getAsLong() == courseId && m.get("user_id").getAsLong() == me) {
                list.add(m);
            }
        }
        JsonObject body = one("memos", list);
        body.addProperty("result", true);
        if (changed != null) {
            body.add("memo", changed);
        }
        return body;
    }

    JsonObject saveMemo(long me, Map<String, String> p, Long id) {
        JsonObject memo = id == null ? new JsonObject() : find(memos, "id", Long.toString(id), me);
        if (id == null) {
            memo.addProperty("id", nextId++);
            memo.addProperty("user_id", me);
            memo.addProperty("course_id", need(p, "course_id"));
            memo.addProperty("created_at", date(new Date()));
            memos.add(memo);
        }
        memo.addProperty("body", p.get("body"));
        memo.addProperty("updated_at", date(new Date()));
        return memos(me, memo.get("course_id").getAsLong(), memo);
    }

    JsonObject deleteMemo(long me, long id) {
        JsonObject memo = find(memos, "id", Long.toString(id), me);
        memos.remove(memo);
        return memos(me, memo.get("course_id").getAsLong(), null);
    }

    JsonObject userTasks(long me, Map<String, String> p) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (t.get("user_id").getAsLong() == me) {
                mine.add(t);
            }
        }
        mine.sort((a, b) -> a.get("limit_at").getAsString().compareTo(b.get("limit_at").getAsString()));
        for (JsonObject t : mine) {
            list.add(t);
        }
        JsonObject body = one("tasks", page(list, p, "per"));
        body.addProperty("result", true);
        return body;
    }

    JsonObject saveTask(long me, Map<String, String> p, Long id) {
        JsonObject task = id == null ? new JsonObject() : find(tasks, "id", Long.toString(id), me);
        if (id == null) {
            long courseId = need(p, "course_id");
            JsonObject course = courses.get(courseId);
            if (course == null) {
                throw new IllegalArgumentException("no such course " + courseId);
            }
            task.addProperty("id", nextId++);
            task.addProperty("user_id", me);
            task.addProperty("course_id", courseId);
            task.add("course_title", course.get("title"));
            if (course.has("times") && course.getAsJsonArray("times").size() > 0) {
                JsonObject time = course.getAsJsonArray("times").get(0).getAsJsonObject();
                task.add("wday", time.get("weekday"));
                task.add("num", time.get("num"));
            }
            tasks.add(task);
        }
        if (p.get("limit_at") == null || p.get("limit_at").isEmpty()) {
            throw new IllegalArgumentException("limit_at is missing");
        }
        task.addProperty("limit_at", p.get("limit_at"));
        task.addProperty("category", Integer.parseInt(p.get("category") == null ? "0" : p.get("category")));
        task.addProperty("detail", p.get("detail"));
        JsonObject body = one("task", task);
        body.addProperty("result", true);
        return body;
    }

    JsonObject deleteTask(long me, long id) {
        JsonObject task = find(tasks, "id", Long.toString(id), me);
        tasks.remove(task);
        JsonObject body = one("task", task);
        body.addProperty("result", true);
        return body;
    }

    // ---- friends ----

    static String pair(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    boolean isFriend(long a, long b) {
        return friends.contains(pair(a, b));
    }

    List<Long> friendsOf(long id) {
        List<Long> list = new ArrayList<>();
        for (Long other : users.keySet()) {
            if (other != id && isFriend(id, other)) {
                list.add(other);
            }
        }
        return list;
    }

    JsonObject friendProfile(long id, long me) {
        JsonObject u = userDetail(id);
        JsonObject f = new JsonObject();
        for (String key : new String[] {"handle_name", "icon_url", "univ_nm", "univ_id", "sch_grad_expctd_ym", "dmstc_sch_dept_nm", "dmstc_sch_subj_nm"}) {
            if (u.has(key)) {
                f.add(key, u.get(key));
            }
        }
        f.addProperty("user_id", Long.toString(id));
        f.addProperty("id", Long.toString(id));
        f.addProperty("univ_name", u.has("univ_nm") && !u.get("univ_nm").isJsonNull() ? u.get("univ_nm").getAsString() : null);
        f.addProperty("friend_num", friendsOf(id).size());
        f.addProperty("take_course_num", takes.getOrDefault(id, new LinkedHashSet<>()).size());
        f.addProperty("is_friend", isFriend(id, me) ? "friend" : friendRequests.contains(me + ">" + id) ? "send_request"
                : friendRequests.contains(id + ">" + me) ? "receive_request" : "not_friend");
        return f;
    }

    JsonObject friendList(long owner, long me, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (Long id : friendsOf(owner)) {
            list.add(friendProfile(id, me));
        }
        return one("user", page(list, p, "num"));
    }

    JsonObject receivedRequests(long me) {
        JsonArray list = new JsonArray();
        for (String request : friendRequests) {
            if (request.endsWith(">" + me)) {
                list.add(friendProfile(Long.parseLong(request.substring(0, request.indexOf('>'))), me));
            }
        }
        return one("user", list);
    }

    JsonObject requestFriend(long me, long other) {
        if (!users.containsKey(other) || other == me) {
            throw new IllegalArgumentException("no such user " + other);
        }
        if (isFriend(me, other)) {
            return result(false, "already friends");
        }
        if (friendRequests.remove(other + ">" + me)) {
            friends.add(pair(me, other));
            return result(true, "now friends");
        }
        friendRequests.add(me + ">" + other);
        return result(true, "request sent");
    }

    JsonObject activateFriend(long me, long other) {
        if (!friendRequests.remove(other + ">" + me)) {
            return result(false, "no request from " + other);
        }
        friends.add(pair(me, other));
        return result(true, "now friends");
    }

    JsonObject denyFriend(long me, long other) {
        boolean removed = friendRequests.remove(other + ">" + me);
        return result(removed, removed ? "request denied" : "no request from " + other);
    }

    JsonObject deleteFriend(long me, long other) {
        boolean removed = friends.remove(pair(me, other)) | friendRequests.remove(me + ">" + other);
        return result(removed, removed ? "removed" : "not friends");
    }

    JsonObject searchUsers(long me, Map<String, String> p) {
        JsonArray list = new JsonArray();
        String query = p.get("query") == null ? "" : p.get("query").toLowerCase(Locale.ROOT);
        String ym = p.get("expected_graduation_ym");
        for (Map.Entry<Long, JsonObject> u : users.entrySet()) {
            JsonObject user = u.getValue();
            String name = user.has("handle_name") && !user.get("handle_name").isJsonNull() ? user.get("handle_name").getAsString().toLowerCase(Locale.ROOT) : "";
            boolean ymMatches = ym == null || ym.isEmpty() || (user.has("sch_grad_expctd_ym") && ym.equals(user.get("sch_grad_expctd_ym").getAsString()));
            if (u.getKey() != me && !name.isEmpty() && name.contains(query) && ymMatches) {
                list.add(friendProfile(u.getKey(), me));
            }
        }
        return one("user", page(list, p, "num"));
    }

    // ---- settings ----

    JsonObject config(long me) {
        return configs.computeIfAbsent(me, id -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("user_id", id);
            c.addProperty("year", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
            c.addProperty("term", 1);
            c.addProperty("num", 5);
            c.addProperty("extra_week", 0);
            for (String key : new String[] {"push_course_phone", "push_course_email", "push_friend_phone", "push_friend_email",
                    "push_administrator_phone", "push_administrator_email", "push_year_term_change_phone"}) {
                c.addProperty(key, 1);
            }
            c.addProperty("private_email", 0);
            c.addProperty("private_timetable", 0);
            c.addProperty("private_facebook", 0);
            c.add("background", JsonNull.INSTANCE);
            return c;
        });
    }

    JsonObject saveConfig(long me, Map<String, String> p) {
        JsonObject config = config(me);
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (config.has(field.getKey()) && !field.getKey().equals("id") && !field.getKey().equals("user_id")) {
                config.addProperty(field.getKey(), Integer.parseInt(field.getValue()));
            }
        }
        return one("config", config);
    }

    JsonObject skins() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("skins")) {
            JsonObject skin = e.getAsJsonObject().deepCopy();
            skin.addProperty("url", baseUrl() + skin.get("url").getAsString());
            list.add(skin);
        }
        return one("skins", list);
    }

    JsonObject saveFeedback(long me, Map<String, String> p) {
        if (p.get("body") == null || p.get("body").trim().isEmpty()) {
            return result(false, "empty feedback");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", me);
        for (String key : new String[] {"body", "category", "version", "device"}) {
            f.addProperty(key, p.get(key));
        }
        feedback.add(f);
        return result(true, "thank you");
    }

    JsonObject campaigns() {
        JsonObject body = one("campaigns", data.get("campaigns"));
        body.addProperty("last_updated_timestamp", 1775001600L);
        return body;
    }

    /** The drawer banner: one campaign, as "campaign" (CampaignResponse.CampaignBody.campaign). */
    JsonObject sampleCampaign() {
        JsonObject body = campaigns();
        JsonArray all = body.getAsJsonArray("campaigns");
        body.add("campaign", all.size() > 0 ? all.get(0) : JsonNull.INSTANCE);
        return body;
    }

    JsonObject announcement(String lastId) {
        JsonElement a = data.get("announcement");
        boolean unread = a != null && a.isJsonObject() && !a.getAsJsonObject().get("id").getAsString().equals(lastId);
        return one("announcement", unread ? a : JsonNull.INSTANCE);
    }

    /** Lets a run set the announcement, flash notices or interstitial ad that the server hands out. */
    public synchronized void put(String key, JsonElement value) {
        data.add(key, value);
    }

    // ---- helpers ----

    static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    static JsonObject result(boolean result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    static MockResponse ok(JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("status", 200);
        header.add("error", JsonNull.INSTANCE);
        JsonObject all = new JsonObject();
        all.add("header", header);
        all.add("body", body);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Date", okhttp3.internal.http.HttpDate.format(new Date())).setBody(new Gson().toJson(all));
    }

    static MockResponse error(int code, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("status", code);
        header.addProperty("error", message);
        JsonObject all = new JsonObject();
        all.add("header", header);
        all.add("body", JsonNull.INSTANCE);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(new Gson().toJson(all));
    }

    static long need(Map<String, String> p, String key) {
        try {
            return Long.parseLong(p.get(key));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " must be a number");
        }
    }

    static JsonObject find(List<JsonObject> list, String key, String value, long me) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(value) && o.get("user_id").getAsLong() == me) {
                return o;
            }
        }
        throw new IllegalArgumentException("no such " + key + " " + value);
    }

    static JsonElement member(JsonObject o, String key) {
        return o.has(key) ? o.get(key) : new JsonArray();
    }

    /** Pages a list by ?page= (from 1) and the given per-page parameter; without them all of it. */
    static JsonArray page(JsonArray list, Map<String, String> p, String perKey) {
        if (p.get("page") == null || p.get(perKey) == null) {
            return list;
        }
        int per = Integer.parseInt(p.get(perKey));
        int from = Math.max(0, (Integer.parseInt(p.get("page")) - 1) * per);
        JsonArray part = new JsonArray();
        for (int i = from; i < list.size() && i < from + per; i++) {
            part.add(list.get(i));
        }
        return part;
    }

    static String date(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /** A day the app sends as yyyy-MM-dd (StringUtils.formatDate, the device's zone): its midnight in that zone. */
    static String day(String day) {
        try {
            return date(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("date must be yyyy-MM-dd");
        }
    }

    static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    /** The bytes of the first part of a multipart/form-data body. */
    static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            throw new IllegalArgumentException("multipart body expected");
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, boundary, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) {
            throw new IllegalArgumentException("bad multipart body");
        }
        byte[] file = new byte[end - 2 - (headersEnd + 4)];
        System.arraycopy(body, headersEnd + 4, file, 0, file.length);
        return file;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
