// Backend replacement: the endpoints of the app's API interfaces (app/api/*.kt), each answered
// from the Library's state in the response shapes that the app's models read.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.Library.Booking;
import backend.Library.Category;
import backend.Library.Client;
import backend.Library.Content;
import backend.Library.Licence;
import backend.Library.Member;
import backend.Library.Otp;
import backend.Library.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.BackendServer.map;
import static backend.BackendServer.route;
import static backend.Library.DAY;
import static backend.Library.fail;

final class Routes {
    private Routes() {
    }

    static Res ok(Object data) {
        return new Res(200, map("status", true, "success", true, "errorCode", null, "code", "200", "message", "success",
                "data", data));
    }

    static int limit(Req r) {
        try {
            return r.q("limit") == null ? Integer.getInteger("backend.page_size", 48)
                    : Math.min(Integer.parseInt(r.q("limit")), Integer.getInteger("backend.page_size", Integer.MAX_VALUE));
        } catch (NumberFormatException e) {
            return 48;
        }
    }

    static void register(Library lib) {
        registerSignin(lib);
        registerMember(lib);
        registerStore(lib);
        registerCategories(lib);
        registerLicences(lib);
        registerPublic(lib);
        registerKiosk(lib);
        registerMisc(lib);
    }

    static Session optional(Library lib, Req r) {
        String auth = r.header("Authorization");
        return auth == null || auth.isBlank() ? null : lib.session(r, false);
    }

