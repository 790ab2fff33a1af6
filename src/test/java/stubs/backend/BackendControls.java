/*
 * Test-only controls of the backend stand-in (stubs.backend.BackendServer): what the payment provider,
 * the WeChat app, an SMS gateway or the backend's operators would do, and what a test needs to check.
 * The stand-in itself offers no way to mark an order paid, grant VIP or give cobbles; only the tests do,
 * through this class, which reaches the server's state from within its package.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.DAY;
import static stubs.backend.BackendServer.day;
import static stubs.backend.BackendServer.time;

public final class BackendControls {

    private final BackendServer server;
    private final List<JsonObject> hiddenAdverts = new ArrayList<>();
    private final Map<Long, BackendServer.Course> hiddenCourses = new TreeMap<>();

    public BackendControls(BackendServer server) { this.server = server; }

    /** The server's base URL, with the trailing slash Retrofit needs. */
    public String baseUrl() { return server.baseUrl(); }

    private BackendServer.User requireUser(String phone) {
        BackendServer.User u = server.byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return u;
    }

    /** Sets the user's cobble (鹅卵石) balance. */
    public void setCobbles(String phone, double cobbles) { synchronized (server.lock) { requireUser(phone).score = cobbles; } }

    /** Marks an unpaid order paid, as the payment provider's notification would, and applies it. */
    public void markPaid(long orderId) {
        synchronized (server.lock) {
            BackendServer.Order o = server.orders.get(orderId);
            if (o == null || o.status != 0) throw new IllegalArgumentException("no unpaid order " + orderId);
            server.fulfil(o);
        }
    }

    /** The id of the user's newest order, or -1. */
    public long latestOrderId(String phone) {
        synchronized (server.lock) {
            long uid = requireUser(phone).id;
            return server.orders.values().stream().filter(o -> o.userId == uid).mapToLong(o -> o.id).max().orElse(-1);
        }
    }

    /** Marks a course bought by the user. */
    public void markCoursePurchased(String phone, long courseId) { synchronized (server.lock) { requireUser(phone).purchased.add(courseId); } }

    /** Makes the user a VIP for the given number of days from now (0 or less removes VIP). */
    public void setVip(String phone, int days) {
        synchronized (server.lock) {
            BackendServer.User u = requireUser(phone);
            if (days <= 0) { u.isVip = 0; u.startTime = ""; u.endTime = ""; return; }
            long now = System.currentTimeMillis();
            u.isVip = 1; u.startTime = time(now); u.endTime = time(now + days * DAY);
        }
    }

    /** Audio files come in 16 KB pieces, each after this many milliseconds (0: at once), so a download can be caught while it runs. */
    public void setMediaDelay(int millis) { server.mediaDelayMs = millis; }

    /** Gives the user a VIP membership that ended the given number of days ago. */
    public void setVipEnded(String phone, int daysAgo) {
        synchronized (server.lock) {
            BackendServer.User u = requireUser(phone);
            long end = System.currentTimeMillis() - daysAgo * DAY;
            u.isVip = 1; u.startTime = time(end - 30 * DAY); u.endTime = time(end);
        }
    }

    /** Sets the partner application state (step 0..4 as partner/detail reports it) and partner flag. */
    public void setPartner(String phone, int step, int isAuth) {
        synchronized (server.lock) { BackendServer.User u = requireUser(phone); u.partnerStep = step; u.partnerAuth = isAuth; u.isPartner = step == 4 && isAuth == 1 ? 1 : 0; }
    }

    /** Starts (or with 0, ends) a discount promotion; activityDiscount/count reports the seconds left. */
    public void setDiscountEnd(long epochMillis) { synchronized (server.lock) { server.discountEnd = epochMillis; } }

    /** Adds a sign-in for today (the sign-in itself happens on an H5 page). */
    public void signToday(String phone) { synchronized (server.lock) { requireUser(phone).signDates.add(day(System.currentTimeMillis())); } }

    /** Issues a one-time WeChat authorization code, as the WeChat app would hand one out. */
    public String issueWechatCode(String openid, String unionid, String nickname) {
        synchronized (server.lock) {
            BackendServer.WxAccount a = new BackendServer.WxAccount(); a.openid = openid; a.unionid = unionid; a.nickname = nickname; a.sex = 0;
            String code = "wxcode-" + server.randomHex(6);
            server.wxCodes.put(code, a);
            return code;
        }
    }

    /** The SMS code last issued to phone for type ("login" / "update"), or null. */
    public String lastSmsCode(String phone, String type) {
        synchronized (server.lock) { BackendServer.SmsCode sc = server.smsCodes.get(phone + "|" + type); return sc == null ? null : sc.code; }
    }

    /** Adds a personal notice for the user, newer than all others; returns its id. */
    public long addNotice(String phone, String type, String title, String content) {
        synchronized (server.lock) {
            BackendServer.Notice n = new BackendServer.Notice();
            n.id = server.notices.isEmpty() ? 1 : ((TreeMap<Long, BackendServer.Notice>) server.notices).lastKey() + 1;
            n.userId = requireUser(phone).id; n.type = type; n.title = title; n.content = content;
            n.created = System.currentTimeMillis() + n.id;
            server.notices.put(n.id, n);
            return n.id;
        }
    }

    /** The user's cobble balance. */
    public double cobbles(String phone) { synchronized (server.lock) { return requireUser(phone).score; } }

    /** The play history the user saved, as "courseId/fileId/playSecond/fileSecond", oldest first. */
    public List<String> histories(String phone) {
        synchronized (server.lock) {
            long uid = requireUser(phone).id;
            return server.histories.stream().filter(h -> (long) h.get("userId") == uid)
                    .map(h -> h.get("courseId") + "/" + h.get("fileId") + "/" + h.get("playSecond") + "/" + h.get("fileSecond"))
                    .collect(Collectors.toList());
        }
    }

    /** Takes away (or with false brings back) the adverts of the type, so its list is empty. */
    public void hideAdverts(int typeId, boolean hidden) {
        synchronized (server.lock) {
            List<JsonObject> from = hidden ? server.adverts : hiddenAdverts, to = hidden ? hiddenAdverts : server.adverts;
            List<JsonObject> moved = from.stream().filter(a -> a.get("typeId").getAsInt() == typeId).collect(Collectors.toList());
            from.removeAll(moved);
            to.addAll(moved);
            server.adverts.sort(Comparator.comparingLong(a -> a.get("id").getAsLong()));
        }
    }

    /** Puts the advert first in its list, as the backend's ordering would. */
    public void putAdvertFirst(long id) {
        synchronized (server.lock) {
            JsonObject a = server.adverts.stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElseThrow();
            server.adverts.remove(a);
            server.adverts.add(0, a);
        }
    }

    /** Adds count courses of the type at the price, created an hour apart, and returns their ids. */
    public List<Long> addCourses(long typeId, int count, double price) {
        synchronized (server.lock) {
            List<Long> ids = new ArrayList<>();
            long first = Math.max(1000, server.courses.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
            for (int i = 0; i < count; i++) {
                BackendServer.Course c = new BackendServer.Course();
                c.id = first + i; c.typeId = typeId; c.name = "加开课程" + (i + 1); c.author = "讲师"; c.content = "简介";
                c.detail = "<p>详情</p>"; c.price = price; c.cobble = price * 10; c.playNum = 100 + 10 * i;
                c.created = System.currentTimeMillis() - (i + 1) * DAY / 24;
                server.courses.put(c.id, c);
                ids.add(c.id);
            }
            return ids;
        }
    }

    /** Removes the courses. */
    public void removeCourses(List<Long> ids) { synchronized (server.lock) { ids.forEach(server.courses::remove); } }

    /** Takes away (or with false brings back) every course, so the course lists are empty. */
    public void hideCourses(boolean hidden) {
        synchronized (server.lock) {
            if (hidden) { hiddenCourses.putAll(server.courses); server.courses.clear(); }
            else { server.courses.putAll(hiddenCourses); hiddenCourses.clear(); }
        }
    }

    /** Stored feedback texts of the user, oldest first. */
    public List<String> feedbacks(String phone) {
        synchronized (server.lock) {
            long uid = requireUser(phone).id;
            return server.feedbacks.stream().filter(f -> (long) f.get("userId") == uid).map(f -> (String) f.get("content")).collect(Collectors.toList());
        }
    }
}
