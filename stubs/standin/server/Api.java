/*
 * Part of the stand-in for the app's own HTTP API server (see ApiServer): the table of endpoints, one line per
 * Retrofit path, each joined to a handler of its kind (a list, a page, an item by id, a create/update kept in
 * memory), and the builders that shape seed items into the JSON the app's beans read.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static standin.server.ApiServer.arr;
import static standin.server.ApiServer.has;
import static standin.server.ApiServer.i;
import static standin.server.ApiServer.o;
import static standin.server.ApiServer.page;
import static standin.server.ApiServer.pick;
import static standin.server.ApiServer.s;
import static standin.server.ApiServer.slice;

class Api {
    private final ApiServer sv;
    private final Random random = new Random();

    Api(ApiServer sv) {
        this.sv = sv;
        // fixed once: the outline, the room tokens and the live room's class end (ApiServer.roomEnd) agree on it
        System.setProperty(ON_AIR, String.valueOf(now() / 60 * 60 - 600));
    }

    void register() {
        for (JsonElement e : sv.all("reports")) e.getAsJsonObject().addProperty("point", score(e.getAsJsonObject())[3]);
        account();
        home();
        course();
        orders();
        clazz();
        testing();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static ApiServer.Msg msg(String msg, Object data) {
        return new ApiServer.Msg(msg, data);
    }

    // ================= login, register, profile, messages, addresses, cards, coupons, promotion =================

    private void account() {
        sv.on("POST", "api/app/login", r -> {
            JsonObject u = sv.find("users", "mobile", r.s("mobile"));
            if (u == null || !s(u, "user_pass").equals(r.s("user_pass"))) throw new ApiServer.Fail(201, "手机号或密码错误");
            return msg("登录成功", login(u));
        });
        sv.on("POST", "api/app/getsmscode", r -> {
            String mobile = r.s("mobile"), type = r.s("sms_type");
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.Fail(201, "手机号格式不正确");
            boolean known = sv.find("users", "mobile", mobile) != null;
            if (type.equals("register") && known) throw new ApiServer.Fail(201, "该手机号已注册");
            if ((type.equals("getpassword") || type.equals("editmobile")) && !known) throw new ApiServer.Fail(201, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            sv.smsCodes.put(mobile, code);
            // The six-digit code goes back to the caller inside the reply's message text and is
            // otherwise only kept in smsCodes for checkCode; no text message is sent here, whereas
            // a real SMS-code service delivers the code to the phone and does not return it in the
            // response.
            return msg("验证码已发送：" + code, o("mobile", mobile, "sms_type", type));
        });
        sv.on("POST", "api/app/verifySmscode", r -> {
            checkCode(r);
            return msg("验证成功", null);
        });
        sv.on("POST", "api/app/register", r -> {
            checkCode(r);
            if (sv.find("users", "mobile", r.s("mobile")) != null) throw new ApiServer.Fail(201, "该手机号已注册");
            if (r.s("user_pass").length() < 6) throw new ApiServer.Fail(201, "密码不能少于6位");
            JsonObject u = sv.add("users", "id", o("mobile", r.s("mobile"), "user_pass", r.s("user_pass"),
                    "user_nickname", "用户" + r.s("mobile").substring(7), "avatar", sv.filesUrl() + "avatar.png",
                    "sex", "0", "status", "1"));
            JsonObject l = login(u);
            l.add("token", l.get("remember_token"));
            return msg("注册成功", l);
        });
        sv.on("POST", "api/app/getpassword", r -> {
            checkCode(r);
            if (r.s("user_pass").length() < 6) throw new ApiServer.Fail(201, "密码不能少于6位");
            sv.need("users", "mobile", r.s("mobile")).addProperty("user_pass", r.s("user_pass"));
            return msg("密码修改成功", null);
        });
        sv.on("PUT", "api/app/updateMobile", r -> {
            checkCode(r);
            if (sv.find("users", "mobile", r.s("mobile")) != null) throw new ApiServer.Fail(201, "该手机号已被使用");
            r.me().addProperty("mobile", r.s("mobile"));
            return msg("换绑成功", null);
        });
        sv.on("POST", "api/app/appOauths", r -> {
            String key = r.s("type") + ":" + r.s("openid");
            for (JsonObject u : sv.where("users", u -> has(arr(u, "oauth"), key))) return login(u);
            if (r.s("mobile").isEmpty()) throw new ApiServer.Fail(210, "该账号未绑定手机号");
            JsonObject u = sv.find("users", "mobile", r.s("mobile"));
            if (u == null) u = sv.add("users", "id", o("mobile", r.s("mobile"), "user_pass", "",
                    "user_nickname", "用户" + r.s("mobile").substring(7), "sex", "0", "status", "1"));
            arr(u, "oauth").add(key);
            return login(u);
        });
        sv.on("DELETE", "api/app/deleteAccount", r -> {
            JsonObject me = r.me();
            sv.all("users").remove(me);
            sv.tokens.values().removeIf(id -> id.equals(s(me, "id")));
            sv.lastLogin = null;
            return msg("账号已注销", null);
        });
        sv.on("GET", "api/app/showone/id={uid}", r -> {
            JsonObject u = sv.need("users", "id", r.s("uid"));
            JsonObject out = profile(u);
            out.addProperty("message_num", sv.where("messages", m -> mine(m, u) && i(m, "is_read") == 0).size());
            return out;
        });
        sv.on("POST", "api/app/postupdateInfo", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"user_nickname", "sex", "birthday", "school", "wechat", "zksj", "province_id", "city_id", "area_id", "signature"})
                if (r.p.containsKey(k) && !r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            if (r.files.containsKey("file")) u.addProperty("avatar", r.files.get("file").get(0));
            return msg("保存成功", profile(u));
        });
        sv.on("POST", "api/app/setAuthInfo", r -> {
            if (r.s("auth_name").trim().isEmpty() || r.s("auth_num").trim().isEmpty()) throw new ApiServer.Fail(201, "请填写姓名和身份证号");
            r.me().addProperty("auth_name", r.s("auth_name").trim());
            r.me().addProperty("auth_num", r.s("auth_num").trim());
            return msg("认证成功", null);
        });
        sv.on("POST", "api/app/feedbackadd/", r -> {
            if (r.s("feedback_info").trim().isEmpty()) throw new ApiServer.Fail(201, "请填写反馈内容");
            return msg("感谢您的反馈", sv.add("feedback", "id", o("user_id", s(r.me(), "id"), "feedback_info", r.s("feedback_info"), "created_at", now())));
        });
        // the push device token of the logged-in user (PushHelper after login), dropped again at logout
        sv.on("POST", "api/app/setDeviceId", r -> {
            r.me().addProperty("device_id", r.s("device_id"));
            return msg("设备已登记", null);
        });
        sv.on("POST", "api/app/outDeviceId", r -> {
            JsonObject u = sv.need("users", "id", r.s("uid"));
            if (!u.has("device_id") || !s(u, "device_id").equals(r.s("device_id"))) throw new ApiServer.Fail(201, "设备未登记");
            u.remove("device_id");
            return msg("设备已注销", null);
        });
        sv.on("GET", "api/app/help/id={id}", r -> o("help_info", pick(sv.need("help", "id", r.s("id")), "id", "title", "content")));
        sv.on("GET", "api/app/area/json", r -> sv.db.get("regions"));

        // messages: 15 a page, newest first
        sv.on("GET", "api/app/message/getMessage/message_classify=0", r -> {
            JsonObject me = r.me();
            List<JsonObject> list = sv.where("messages", m -> mine(m, me));
            list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "created_at")), Long.parseLong(s(a, "created_at"))));
            return page(list, r.i("page", 1), 15, "list");
        });
        sv.on("GET", "api/app/message/getone/m_id={id}", r -> {
            JsonObject m = sv.need("messages", "id", r.s("id"));
            if (!mine(m, r.me())) throw new ApiServer.Fail(201, "消息不存在");
            m.addProperty("is_read", 1);
            JsonObject out = pick(m, "message_info", "course_id", "message_classify", "created_at");
            out.add("mess_id", m.get("id"));
            return out;
        });

        // shipping addresses of the user
        sv.on("GET", "api/app/address", r -> { // the default one first, as the list screen shows it
            List<JsonObject> list = sv.where("addresses", a -> s(a, "user_id").equals(s(r.me(), "id")));
            list.sort((a, b) -> Boolean.compare(b.get("is_default").getAsBoolean(), a.get("is_default").getAsBoolean()));
            return list;
        });
        sv.on("POST", "api/app/address", r -> {
            JsonObject a = sv.add("addresses", "id", o("user_id", s(r.me(), "id")));
            boolean first = sv.where("addresses", x -> s(x, "user_id").equals(s(r.me(), "id"))).size() == 1;
            fillAddress(a, r, first);
            return msg("保存成功", o("id", a.get("id")));
        });
        sv.on("PUT", "api/app/address/{id}", r -> {
            JsonObject a = myAddress(r, r.s("id"));
            fillAddress(a, r, a.get("is_default").getAsBoolean());
            return msg("保存成功", o("id", a.get("id")));
        });
        sv.on("GET", "api/app/address/is_def/address_id={address_id}", r -> {
            JsonObject a = myAddress(r, r.s("address_id"));
            for (JsonObject x : sv.where("addresses", x -> s(x, "user_id").equals(s(a, "user_id")))) x.addProperty("is_default", x == a);
            return msg("设置成功", null);
        });
        sv.on("DELETE", "api/app/address/{id}", r -> {
            sv.all("addresses").remove(myAddress(r, r.s("id")));
            return msg("删除成功", null);
        });

        // learning cards: a card opens its course; a card with goods needs an address first (208)
        sv.on("GET", "api/app/studycard/usercard", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sv.where("cards", c -> s(c, "user_id").equals(s(r.me(), "id"))))
                out.add(o("name", s(c, "name"), "number", s(c, "card_number"), "card_number", s(c, "card_number"),
                        "saleser_id", s(c, "saleser_id"), "address_id", s(c, "address_id")));
            return out;
        });
        sv.on("POST", "api/studycard/exchange", r -> {
            JsonObject c = sv.find("cards", "card_number", r.s("card_number").trim());
            if (c == null || !s(c, "password").equals(r.s("password").trim())) throw new ApiServer.Fail(201, "卡号或密码错误");
            if (!s(c, "user_id").isEmpty()) throw new ApiServer.Fail(201, "该学习卡已被兑换");
            if (c.has("need_address") && c.get("need_address").getAsBoolean() && r.s("address_id").isEmpty())
                throw new ApiServer.Fail(208, "该学习卡含有实物，请选择收货地址");
            if (!r.s("address_id").isEmpty()) myAddress(r, r.s("address_id"));
            c.addProperty("user_id", s(r.me(), "id"));
            c.addProperty("address_id", r.s("address_id"));
            c.addProperty("saleser_id", r.s("saleser_id"));
            buy(r.me(), s(c, "course_id"));
            return msg("兑换成功", null);
        });
        sv.on("GET", "api/app/saleser", r -> sv.all("sellers"));

        // my coupons; states 0 usable, 1 used, 2 expired (left out = all)
        sv.on("GET", "api/app/getUserCouponList", r -> {
            String states = r.s("states");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : myCoupons(r.me())) if (states.isEmpty() || s(uc, "states").equals(states)) out.add(uc);
            return page(out, r.i("page", 1), r.i("limit", 10), "list");
        });

        // promotion
        sv.on("POST", "api/app/isBecome", r -> {
            JsonObject me = r.me();
            if (!me.has("promoter")) throw new ApiServer.Fail(210, "您还不是推广员");
            return o("states", i(me, "promoter"), "deneralize_id", s(me, "id"));
        });
        sv.on("POST", "api/app/become", r -> {
            r.me().addProperty("promoter", 0);
            return msg("您已成为推广员", o("id", s(r.me(), "id")));
        });
        sv.on("POST", "api/app/denCenterIndex", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : sv.all("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (cents(c) == 0) continue;
                out.add(o("id", c.get("id"), "course_basis_id", c.get("id"), "title", s(c, "title"), "price", cents(c),
                        "course_cover", s(c, "course_cover"), "proportion", 10, "sales_num", i(c, "sales_num"),
                        "states", 1, "course_type", i(c, "course_type"), "created_at", s(c, "created_at"), "is_has_coupon", 0));
            }
            return page(out, r.i("page", 1), r.i("limit", 10), "list");
        });
        sv.on("GET", "api/app/denQrCode/basis_id={basis_id}", r -> o("qr_code",
                sv.filesUrl() + "share.html?course_id=" + r.s("basis_id") + "&deneralize_id=" + s(r.me(), "id")));
        sv.on("GET", "api/app/deneralizeAgreementPage", r -> "推广员协议：推广课程可获得课程价格相应比例的佣金。");
    }

    private void checkCode(ApiServer.Req r) {
        String code = sv.smsCodes.get(r.s("mobile"));
        if (code == null || !code.equals(r.s("sms_code").trim())) throw new ApiServer.Fail(201, "验证码错误");
    }

    /** Logs the user in: a new token; the LoginBean fields. */
    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sv.tokens.put(token, s(u, "id"));
        sv.lastLogin = s(u, "id");
        u.addProperty("remember_token", token);
        JsonObject out = profile(u);
        out.addProperty("remember_token", token);
        return out;
    }

    /** The user's profile with the region names (LoginBean, UserBean, PersonalBean keys). */
    private JsonObject profile(JsonObject u) {
        JsonObject out = u.deepCopy();
        for (String k : new String[]{"user_pass", "remember_token", "oauth", "bought", "periods", "collect", "commented", "done", "wrong", "fixed", "promoter"}) out.remove(k);
        JsonObject regions = sv.db.getAsJsonObject("regions");
        for (String lv : new String[]{"province", "city", "area"}) {
            String id = s(u, lv + "_id");
            if (id.isEmpty()) {
                out.remove(lv + "_id"); // int in PersonalBean: absent rather than ""
                continue;
            }
            out.addProperty(lv + "_name", s(regions, id));
        }
        out.addProperty("city", s(out, "city_name"));
        out.addProperty("img", s(u, "avatar"));
        return out;
    }

    private static boolean mine(JsonObject item, JsonObject user) {
        return s(item, "user_id").equals(s(user, "id"));
    }

    private JsonObject myAddress(ApiServer.Req r, String id) {
        JsonObject a = sv.need("addresses", "id", id);
        if (!mine(a, r.me())) throw new ApiServer.Fail(201, "地址不存在");
        return a;
    }

    private void fillAddress(JsonObject a, ApiServer.Req r, boolean isDefault) {
        JsonObject regions = sv.db.getAsJsonObject("regions");
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"user_name", "mobile", "consignee"}) a.addProperty(k, r.s(k));
        for (int lv = 1; lv <= 3; lv++) {
            String id = r.s("region_lv" + lv);
            String name = regions.has(id) ? s(regions, id) : id;
            a.addProperty("region_lv" + lv + "_id", id);
            a.addProperty("region_lv" + lv, name);
            full.append(name);
        }
        a.addProperty("address", full + r.s("consignee"));
        a.addProperty("full_address", full + r.s("consignee"));
        a.addProperty("is_default", isDefault);
    }

    /** The user's coupons as CouponBean: the coupon's fields plus coupon_user_id and states. */
    private List<JsonObject> myCoupons(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : sv.where("user_coupons", x -> mine(x, user))) {
            JsonObject c = sv.need("coupons", "id", s(uc, "coupon_id")).deepCopy();
            c.add("coupon_user_id", uc.get("coupon_user_id"));
            int states = i(uc, "states");
            long end = c.get("valid_type").getAsInt() == 2 ? i(c, "valid_end") : i(uc, "created_at") + i(c, "valid_day") * 86400L;
            if (states == 0 && end < now()) states = 2;
            c.addProperty("states", states);
            c.addProperty("expire_at", end);
            out.add(c);
        }
        return out;
    }

    private static boolean couponFits(JsonObject coupon, String courseId) {
        List<String> ids = split(s(coupon, "classfiy_ids"));
        return ids.isEmpty() || ids.contains(courseId);
    }

    // ================= the main screen's tabs: home, my learning, discovery, calendar =================

    private void home() {
        sv.on("GET", "api/app/courseClassify", r -> o("list", sv.all("grades")));
        sv.on("GET", "api/app/findCourse/grade", r -> sv.all("grades"));
        sv.on("GET", "api/app/setting/configuration", r -> o(r.s("name"), sv.db.getAsJsonObject("settings").get(r.s("name"))));
        sv.on("GET", "api/app/index", r -> {
            String grade = r.s("grade_id");
            List<JsonObject> banners = sv.where("banners", b -> grade.isEmpty() || grade.equals("0") || s(b, "grade_id").equals(grade) || s(b, "grade_id").isEmpty());
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : sv.where("courses", c -> grade.isEmpty() || grade.equals("0") || s(c, "course_classify_id").equals(grade)))
                courses.add(courseItem(c));
            return o("banner", banners, "course_list", courses);
        });
        sv.on("POST", "api/app/courseBasis", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : sv.all("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "title").contains(r.s("title"))) continue;
                if (!r.s("classify_id1").isEmpty() && !r.s("classify_id1").equals("0") && !s(c, "course_classify_id").equals(r.s("classify_id1"))) continue;
                if (!r.s("classify_id2").isEmpty() && !r.s("classify_id2").equals("0") && !s(c, "subject_id").equals(r.s("classify_id2"))) continue;
                out.add(courseItem(c));
            }
            return page(out, r.i("page", 1), 15, "list");
        });
        sv.on("GET", "api/app/myLearning", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : arr(r.me(), "bought")) {
                JsonObject c = sv.find("courses", "id", id.getAsString());
                if (c == null) continue;
                JsonObject t = teachers(s(c, "teacher_ids"));
                out.add(o("id", c.get("id"), "title", s(c, "title"), "order_count", i(c, "sales_num"),
                        "teacher_name", String.join(",", names(t)), "teacher_avatar", t.get("avatar"),
                        "classify_title", s(c, "classify_title"), "course_classify_id", s(c, "course_classify_id"), "course_cover", s(c, "course_cover")));
            }
            return o("list", out);
        });
        sv.on("GET", "api/app/findCourse/indexVideo/{id}", r -> albums(r.s("id"), true, null));
        sv.on("GET", "api/app/findCourse/indexFile/{id}", r -> albums(r.s("id"), false, null));
        sv.on("GET", "api/app/myLearningVideo", r -> slice(albums("", true, r.me()), r.i("page", 1), r.i("limit", 10)));
        sv.on("GET", "api/app/myLearningFile", r -> slice(albums("", false, r.me()), r.i("page", 1), r.i("limit", 10)));
        sv.on("GET", "api/app/findcourse/increaseBrowse/id={id}", r -> {
            JsonObject a = sv.need("albums", "id", r.s("id"));
            a.addProperty("browse_num", i(a, "browse_num") + 1);
            return null;
        });

        // the learning calendar: lessons of the courses the user bought
        sv.on("GET", "api/app/study/schedule", r -> {
            List<String> days = new ArrayList<>();
            for (JsonObject l : myLessons(r.me())) {
                String d = day(start(l), "yyyy-MM-dd");
                if (!days.contains(d)) days.add(d);
            }
            return days;
        });
        sv.on("GET", "api/app/study/live/{time}", r -> {
            String d = day(Long.parseLong(r.s("time")), "yyyy-MM-dd");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : myLessons(r.me())) {
                if (!day(start(l), "yyyy-MM-dd").equals(d)) continue;
                JsonObject c = sv.need("courses", "id", s(l, "course_id"));
                int play = playType(l);
                out.add(o("course_basis_id", i(c, "id"), "periods_id", i(l, "id"), "course_chapter_id", s(l, "id"),
                        "room_video_id", s(l, "video_id"), "start_play", start(l), "end_play", end(l),
                        "title", s(l, "periods_title"), "course_type", i(c, "course_type"), "course_title", s(c, "title"),
                        "classify_id", i(c, "subject_id"), "parent_classify_id", i(c, "course_classify_id"),
                        "classify_title", s(c, "classify_title"), "parent_classify_title", s(c, "classify_title"),
                        "is_playback", play == 3 ? 1 : 0, "live_status", play == 1 ? 0 : play == 2 ? 1 : play == 3 ? 2 : 3,
                        "live_time", day(start(l), "HH:mm") + "-" + day(end(l), "HH:mm")));
            }
            return out;
        });
    }

    /** A course as IndexCourseListData (price in cents, which PriceUtils turns into yuan). */
    private JsonObject courseItem(JsonObject c) {
        JsonObject out = pick(c, "id", "title", "subtitle", "course_type", "course_classify_id", "created_at",
                "course_cover", "browse_num", "sales_num", "classify_title");
        out.addProperty("price", cents(c));
        List<JsonObject> t = new ArrayList<>();
        for (String id : split(s(c, "teacher_ids"))) t.add(pick(sv.need("teachers", "teacher_id", id), "teacher_id", "teacher_name", "avatar"));
        out.add("get_teacher", ApiServer.tree(t));
        return out;
    }

    /** {teacher_name: [..], avatar: [..]} of a list of teacher ids (equal lengths, as the app pairs them). */
    private JsonObject teachers(String ids) {
        JsonArray n = new JsonArray(), a = new JsonArray();
        for (String id : split(ids)) {
            JsonObject t = sv.need("teachers", "teacher_id", id);
            n.add(s(t, "teacher_name"));
            a.add(s(t, "avatar"));
        }
        return o("teacher_name", n, "avatar", a);
    }

    private static List<String> names(JsonObject t) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("teacher_name")) out.add(e.getAsString());
        return out;
    }

    /** Discovery albums of a subject (or grade), videos or files; for a user: those of which they own a period. */
    private List<JsonObject> albums(String classify, boolean video, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sv.where("albums", a -> a.get("is_course").getAsBoolean() == video && (user != null || !a.has("withdrawn")))) {
            if (!classify.isEmpty() && !s(a, "subject_id").equals(classify) && !s(a, "grade_id").equals(classify)) continue;
            List<JsonObject> periods = periods(a);
            if (user != null && periods.stream().noneMatch(p -> has(arr(user, "periods"), s(p, "id")))) continue;
            JsonObject t = teachers(s(a, "teacher_ids"));
            JsonObject item = o("id", a.get("id"), "title", s(a, "title"), "sales_num", i(a, "sales_num"),
                    "teacher_avatar", t.get("avatar"), "periodsCount", periods.size(),
                    "course_classify_title", s(a, "course_classify_title"), "classify_title", s(a, "course_classify_title"),
                    "grade_id", s(a, "grade_id"), "course_classify_id", s(a, "subject_id"), "order_count", i(a, "sales_num"));
            item.add("teacher_name", user == null ? t.get("teacher_name") : ApiServer.tree(String.join(",", names(t))));
            out.add(item);
        }
        return out;
    }

    private List<JsonObject> periods(JsonObject album) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : arr(album, "chapters")) for (JsonElement p : arr(ch.getAsJsonObject(), "_child")) out.add(p.getAsJsonObject());
        return out;
    }

    /** The system property that holds when the lesson on the air ("time": "now") starts (epoch seconds). */
    static final String ON_AIR = "standin.server.onAir";

    // lessons: "day" is an offset from today, "time" HH:mm or "now" (from 10 minutes before the server started), "minutes" long
    private static long start(JsonObject l) {
        if (s(l, "time").equals("now")) return Long.getLong(ON_AIR); // a lesson on the air
        Calendar c = Calendar.getInstance();
        String[] hm = s(l, "time").split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, i(l, "day"));
        return c.getTimeInMillis() / 1000;
    }

    static long end(JsonObject l) {
        return start(l) + i(l, "minutes") * 60L;
    }

    /** 1 not started, 2 live now, 3 ended with a playback, 4 ended without. */
    private static int playType(JsonObject l) {
        long now = now();
        if (now < start(l)) return 1;
        if (now < end(l)) return 2;
        return l.has("playback") && !l.get("playback").getAsBoolean() ? 4 : 3;
    }

    private List<JsonObject> myLessons(JsonObject user) {
        List<JsonObject> out = sv.where("lessons", l -> has(arr(user, "bought"), s(l, "course_id")));
        out.sort((a, b) -> Long.compare(start(a), start(b)));
        return out;
    }

    // ================= courses: info, outline, materials, comments, coupons, rooms =================

    private void course() {
        sv.on("GET", "api/app/courseBasis/classify_id={type}", r -> {
            Map<String, List<JsonObject>> years = new LinkedHashMap<>();
            List<JsonObject> courses = sv.where("courses", c -> r.s("type").equals(s(c, "course_classify_id")) || r.s("type").equals(s(c, "subject_id")));
            for (JsonObject c : slice(courses, r.i("page", 1), 15)) {
                JsonObject item = pick(c, "id", "title", "course_cover");
                List<JsonObject> ls = sv.where("lessons", l -> s(l, "course_id").equals(s(c, "id")));
                item.addProperty("start_play_date", ls.isEmpty() ? "" : day(ls.stream().mapToLong(Api::start).min().getAsLong(), "yyyy-MM-dd"));
                years.computeIfAbsent(s(c, "year"), k -> new ArrayList<>()).add(item);
            }
            List<JsonObject> list = new ArrayList<>();
            years.forEach((y, cs) -> list.add(o("year", y, "courseList", cs)));
            return o("list", list);
        });
        sv.on("GET", "api/app/courseInfo/basis_id={basis_id}/st={st}", r -> {
            JsonObject c = sv.need("courses", "id", r.s("basis_id"));
            JsonObject info = c.deepCopy();
            info.addProperty("price", cents(c));
            info.addProperty("is_buy", r.s("st").equals("1") ? isBuy(r.user, c) : 0);
            info.addProperty("price", String.valueOf(cents(c))); // CourseInfoData reads cents (PriceUtils)
            info.addProperty("chapter_count", sv.where("lessons", l -> s(l, "course_id").equals(s(c, "id"))).size());
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject l : sv.where("lessons", l -> s(l, "course_id").equals(s(c, "id"))))
                groups.computeIfAbsent(s(l, "chapter"), k -> new ArrayList<>()).add(lesson(l, c));
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((t, ls) -> list.add(o("title", t, "child", ls)));
            return o("info", info, "teachers", teacherList(s(c, "teacher_ids")), "list", list,
                    "datum", sv.where("materials", m -> s(m, "course_id").equals(s(c, "id"))),
                    "comments", comments("course_id", s(c, "id"), r.user));
        });
        sv.on("GET", "api/app/checkBuy/basis_id={basis_id}", r -> o("is_buy", isBuy(r.user, sv.need("courses", "id", r.s("basis_id")))));
        sv.on("GET", "api/app/myCourse/basis_id={basis_id}", r -> {
            JsonObject c = sv.need("courses", "id", r.s("basis_id"));
            List<JsonObject> forList = new ArrayList<>(), haveList = new ArrayList<>();
            String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (JsonObject l : sv.where("lessons", l -> s(l, "course_id").equals(s(c, "id")))) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(start(l) * 1000);
                int play = playType(l);
                JsonObject item = o("title", s(l, "periods_title"), "play_type", play, "chapter_id", i(l, "id"),
                        "month_day", day(start(l), "MM-dd"), "week", week[cal.get(Calendar.DAY_OF_WEEK) - 1],
                        "times", day(start(l), "HH:mm") + "-" + day(end(l), "HH:mm"));
                (play <= 2 ? forList : haveList).add(item);
            }
            JsonObject info = c.deepCopy();
            info.addProperty("price", cents(c));
            info.addProperty("browse_base", i(c, "browse_num"));
            info.addProperty("chapter_count", forList.size() + haveList.size());
            return o("info", info, "teachers", teacherList(s(c, "teacher_ids")), "forClassList", forList,
                    "haveClassList", haveList, "material", sv.where("materials", m -> s(m, "course_id").equals(s(c, "id"))));
        });
        sv.on("POST", "api/app/getPlayList", r -> {
            List<String> classify = split(r.s("classify"));
            String from = day(now(), "yyyy-MM-dd");
            try {
                from = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(r.s("datetime")));
            } catch (Exception ignored) {
                // no date: from today
            }
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            List<JsonObject> lessons = new ArrayList<>(sv.where("lessons", l -> true));
            lessons.sort((a, b) -> Long.compare(start(a), start(b)));
            for (JsonObject l : lessons) {
                JsonObject c = sv.need("courses", "id", s(l, "course_id"));
                String d = day(start(l), "yyyy-MM-dd");
                if (d.compareTo(from) < 0) continue;
                if (!classify.isEmpty() && !classify.contains(s(c, "course_classify_id")) && !classify.contains(s(c, "subject_id"))) continue;
                days.computeIfAbsent(d, k -> new ArrayList<>()).add(o("chapter_id", s(l, "id"), "id", s(c, "id"),
                        "course_cover", s(c, "course_cover"), "video_id", s(l, "video_id"),
                        "title", s(c, "title") + " " + s(l, "periods_title"),
                        "start_play", String.valueOf(start(l)), "end_play", String.valueOf(end(l))));
            }
            List<JsonObject> list = new ArrayList<>();
            days.forEach((d, ls) -> list.add(o("days", d, "courseList", ls)));
            return o("list", list);
        });

        // rooms and videos: a token for the vendor's player / live room (stand-ins of the SDKs)
        sv.on("GET", "api/app/getAppRoomCode/chapter_id={chapter_id}", r -> {
            JsonObject l = sv.need("lessons", "id", r.s("chapter_id"));
            JsonObject c = sv.need("courses", "id", s(l, "course_id"));
            boolean teaches = has(arr(r.me(), "teaches"), s(l, "id"));
            if (!teaches && !s(l, "is_free").equals("1") && isBuy(r.me(), c) != 1) throw new ApiServer.Fail(201, "请先购买课程");
            int play = playType(l);
            if (play == 4) throw new ApiServer.Fail(201, "该课程已停播");
            return o("chapter_info", room(r.me(), 1, play == 3 ? "huifang" : "zhibo", s(l, "video_id"), teaches ? 1 : 0));
        });
        sv.on("GET", "api/app/getVideoPlayToken/video_id={video_id}/periods_id={periods_id}", r -> {
            JsonObject p = period(r.s("periods_id"));
            if (i(p, "is_free") != 1 && !has(arr(r.me(), "periods"), s(p, "id"))) throw new ApiServer.Fail(201, "请先购买");
            return room(r.me(), 2, "", r.s("video_id"), 0);
        });

        // comments and likes
        sv.on("POST", "api/app/course/comment", r -> {
            JsonObject c = sv.need("courses", "id", r.s("course_id"));
            if (isBuy(r.me(), c) != 1) throw new ApiServer.Fail(201, "购买后才能评价");
            if (r.s("content").trim().isEmpty()) throw new ApiServer.Fail(201, "请填写评价内容");
            comment(r, "course_id", s(c, "id"), s(c, "title"));
            for (JsonObject ord : sv.where("orders", x -> mine(x, r.me()) && s(x, "shop_id").equals(s(c, "id")) && s(x, "periods_id").isEmpty()))
                ord.addProperty("is_evaluate", "1");
            return msg("评价成功", null);
        });
        sv.on("POST", "api/app/findCourse/comment", r -> {
            JsonObject a = sv.need("albums", "id", r.s("course_id"));
            JsonObject p = period(r.s("course_chapter_id"));
            if (r.s("content").trim().isEmpty()) throw new ApiServer.Fail(201, "请填写评价内容");
            comment(r, "album_id", s(a, "id"), s(p, "title"));
            arr(r.me(), "commented").add(s(p, "id"));
            for (JsonObject ord : sv.where("orders", x -> mine(x, r.me()) && s(x, "periods_id").equals(s(p, "id"))))
                ord.addProperty("is_evaluate", "1");
            return msg("评价成功", null);
        });
        sv.on("GET", "api/app/findCourse/commentList/{id}", r -> comments("album_id", r.s("id"), r.user));
        sv.on("POST", "api/app/comment/click", r -> {
            JsonObject cm = sv.need("comments", "id", r.s("comment_id"));
            JsonArray likes = arr(cm, "likes");
            String me = s(r.me(), "id");
            boolean liked = has(likes, me);
            if (r.s("states").equals("1") && !liked) likes.add(me);
            if (r.s("states").equals("2") && liked) likes.remove(new com.google.gson.JsonPrimitive(me));
            return o("click_num", likes.size() + i(cm, "click_base"));
        });

        // discovery album detail
        sv.on("GET", "api/app/findCourse/chapterList/{id}", r -> {
            JsonObject a = sv.need("albums", "id", r.s("id"));
            if (a.has("withdrawn")) throw new ApiServer.Fail(206, "该专辑已下架");
            JsonObject t = teachers(s(a, "teacher_ids"));
            JsonArray chapters = new JsonArray();
            for (JsonElement e : arr(a, "chapters")) {
                JsonObject ch = e.getAsJsonObject();
                JsonArray child = new JsonArray();
                for (JsonElement pe : arr(ch, "_child")) child.add(periodOut(a, ch, pe.getAsJsonObject(), r.s("st").equals("1") ? r.user : null, t));
                JsonObject c2 = pick(ch, "id", "title");
                c2.addProperty("parent_id", 0);
                c2.add("_child", child);
                chapters.add(c2);
            }
            return o("courseInfo", o("id", a.get("id"), "title", s(a, "title"), "is_course", a.get("is_course"),
                    "course_details", s(a, "course_details")), "chapterList", chapters,
                    "comments", comments("album_id", s(a, "id"), r.user));
        });

        // coupons of a course, collecting one, and those usable for an order
        sv.on("GET", "api/app/courseCouponList/basis_id={basis_id}/user_id={user_id}", r -> {
            JsonObject user = sv.find("users", "id", r.s("user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sv.where("coupons", c -> couponFits(c, r.s("basis_id")))) {
                JsonObject item = c.deepCopy();
                item.addProperty("is_can_get", user == null || got(user, c) < Math.max(1, i(c, "restrict_num")) ? 1 : 0);
                item.addProperty("states", 0);
                out.add(item);
            }
            return o("list", out, "total", out.size());
        });
        sv.on("GET", "api/app/getUserCoupon/{id}", r -> {
            JsonObject c = sv.need("coupons", "id", r.s("id"));
            int limit = Math.max(1, i(c, "restrict_num"));
            if (got(r.me(), c) >= limit) throw new ApiServer.Fail(201, "您已领取过该优惠券");
            sv.add("user_coupons", "coupon_user_id", o("user_id", s(r.me(), "id"), "coupon_id", s(c, "id"), "states", 0, "created_at", now()));
            return msg("领取成功", o("is_continue_get", got(r.me(), c) < limit ? 1 : 0));
        });
        sv.on("GET", "api/app/userCanCouponList/classify_id={classify_id}", r -> {
            List<JsonObject> can = new ArrayList<>(), cannot = new ArrayList<>();
            for (JsonObject uc : myCoupons(r.me())) {
                if (i(uc, "states") != 0) continue;
                (couponFits(uc, r.s("classify_id")) ? can : cannot).add(uc);
            }
            return o("is_can__use", can, "is_notcan_use", cannot);
        });
    }

    private int got(JsonObject user, JsonObject coupon) {
        return sv.where("user_coupons", x -> mine(x, user) && s(x, "coupon_id").equals(s(coupon, "id"))).size();
    }

    /** 0 not bought, 1 bought, 2 refunding. */
    private int isBuy(JsonObject user, JsonObject course) {
        if (user == null) return 0;
        for (JsonObject ord : sv.where("orders", x -> mine(x, user) && s(x, "shop_id").equals(s(course, "id")) && s(x, "periods_id").isEmpty()))
            if (i(ord, "pay_states") == 5) return 2;
        return has(arr(user, "bought"), s(course, "id")) ? 1 : 0;
    }

    private void buy(JsonObject user, String courseId) {
        if (!courseId.isEmpty() && !has(arr(user, "bought"), courseId)) arr(user, "bought").add(courseId);
        JsonObject c = sv.find("courses", "id", courseId);
        if (c != null) c.addProperty("sales_num", i(c, "sales_num") + 1);
        // a course with a class puts the buyer in it
        for (JsonObject cl : sv.where("classes", x -> s(x, "course_basis_id").equals(courseId)))
            if (!has(arr(cl, "student_ids"), s(user, "id"))) arr(cl, "student_ids").add(s(user, "id"));
    }

    private JsonObject lesson(JsonObject l, JsonObject c) {
        JsonObject out = pick(l, "id", "periods_title", "is_free", "video_id");
        out.addProperty("start_play", day(start(l), "yyyy-MM-dd HH:mm")); // OutLineAdapter shows them as they come
        out.addProperty("end_play", day(end(l), "yyyy-MM-dd HH:mm"));
        out.addProperty("play_type", String.valueOf(playType(l)));
        out.addProperty("is_playback", playType(l) == 3 ? "1" : "0");
        out.addProperty("chapter_title", s(l, "chapter"));
        out.addProperty("basis_title", s(c, "title"));
        out.addProperty("classify_title", s(c, "classify_title"));
        out.addProperty("parent_id", s(c, "id"));
        out.addProperty("type", "1");
        out.addProperty("serial_num", s(l, "id"));
        for (String k : new String[]{"is_try_see", "try_see_time", "is_vip_class"}) out.addProperty(k, "0");
        return out;
    }

    private List<JsonObject> teacherList(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : split(ids)) out.add(sv.need("teachers", "teacher_id", id));
        return out;
    }

    private List<JsonObject> comments(String key, String id, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : sv.where("comments", c -> s(c, key).equals(id))) {
            JsonObject item = cm.deepCopy();
            item.remove("likes");
            item.addProperty("click_num", arr(cm, "likes").size() + i(cm, "click_base"));
            item.addProperty("is_click", user != null && has(arr(cm, "likes"), s(user, "id")) ? 1 : 0);
            out.add(0, item);
        }
        return out;
    }

    private void comment(ApiServer.Req r, String key, String id, String title) {
        sv.add("comments", "id", o(key, id, "user_id", s(r.me(), "id"), "user_name", s(r.me(), "user_nickname"), "avatar", s(r.me(), "avatar"),
                "content", r.s("content").trim(), "grade", r.s("grade").isEmpty() ? "5" : r.s("grade"),
                "created_at", String.valueOf(now()), "title", title));
    }

    private JsonObject period(String id) {
        for (JsonElement a : sv.all("albums"))
            for (JsonObject p : periods(a.getAsJsonObject())) if (s(p, "id").equals(id)) return p;
        throw new ApiServer.Fail(201, "课时不存在");
    }

    private JsonObject albumOf(JsonObject period) {
        for (JsonElement a : sv.all("albums")) if (periods(a.getAsJsonObject()).contains(period)) return a.getAsJsonObject();
        throw new ApiServer.Fail(201, "专辑不存在");
    }

    private JsonObject chapterOf(JsonObject album, JsonObject period) {
        for (JsonElement ch : arr(album, "chapters")) if (has(idsOf(arr(ch.getAsJsonObject(), "_child")), s(period, "id"))) return ch.getAsJsonObject();
        return new JsonObject();
    }

    private static JsonArray idsOf(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(s(e.getAsJsonObject(), "id"));
        return out;
    }

    /** A discovery period as DiscoveryPeriodsBean. */
    private JsonObject periodOut(JsonObject album, JsonObject chapter, JsonObject p, JsonObject user, JsonObject t) {
        JsonObject out = pick(p, "id", "title", "price", "room_video_id", "room_video_length", "is_free");
        out.addProperty("course_chapter_id", i(chapter, "id"));
        out.addProperty("course_basis_id", i(album, "id"));
        out.addProperty("parent_id", i(chapter, "id"));
        out.addProperty("is_buy", user != null && (has(arr(user, "periods"), s(p, "id"))) ? 1 : 0);
        out.addProperty("is_comment", user != null && has(arr(user, "commented"), s(p, "id")) ? 1 : 0);
        if (p.has("file")) out.add("files", p.get("file"));
        out.add("teacher_name", t.get("teacher_name"));
        out.add("teacher_avatar", t.get("avatar"));
        return out;
    }

    /** The room / video token the app hands to the vendor's SDK (BjyTokenData); role 0 student, 1 teacher. */
    private JsonObject room(JsonObject user, int type, String subType, String roomId, int role) {
        return o("type", type, "sub_type", subType, "room_id", roomId, "token", UUID.randomUUID().toString().replace("-", ""),
                "user_name", s(user, "user_nickname"), "user_number", s(user, "id"), "user_avatar", s(user, "avatar"),
                "group_id", 0, "user_role", role, "api_sign", Integer.toHexString((roomId + s(user, "id")).hashCode()));
    }

    /** A course's price ("99.0" yuan) in cents. */
    private static int cents(JsonObject c) {
        return (int) Math.round(Double.parseDouble(s(c, "price").isEmpty() ? "0" : s(c, "price")) * 100);
    }

    // ================= orders and payment =================

    private void orders() {
        sv.on("POST", "api/down_order", r -> {
            JsonObject me = r.me();
            if (!r.s("chapter_id").isEmpty()) { // one discovery period
                JsonObject p = period(r.s("chapter_id"));
                JsonObject album = albumOf(p);
                if (has(arr(me, "periods"), s(p, "id"))) throw new ApiServer.Fail(201, "您已购买该课时");
                int price = i(p, "is_free") == 1 ? 0 : i(p, "price");
                JsonObject ord = newOrder(me, s(album, "id"), s(album, "title"), price, 10, s(album, "cover"));
                ord.addProperty("periods_id", s(p, "id"));
                ord.addProperty("periodsTitle", s(p, "title"));
                if (price == 0) pay(ord);
                return o("order_data", orderData(ord, null), "periodsInfo", periodOut(album, chapterOf(album, p), p, me, teachers(s(album, "teacher_ids"))));
            }
            JsonObject c = sv.need("courses", "id", r.s("shop_id"));
            if (isBuy(me, c) != 0) throw new ApiServer.Fail(201, "您已购买该课程");
            JsonObject ord = newOrder(me, s(c, "id"), s(c, "title"), cents(c), i(c, "course_type"), s(c, "course_cover"));
            if (cents(c) == 0) pay(ord);
            return msg(cents(c) == 0 ? "报名成功" : "下单成功", o("order_data", orderData(ord, c)));
        });
        sv.on("POST", "api/order/is_backplay", r -> {
            JsonObject ord = myOrder(r, "order_number", r.s("id"));
            if (i(ord, "pay_states") != 1) throw new ApiServer.Fail(201, "订单状态已改变");
            JsonObject c = s(ord, "periods_id").isEmpty() ? sv.find("courses", "id", s(ord, "shop_id")) : null;
            int price = i(ord, "base_price");
            if (c != null && i(c, "back_play_price") > 0 && r.s("type").equals("1")) price -= i(c, "back_play_price");
            int discount = 0;
            if (!r.s("coupon_id").isEmpty()) {
                JsonObject uc = sv.need("user_coupons", "coupon_user_id", r.s("coupon_id"));
                if (!mine(uc, r.me()) || i(uc, "states") != 0) throw new ApiServer.Fail(201, "优惠券不可用");
                discount = Math.min(price, i(sv.need("coupons", "id", s(uc, "coupon_id")), "account"));
                uc.addProperty("states", 1);
                ord.addProperty("coupon_user_id", r.s("coupon_id"));
            }
            ord.addProperty("account", discount);
            ord.addProperty("order_price", price - discount);
            ord.addProperty("saleser_id", r.s("saleser_id"));
            ord.addProperty("address_id", r.s("address_id"));
            if (price - discount == 0) pay(ord);
            return o("order_number", s(ord, "order_number"), "order_price", s(ord, "order_price"), "pay_states", s(ord, "pay_states"));
        });
        sv.on("POST", "api/order", r -> {
            String states = r.s("pay_states");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ord : sv.where("orders", x -> mine(x, r.me()) && (states.isEmpty() || states.equals("0") || s(x, "pay_states").equals(states)))) {
                JsonObject item = pick(ord, "order_id", "order_number", "shop_id", "shop_name", "order_price", "pay_type", "pay_states",
                        "course_type", "course_cover", "is_evaluate", "prompt", "periods_id", "periodsTitle");
                item.addProperty("created_at", day(i(ord, "created_at"), "yyyy-MM-dd HH:mm"));
                item.addProperty("is_chapter_buy", s(ord, "periods_id").isEmpty() ? 0 : 1);
                out.add(0, item);
            }
            return o("total", out.size(), "data", slice(out, r.i("page", 1), 10));
        });
        sv.on("POST", "api/order/orderdetails", r -> {
            JsonObject ord = myOrder(r, "order_id", r.s("order_id"));
            JsonObject info = pick(ord, "order_id", "user_id", "order_number", "shop_id", "shop_name", "order_price", "pay_type",
                    "pay_states", "created_at", "course_cover", "prompt", "account");
            info.addProperty("periodsId", s(ord, "periods_id"));
            List<JsonObject> cms = new ArrayList<>();
            String key = s(ord, "periods_id").isEmpty() ? "course_id" : "album_id";
            for (JsonObject cm : sv.where("comments", x -> s(x, key).equals(s(ord, "shop_id")) && mine(x, r.me())))
                cms.add(o("id", s(cm, "id"), "content", s(cm, "content"), "grade", i(cm, "grade"), "created_at", s(cm, "created_at")));
            info.add("comment", ApiServer.tree(cms));
            JsonObject addr = sv.find("addresses", "id", s(ord, "address_id"));
            if (addr != null) info.add("address", addr);
            return o("info", info);
        });
        sv.on("POST", "api/order/backCourse", r -> setState(r, 7, 5, "退课申请已提交"));
        sv.on("POST", "api/order/rebackCourse", r -> setState(r, 5, 7, "已取消退课"));
        sv.on("POST", "api/order/cancelorder", r -> setState(r, 1, 8, "订单已取消"));
        // payment: the pay SDK stand-ins answer unpaid, so these only hand out the parameters
        sv.on("POST", "api/order/alipay", r -> {
            JsonObject ord = payable(r);
            ord.addProperty("pay_type", 2);
            // The app_id is fixed and the sign is only the hex hash code of the order object, not
            // the merchant-key signature that Alipay requires on an app-pay order string, so
            // Alipay itself would reject these parameters.
            return o("response", "app_id=standin&out_trade_no=" + s(ord, "order_number") + "&total_amount=" + i(ord, "order_price") / 100.0 + "&sign=" + Integer.toHexString(ord.hashCode()));
        });
        sv.on("POST", "api/order/wxpay", r -> {
            JsonObject ord = payable(r);
            ord.addProperty("pay_type", 1);
            // The appid and partnerid are fixed values and the sign is the order object's hash
            // code, not the signature WeChat Pay computes from the merchant key over these fields,
            // so WeChat Pay would not accept this prepay data.
            return o("appid", "wxstandin", "noncestr", UUID.randomUUID().toString().substring(0, 16), "package", "Sign=WXPay",
                    "partnerid", "1900000000", "prepayid", "wx" + s(ord, "order_number"), "sign", Integer.toHexString(ord.hashCode()),
                    "timestamp", String.valueOf(now()));
        });
    }

    private JsonObject newOrder(JsonObject user, String shopId, String name, int price, int type, String cover) {
        JsonObject ord = sv.add("orders", "order_id", o("user_id", s(user, "id"), "shop_id", shopId, "shop_name", name,
                "order_price", price, "base_price", price, "pay_type", 0, "pay_states", 1, "created_at", now(), "course_type", type,
                "course_cover", cover, "is_evaluate", "0", "prompt", "请在24小时内完成支付", "periods_id", "", "account", 0));
        ord.addProperty("order_number", day(now(), "yyyyMMddHHmmss") + s(ord, "order_id"));
        return ord;
    }

    /** Marks an order paid and gives the user what it bought. */
    private void pay(JsonObject ord) {
        ord.addProperty("pay_states", 7);
        ord.addProperty("prompt", "");
        JsonObject user = sv.need("users", "id", s(ord, "user_id"));
        if (s(ord, "periods_id").isEmpty()) buy(user, s(ord, "shop_id"));
        else if (!has(arr(user, "periods"), s(ord, "periods_id"))) arr(user, "periods").add(s(ord, "periods_id"));
    }

    private JsonObject orderData(JsonObject ord, JsonObject course) {
        JsonObject d = pick(ord, "user_id", "shop_id", "shop_name", "order_number", "order_price", "pay_type", "pay_states", "created_at");
        d.addProperty("is_chapter_buy", s(ord, "periods_id").isEmpty() ? 0 : 1);
        for (String k : new String[]{"back_play_price", "chapter_price", "back_price", "play_num", "back_num", "need_address"})
            d.addProperty(k, course == null ? 0 : i(course, k));
        return d;
    }

    private JsonObject myOrder(ApiServer.Req r, String key, String value) {
        JsonObject ord = sv.need("orders", key, value);
        if (!mine(ord, r.me())) throw new ApiServer.Fail(201, "订单不存在");
        return ord;
    }

    private Object setState(ApiServer.Req r, int from, int to, String done) {
        JsonObject ord = myOrder(r, "order_id", r.s("order_id"));
        if (i(ord, "pay_states") != from) throw new ApiServer.Fail(201, "订单状态已改变");
        ord.addProperty("pay_states", to);
        JsonObject user = r.me();
        if (s(ord, "periods_id").isEmpty() && to == 8 && !s(ord, "coupon_user_id").isEmpty())
            sv.need("user_coupons", "coupon_user_id", s(ord, "coupon_user_id")).addProperty("states", 0);
        if (to == 7 && from == 5 && s(ord, "periods_id").isEmpty()) buy(user, s(ord, "shop_id"));
        return msg(done, null);
    }

    private JsonObject payable(ApiServer.Req r) {
        JsonObject ord = myOrder(r, "order_number", r.s("order_number"));
        if (i(ord, "pay_states") != 1) throw new ApiServer.Fail(201, "订单无需支付");
        return ord;
    }

    // ================= classes and homework =================

    private void clazz() {
        sv.on("POST", "api/app/classGrade/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cl : sv.where("classes", x -> has(arr(x, "student_ids"), s(r.me(), "id")) && s(x, "class_name").contains(r.s("class_name")))) {
                JsonObject item = classOut(cl, r.me());
                item.remove("description");
                out.add(item);
            }
            return page(out, r.i("page", 1), 15, "list");
        });
        sv.on("GET", "api/app/classGrade/id={id}", r -> classOut(sv.need("classes", "id", r.s("id")), r.me()));
        sv.on("POST", "api/app/homework/homeworkList", r -> {
            int want = r.i("is_correct", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject hw : sv.where("homework", h -> s(h, "class_id").equals(r.s("class_id")))) {
                int state = hwState(hw, r.me());
                if (state != want) continue;
                JsonObject item = pick(hw, "id", "homework_name", "created_at");
                item.addProperty("is_correct", state);
                item.addProperty("upload_num", sv.where("submissions", x -> s(x, "homework_id").equals(s(hw, "id"))).size());
                item.addProperty("count_student", arr(sv.need("classes", "id", s(hw, "class_id")), "student_ids").size());
                out.add(item);
            }
            return page(out, r.i("page", 1), 15, "list");
        });
        sv.on("POST", "api/app/homework/homeworkInfo", r -> {
            JsonObject hw = sv.need("homework", "id", r.s("id"));
            JsonObject sub = submission(hw, r.me());
            JsonObject out = pick(hw, "id", "homework_name", "homework_remark", "created_at", "deadline_at");
            out.addProperty("class_grade_id", i(hw, "class_id"));
            out.add("homework_file", arr(hw, "homework_file"));
            out.add("student_file", sub == null ? new JsonArray() : arr(sub, "student_file"));
            out.add("teacher_file", sub == null ? new JsonArray() : arr(sub, "teacher_file"));
            out.addProperty("remark", sub == null ? "" : s(sub, "remark"));
            out.addProperty("answer_card", sub == null ? "" : s(sub, "answer_card"));
            out.addProperty("updated_at", sub == null ? "" : s(sub, "updated_at"));
            return out;
        });
        sv.on("POST", "api/app/homework/uploadjob", r -> {
            JsonObject hw = sv.need("homework", "id", r.s("homework_id"));
            if (i(hw, "deadline_at") != 0 && i(hw, "deadline_at") <= now()) throw new ApiServer.Fail(201, "已过截止时间");
            List<String> urls = new ArrayList<>();
            for (List<String> l : r.files.values()) urls.addAll(l);
            if (urls.isEmpty()) throw new ApiServer.Fail(201, "请选择要上传的图片");
            JsonObject sub = submission(hw, r.me());
            if (sub == null) sub = sv.add("submissions", "id", o("homework_id", s(hw, "id"), "user_id", s(r.me(), "id")));
            JsonArray files = new JsonArray();
            for (String u : urls) files.add(o("pc_upload", u, "upload", u, "thumbnail", u, "name", u.substring(u.lastIndexOf('/') + 1), "ext", "jpg"));
            sub.add("student_file", files);
            sub.addProperty("is_correct", 1);
            sub.addProperty("updated_at", String.valueOf(now()));
            return msg("作业提交成功", null);
        });
    }

    private JsonObject classOut(JsonObject cl, JsonObject user) {
        JsonObject out = cl.deepCopy();
        out.remove("student_ids");
        out.addProperty("student_number", arr(cl, "student_ids").size());
        boolean pending = false;
        for (JsonObject hw : sv.where("homework", h -> s(h, "class_id").equals(s(cl, "id")))) pending |= hwState(hw, user) == -1;
        out.addProperty("is_homework", pending ? 1 : 0);
        return out;
    }

    private JsonObject submission(JsonObject hw, JsonObject user) {
        for (JsonObject x : sv.where("submissions", x -> s(x, "homework_id").equals(s(hw, "id")) && mine(x, user))) return x;
        return null;
    }

    /** -1 to hand in, 1 handed in, 2 marked. */
    private int hwState(JsonObject hw, JsonObject user) {
        JsonObject sub = submission(hw, user);
        return sub == null ? -1 : i(sub, "is_correct");
    }

    // ================= question bank: papers, practice, answers marked against the right answers =================

    private void testing() {
        sv.on("GET", "api/app/oneClassify", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : children("0")) out.add(pick(n, "classify_id", "name", "parent_id"));
            return o("list", out);
        });
        sv.on("POST", "api/app/twoClassify", r -> o("list", tree(children(r.s("id")), (node, qs) -> {
            JsonObject me = r.me();
            int done = 0, right = 0;
            for (String q : qs) {
                Boolean ok = lastResult(me, q);
                if (ok != null) done++;
                if (Boolean.TRUE.equals(ok)) right++;
            }
            return o("id", s(node, "classify_id"), "name", s(node, "name"), "schedule", done + "/" + qs.size(),
                    "accuracy", (done == 0 ? 0 : right * 100 / done) + "%");
        }, "child")));
        sv.on("POST", "api/question/error", r -> o("ques_data", tree(children(r.s("classify_id")), (node, qs) -> {
            int wrong = 0, fixed = 0;
            for (String q : qs) {
                if (has(arr(r.me(), "wrong"), q)) wrong++;
                if (has(arr(r.me(), "fixed"), q)) fixed++;
            }
            return o("classify_id", s(node, "classify_id"), "name", s(node, "name"), "parent_id", s(node, "parent_id"),
                    "classify_grade", i(node, "level"), "error_count", String.valueOf(wrong), "right_count", String.valueOf(fixed), "count", String.valueOf(qs.size()));
        }, "subcat")));
        sv.on("POST", "api/app/collection/list", r -> o("list", tree(children(r.s("classify_id")), (node, qs) -> {
            int n = 0;
            for (String q : qs) if (has(arr(r.me(), "collect"), q)) n++;
            return o("classify_id", s(node, "classify_id"), "id", s(node, "classify_id"), "parent_id", s(node, "parent_id"),
                    "classify_name", s(node, "name"), "ques_count", String.valueOf(n), "right_count", "0");
        }, "child")));
        sv.on("POST", "api/app/webPaper", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : sv.where("papers", p -> s(p, "paper_type").equals(r.s("paper_type")) && under(s(p, "classify_id"), r.s("classify_id")))) {
                List<JsonObject> done = sv.where("reports", x -> mine(x, r.me()) && s(x, "paper_id").equals(s(p, "id")) && s(x, "is_sub").equals("1"));
                out.add(o("id", s(p, "id"), "name", s(p, "name"), "classify_name", s(sv.need("qclassify_all", "classify_id", s(p, "classify_id")), "name"),
                        "do_num", done.size(), "point", done.isEmpty() ? 0 : i(done.get(done.size() - 1), "point"), "year", s(p, "year")));
            }
            return o("list", slice(out, r.i("page", 1), 15), "total", out.size());
        });
        sv.on("POST", "api/app/lnztGo", r -> {
            for (JsonObject rep : unfinished(r.me(), "3"))
                if (under(s(rep, "classify_id"), r.s("classify_id")) && s(sv.need("papers", "id", s(rep, "paper_id")), "paper_type").equals(r.s("type")))
                    return o("classify_name", s(rep, "classify_name"), "paper_name", s(rep, "name"), "report_id", s(rep, "id"), "paper_id", s(rep, "paper_id"));
            return new JsonObject();
        });
        sv.on("POST", "api/app/chaptercon", r -> {
            for (JsonObject rep : unfinished(r.me(), "1"))
                if (under(s(rep, "classify_id"), r.s("classify_id"))) return o("report_id", s(rep, "id"), "chapter_name", s(rep, "name"));
            return new JsonObject();
        });
        sv.on("POST", "api/app/report", r -> {
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            List<JsonObject> reps = sv.where("reports", x -> mine(x, r.me()) && s(x, "is_sub").equals("1") == r.s("status").equals("1"));
            reps.sort((a, b) -> Long.compare(i(b, "created_at"), i(a, "created_at")));
            for (JsonObject rep : reps) {
                int[] score = score(rep);
                days.computeIfAbsent(day(i(rep, "created_at"), "yyyy-MM-dd"), k -> new ArrayList<>()).add(o("id", s(rep, "id"),
                        "paper_id", s(rep, "paper_id"), "report_type", s(rep, "report_type"), "ques_count", String.valueOf(score[0]),
                        "right_count", String.valueOf(score[1]), "not_count", String.valueOf(score[0] - score[2]), "is_sub", s(rep, "is_sub"),
                        "name", s(rep, "name"), "created_at", s(rep, "created_at")));
            }
            List<JsonObject> list = new ArrayList<>();
            days.forEach((d, items) -> {
                int n = 0, right = 0;
                for (JsonObject x : items) {
                    n += i(x, "ques_count");
                    right += i(x, "right_count");
                }
                list.add(o("time", d, "do_num", String.valueOf(items.size()), "right_count", String.valueOf(n == 0 ? 0 : right * 100 / n), "data", items));
            });
            return o("list", list);
        });

        // loading a test makes a report that the answers are later handed in to
        sv.on("POST", "api/question/znst", r -> commonTest(newReport(r.me(), "2", r.s("classify_id"), "", "智能刷题", pickQuestions(r.me(), r.s("classify_id"), 10))));
        sv.on("POST", "api/question/znst/redo_ques", r -> commonTest(again(r)));
        sv.on("POST", "api/app/again", r -> commonTest(again(r)));
        sv.on("POST", "api/question/error/redo", r -> {
            List<String> qs = new ArrayList<>();
            for (String q : questionsUnder(r.s("classify_id"))) if (has(arr(r.me(), "wrong"), q)) qs.add(q);
            return commonTest(newReport(r.me(), "2", r.s("classify_id"), "", "错题再做", qs));
        });
        sv.on("POST", "api/app/analyzing/redo", r -> {
            List<String> qs = new ArrayList<>();
            for (String q : questionsUnder(r.s("classify_id"))) if (has(arr(r.me(), "collect"), q)) qs.add(q);
            return o("ques_data", questionsOut(newReport(r.me(), "2", r.s("classify_id"), "", "收藏再做", qs), false));
        });
        sv.on("POST", "api/app/chapterlist", r -> {
            JsonObject rep = r.s("report_id").isEmpty()
                    ? newReport(r.me(), "1", r.s("classify_id"), "", s(sv.need("qclassify_all", "classify_id", r.s("classify_id")), "name"), questionsUnder(r.s("classify_id")))
                    : myReport(r, r.s("report_id"));
            return o("ques_data", questionsOut(rep, false));
        });
        sv.on("POST", "api/question/mryl", r -> {
            JsonArray qs = sv.all("questions");
            String q = s(qs.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % qs.size()).getAsJsonObject(), "ques_id");
            return commonTest(newReport(r.me(), "4", "", "", "每日一练", List.of(q)));
        });
        sv.on("POST", "api/app/lnztBegin", r -> {
            JsonObject p = sv.need("papers", "id", r.s("paper_id"));
            JsonObject rep = null;
            for (JsonObject x : unfinished(r.me(), "3")) if (s(x, "paper_id").equals(s(p, "id"))) rep = x;
            if (rep == null) {
                List<String> qs = new ArrayList<>();
                for (JsonElement e : arr(p, "ques_ids")) qs.add(e.getAsString());
                qs.sort((a, b) -> Integer.compare(i(sv.need("questions", "ques_id", a), "ques_type"), i(sv.need("questions", "ques_id", b), "ques_type")));
                rep = newReport(r.me(), "3", s(p, "classify_id"), s(p, "id"), s(p, "name"), qs);
            }
            Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
            for (JsonObject q : questionsOut(rep, false)) byType.computeIfAbsent(s(q, "ques_type"), k -> new ArrayList<>()).add(q);
            List<JsonObject> list = new ArrayList<>();
            byType.forEach((t, qs) -> list.add(o("type", t, "data", qs)));
            return o("list", list);
        });
        sv.on("POST", "api/question/znst/allsubmit", r -> {
            JsonObject rep = myReport(r, r.s("report_id"));
            JsonObject answers = rep.getAsJsonObject("answers");
            for (JsonElement e : JsonParser.parseString(r.s("answer_data").isEmpty() ? "[]" : r.s("answer_data")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String ans = a.has("user_answer") ? s(a, "user_answer") : s(a, "answer");
                if (!ans.isEmpty()) answers.addProperty(s(a, "ques_id"), ans);
            }
            rep.addProperty("time_long", r.i("answer_time", 0));
            if (r.s("type").equals("1")) {
                rep.addProperty("is_sub", "1");
                JsonObject me = r.me();
                for (String q : quesIds(rep)) {
                    if (!answers.has(q)) continue;
                    boolean ok = right(q, s(answers, q));
                    JsonObject done = me.has("done") ? me.getAsJsonObject("done") : new JsonObject();
                    done.addProperty(q, ok);
                    me.add("done", done);
                    if (!ok && !has(arr(me, "wrong"), q)) arr(me, "wrong").add(q);
                    if (ok && has(arr(me, "wrong"), q) && !has(arr(me, "fixed"), q)) arr(me, "fixed").add(q);
                }
                rep.addProperty("point", score(rep)[3]);
            }
            return msg(r.s("type").equals("1") ? "交卷成功" : "已保存", o("report_id", s(rep, "id")));
        });
        sv.on("POST", "api/app/collection/add", r -> {
            sv.need("questions", "ques_id", r.s("ques_id"));
            if (!has(arr(r.me(), "collect"), r.s("ques_id"))) arr(r.me(), "collect").add(r.s("ques_id"));
            return msg("收藏成功", null);
        });
        sv.on("POST", "api/app/collection/del", r -> {
            arr(r.me(), "collect").remove(new com.google.gson.JsonPrimitive(r.s("ques_id")));
            return msg("已取消收藏", null);
        });

        // analysis and reports
        sv.on("POST", "api/question/znst/analysis", r -> {
            JsonObject rep = sv.need("reports", "id", r.s("report_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : questionsOut(rep, true)) {
                if (r.s("type").equals("2") && right(s(q, "ques_id"), s(q, "user_answer"))) continue;
                if (!r.s("ques_id").isEmpty() && !r.s("ques_id").equals(s(q, "ques_id"))) continue;
                out.add(q);
            }
            return o("ques_data", out);
        });
        sv.on("POST", "api/question/error/analysis", r -> listAnalysis(r, "wrong"));
        sv.on("POST", "api/app/analyzing/list", r -> listAnalysis(r, "collect"));
        sv.on("POST", "/api/question/znst/report", r -> {
            JsonObject rep = sv.need("reports", "id", r.s("report_id"));
            int[] sc = score(rep);
            Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
            int n = 0;
            for (String q : quesIds(rep))
                byType.computeIfAbsent(s(sv.need("questions", "ques_id", q), "ques_type"), k -> new ArrayList<>())
                        .add(o("ques_number", String.valueOf(++n), "ques_id", q, "is_right", isRight(rep, q), "report_id", s(rep, "id")));
            List<JsonObject> qd = new ArrayList<>();
            byType.forEach((t, qs) -> qd.add(o("type", t, "data", qs)));
            return o("info", o("report_time_long", s(rep, "time_long"), "correct_rate", String.valueOf(sc[0] == 0 ? 0 : sc[1] * 100 / sc[0]),
                    "ques_count", String.valueOf(sc[0]), "right_count", String.valueOf(sc[1]), "report_type", s(rep, "report_type"),
                    "error_rate", (sc[0] == 0 ? 0 : (sc[2] - sc[1]) * 100 / sc[0]) + "%"), "ques_data", qd);
        });
        sv.on("POST", "/api/app/lnztReport", r -> {
            JsonObject rep = sv.need("reports", "id", r.s("report_id"));
            JsonObject p = sv.need("papers", "id", s(rep, "paper_id"));
            int[] sc = score(rep);
            List<JsonObject> all = sv.where("reports", x -> s(x, "paper_id").equals(s(p, "id")) && s(x, "is_sub").equals("1"));
            int lower = 0;
            double sum = 0;
            for (JsonObject x : all) {
                sum += i(x, "point");
                if (i(x, "point") < sc[3]) lower++;
            }
            Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
            int n = 0;
            for (String q : quesIds(rep)) {
                JsonObject qq = sv.need("questions", "ques_id", q);
                byType.computeIfAbsent(s(qq, "ques_type"), k -> new ArrayList<>()).add(o("ques_num", String.valueOf(++n), "ques_id", q,
                        "is_right", isRight(rep, q), "ques_type", s(qq, "ques_type"), "ques_score", s(qq, "score")));
            }
            List<JsonObject> question = new ArrayList<>();
            byType.forEach((t, qs) -> {
                int full = 0, won = 0;
                for (JsonObject q : qs) {
                    full += i(q, "ques_score");
                    if (s(q, "is_right").equals("1")) won += i(q, "ques_score");
                }
                question.add(o("type", t, "ques", qs, "ques_score", String.valueOf(full), "countScore", String.valueOf(won)));
            });
            List<JsonObject> record = new ArrayList<>();
            for (JsonObject x : all) if (mine(x, r.me())) record.add(o("updated_at", day(i(x, "created_at"), "yyyy-MM-dd"), "point", s(x, "point")));
            return o("info", o("paper_score", sc[4], "paper_id", i(p, "id"), "point", sc[3], "right_count", sc[1],
                    "report_time_long", s(rep, "time_long"), "paper_name", s(p, "name"), "year", s(p, "year"),
                    "avg", all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0,
                    "defeat", String.valueOf(all.size() <= 1 ? 0 : lower * 100 / (all.size() - 1))), "question", question, "record", record);
        });
    }

    private interface NodeOut {
        JsonObject make(JsonObject node, List<String> questionIds);
    }

    /** The question-bank classify nodes whose parent is the given id. */
    private List<JsonObject> children(String parent) {
        return sv.where("qclassify_all", n -> s(n, "parent_id").equals(parent));
    }

    /** A classify tree (3 levels at most), each node made by out, its children under childKey. */
    private List<JsonObject> tree(List<JsonObject> nodes, NodeOut out, String childKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : nodes) {
            JsonObject item = out.make(n, questionsUnder(s(n, "classify_id")));
            List<JsonObject> kids = tree(children(s(n, "classify_id")), out, childKey);
            if (!kids.isEmpty()) item.add(childKey, ApiServer.tree(kids));
            list.add(item);
        }
        return list;
    }

    /** True if classify node id lies under (or is) ancestor. */
    private boolean under(String id, String ancestor) {
        for (String at = id; !at.isEmpty() && !at.equals("0"); ) {
            if (at.equals(ancestor)) return true;
            JsonObject n = sv.find("qclassify_all", "classify_id", at);
            at = n == null ? "" : s(n, "parent_id");
        }
        return ancestor.isEmpty() || ancestor.equals("0");
    }

    private List<String> questionsUnder(String classify) {
        List<String> out = new ArrayList<>();
        for (JsonObject q : sv.where("questions", q -> under(s(q, "classify_id"), classify))) out.add(s(q, "ques_id"));
        return out;
    }

    /** Up to n questions of a classify, those not yet answered right first. */
    private List<String> pickQuestions(JsonObject user, String classify, int n) {
        List<String> qs = questionsUnder(classify);
        qs.sort((a, b) -> Boolean.compare(Boolean.TRUE.equals(lastResult(user, a)), Boolean.TRUE.equals(lastResult(user, b))));
        return qs.subList(0, Math.min(n, qs.size()));
    }

    private static Boolean lastResult(JsonObject user, String q) {
        JsonObject done = user.getAsJsonObject("done");
        return done == null || !done.has(q) ? null : done.get(q).getAsBoolean();
    }

    private JsonObject newReport(JsonObject user, String type, String classify, String paper, String name, List<String> qs) {
        if (qs.isEmpty()) throw new ApiServer.Fail(201, "暂无试题");
        JsonObject c = sv.find("qclassify_all", "classify_id", classify);
        return sv.add("reports", "id", o("user_id", s(user, "id"), "report_type", type, "classify_id", classify,
                "classify_name", c == null ? "" : s(c, "name"), "paper_id", paper, "name", name, "ques_ids", qs,
                "answers", new JsonObject(), "is_sub", "0", "created_at", now(), "time_long", 0, "point", 0));
    }

    private JsonObject again(ApiServer.Req r) {
        JsonObject old = myReport(r, r.s("report_id"));
        return newReport(r.me(), s(old, "report_type"), s(old, "classify_id"), s(old, "paper_id"), s(old, "name"), quesIds(old));
    }

    private JsonObject myReport(ApiServer.Req r, String id) {
        JsonObject rep = sv.need("reports", "id", id);
        if (!mine(rep, r.me())) throw new ApiServer.Fail(201, "记录不存在");
        return rep;
    }

    private List<JsonObject> unfinished(JsonObject user, String type) {
        List<JsonObject> out = sv.where("reports", x -> mine(x, user) && s(x, "report_type").equals(type) && !s(x, "is_sub").equals("1"));
        out.sort((a, b) -> Long.compare(i(b, "created_at"), i(a, "created_at")));
        return out;
    }

    private static List<String> quesIds(JsonObject rep) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(rep, "ques_ids")) out.add(e.getAsString());
        return out;
    }

    private JsonObject commonTest(JsonObject rep) {
        return o("ques_data", questionsOut(rep, false));
    }

    /** A report's questions with the fields of CommonTestData / ZjlxData / MkItemData / MrytQuesData. */
    private List<JsonObject> questionsOut(JsonObject rep, boolean analysis) {
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (String id : quesIds(rep)) out.add(questionOut(sv.need("questions", "ques_id", id), rep, ++n, analysis));
        return out;
    }

    private JsonObject questionOut(JsonObject q, JsonObject rep, int n, boolean analysis) {
        JsonObject out = pick(q, "ques_id", "ques_type", "ques_stem", "ques_analysis", "right_answer", "ques_difficulty", "knows_id");
        out.add("id", q.get("ques_id"));
        out.add("ques_option", arr(q, "ques_option"));
        out.add("knows_name", arr(q, "knows_name"));
        out.addProperty("question_score", s(q, "score"));
        out.addProperty("ques_score", s(q, "score"));
        out.addProperty("report_id", rep == null ? "" : s(rep, "id"));
        out.addProperty("user_answer", rep == null ? "" : s(rep.getAsJsonObject("answers"), s(q, "ques_id")));
        out.addProperty("ques_number", String.valueOf(n));
        out.addProperty("number_ques", String.valueOf(n));
        out.addProperty("personal_count", String.valueOf(n));
        out.addProperty("ques_time", "0");
        out.addProperty("is_sub", rep == null ? "1" : s(rep, "is_sub"));
        out.addProperty("is_collection", rep != null && has(arr(sv.need("users", "id", s(rep, "user_id")), "collect"), s(q, "ques_id")) ? 1 : 0);
        // how all users answered it: the right rate and the most chosen wrong answer
        int total = 0, right = 0;
        Map<String, Integer> wrongs = new LinkedHashMap<>();
        for (JsonElement e : sv.all("reports")) {
            JsonObject x = e.getAsJsonObject();
            if (!s(x, "is_sub").equals("1") || !x.getAsJsonObject("answers").has(s(q, "ques_id"))) continue;
            String a = s(x.getAsJsonObject("answers"), s(q, "ques_id"));
            total++;
            if (right(s(q, "ques_id"), a)) right++;
            else wrongs.merge(a, 1, Integer::sum);
        }
        out.addProperty("correct_rate", (total == 0 ? 0 : right * 100 / total) + "%");
        out.addProperty("fallibility", wrongs.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(""));
        if (analysis && rep != null) out.addProperty("is_right", isRight(rep, s(q, "ques_id")));
        return out;
    }

    private Object listAnalysis(ApiServer.Req r, String which) {
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (String q : questionsUnder(r.s("classify_id")))
            if (has(arr(r.me(), which), q)) out.add(questionOut(sv.need("questions", "ques_id", q), null, ++n, true));
        return o("ques_data", out);
    }

    /** Marks an answer: letters compared as a set for choice questions, trimmed text otherwise. */
    private boolean right(String quesId, String answer) {
        JsonObject q = sv.need("questions", "ques_id", quesId);
        String want = s(q, "right_answer");
        if (i(q, "ques_type") == 5 || i(q, "ques_type") == 6) return answer.trim().equals(want.trim());
        return letters(answer).equals(letters(want));
    }

    private static String letters(String s) {
        char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** "1" right, "2" wrong, "3" not answered. */
    private String isRight(JsonObject rep, String q) {
        JsonObject answers = rep.getAsJsonObject("answers");
        if (!answers.has(q) || s(answers, q).isEmpty()) return "3";
        return right(q, s(answers, q)) ? "1" : "2";
    }

    /** {questions, right, answered, points won, points in all} of a report. */
    private int[] score(JsonObject rep) {
        int[] sc = new int[5];
        for (String q : quesIds(rep)) {
            int pts = i(sv.need("questions", "ques_id", q), "score");
            sc[0]++;
            sc[4] += pts;
            String st = isRight(rep, q);
            if (!st.equals("3")) sc[2]++;
            if (st.equals("1")) {
                sc[1]++;
                sc[3] += pts;
            }
        }
        return sc;
    }
}