    // ---------------------------------------------------------------- sign-in
    private static void registerSignin(Library lib) {
        route("POST", "signin/password", r -> {
            Member m = lib.memberByUser(r.b("userID"));
            if (m == null || m.password == null || !m.password.equals(r.b("password"))) {
                throw fail(400, "001", "The user name or password is wrong");
            }
            Client c = lib.client(m.profiles.get(0).clientUID);
            m.notificationToken = r.b("notificationToken");
            return signIn(lib, m, c, r);
        });
        route("GET", "signin/refreshToken", r -> {
            Session s = lib.session(r, true);
            // A library named by prefix or id switches to it; anything else renews the current one.
            Client c = lib.clients.stream().filter(x -> x.prefix.equalsIgnoreCase(r.q("companyPrefix")) || x.uid.equals(r.q("companyPrefix")))
                    .findFirst().orElse(s.client);
            Library.Profile p = lib.profile(s.member, c);
            if (p == null) throw fail(403, "003", "This account is not a member of " + c.name);
            return ok(lib.memberData(s.member, c, lib.token(s.member, c, p.role, s.deviceToken), s.deviceToken));
        });
        route("GET", "signin/refactorToken", r -> {
            Session s = lib.session(r, true);
            return ok(map("clients", lib.memberClients(s.member)));
        });
        route("DELETE", "signin/devices", r -> {
            Member m = lib.member(r.b("memberUID"));
            if (!m.devices.removeIf(d -> d.deviceToken.equals(r.b("deviceToken")))) throw fail(404, "404", "No such device");
            return new Res(200, map("status", true, "errorCode", null, "message", "The device was signed out"));
        });
        route("PUT", "signin/notification", r -> {
            Session s = lib.session(r, false);
            s.member.notificationToken = r.b("notificationToken");
            return ok(null);
        });
        route("POST", "signin/forgotPassword", r -> {
            Member m = lib.memberByUser(r.b("userID"));
            if (m == null) throw fail(404, "002", "No account uses " + r.b("userID"));
            Otp o = lib.newOtp("password", m.uid, m.email);
            return ok(map("uid", m.uid, "referenceCode", o.ref, "expireDate", o.expireDate / 1000,
                    "transactionDate", lib.now() / 1000));
        });
        route("POST", "signin/verifyPasswordOTP", r -> {
            Otp o = lib.otps.get(r.b("referenceCode"));
            if (o == null || !o.uid.equals(r.b("uid"))) throw fail(400, "006", "Unknown OTP reference");
            if (o.expireDate < lib.now()) throw fail(400, "007", "The OTP has expired");
            if (!o.code.equals(r.b("otp"))) throw fail(400, "008", "The OTP is wrong");
            return ok(map("memberUID", o.uid, "referenceCode", o.ref));
        });
        route("PUT", "signin/changePasswordOTP", r -> {
            JsonObject v = r.body.getAsJsonObject("verification");
            if (v == null) throw fail(400, "006", "Unknown OTP reference");
            // The password is checked first: a refused one leaves the OTP for the next try.
            String pw = r.b("password");
            if (pw == null || pw.length() < 6) throw fail(400, "010", "The password needs six characters or more");
            Otp o = lib.useOtp(str(v, "referenceCode"), str(v, "otp"), "password");
            if (!o.uid.equals(str(v, "uid"))) throw fail(400, "006", "Unknown OTP reference");
            lib.member(o.uid).password = pw;
            return ok(map("updateTimestamp", lib.now() / 1000));
        });
        route("GET", "signin/sso", r -> ok(map("clients", lib.clients.stream().filter(c -> c.ssoEnabled)
                .map(c -> lib.clientJson(c, null)).collect(Collectors.toList()))));
        route("GET", "signin/sso/{clientId}", r -> {
            Client c = lib.client(r.p("clientId"));
            if (!c.ssoEnabled) throw fail(400, "011", c.name + " has no single sign-on");
            String redirect = r.baseUrl + "sso/" + c.prefix + "/return";
            return ok(map("ssoUrl", r.baseUrl + "sso/" + c.prefix + "?redirect_uri=" + enc(redirect),
                    "logoutUrl", r.baseUrl + "sso/" + c.prefix + "/logout", "redirectUrl", redirect, "strictPdpa", false));
        });
        route("POST", "signin/sso", r -> {
            String code = r.b("code") != null ? r.b("code") : r.b("accessToken");
            Otp o = code == null ? null : lib.otps.remove("sso:" + code);
            if (o == null || o.expireDate < lib.now()) throw fail(401, "012", "The sign-on code is not valid");
            Member m = lib.member(o.uid);
            return signIn(lib, m, lib.client(o.target), r, true);
        });
        route("POST", "signin/qrcode", r -> {
            String qr = r.b("qrcodeToken");
            Client c = qrClient(lib, qr);
            JsonObject reg = r.body.has("registerData") && r.body.get("registerData").isJsonObject()
                    ? r.body.getAsJsonObject("registerData") : null;
            if (reg != null && str(reg, "userID") != null) {
                // A library QR code with the member's own account: sign in, joining the library if need be.
                Member m = lib.memberByUser(str(reg, "userID"));
                if (m == null) {
                    if (str(reg, "password") == null || str(reg, "password").length() < 6) {
                        throw fail(400, "010", "The password needs six characters or more");
                    }
                    m = new Member();
                    m.uid = lib.newId("M");
                    m.email = str(reg, "userID");
                    m.password = str(reg, "password");
                    m.name = str(reg, "name");
                    m.surname = str(reg, "surname");
                    m.staffID = str(reg, "staffID");
                    lib.members.add(m);
                } else if (!String.valueOf(m.password).equals(str(reg, "password"))) {
                    throw fail(400, "001", "The user name or password is wrong");
                }
                if (lib.profile(m, c) == null) {
                    Library.Profile p = new Library.Profile();
                    p.clientUID = c.uid;
                    m.profiles.add(p);
                }
                return signIn(lib, m, c, r);
            }
            if (!c.anonymousLogin) throw fail(403, "013", c.name + " does not take anonymous QR sign-in");
            String device = r.header("deviceuid") == null ? "unknown-device" : r.header("deviceuid");
            Member m = null;
            for (Member x : lib.members) if (("anon-" + device).equals(x.uid)) m = x;
            if (m == null) {
                m = new Member();
                m.uid = "anon-" + device;
                m.email = m.uid;
                m.name = "Guest";
                Library.Profile p = new Library.Profile();
                p.clientUID = c.uid;
                p.role = "anonymous";
                m.profiles.add(p);
                lib.members.add(m);
            }
            if (lib.profile(m, c) == null) {
                Library.Profile p = new Library.Profile();
                p.clientUID = c.uid;
                p.role = "anonymous";
                m.profiles.add(p);
            }
            return ok(lib.memberData(m, c, lib.token(m, c, "anonymous", device), device));
        });
        route("POST", "signin/clients/qr", r -> ok(map("clients", List.of(lib.clientJson(qrClient(lib, r.b("qrCodeToken")), null)))));
        route("GET", "signin/clients/new", r -> {
            Session s = optional(lib, r);
            String memberUID = r.q("memberUID") != null ? r.q("memberUID") : s == null ? null : s.member.uid;
            List<Client> found = new ArrayList<>();
            for (Client c : lib.clients) {
                if (r.q("prefix") != null && !r.q("prefix").isEmpty() && !c.prefix.equalsIgnoreCase(r.q("prefix"))) continue;
                if (r.q("libraryType") != null && !r.q("libraryType").equalsIgnoreCase(c.libraryType)) continue;
                if (memberUID != null && lib.members.stream().anyMatch(m -> m.uid.equals(memberUID) && lib.profile(m, c) != null)) continue;
                found.add(c);
            }
            if (r.q("latitude") != null && r.q("longitude") != null) {
                double lat = Double.parseDouble(r.q("latitude")), lon = Double.parseDouble(r.q("longitude"));
                found.sort((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon)));
            }
            return ok(map("clients", found.stream().map(c -> lib.clientJson(c, null)).collect(Collectors.toList())));
        });
    }

    static Res signIn(Library lib, Member m, Client c, Req r) {
        return signIn(lib, m, c, r, false);
    }

    /** [sso]: through the library's single sign-on page, which the device's tokens then tell. */
    static Res signIn(Library lib, Member m, Client c, Req r, boolean sso) {
        try {
            return ok(lib.signIn(m, c, r, sso));
        } catch (Library.DeviceLimit e) {
            return new Res(401, map("status", false, "errorCode", "004", "message", e.getMessage(), "data", e.data));
        }
    }

    static Client qrClient(Library lib, String qr) {
        if (qr == null) throw fail(400, "014", "No QR code");
        JsonObject claims = lib.claims(qr);
        if (claims == null || !claims.has("clientUID")) throw fail(400, "014", "This QR code is not one of ours");
        if (claims.get("exp").getAsLong() * 1000 < lib.now()) throw fail(400, "014", "This QR code has expired");
        return lib.client(claims.get("clientUID").getAsString());
    }

    static double dist(Client c, double lat, double lon) {
        return Math.hypot(c.latitude - lat, c.longitude - lon);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- member
    private static void registerMember(Library lib) {
        route("GET", "member/devices", r -> {
            Session s = lib.session(r, false);
            return ok(map("devices", s.member.devices.stream().map(d -> lib.device(d, s.deviceToken)).collect(Collectors.toList()),
                    "deviceLimit", s.client.deviceLimit));
        });
        route("DELETE", "member/devices", r -> {
            Session s = lib.session(r, false);
            if (!s.member.devices.removeIf(d -> d.deviceToken.equals(r.b("deviceToken")))) throw fail(404, "404", "No such device");
            return ok(null);
        });
        route("POST", "member/logout", r -> {
            Session s = lib.session(r, true);
            s.member.devices.removeIf(d -> d.deviceToken.equals(s.deviceToken));
            return ok(null);
        });
        route("GET", "member/preLogout", r -> {
            Session s = lib.session(r, true);
            // The logout page sends the browser on to redirectUrl, where the app's web view ends.
            String redirect = s.client.ssoEnabled ? r.baseUrl + "sso/" + s.client.prefix + "/return" : null;
            return ok(map("ssoUrl", null, "logoutUrl", redirect == null ? null : r.baseUrl + "sso/" + s.client.prefix + "/logout?redirect_uri=" + enc(redirect),
                    "redirectUrl", redirect, "strictPdpa", false));
        });
        route("GET", "member/profiles", r -> {
            Session s = lib.session(r, false);
            return ok(profileJson(lib, s));
        });
        route("PUT", "member/profiles", r -> {
            Session s = lib.session(r, false);
            if (r.b("name") != null) s.member.name = r.b("name");
            if (r.b("surname") != null) s.member.surname = r.b("surname");
            if (r.b("staffID") != null) s.member.staffID = r.b("staffID");
            return ok(map("userToken", lib.token(s.member, s.client, s.role, s.deviceToken)));
        });
        route("POST", "member/emailOTP", r -> {
            Session s = lib.session(r, false);
            String email = r.b("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "015", "That is not an e-mail address");
            if (lib.memberByUser(email) != null) throw fail(400, "016", "That e-mail address is taken");
            return ok(lib.otpJson(lib.newOtp("email", s.member.uid, email), s.member));
        });
        route("POST", "member/verifyEmailOTP", r -> {
            Session s = lib.session(r, false);
            Otp o = lib.useOtp(r.b("referenceCode"), r.b("otp"), "email");
            if (!o.uid.equals(s.member.uid)) throw fail(400, "006", "Unknown OTP reference");
            s.member.email = o.target;
            return ok(map("userToken", lib.token(s.member, s.client, s.role, s.deviceToken)));
        });
        route("POST", "member/passwordOTP", r -> {
            Session s = lib.session(r, false);
            return ok(lib.otpJson(lib.newOtp("password", s.member.uid, s.member.email), s.member));
        });
        route("PUT", "member/password", r -> {
            Session s = lib.session(r, false);
            JsonObject v = r.body.getAsJsonObject("verification");
            if (v == null) throw fail(400, "006", "Unknown OTP reference");
            Otp o = lib.useOtp(str(v, "referenceCode"), str(v, "otp"), "password");
            if (!o.uid.equals(s.member.uid)) throw fail(400, "006", "Unknown OTP reference");
            String pw = r.b("password");
            if (pw == null || pw.length() < 6) throw fail(400, "010", "The password needs six characters or more");
            s.member.password = pw;
            return ok(map("updateTimestamp", lib.now() / 1000));
        });
        route("DELETE", "member", r -> {
            Session s = lib.session(r, false);
            if (s.member.password != null && !s.member.password.equals(r.b("password"))) throw fail(400, "001", "The password is wrong");
            for (Licence l : new ArrayList<>(lib.licences)) {
                if (l.memberUID.equals(s.member.uid) && l.active(lib.now())) lib.giveBack(s, l.uid);
            }
            lib.bookings.removeIf(b -> b.memberUID.equals(s.member.uid));
            lib.members.remove(s.member);
            return ok(null);
        });
        route("DELETE", "member/clients", r -> {
            Session s = lib.session(r, false);
            if (s.member.password != null && !s.member.password.equals(r.b("password"))) throw fail(400, "001", "The password is wrong");
            String clientUID = r.b("clientUID") == null || r.b("clientUID").equals(s.member.email) ? s.client.uid : lib.client(r.b("clientUID")).uid;
            if (s.member.profiles.size() < 2) throw fail(400, "017", "This is your only library; delete the account instead");
            s.member.profiles.removeIf(p -> p.clientUID.equals(clientUID));
            lib.bookings.removeIf(b -> b.memberUID.equals(s.member.uid) && b.clientUID.equals(clientUID));
            Library.Profile next = s.member.profiles.get(0);
            Client c = lib.client(next.clientUID);
            return ok(lib.memberData(s.member, c, lib.token(s.member, c, next.role, s.deviceToken), s.deviceToken));
        });
        route("GET", "member/contacts", r -> {
            Session s = lib.session(r, false);
            return ok(map("contactList", s.client.contact));
        });
        route("GET", "member/notifications", r -> {
            Session s = lib.session(r, false);
            long now = lib.now();
            int ready = 0;
            for (Licence l : lib.licences) {
                if (l.memberUID.equals(s.member.uid) && l.active(now) && l.expireDate - now < 2 * DAY) ready++;
            }
            int polls = (int) lib.polls.stream().filter(p -> p.clientUID.equals(s.client.uid) && p.endsInDays > 0
                    && lib.votes.getOrDefault(s.member.uid + "/" + p.uid, java.util.Set.of()).isEmpty()).count();
            int waiting = (int) lib.bookings.stream().filter(b -> b.memberUID.equals(s.member.uid)).count();
            return ok(map("notification", List.of(map("type", "WaitingList", "amount", waiting),
                    map("type", "ExpireSoon", "amount", ready), map("type", "CatalogVote", "amount", polls)),
                    "userSurveyUrl", s.client.userSurveyUrl, "isSponsoredClient", !lib.sponsors.isEmpty()));
        });
    }

    static Map<String, Object> profileJson(Library lib, Session s) {
        List<Object> profiles = new ArrayList<>();
        for (Library.Profile p : s.member.profiles) {
            Client c = lib.client(p.clientUID);
            Map<String, Object> m = lib.clientJson(c, p.role);
            m.put("expireDate", p.expiredAt);
            profiles.add(m);
        }
        return map("memberUID", s.member.uid, "userID", s.member.email, "email", s.member.email, "name", s.member.name,
                "surname", s.member.surname, "staffID", s.member.staffID, "phoneNumber", s.member.phone,
                "profiles", profiles, "clients", profiles);
    }

    // ---------------------------------------------------------------- store: lists, details, home
    static Map<String, Object> listing(Library lib, List<Content> list, Session s, Req r, boolean objectKey) {
        Map.Entry<List<Content>, String> page = Library.page(list, keyOf(r.q("lastEvaluatedKey"), list), limit(r));
        List<Object> items = lib.json(page.getKey(), s);
        Object key = page.getValue() == null ? null : objectKey
                ? map("lastPosition", Integer.parseInt(page.getValue()), "contentUID", page.getKey().get(page.getKey().size() - 1).uid,
                "clientUID", s == null ? "" : s.client.uid) : page.getValue();
        return map("ebooks", items, "videos", items, "podcasts", items, "contents", items, "lastEvaluatedKey", key);
    }

    /** Keys come back as the offset, or as the JSON object that a list gave out. */
    static String keyOf(String key) {
        return keyOf(key, List.of());
    }

    /** The podcast and video lists send that object as Base64 with only the page's last contentUID: go on after it. */
    static String keyOf(String key, List<Content> list) {
        if (key != null && !key.trim().startsWith("{") && !key.trim().matches("\\d+")) {
            try {
                key = new String(Base64.getDecoder().decode(key.trim().replace(' ', '+')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notBase64) {
                return key;
            }
        }
        if (key == null || !key.trim().startsWith("{")) return key;
        JsonObject o = com.google.gson.JsonParser.parseString(key).getAsJsonObject();
        if (o.has("lastPosition")) return o.get("lastPosition").getAsString();
        JsonElement uid = o.get("contentUID");
        for (int i = 0; i < list.size() && uid != null && !uid.isJsonNull(); i++) {
            if (list.get(i).uid.equals(uid.getAsString())) return String.valueOf(i + 1);
        }
        return null;
    }

    static List<Content> byType(List<Content> list, String type) {
        if (type == null || type.isEmpty()) return list;
        return list.stream().filter(c -> c.type.equalsIgnoreCase(type)).collect(Collectors.toList());
    }

    private static void registerStore(Library lib) {
        route("GET", "store/contents", r -> {
            Session s = lib.session(r, false);
            return ok(listing(lib, lib.newest(lib.filter(s, false, r.q("contentType"), null)), s, r, false));
        });
        route("GET", "store/free/contents", r -> {
            Session s = optional(lib, r);
            return ok(listing(lib, lib.newest(lib.filter(s, true, r.q("contentType"), null)), s, r, false));
        });
        route("GET", "store/contents/{contentId}", r -> detail(lib, r, lib.session(r, false)));
        route("GET", "store/free/contents/{contentId}/detail", r -> {
            Session s = optional(lib, r);
            Content c = lib.content(r.p("contentId"));
            if (!c.free) throw fail(404, "404", "Not a free title");
            return detail(lib, r, s);
        });
        route("GET", "store/private/contents/{contentId}", r -> detail(lib, r, lib.session(r, false)));
        route("POST", "store/contents/{contentId}/viewer", r -> {
            Content c = lib.content(r.p("contentId"));
            lib.views.merge(c.uid, 1, Integer::sum);
            return ok(map("view", lib.views.get(c.uid)));
        });
        route("POST", "store/contents/search", r -> {
            Session s = lib.session(r, false);
            String keyword = r.b("keyword");
            lib.countSearch(keyword);
            List<Content> found = lib.filter(s, false, null, keyword);
            String type = r.b("licenseType");
            if (type != null && !type.isEmpty()) found = found.stream().filter(c -> type.equalsIgnoreCase(lib.licenseTypeFor(c, s)))
                    .collect(Collectors.toList());
            return ok(map("contents", lib.json(found, s)));
        });
        route("GET", "store/publishers/{publisherUID}/contents", r -> byPerson(lib, r, lib.session(r, false), false, true));
        route("GET", "store/free/publishers/{publisherUID}/contents", r -> byPerson(lib, r, optional(lib, r), true, true));
        route("GET", "store/writers/{writerUID}/contents", r -> byPerson(lib, r, lib.session(r, false), false, false));
        route("GET", "store/free/writers/{writerUID}/contents", r -> byPerson(lib, r, optional(lib, r), true, false));
        route("GET", "store/private/creators/{creatorId}", r -> {
            Session s = lib.session(r, false);
            List<Content> list = lib.filter(s, false, null, null).stream()
                    .filter(c -> r.p("creatorId").equals(c.writerUID) || r.p("creatorId").equals(c.publisherUID)).collect(Collectors.toList());
            return ok(listing(lib, list, s, r, true));
        });
        route("GET", "store/private/listEbook", r -> {
            Session s = lib.session(r, false);
            List<Content> list = lib.filter(s, false, r.q("contentType"), null).stream()
                    .filter(c -> s.client.uid.equals(c.clientUID)).collect(Collectors.toList());
            return ok(listing(lib, list, s, r, true));
        });
        route("GET", "store/private/authors", r -> {
            Session s = lib.session(r, false);
            List<Object> writers = new ArrayList<>();
            for (Library.Person w : lib.writers) {
                if (r.q("writerName") != null && !w.name.toLowerCase(Locale.ROOT).contains(r.q("writerName").toLowerCase(Locale.ROOT))) continue;
                if (lib.filter(s, false, null, null).stream().noneMatch(c -> w.uid.equals(c.writerUID))) continue;
                writers.add(map("writerUID", w.uid, "writerName", w.name, "authorName", w.name, "image", w.image, "coverImage", w.image));
            }
            Map.Entry<List<Object>, String> page = Library.page(writers, keyOf(r.q("lastEvaluatedKey")), limit(r));
            return ok(map("ebooks", page.getKey(), "lastEvaluatedKey", page.getValue() == null ? null
                    : map("lastPosition", Integer.parseInt(page.getValue()))));
        });
        route("GET", "store/private/categories/{categoryId}/{subcategoryId}", r -> {
            Session s = lib.session(r, false);
            List<Content> list = lib.filter(s, false, r.q("contentType"), null).stream()
                    .filter(c -> r.p("categoryId").equals(c.catId) && r.p("subcategoryId").equals(c.subcatId)).collect(Collectors.toList());
            return ok(listing(lib, list, s, r, true));
        });
        route("GET", "store/categories/{categoryUID}/subcategories/{subcategoryUID}/contents", r -> {
            Session s = lib.session(r, false);
            return ok(listing(lib, inCategory(lib.filter(s, false, null, null), r.p("categoryUID"), r.p("subcategoryUID")), s, r, false));
        });
        route("GET", "store/free/categories/{categoryId}/subcategories/{subcategoryId}/contents", r -> {
            Session s = optional(lib, r);
            return ok(listing(lib, inCategory(lib.filter(s, true, null, null), r.p("categoryId"), r.p("subcategoryId")), s, r, false));
        });
        route("GET", "store/rentAbleContents", r -> {
            Session s = lib.session(r, false);
            List<Content> list = lib.filter(s, false, r.q("contentType"), null).stream()
                    .filter(c -> "Rent".equals(lib.rentalStatus(c, s))).collect(Collectors.toList());
            return ok(listing(lib, list, s, r, false));
        });
        route("GET", "store/homepage", r -> {
            Session s = lib.session(r, false);
            return ok(home(lib, s, s.client, false, "true".equals(r.q("enableRentAble"))));
        });
        route("GET", "store/free/homepage", r -> {
            Session s = optional(lib, r);
            return ok(home(lib, s, s == null ? null : s.client, true, false));
        });
        route("GET", "store/private/home", r -> {
            Session s = lib.session(r, false);
            List<Object> home = new ArrayList<>();
            String type = r.q("contentType");
            List<Content> own = lib.filter(s, false, type, null).stream().filter(c -> s.client.uid.equals(c.clientUID))
                    .collect(Collectors.toList());
            // The newest of the content type asked, else of each type the library holds: e-books first, in the
            // section that names the library, then its podcasts and videos.
            List<Content> newestOwn = lib.newest(own);
            for (String newType : type == null ? List.of("ebook", "podcast", "video") : List.of(type)) {
                List<Object> newest = lib.json(newestOwn.stream().filter(c -> newType.equals(c.type)).limit(10).collect(Collectors.toList()), s);
                if (home.isEmpty() || !newest.isEmpty())
                    home.add(map("type", "NewContent", "title", home.isEmpty() ? "New in " + s.client.name : "New " + newType + "s",
                            "contentType", newType, "contents", newest));
            }
            home.add(map("type", "Categories", "title", "Categories", "contentType", type,
                    "category", clientCategories(lib, own)));
            for (Map<String, Object> cat : clientCategories(lib, own)) {
                home.add(map("type", "CategoryContent", "title", cat.get("catName"), "catId", cat.get("catId"), "contentType", cat.get("contentType"),
                        "contents", lib.json(inCategory(own, (String) cat.get("catId"), null), s)));
            }
            return ok(map("banners", banners(lib, s.client), "home", home));
        });
    }

    static Res detail(Library lib, Req r, Session s) {
        Content c = lib.content(r.p("contentId"));
        if (s != null && !lib.visible(c, s.client, false)) throw fail(404, "404", "Not in this library");
        Map<String, Object> m = lib.contentJson(c, s);
        // A running loan's stream link, which the video screen plays from the details.
        Library.Licence held = s == null ? null : lib.activeLicence(s.member.uid, c.uid);
        if (held != null) m.put("playlist", lib.playlist(held));
        // Related titles are of the title's own type (a video's are videos), by its writer or category.
        List<Content> related = lib.contents.stream().filter(x -> x != c && x.type.equals(c.type) && lib.visible(x, s == null ? null : s.client, s == null)
                && (x.writerUID != null && x.writerUID.equals(c.writerUID) || x.catId != null && x.catId.equals(c.catId)))
                .limit(10).collect(Collectors.toList());
        m.put("relatedContents", lib.json(related, s));
        m.put("relatedEbooks", m.get("relatedContents"));
        return ok(m);
    }

    /**
     * A waiting-list entry's date: when the member at [position] is expected to get a copy. The
     * running loans end in order and each freed copy goes to the next in line for a loan period.
     */
    static long turnDate(Library lib, Content c, int position, Client client) {
        List<Long> ends = lib.licences.stream().filter(l -> l.contentUID.equals(c.uid) && l.active(lib.now()) && Library.copyBound(l))
                .map(l -> l.expireDate).sorted().collect(Collectors.toList());
        if (ends.isEmpty()) return lib.now();
        int i = Math.max(position, 1) - 1;
        return ends.get(i % ends.size()) + (long) (i / ends.size()) * client.rentalDays * Library.DAY;
    }

    static Res byPerson(Library lib, Req r, Session s, boolean free, boolean publisher) {
        String id = publisher ? r.p("publisherUID") : r.p("writerUID");
        List<Content> list = lib.filter(s, free, r.q("contentType"), null).stream()
                .filter(c -> id.equals(publisher ? c.publisherUID : c.writerUID)).collect(Collectors.toList());
        return ok(listing(lib, list, s, r, false));
    }

    static List<Content> inCategory(List<Content> list, String cat, String sub) {
        return list.stream().filter(c -> cat.equals(c.catId) && (sub == null || sub.isEmpty() || sub.equals(c.subcatId)))
                .collect(Collectors.toList());
    }

    static List<Object> banners(Library lib, Client c) {
        return lib.banners.stream().filter(b -> b.clientUID == null || (c != null && b.clientUID.equals(c.uid)))
                .map(b -> (Object) lib.bannerJson(b)).collect(Collectors.toList());
    }

    /** The homepage: the seed's sections filled from the state (newest, most borrowed, a category...). */
    static Map<String, Object> home(Library lib, Session s, Client client, boolean freeOnly, boolean rentableOnly) {
        List<Object> segments = new ArrayList<>();
        for (Library.Section sec : lib.homepage) {
            List<Content> pool = lib.filter(client, freeOnly, sec.contentType, null);
            // A library's custom sections hold its own contents, as the lists that their See more opens do.
            if ("CustomContent".equals(sec.segmentType) && client != null)
                pool = pool.stream().filter(c -> client.uid.equals(c.clientUID)).collect(Collectors.toList());
            if (rentableOnly) pool = pool.stream().filter(c -> !"WaitingList".equals(lib.rentalStatus(c, s))).collect(Collectors.toList());
            Map<String, Object> seg = map("title", sec.title, "description", null, "segmentType", sec.segmentType, "type", sec.type,
                    "displayType", sec.displayType == null ? sec.type : sec.displayType, "contentType", sec.contentType, "subscriptionType", null);
            switch (sec.type) {
                case "NewContent":
                    seg.put("segmentContents", lib.json(lib.newest(pool).stream().limit(10).collect(Collectors.toList()), s));
                    break;
                case "BestSeller":
                    seg.put("segmentContents", lib.json(lib.popular(pool).stream().limit(10).collect(Collectors.toList()), s));
                    break;
                case "RentAbleContent":
                    seg.put("segmentContents", lib.json(pool.stream().filter(c -> "Rent".equals(lib.rentalStatus(c, s)))
                            .limit(10).collect(Collectors.toList()), s));
                    break;
                case "CategoryEbook":
                    seg.put("segmentContents", lib.json(inCategory(pool, sec.catId, null), s));
                    break;
                case "Categories":
                    seg.put("category", categoriesJson(lib, pool, sec.contentType));
                    // The section's entries, one per category, as the app reads a segment.
                    seg.put("segmentContents", categoriesJson(lib, pool, sec.contentType).stream().map(c -> (Object) map("categoryUID", c.get("catId"),
                            "title", c.get("catName"), "coverImage", c.get("coverImage"), "contentType", c.get("contentType"))).collect(Collectors.toList()));
                    break;
                case "ContentSet":
                    seg.put("subscriptions", lib.sets.stream().map(st -> (Object) setJson(st)).collect(Collectors.toList()));
                    // One entry per kind of set: the app reads its kind from categoryUID when subscriptionType is set.
                    seg.put("segmentContents", lib.sets.stream().map(st -> st.subscriptionType).distinct()
                            .map(t -> (Object) map("categoryUID", t, "title", t, "subscriptionType", t)).collect(Collectors.toList()));
                    break;
                default:
                    seg.put("segmentContents", lib.json(pool, s));
            }
            segments.add(seg);
        }
        return map("banners", banners(lib, client), "home", segments);
    }

    static Map<String, Object> setJson(Library.SetInfo st) {
        return map("uid", st.uid, "title", st.title, "imagePath", st.imagePath, "subscriptionType", st.subscriptionType);
    }

    // ---------------------------------------------------------------- categories
    /** Categories that hold at least one of the contents, with the share of contents in each. */
    static List<Map<String, Object>> categoriesJson(Library lib, List<Content> pool, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        int index = 0;
        for (Category cat : lib.categories) {
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(cat.contentType)) continue;
            long n = pool.stream().filter(c -> cat.id.equals(c.catId)).count();
            if (n == 0) continue;
            out.add(map("catId", cat.id, "categoryUID", cat.id, "catIndex", index++, "catName", cat.name, "categoryName", cat.name,
                    "coverImage", cat.coverImage, "imagePath", cat.coverImage, "status", 1, "bgColor", cat.bgColor,
                    "percentage", pool.isEmpty() ? 0.0 : 100.0 * n / pool.size(), "categoryType", cat.contentType,
                    "contentType", cat.contentType, "licenseType", null, "amount", n));
        }
        return out;
    }

    static List<Map<String, Object>> clientCategories(Library lib, List<Content> pool) {
        return categoriesJson(lib, pool, null);
    }

    /** One category with its subcategories and their contents (ebooks, podcasts and videos alike). */
    static Map<String, Object> categoryTree(Library lib, Category cat, List<Content> pool, Session s) {
        List<Object> subs = new ArrayList<>();
        int i = 0;
        for (Library.Subcat sub : cat.subcats) {
            List<Object> items = lib.json(inCategory(pool, cat.id, sub.id), s);
            if (items.isEmpty()) continue;
            subs.add(map("subcatId", sub.id, "subcategoryUID", sub.id, "subcatName", sub.name, "subcategoryName", sub.name,
                    "subcatIndex", i++, "status", 1, "imagePath", cat.coverImage, "ebooks", items, "podcasts", items, "videos", items));
        }
        return map("catId", cat.id, "categoryUID", cat.id, "catName", cat.name, "categoryName", cat.name, "catIndex",
                lib.categories.indexOf(cat), "imagePath", cat.coverImage, "status", 1, "subcats", subs);
    }

    private static void registerCategories(Library lib) {
        route("GET", "store/categories", r -> {
            Session s = lib.session(r, false);
            return ok(map("categories", categoriesJson(lib, lib.filter(s, false, null, null), r.q("contentType"))));
        });
        route("GET", "store/free/categories", r -> {
            Session s = optional(lib, r);
            return ok(map("categories", categoriesJson(lib, lib.filter(s, true, null, null), r.q("contentType"))));
        });
        route("GET", "store/clients/{clientId}/categories", r -> {
            Client c = lib.client(r.p("clientId"));
            List<Content> own = lib.contents.stream().filter(x -> c.uid.equals(x.clientUID)).collect(Collectors.toList());
            return ok(clientCategories(lib, own));
        });
        route("GET", "store/categories/{categoryUID}/subcategories", r -> {
            Session s = lib.session(r, false);
            return ok(categoryTree(lib, lib.category(r.p("categoryUID")), lib.filter(s, false, r.q("contentType"), null), s));
        });
        route("GET", "store/free/categories/{categoryUID}/subcategories", r -> {
            Session s = optional(lib, r);
            return ok(categoryTree(lib, lib.category(r.p("categoryUID")), lib.filter(s, true, r.q("contentType"), null), s));
        });
        route("GET", "store/clients/{clientId}/creators/{creatorId}/categories", r -> {
            Session s = optional(lib, r);
            Client c = lib.client(r.p("clientId"));
            List<Content> own = lib.contents.stream().filter(x -> (x.clientUID == null || c.uid.equals(x.clientUID))
                    && (r.p("creatorId").equals(x.writerUID) || r.p("creatorId").equals(x.publisherUID))).collect(Collectors.toList());
            List<Object> trees = new ArrayList<>();
            for (Category cat : lib.categories) {
                Map<String, Object> t = categoryTree(lib, cat, own, s);
                if (!((List<?>) t.get("subcats")).isEmpty()) trees.add(t);
            }
            return ok(trees.isEmpty() ? null : trees.get(0));
        });
        route("GET", "store/private/categories", r -> {
            Session s = lib.session(r, false);
            List<Content> own = lib.filter(s, false, r.q("contentType"), null).stream()
                    .filter(x -> s.client.uid.equals(x.clientUID)).collect(Collectors.toList());
            return ok(clientCategories(lib, own));
        });
        Handler sections = r -> {
            Session s = lib.session(r, false);
            List<Object> home = new ArrayList<>();
            for (String type : List.of("ebook", "podcast", "video")) {
                List<Content> own = lib.filter(s, false, type, null).stream().filter(x -> s.client.uid.equals(x.clientUID))
                        .collect(Collectors.toList());
                String title = Map.of("ebook", "E-books", "podcast", "Podcasts", "video", "Videos").get(type);
                if (!own.isEmpty()) home.add(map("category", clientCategories(lib, own), "contentType", type, "title", title));
            }
            return ok(map("home", home));
        };
        route("GET", "store/private/categorySections", sections);
        route("GET", "store/private/categories/home", sections);
        route("GET", "store/private/categories/{categoryId}", r -> {
            Session s = lib.session(r, false);
            List<Content> own = lib.filter(s, false, r.q("contentType"), null).stream()
                    .filter(x -> s.client.uid.equals(x.clientUID)).collect(Collectors.toList());
            return ok(categoryTree(lib, lib.category(r.p("categoryId")), own, s));
        });
    }

    interface Handler extends BackendServer.Handler {
    }

    // ---------------------------------------------------------------- licences and downloads
    @SuppressWarnings("unchecked")
    private static void registerLicences(Library lib) {
        route("POST", "store/licenses", r -> {
            Session s = lib.session(r, false);
            Licence l = lib.rent(s, r.b("contentUID"), r.b("licenseType"));
            Map<String, Object> m = lib.licenceJson(l, s);
            m.put("content", lib.licenceJson(l, s));
            m.put("license", lib.licenceJson(l, s));
            return ok(m);
        });
        route("POST", "store/licenses/podcasts/{podcastId}", r -> {
            Session s = lib.session(r, false);
            // The path names the podcast or one of its episodes.
            Content c = lib.contents.stream().filter(x -> x.uid.equals(r.p("podcastId")) || x.episodes.stream()
                    .anyMatch(e -> e.uid.equals(r.p("podcastId")) || e.uid.equals(r.b("episodeUID")))).findFirst()
                    .orElseThrow(() -> fail(404, "404", "No such podcast"));
            Licence l = lib.activeLicence(s.member.uid, c.uid);
            String type = r.b("licenseType");
            if (l == null) l = lib.rent(s, c.uid, type != null && Library.LICENCE_TYPES.contains(type) ? type : null);
            return ok(lib.licenceJson(l, s));
        });
        route("GET", "store/licenses", r -> {
            Session s = lib.session(r, false);
            lib.sweep();
            List<Object> books = lib.licences.stream().filter(l -> l.memberUID.equals(s.member.uid) && l.active(lib.now()))
                    .map(l -> (Object) lib.licenceJson(l, s)).collect(Collectors.toList());
            Res res = ok(map("books", books, "licenses", books, "readingGoal", s.member.readingGoal,
                    "readingGoalPreset", presets(lib)));
            // isSync asks the app to offer the reading-goal presets while the member has set no goal.
            Map<String, Object> body = (Map<String, Object>) res.body;
            long start = lib.startOfDay(lib.now());
            // Today's reading time, in seconds (the app divides "minutes" by 60 for its label).
            long seconds = lib.readSeconds(s.member.uid, start, start + DAY, null);
            body.put("isSync", s.member.readingGoal == null);
            body.put("stats", map("minutes", seconds));
            body.put("goalReached", s.member.readingGoal != null && seconds >= s.member.readingGoal);
            return res;
        });
        route("GET", "store/licenses/newest", r -> {
            Session s = lib.session(r, false);
            lib.sweep();
            long since = sinceOf(r.q("licenses"));
            List<Object> fresh = new ArrayList<>(), ended = new ArrayList<>();
            for (Licence l : lib.licences) {
                if (!l.memberUID.equals(s.member.uid)) continue;
                if (l.active(lib.now())) {
                    if (l.startDate / 1000 > since) fresh.add(lib.licenceJson(l, s));
                } else {
                    ended.add(map("licenseUID", l.uid, "contentUID", l.contentUID));
                }
            }
            return ok(map("licenses", fresh, "expired", ended));
        });
        route("GET", "store/licenses/histories", r -> {
            Session s = lib.session(r, false);
            lib.sweep();
            List<Object> list = new ArrayList<>();
            for (int i = lib.licences.size() - 1; i >= 0; i--) {
                Licence l = lib.licences.get(i);
                if (l.memberUID.equals(s.member.uid) && !"Sample".equals(l.type)) list.add(lib.licenceJson(l, s));
            }
            return ok(map("ebooks", list));
        });
        route("PUT", "store/licenses/{licenseId}/return", r -> {
            Session s = lib.session(r, false);
            lib.giveBack(s, r.p("licenseId"));
            return ok(null);
        });
        route("GET", "store/licenses/waiting", r -> {
            Session s = lib.session(r, false);
            lib.sweep();
            List<Object> list = new ArrayList<>();
            for (Booking b : lib.bookings) {
                if (!b.memberUID.equals(s.member.uid)) continue;
                Content c = lib.content(b.contentUID);
                Map<String, Object> m = lib.contentJson(c, s);
                m.put("bookingUID", b.uid);
                m.put("registerDate", b.date / 1000);
                m.put("queue", lib.queuePosition(c, s.member.uid));
                m.put("bookingQueue", lib.queuePosition(c, s.member.uid));
                m.put("expireDate", turnDate(lib, c, lib.queuePosition(c, s.member.uid), s.client) / 1000);
                list.add(m);
            }
            return ok(map("contents", list, "ebooks", list, "bookings", list));
        });
        route("POST", "store/licenses/waiting/{contentId}", r -> {
            Session s = lib.session(r, false);
            Booking b = lib.book(s, r.p("contentId"), r.b("licenseType"));
            Map<String, Object> m = lib.contentJson(lib.content(b.contentUID), s);
            m.put("bookingUID", b.uid);
            return ok(m);
        });
        route("DELETE", "store/licenses/waiting/{contentId}", r -> {
            Session s = lib.session(r, false);
            return ok(lib.contentJson(lib.cancelBooking(s, r.p("contentId")), s));
        });
        route("PUT", "store/licenses/readingOption", r -> {
            Session s = lib.session(r, false);
            // The options belong to the licence named by id (in the query or the locator); without
            // one they are the member's own, which every title without options of its own takes.
            Licence l = readingLicence(lib, s, r.body, r.q("companyPrefix"));
            Map<String, Object> option = asMap(r.body.get("readingOption"));
            if (option != null) option.put("uploadDate", lib.now() / 1000);
            if (l == null) {
                s.member.readingOption = option;
            } else {
                l.readingOption = option;
                l.locator = asMap(r.body.get("locator"));
            }
            return ok(null);
        });
        route("GET", "store/licenses/readingOption", r -> {
            Session s = lib.session(r, false);
            Licence l = null;
            for (Licence x : lib.licences) {
                if (x.memberUID.equals(s.member.uid) && (x.contentUID.equals(r.q("contentUID")) || x.uid.equals(r.q("contentUID")))) l = x;
            }
            if (l == null || !l.active(lib.now())) throw fail(400, "905", "This licence has ended");
            return ok(map("locator", l.locator, "readingOption", l.readingOption != null ? l.readingOption : s.member.readingOption));
        });
        route("POST", "store/downloads/{contentUID}", r -> {
            Session s = lib.session(r, false);
            lib.sweep();
            String id = r.b("licenseUID") != null ? r.b("licenseUID") : r.p("contentUID");
            Licence l = null;
            for (Licence x : lib.licences) {
                if (x.memberUID.equals(s.member.uid) && x.active(lib.now()) && (x.uid.equals(id) || x.contentUID.equals(id))) l = x;
            }
            if (l == null) throw fail(400, "905", "No running licence for this title");
            String ticket = lib.newId("T");
            lib.downloadTickets.put(ticket, l.uid);
            return ok(map("requestURL", r.baseUrl + "files/" + ticket, "clientKey", ticket));
        });
        Handler fulfil = r -> {
            Session s = lib.session(r, false);
            String key = r.q("key") != null ? r.q("key") : r.p("ticket");
            String ticket = key == null ? r.b("clientKey") : key.replaceAll(".*/", "");
            String licenceUID = ticket == null ? null : lib.downloadTickets.get(ticket);
            if (licenceUID == null && r.b("clientKey") != null) {
                ticket = r.b("clientKey");
                licenceUID = lib.downloadTickets.get(ticket);
            }
            if (licenceUID == null) throw fail(404, "404", "Unknown download");
            Licence l = lib.licence(s, licenceUID);
            if (!l.active(lib.now())) throw fail(400, "905", "This licence has ended");
            Content c = lib.content(l.contentUID);
            String fileTicket = lib.newId("F");
            lib.downloadTickets.put(fileTicket, l.uid);
            return ok(map("fulfillmentURL", r.baseUrl + "s3.local-1.amazonaws.com/files/" + fileTicket + "/" + ContentFiles.fileName(c),
                    "license", map("password", l.password, "credential", l.credential, "licenseUID", l.uid,
                            "expireDate", l.expireDate / 1000),
                    "licensePassword", map("algorithm", "SHA-256", "salt", null)));
        };
        route("POST", "store/fulfillment", fulfil);
        route("POST", "store/fulfillment/{ticket}", fulfil);
        route("POST", "store/downloads/fulfillment", fulfil);
        route("DELETE", "store/downloads/{key}", r -> {
            lib.session(r, false);
            String url = r.b("fulfillmentURL");
            String ticket = url == null ? r.p("key") : url.replaceAll("/[^/]*$", "").replaceAll(".*/", "");
            if (lib.downloadTickets.remove(ticket) == null) throw fail(404, "404", "Unknown download");
            return ok(null);
        });
        route("GET", "s3.local-1.amazonaws.com/files/{ticket}/{name}", r -> {
            String licenceUID = lib.downloadTickets.get(r.p("ticket"));
            if (licenceUID == null) throw fail(404, "404", "Unknown file");
            Licence l = null;
            for (Licence x : lib.licences) if (x.uid.equals(licenceUID)) l = x;
            if (l == null || !l.active(lib.now())) throw fail(403, "905", "This licence has ended");
            Content c = lib.content(l.contentUID);
            Res res = new Res(200, lib.files.make(c, l.uid, l.password));
            res.contentType = ContentFiles.mime(c.fileType);
            return res;
        });
    }

    static Licence readingLicence(Library lib, Session s, JsonObject body, String query) {
        JsonObject loc = body.has("locator") && body.get("locator").isJsonObject() ? body.getAsJsonObject("locator") : new JsonObject();
        String id = str(loc, "contentUID") != null ? str(loc, "contentUID") : str(loc, "licenseUID") != null ? str(loc, "licenseUID")
                : str(body, "contentUID") != null ? str(body, "contentUID") : query;
        for (Licence l : lib.licences) {
            if (l.memberUID.equals(s.member.uid) && (l.uid.equals(id) || l.contentUID.equals(id))) {
                if (!l.active(lib.now())) throw fail(400, "905", "This licence has ended");
                return l;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(JsonElement e) {
        return e == null || e.isJsonNull() ? null : BackendServer.GSON.fromJson(e, LinkedHashMap.class);
    }

    /** The newest registerDate (seconds) the device holds, from the encoded key; 0 when none. */
    static long sinceOf(String encoded) {
        if (encoded == null || encoded.isEmpty()) return 0;
        String text = encoded;
        try {
            if (!encoded.trim().startsWith("{")) text = new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
            JsonObject o = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                    long v = e.getValue().getAsLong();
                    return v > 100_000_000_000L ? v / 1000 : v;
                }
            }
        } catch (RuntimeException ignored) {
            // an unreadable key asks for everything
        }
        return 0;
    }

    // ---------------------------------------------------------------- public (no sign-in)
    @SuppressWarnings("unchecked")
    private static void registerPublic(Library lib) {
        route("GET", "public/{prefix}/theme", r -> {
            Client c = lib.client(r.p("prefix"));
            Map<String, Object> m = lib.clientJson(c, null);
            m.put("theme", c.theme);
            return ok(m);
        });
        route("GET", "public/{prefix}/homepage", r -> {
            Client c = lib.client(r.p("prefix"));
            return ok(home(lib, null, c, false, false));
        });
        // The preview names its library by prefix in deviceUID; the lists keep to that library.
        route("GET", "public/free/homepage", r -> ok(home(lib, null, namedClient(lib, r.q("deviceUID")), true, false)));
        route("GET", "public/categories", r -> ok(map("categories",
                categoriesJson(lib, lib.filter(namedClient(lib, r.q("deviceUID")), false, null, null), r.q("contentType")))));
        route("GET", "public/free/categories", r -> ok(map("categories",
                categoriesJson(lib, lib.filter(namedClient(lib, r.q("deviceUID")), true, null, null), null))));
        route("GET", "public/{prefix}/categories", r -> {
            Client c = lib.client(r.p("prefix"));
            List<Content> pool = lib.contents.stream().filter(x -> x.clientUID == null || c.uid.equals(x.clientUID))
                    .filter(x -> r.q("contentType") == null || r.q("contentType").equalsIgnoreCase(x.type)).collect(Collectors.toList());
            return ok(map("categories", categoriesJson(lib, pool, null)));
        });
        route("GET", "public/{prefix}/categories/{categoryId}", r -> {
            Client c = lib.client(r.p("prefix"));
            return ok(categoryTree(lib, lib.category(r.p("categoryId")), lib.filter(c, false, null, null), null));
        });
        route("GET", "public/{prefix}/free/categories/{categoryId}", r -> {
            Client c = lib.client(r.p("prefix"));
            return ok(categoryTree(lib, lib.category(r.p("categoryId")), lib.filter(c, true, null, null), null));
        });
        route("GET", "public/categories/{categoryUID}/contents", r -> ok(listing(lib,
                inCategory(lib.contents, r.p("categoryUID"), r.q("subcategoryUID")), null, r, false)));
        route("GET", "public/free/categories/{categoryUID}/contents", r -> ok(listing(lib,
                inCategory(lib.filter((Client) null, true, null, null), r.p("categoryUID"), r.q("subcategoryUID")), null, r, false)));
        route("GET", "public/{prefix}/contents", r -> {
            Client c = lib.client(r.p("prefix"));
            List<Content> pool = lib.contents.stream().filter(x -> x.clientUID == null || c.uid.equals(x.clientUID))
                    .filter(x -> r.q("contentType") == null || r.q("contentType").equalsIgnoreCase(x.type))
                    .filter(x -> r.q("filter") == null || lib.matches(x, r.q("filter")) || r.q("filter").equals(x.catId))
                    .collect(Collectors.toList());
            return ok(listing(lib, lib.newest(pool), null, r, false));
        });
        route("GET", "public/{prefix}/free/contents", r -> {
            List<Content> pool = lib.filter(lib.client(r.p("prefix")), true, r.q("contentType"), null).stream()
                    .filter(x -> r.q("language") == null || r.q("language").equalsIgnoreCase(x.language)).collect(Collectors.toList());
            return ok(listing(lib, pool, null, r, false));
        });
        route("GET", "public/{prefix}/rentAbleContents", r -> {
            Client c = lib.client(r.p("prefix"));
            List<Content> pool = lib.contents.stream().filter(x -> x.clientUID == null || c.uid.equals(x.clientUID))
                    .filter(x -> r.q("contentType") == null || r.q("contentType").equalsIgnoreCase(x.type))
                    .filter(x -> lib.activeCopies(x) < x.copies).collect(Collectors.toList());
            return ok(listing(lib, pool, null, r, false));
        });
        route("GET", "public/{prefix}/sets/{setId}/contents", r -> {
            Client c = lib.client(r.p("prefix"));
            return setContents(lib, r, null, c);
        });
        route("GET", "public/{prefix}/sets/{subscriptionType}/subscriptions", r -> {
            lib.client(r.p("prefix"));
            return subscriptions(lib, r.p("subscriptionType"));
        });
        route("GET", "sets/{setId}/contents", r -> {
            Session s = lib.session(r, false);
            return setContents(lib, r, s, s.client);
        });
        route("GET", "sets/{subscriptionType}/subscriptions", r -> {
            lib.session(r, false);
            return subscriptions(lib, r.p("subscriptionType"));
        });
        route("POST", "public/{prefix}/register/otp", r -> {
            // Some callers put the user's address where the prefix goes; the QR code or the
            // first open library names the library then.
            Client c = anyClient(lib, r);
            String user = r.b("userID") != null ? r.b("userID") : r.p("prefix");
            if (user == null || user.isBlank()) throw fail(400, "015", "Give an e-mail address or phone number");
            Client lib2 = c;
            if (!c.isPublicRegister && !c.registerDomain.isEmpty() && c.registerDomain.stream().noneMatch(d -> user.endsWith("@" + d))) {
                throw fail(403, "018", lib2.name + " takes members from " + String.join(", ", c.registerDomain) + " only");
            }
            Member m = lib.memberByUser(user);
            Otp o = lib.newOtp("register:" + c.uid, m == null ? null : m.uid, user);
            Map<String, Object> data = lib.otpJson(o, m);
            data.put("isNewAccount", m == null);
            Res res = ok(data);
            ((Map<String, Object>) res.body).put("geoLocation", asMap(r.body.get("geoLocation")));
            return res;
        });
        route("POST", "public/{prefix}/register/verifyOTP", r -> {
            // Checks the code without using it up: the registration form sends it again.
            Client c = anyClient(lib, r);
            Otp o = lib.otps.get(r.b("referenceCode"));
            if (o == null || !o.purpose.equals("register:" + c.uid) || !o.target.equalsIgnoreCase(String.valueOf(r.b("userID")))) {
                throw fail(400, "006", "Unknown OTP reference");
            }
            if (o.expireDate < lib.now()) throw fail(400, "007", "The OTP has expired");
            if (!o.code.equals(r.b("otp"))) throw fail(400, "008", "The OTP is wrong");
            Member m = lib.memberByUser(o.target);
            return ok(map("isNewAccount", m == null, "userID", o.target, "name", m == null ? null : m.name,
                    "surname", m == null ? null : m.surname));
        });
        route("POST", "public/{prefix}/register", r -> {
            Client c = anyClient(lib, r);
            String user = r.b("userID");
            Otp found = null;
            for (Otp o : lib.otps.values()) if (o.purpose.equals("register:" + c.uid) && o.target.equalsIgnoreCase(String.valueOf(user))) found = o;
            if (found == null) throw fail(400, "006", "Ask for an OTP first");
            lib.useOtp(found.ref, r.b("otp"), "register:" + c.uid);
            Member m = lib.memberByUser(user);
            if (m == null) {
                if (r.b("password") == null || r.b("password").length() < 6) throw fail(400, "010", "The password needs six characters or more");
                m = new Member();
                m.uid = lib.newId("M");
                m.email = user;
                m.password = r.b("password");
                lib.members.add(m);
            }
            m.name = r.b("name") != null ? r.b("name") : m.name;
            m.surname = r.b("surname") != null ? r.b("surname") : m.surname;
            m.staffID = r.b("staffID") != null ? r.b("staffID") : m.staffID;
            if (lib.profile(m, c) == null) {
                Library.Profile p = new Library.Profile();
                p.clientUID = c.uid;
                m.profiles.add(p);
            }
            return signIn(lib, m, c, r);
        });
        route("POST", "public/{prefix}/stores", r -> {
            Client c = lib.client(r.p("prefix"));
            Member m = lib.member(r.b("memberUID"));
            if (lib.profile(m, c) != null) throw fail(400, "019", "You are already a member of " + c.name);
            Library.Profile p = new Library.Profile();
            p.clientUID = c.uid;
            m.profiles.add(p);
            if (r.b("staffID") != null) m.staffID = r.b("staffID");
            String device = r.header("deviceuid");
            return ok(map("success", true, "token", lib.memberData(m, c, lib.token(m, c, p.role, device), device)));
        });
        route("GET", "public/qrcode/token", r -> {
            String uid = r.q("uid") == null ? null : r.q("uid").replaceFirst("^QR(?=C\\d)", "");
            if (uid == null) throw fail(404, "404", "No such QR code");
            return ok(map("QRcodeToken", lib.qrToken(lib.client(uid))));
        });
    }

    /** The library whose prefix or uid [name] is, or none. */
    static Client namedClient(Library lib, String name) {
        return lib.clients.stream().filter(x -> x.prefix.equalsIgnoreCase(name) || x.uid.equals(name)).findFirst().orElse(null);
    }

    /** The library named in the path by prefix, id or QR token, else by the body's QR token, else the first open one. */
    static Client anyClient(Library lib, Req r) {
        String seg = r.p("prefix");
        for (Client x : lib.clients) if (x.prefix.equalsIgnoreCase(seg) || x.uid.equals(seg)) return x;
        if (seg != null && lib.claims(seg) != null) return qrClient(lib, seg);
        if (r.b("qrcodeToken") != null) return qrClient(lib, r.b("qrcodeToken"));
        return lib.clients.stream().filter(x -> x.isPublicRegister).findFirst().orElseThrow(() -> fail(404, "404", "No library"));
    }

    static Res setContents(Library lib, Req r, Session s, Client c) {
        Library.SetInfo set = lib.sets.stream().filter(x -> x.uid.equals(r.p("setId"))).findFirst()
                .orElseThrow(() -> fail(404, "404", "No such set"));
        List<Content> list = lib.contents.stream().filter(x -> set.uid.equals(x.setUID)
                && (x.clientUID == null || c.uid.equals(x.clientUID))).collect(Collectors.toList());
        Map<String, Object> page = listing(lib, lib.newest(list), s, r, false);
        page.put("title", set.title);
        return ok(page);
    }

    static Res subscriptions(Library lib, String type) {
        return ok(map("sets", lib.sets.stream().filter(x -> type.equalsIgnoreCase(x.subscriptionType) || "all".equalsIgnoreCase(type))
                .map(x -> (Object) setJson(x)).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- kiosk
    static List<Content> kioskPool(Library lib, Req r, Session s, boolean free, String cat) {
        List<Content> pool = lib.filter(s, free, r.q("contentType"), r.q("keyword") != null ? r.q("keyword") : r.q("title"));
        String category = cat != null ? cat : r.q("categoryId");
        if (category != null) pool = pool.stream().filter(c -> category.equals(c.catId)).collect(Collectors.toList());
        if ("true".equals(r.q("instock")) || "true".equals(r.q("rentableOnly"))) {
            pool = pool.stream().filter(c -> lib.activeCopies(c) < c.copies).collect(Collectors.toList());
        }
        if ("true".equals(r.q("newRelease"))) pool = lib.newest(pool);
        if ("true".equals(r.q("featured"))) pool = lib.popular(pool);
        return pool;
    }

    static Map<String, Object> overview(Library lib, Session s, boolean free, String type, Client c) {
        List<Content> pool = lib.filter(s, free, type, null);
        List<Object> home = new ArrayList<>();
        home.add(map("type", "NewContent", "sectionType", "NewContent", "displayType", "Content", "title", "New releases",
                "contentType", type, "contents", lib.json(lib.newest(pool).stream().limit(10).collect(Collectors.toList()), s)));
        home.add(map("type", "BestSeller", "sectionType", "BestSeller", "displayType", "ContentListWithRank", "title", "Most borrowed",
                "contentType", type, "contents", lib.json(lib.popular(pool).stream().limit(10).collect(Collectors.toList()), s)));
        // The kiosk draws a section by a display style of its own when the type is empty.
        home.add(map("type", "", "sectionType", "Categories", "displayType", "STYLE_CATEGORY_EBOOK", "title", "Categories",
                "contentType", type, "category", categoriesJson(lib, pool, null)));
        home.add(map("type", "MainSponsor", "sectionType", "MainSponsor", "displayType", "ContentMainSponsored", "title", "Sponsors",
                "sponsors", lib.sponsors.stream().filter(sp -> "MainSponsor".equals(sp.type)).map(sp -> (Object) sponsorJson(sp))
                        .collect(Collectors.toList())));
        home.add(map("type", "ContentSet", "sectionType", "ContentSet", "displayType", "magazineSet", "title", "Sets",
                "sets", lib.sets.stream().map(st -> (Object) setJson(st)).collect(Collectors.toList())));
        return map("banners", banners(lib, c), "home", home);
    }

    private static void registerKiosk(Library lib) {
        route("GET", "kiosk/homepage", r -> {
            Session s = kiosk(lib, r);
            return ok(overview(lib, s, false, r.q("contentType"), s.client));
        });
        route("GET", "kiosk/free/homepage", r -> ok(overview(lib, optional(lib, r), true, r.q("contentType"), null)));
        route("GET", "kiosk/private/homepage", r -> {
            Session s = kiosk(lib, r);
            Map<String, Object> m = overview(lib, s, false, r.q("contentType"), s.client);
            for (Object sec : (List<?>) m.get("home")) {
                @SuppressWarnings("unchecked") Map<String, Object> x = (Map<String, Object>) sec;
                if (x.get("category") != null) x.put("category", map("ebooksCategories", map("categories", x.get("category"),
                        "displayType", "ContentCategory")));
            }
            return ok(m);
        });
        // The kiosk lists e-books: the categories of its e-books.
        route("GET", "kiosk/categories", r -> ok(map("categories", categoriesJson(lib, lib.filter(kiosk(lib, r), false, "ebook", null), null),
                "displayType", "ContentCategory")));
        route("GET", "kiosk/free/categories", r -> ok(map("categories", categoriesJson(lib, lib.filter((Client) null, true, null, null), null),
                "displayType", "ContentCategory")));
        route("GET", "kiosk/contents", r -> {
            Session s = kiosk(lib, r);
            return ok(listing(lib, kioskPool(lib, r, s, false, null), s, r, false));
        });
        route("GET", "kiosk/free/contents", r -> ok(listing(lib, kioskPool(lib, r, null, true, null), null, r, false)));
        route("GET", "kiosk/private/contents", r -> {
            Session s = kiosk(lib, r);
            List<Content> pool = kioskPool(lib, r, s, false, null).stream().filter(c -> s.client.uid.equals(c.clientUID))
                    .collect(Collectors.toList());
            if (r.q("keyword") != null) lib.countSearch(r.q("keyword"));
            return ok(listing(lib, pool, s, r, false));
        });
        route("GET", "kiosk/categories/{categoryId}/contents", r -> {
            Session s = kiosk(lib, r);
            return ok(listing(lib, kioskPool(lib, r, s, false, r.p("categoryId")), s, r, false));
        });
        route("GET", "kiosk/free/categories/{categoryId}/contents", r ->
                ok(listing(lib, kioskPool(lib, r, null, true, r.p("categoryId")), null, r, false)));
        route("GET", "kiosk/contents/{contentId}", r -> detail(lib, r, kiosk(lib, r)));
        route("GET", "kiosk/free/contents/{contentId}", r -> detail(lib, r, null));
        route("GET", "kiosk/private/contents/{contentId}", r -> detail(lib, r, kiosk(lib, r)));
        route("GET", "kiosk/publishers", r -> {
            kiosk(lib, r);
            List<Object> all = lib.publishers.stream().map(p -> (Object) map("uid", p.uid, "name", p.name, "profileImage", p.image))
                    .collect(Collectors.toList());
            Map.Entry<List<Object>, String> page = Library.page(all, r.q("lastEvaluatedKey"), limit(r));
            return ok(map("publishers", page.getKey(), "displayType", "Publisher", "lastEvaluatedKey", page.getValue()));
        });
        route("GET", "kiosk/publishers/{publisherUID}/contents", r -> {
            Session s = kiosk(lib, r);
            List<Content> pool = kioskPool(lib, r, s, false, null).stream().filter(c -> r.p("publisherUID").equals(c.publisherUID))
                    .collect(Collectors.toList());
            return ok(listing(lib, pool, s, r, false));
        });
        route("GET", "kiosk/rentAbleContents", r -> {
            Session s = kiosk(lib, r);
            List<Content> pool = kioskPool(lib, r, s, false, null).stream().filter(c -> lib.activeCopies(c) < c.copies)
                    .collect(Collectors.toList());
            return ok(listing(lib, pool, s, r, false));
        });
        route("GET", "kiosk/trending", r -> {
            Session s = kiosk(lib, r);
            return ok(listing(lib, lib.popular(kioskPool(lib, r, s, false, null)), s, r, false));
        });
        route("GET", "kiosk/search/keywords", r -> {
            Session s = kiosk(lib, r);
            return ok(map("popularSearch", lib.topKeywords(10), "categories", categoriesJson(lib, lib.filter(s, false, null, null), null)));
        });
        route("GET", "kiosk/search", r -> {
            Session s = kiosk(lib, r);
            String keyword = r.q("keyword");
            lib.countSearch(keyword);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String[] t : new String[][] {{"ebooks", "ebook"}, {"magazines", "magazine"}, {"newspapers", "newspaper"},
                    {"videos", "video"}, {"podcasts", "podcast"}}) {
                out.put(t[0], map("type", t[1], "contentType", t[1], "title", t[0],
                        "contents", lib.json(lib.filter(s, false, t[1], keyword), s)));
            }
            return ok(out);
        });
        route("GET", "kiosk/dashboard", r -> ok(dashboard(lib, kioskOnly(lib, r), r.q("period"), false)));
        route("GET", "kiosk/private/dashboard", r -> ok(dashboard(lib, kioskOnly(lib, r), r.q("period"), true)));
    }

    static Session kiosk(Library lib, Req r) {
        return lib.session(r, false);
    }

    /** The dashboard's figures are the library's own: only a kiosk account sees them. */
    static Session kioskOnly(Library lib, Req r) {
        Session s = lib.session(r, false);
        if (!"kiosk".equals(s.role)) throw fail(403, "026", "Only a kiosk account sees the dashboard");
        return s;
    }

    /** Figures for the kiosk dashboard, counted from the members, licences, readings and waiting lists. */
    static Map<String, Object> dashboard(Library lib, Session s, String period, boolean own) {
        long span = "Daily".equalsIgnoreCase(period) ? DAY : "Weekly".equalsIgnoreCase(period) ? 7 * DAY
                : "Yearly".equalsIgnoreCase(period) ? 365 * DAY : 30 * DAY;
        // All time counts from the start, with no earlier span to compare with.
        boolean allTime = "AllTime".equalsIgnoreCase(period);
        long now = lib.now(), from = allTime ? 0 : now - span, before = allTime ? 0 : from - span;
        List<Licence> mine = lib.licences.stream().filter(l -> !own || l.clientUID.equals(s.client.uid)).collect(Collectors.toList());
        List<Member> members = lib.members.stream().filter(m -> !own || lib.profile(m, s.client) != null).collect(Collectors.toList());
        long users = members.size();
        long usersBefore = members.stream().filter(m -> m.devices.stream().allMatch(d -> d.regisDate < from)).count();
        long rents = mine.stream().filter(l -> l.startDate >= from).count();
        long rentsBefore = mine.stream().filter(l -> l.startDate >= before && l.startDate < from).count();
        long seconds = 0, secondsBefore = 0;
        for (Member m : members) {
            seconds += lib.readSeconds(m.uid, from, now, null);
            secondsBefore += lib.readSeconds(m.uid, before, from, null);
        }
        Map<String, Object> readRank = new LinkedHashMap<>(), trending = new LinkedHashMap<>(), waiting = new LinkedHashMap<>();
        for (String[] kind : new String[][] {{"ebooks", "ebook"}, {"magazines", "magazine"}, {"newspapers", "newspaper"},
                {"videos", "video"}, {"podcasts", "podcast"}}) {
            List<Content> pool = lib.filter(s, false, kind[1], null);
            readRank.put(kind[0], ranked(lib, s, pool, c -> lib.readings.stream().filter(r -> c.uid.equals(r.contentUID)
                    && r.endDate >= from).mapToLong(r -> (r.endDate - r.startDate) / 1000).sum(), "readingTime"));
            trending.put(kind[0], ranked(lib, s, pool, c -> mine.stream().filter(l -> l.contentUID.equals(c.uid) && l.startDate >= from).count(),
                    "totalRent"));
            waiting.put(kind[0], ranked(lib, s, pool, c -> (long) lib.waiting(c), "waitingAmount"));
        }
        List<Content> pool = lib.filter(s, false, null, null);
        // The "E-books" block counts the library's e-books alone: titles, loans running now, free and with a copy free.
        List<Content> ebooks = lib.filter(s, false, "ebook", null);
        long active = mine.stream().filter(l -> l.active(now) && ebooks.stream().anyMatch(c -> c.uid.equals(l.contentUID))).count();
        int videos = (int) pool.stream().filter(c -> "video".equals(c.type)).count();
        Map<String, Object> resources = map("titles", ebooks.size(), "licenses", active,
                "freeContents", ebooks.stream().filter(c -> c.free).count(),
                "availableContents", ebooks.stream().filter(c -> lib.activeCopies(c) < c.copies).count(),
                "clientCount", users, "videoCount", videos,
                "videoQuantity", pool.stream().filter(c -> "video".equals(c.type)).mapToInt(c -> c.copies).sum(),
                "podcastCount", pool.stream().filter(c -> "podcast".equals(c.type)).count(),
                "availableCount", pool.stream().filter(c -> lib.activeCopies(c) < c.copies).count());
        return map("page", map("period", period, "users", change(users, usersBefore), "rents", change(rents, rentsBefore),
                "readingTime", change(seconds, secondsBefore), "resources", resources,
                "categories", categoriesJson(lib, pool, null), "readingTimeRanks", readRank, "trending", trending,
                "waiting", waiting, "popularity", map("contents", ranked(lib, s, pool, c -> lib.bookings.stream()
                        .filter(b -> b.contentUID.equals(c.uid) && (!own || s.client.uid.equals(b.clientUID))).count(), "waitingAmount"))));
    }

    static Map<String, Object> change(long now, long before) {
        return map("total", now, "previous", before,
                "percentage", before == 0 ? (now == 0 ? 0.0 : 100.0) : Math.round(1000.0 * (now - before) / before) / 10.0);
    }

    static List<Object> ranked(Library lib, Session s, List<Content> pool, java.util.function.ToLongFunction<Content> score, String name) {
        return pool.stream().filter(c -> score.applyAsLong(c) > 0)
                .sorted((a, b) -> Long.compare(score.applyAsLong(b), score.applyAsLong(a))).limit(10)
                .map(c -> {
                    Map<String, Object> m = lib.contentJson(c, s);
                    m.put(name, score.applyAsLong(c));
                    return (Object) m;
                }).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- statistics, polls, sponsors, policy, SSO page, IP
    static Map<String, Object> sponsorJson(Library.Sponsor sp) {
        return map("sponsorUID", sp.uid, "sponsorType", sp.type, "name", sp.name, "email", sp.email, "phone", sp.phone,
                "coverImage", sp.coverImage, "description", sp.description, "status", 1, "webpage", sp.webpage,
                "facebook", sp.facebook, "instagram", null, "twitter", null, "youtube", null);
    }

    static Res sponsorList(Library lib, String type) {
        List<Object> all = new ArrayList<>(), main = new ArrayList<>(), second = new ArrayList<>();
        for (Library.Sponsor sp : lib.sponsors) {
            if (type != null && !type.equalsIgnoreCase(sp.type)) continue;
            all.add(sponsorJson(sp));
            ("MainSponsor".equals(sp.type) ? main : second).add(sponsorJson(sp));
        }
        return ok(map("sponsorList", all, "mainSponsors", main, "secondarySponsors", second));
    }

    @SuppressWarnings("unchecked")
    private static void registerMisc(Library lib) {
        route("POST", "statistics/login", r -> {
            lib.session(r, false);
            lib.logins.add(lib.now());
            return ok(null);
        });
        route("GET", "statistics", r -> {
            Session s = lib.session(r, false);
            long start = lib.startOfDay(lib.now());
            return ok(map("totalTime", lib.readSeconds(s.member.uid, start, start + DAY, null)));
        });
        route("GET", "statistics/search", r -> ok(map("keyword", lib.topKeywords(10))));
        route("POST", "statistics", r -> {
            Session s = lib.session(r, false);
            if (!r.body.has("readings") || !r.body.get("readings").isJsonArray()) throw fail(400, "020", "No readings");
            for (JsonElement e : r.body.getAsJsonArray("readings")) {
                JsonObject o = e.getAsJsonObject();
                Library.Reading rd = new Library.Reading();
                rd.memberUID = s.member.uid;
                rd.contentUID = str(o, "contentUID");
                rd.licenseUID = str(o, "licenseUID");
                rd.startDate = millis(o.get("startDate"));
                rd.endDate = millis(o.get("endDate"));
                if (rd.endDate <= rd.startDate) throw fail(400, "021", "A reading ends before it starts");
                lib.readings.add(rd);
            }
            return ok(null);
        });
        route("GET", "statistics/licenses/{licenseId}", r -> {
            Session s = lib.session(r, false);
            Licence l = lib.licence(s, r.p("licenseId"));
            Content c = lib.content(l.contentUID);
            long end = Math.min(lib.now(), l.returnDate != null ? l.returnDate : l.expireDate);
            long total = lib.readSeconds(s.member.uid, l.startDate, Math.max(end, l.startDate), l.uid);
            List<Object> perDay = new ArrayList<>();
            // The sheet charts exactly the last seven days; percentages are fractions of the total.
            for (long d = lib.startOfDay(end) - 6 * DAY; d <= end; d += DAY) {
                long t = lib.readSeconds(s.member.uid, d, d + DAY, l.uid);
                perDay.add(map("date", d / 1000, "readingTime", t, "readingTimePercent", total == 0 ? 0f : (float) t / total));
            }
            Map<String, Object> content = lib.contentJson(c, s);
            return ok(map("contentDetail", content, "memberName", (s.member.name + " " + (s.member.surname == null ? "" : s.member.surname)).trim(),
                    "licenseDetail", map("startDate", l.startDate / 1000, "expireDate", l.expireDate / 1000, "totalProgression", 0f),
                    "readingTime", List.of(map("timeStamp", l.startDate / 1000, "startDate", l.startDate / 1000,
                            "expireDate", l.expireDate / 1000, "readingTime", total, "licenseUID", l.uid, "readingTimePercent", 1f)),
                    "readingTimePerDay", perDay, "totalTime", total, "image", null, "redirectURL", null));
        });
        route("GET", "statistics/goal", r -> {
            Session s = lib.session(r, false);
            Res res = ok(map("readingGoalPreset", presets(lib), "readingGoal", s.member.readingGoal));
            ((Map<String, Object>) res.body).put("isSync", s.member.readingGoal == null);
            return res;
        });
        route("POST", "statistics/goal", r -> {
            Session s = lib.session(r, false);
            String goal = r.b("readingGoal");
            int g = goal == null ? -1 : Integer.parseInt(goal);
            if (g <= 0) throw fail(400, "022", "A reading goal is a number of seconds above zero");
            s.member.readingGoal = g;
            return ok(null);
        });
        route("GET", "catalogs/polls", r -> {
            Session s = lib.session(r, false);
            return ok(map("catalogsPoll", lib.polls.stream().filter(p -> p.clientUID.equals(s.client.uid))
                    .map(p -> (Object) pollJson(lib, p, s, null, r)).collect(Collectors.toList())));
        });
        route("GET", "catalogs/polls/{catalogId}/contents", r -> {
            Session s = lib.session(r, false);
            return ok(pollJson(lib, poll(lib, r.p("catalogId")), s, r.q("lastEvaluatedKey"), r));
        });
        route("GET", "catalogs/contents/{contentId}", r -> {
            Session s = lib.session(r, false);
            Map<String, Object> m = lib.contentJson(lib.content(r.p("contentId")), s);
            for (Library.Poll p : lib.polls) {
                if (p.contents.contains(r.p("contentId"))) {
                    m.put("catalogUID", p.uid);
                    m.put("isVoted", lib.votes.getOrDefault(s.member.uid + "/" + p.uid, java.util.Set.of()).contains(r.p("contentId")));
                }
            }
            return ok(m);
        });
        route("POST", "catalogs/votes", r -> {
            Session s = lib.session(r, false);
            Library.Poll p = poll(lib, r.b("catalogUID"));
            long now = lib.now();
            if (p.endsInDays <= 0) throw fail(400, "023", "This poll has ended");
            if (!r.body.has("listContents")) throw fail(400, "024", "No vote");
            for (JsonElement e : r.body.getAsJsonArray("listContents")) {
                String uid = str(e.getAsJsonObject(), "contentUID");
                String action = str(e.getAsJsonObject(), "voteAction");
                if (!p.contents.contains(uid)) throw fail(400, "025", "Not in this poll: " + uid);
                java.util.Set<String> mine = lib.votes.computeIfAbsent(s.member.uid + "/" + p.uid, k -> new java.util.LinkedHashSet<>());
                if ("UnVote".equalsIgnoreCase(action)) {
                    mine.remove(uid);
                } else if (!mine.contains(uid)) {
                    if (mine.size() >= p.concurrent) throw fail(400, "027", "You have used all " + p.concurrent + " votes of this poll");
                    mine.add(uid);
                }
            }
            return ok(map("updateTimestamp", now / 1000));
        });
        route("GET", "sponsor/sponsorBanner", r -> {
            Session s = lib.session(r, false);
            String img = lib.banners.stream().filter(b -> b.clientUID == null || b.clientUID.equals(s.client.uid))
                    .map(b -> lib.url(b.imageUrl)).findFirst().orElse(null);
            return ok(map("bannerURL", map("mobile", img)));
        });
        route("GET", "sponsor/sponsorList", r -> sponsorList(lib, null));
        route("GET", "sponsor/sponsorList/{sponsorType}", r -> sponsorList(lib, r.p("sponsorType")));
        route("GET", "public/{clientPrefix}/sponsor/sponsorList", r -> {
            lib.client(r.p("clientPrefix"));
            return sponsorList(lib, null);
        });
        route("GET", "public/{clientPrefix}/sponsor/sponsorList/{sponsorType}", r -> {
            lib.client(r.p("clientPrefix"));
            return sponsorList(lib, r.p("sponsorType"));
        });
        route("GET", "sponsor/detail/{sponsorId}", r -> ok(sponsorJson(lib.sponsors.stream().filter(x -> x.uid.equals(r.p("sponsorId")))
                .findFirst().orElseThrow(() -> fail(404, "404", "No such sponsor")))));
        route("GET", "policy/onboarding", r -> {
            List<Object> pages = lib.onboarding.stream().map(p -> (Object) map("title", p.title, "body", p.description,
                    "type", "Image", "url", lib.url(p.imageUrl))).collect(Collectors.toList());
            return ok(map("items", pages, "onboards", pages));
        });
        // Plain one-colour PNGs for covers, logos, banners and onboarding pages, the colour taken from the name.
        route("GET", "images/{kind}/{name}", r -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((r.p("name").hashCode() & 0xff) / 255f, 0.45f, 0.8f)));
            g.fillRect(0, 0, 60, 80);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            Res res = new Res(200, out.toByteArray());
            res.contentType = "image/png";
            return res;
        });
        route("GET", "policy/terms", r -> ok(map("url", r.baseUrl + "policy/terms.html", "termOfUse", lib.terms, "privacy", null)));
        route("GET", "policy/privacy", r -> ok(map("url", r.baseUrl + "policy/privacy.html", "privacy", lib.privacy, "termOfUse", null)));
        route("GET", "policy/terms.html", r -> html("<h1>Terms of use</h1><p>" + lib.terms + "</p>"));
        route("GET", "policy/privacy.html", r -> html("<h1>Privacy</h1><p>" + lib.privacy + "</p>"));
        route("GET", "ip", r -> {
            Res res = new Res(200, r.remoteAddress);
            res.contentType = "text/plain";
            return res;
        });
        // The SSO web view: a sign-in form whose answer sends the browser back to the app's redirect URL.
        route("GET", "sso/{prefix}", r -> {
            Client c = lib.client(r.p("prefix"));
            String redirect = r.q("redirect_uri") == null ? r.baseUrl + "sso/" + c.prefix + "/return" : r.q("redirect_uri");
            return html("<h1>" + c.name + "</h1><form method=\"post\"><input type=\"hidden\" name=\"redirect_uri\" value=\""
                    + redirect.replace("\"", "&quot;") + "\"><input name=\"username\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Sign in</button></form>");
        });
        route("POST", "sso/{prefix}", r -> {
            Client c = lib.client(r.p("prefix"));
            Member m = lib.memberByUser(r.b("username"));
            if (m == null || !String.valueOf(m.password).equals(r.b("password")) || lib.profile(m, c) == null) {
                return html("<h1>" + c.name + "</h1><p>The user name or password is wrong.</p>");
            }
            Otp o = new Otp();
            o.ref = "sso:" + lib.newId("S");
            o.code = o.ref.substring(4);
            o.uid = m.uid;
            o.target = c.uid;
            o.purpose = "sso";
            o.expireDate = lib.now() + 5 * 60_000L;
            lib.otps.put(o.ref, o);
            String redirect = r.b("redirect_uri") == null ? r.baseUrl + "sso/" + c.prefix + "/return" : r.b("redirect_uri");
            Res res = new Res(302, "");
            res.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(o.code) + "&access_token=" + enc(o.code)
                    + "&client_info=" + enc(c.prefix) + "&strict_pdpa=false";
            return res;
        });
        route("GET", "sso/{prefix}/return", r -> html("<p>Signed in to " + lib.client(r.p("prefix")).name + ".</p>"));
        route("GET", "sso/{prefix}/logout", r -> {
            Client c = lib.client(r.p("prefix"));
            if (r.q("redirect_uri") == null) return html("<p>Signed out of " + c.name + ".</p>");
            Res res = new Res(302, "");
            res.location = r.q("redirect_uri");
            return res;
        });
    }

    static List<Object> presets(Library lib) {
        return lib.readingGoalPresets.stream().map(m -> (Object) map("key", m / 60 + " min", "value", m)).collect(Collectors.toList());
    }

    static Res html(String body) {
        Res res = new Res(200, "<!DOCTYPE html><html><body>" + body + "</body></html>");
        res.contentType = "text/html; charset=utf-8";
        return res;
    }

    static long millis(JsonElement e) {
        if (e == null || e.isJsonNull()) throw fail(400, "021", "A reading needs a start and an end");
        long v = e.getAsLong();
        return v < 100_000_000_000L ? v * 1000 : v;
    }

    static Library.Poll poll(Library lib, String uid) {
        return lib.polls.stream().filter(p -> p.uid.equals(uid)).findFirst().orElseThrow(() -> fail(404, "404", "No such poll"));
    }

    static Map<String, Object> pollJson(Library lib, Library.Poll p, Session s, String key, Req r) {
        long now = lib.now();
        java.util.Set<String> mine = lib.votes.getOrDefault(s.member.uid + "/" + p.uid, java.util.Set.of());
        List<Content> list = p.contents.stream().map(lib::content).collect(Collectors.toList());
        Map.Entry<List<Content>, String> page = Library.page(list, key, limit(r));
        List<Object> items = new ArrayList<>();
        for (Content c : page.getKey()) {
            Map<String, Object> m = lib.contentJson(c, s);
            m.put("catalogUID", p.uid);
            m.put("isVoted", mine.contains(c.uid));
            long votes = lib.votes.entrySet().stream().filter(e -> e.getKey().endsWith("/" + p.uid) && e.getValue().contains(c.uid)).count();
            m.put("voteAmount", votes);
            items.add(m);
        }
        return map("uid", p.uid, "title", p.title, "isVoted", !mine.isEmpty(), "bgColor", p.bgColor, "coverImage",
                list.isEmpty() ? null : lib.url(Library.cover(list.get(0))), "voteStartDate", (now - p.startedDaysAgo * DAY) / 1000,
                "voteEndDate", (now + p.endsInDays * DAY) / 1000, "concurrent", p.concurrent, "activeConcurrent", mine.size(),
                "contents", items, "lastEvaluatedKey", page.getValue());
    }
}
