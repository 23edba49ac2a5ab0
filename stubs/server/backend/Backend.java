// Stand-in for the app's backend: the state behind every api/... path, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users, articles, software, money and files, with the rules each request applies to them. Every
 * public method is synchronized: the server calls it from several threads.
 */
final class Backend {

    /** A refused request: its code and message go back to the app. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The answer of one api call. */
    static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    // ---- state, as seed.json holds it ----
    static class User {
        int id, inviter_id, state;
        String phone, password, nick, avatar, is_edit_nick, invitation_code, created_at;
        BigDecimal balance, accumulative_withdrawal;
    }

    static class Catalog {
        String id, name;
        int type;
    }

    static class Article {
        int id, user_id, is_top, state;
        String catalog_id, title, attr, price, content, msg, created_at;
        BigDecimal reward_amount;
        List<String> images;
    }

    static class Software {
        int id, open_num, is_top, is_recommend;
        String catalog_id, name, logo, withdrawal_threshold, star_rating, os, ascription, content, download_url, created_at;
        List<String> images;
    }

    static class Comment {
        int id, article_id, user_id, comment_state;
        String content, msg, created_at;
    }

    static class Favorite {
        int user_id, article_id;
        String created_at;
    }

    static class Recharge {
        int id, user_id;
        BigDecimal amount;
        String created_at;
    }

    static class Withdraw {
        int id, user_id, status;
        BigDecimal money, fee;
        String alipay_account, alipay_name, msg, created_at, updated_at;
    }

    static class Detail {
        int id, user_id, type, amount_type;
        BigDecimal amount;
        String remark, created_at;
    }

    static class KeyValue {
        String key, value;
    }

    static class Kefu extends KeyValue {
        String name;
    }

    static class Banner {
        int id;
        String title, image, url;
    }

    static class Version {
        String version_number, version_name, update_content, apk_url;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Catalog> catalogs = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Software> softwares = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Favorite> favorites = new ArrayList<>();
        List<Recharge> recharges = new ArrayList<>();
        List<Withdraw> withdraws = new ArrayList<>();
        List<Detail> account_details = new ArrayList<>();
        List<Kefu> kefu = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<KeyValue> configures = new ArrayList<>();
        Version version;
    }

    private static final int CODE_OK = 200;
    private static final int CODE_LOGIN = 109;
    private static final int CODE_BAD = 400;
    private static final int CODE_NOT_FOUND = 404;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final Seed s;
    private final Path filesDir;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[20];
    private final Gson gson = new Gson();

    Backend(Path seedFile) throws IOException {
        s = gson.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        filesDir = seedFile.resolveSibling("files");
        random.nextBytes(secret);
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- the api ----

    /**
     * Runs one api call. base is "http://host:port/" as the app reached the server, for links to
     * the server's own files.
     */
    synchronized Reply call(String path, Map<String, String> f, String token, String base) {
        User me = token == null ? null : userById(tokens.getOrDefault(token, 0));
        try {
            switch (path) {
                case "api/version": return ok(version(s.version, base));
                case "api/version/publish": return publishVersion(f, base);
                case "api/sendMsg": return sendMsg(f);
                case "api/login": return login(f);
                case "api/reg": return register(f);
                case "api/changePwd": return changePwd(f);
                case "api/getUserInfo": return ok(userInfo(need(me)));
                case "api/changeNick": return changeNick(need(me), f);
                case "api/changePhone": return changePhone(need(me), f);
                case "api/changeAvatar": return changeAvatar(need(me), f);
                case "api/catalogs": return ok(s.catalogs);
                case "api/configures": return ok(s.configures);
                case "api/customerServiceStaff": return ok(s.kefu);
                case "api/banners": return ok(s.banners);
                case "api/articleList": return ok(page(articles(a -> a.state == 1 && a.is_top == 0 && inCatalog(a.catalog_id, f)), f).stream().map(this::article).collect(Collectors.toList()));
                case "api/topList": return topList(f);
                case "api/heavyPush": return heavyPush();
                case "api/search": return search(f);
                case "api/softwareList": return ok(page(softwares(x -> inCatalog(x.catalog_id, f)), f).stream().map(x -> soft(x, base)).collect(Collectors.toList()));
                case "api/recommendList": return ok(softwares(x -> x.is_recommend == 1 && inCatalog(x.catalog_id, f)).stream().map(x -> soft(x, base)).collect(Collectors.toList()));
                case "api/softwareInfo": return softwareInfo(f, base);
                case "api/favoriteList": return favoriteList(need(me), f);
                case "api/myArticle": {
                    User u = need(me);
                    return ok(page(articles(a -> a.user_id == u.id), f).stream().map(this::myArticle).collect(Collectors.toList()));
                }
                case "api/deleteArticle": return deleteArticle(need(me), f);
                case "api/publish": return publish(need(me), f);
                case "api/myCommentList": return myComments(need(me), f);
                case "api/deleteComment": return deleteComment(need(me), f);
                case "api/getOneLevelFriends": return ok(page(friends(need(me), 1), f).stream().map(u -> friend(u, 1)).collect(Collectors.toList()));
                case "api/getTwoLevelFriends": return ok(page(friends(need(me), 2), f).stream().map(u -> friend(u, 2)).collect(Collectors.toList()));
                case "api/searchOneLevelFriends": return searchFriends(need(me), f);
                case "api/accountDetails": {
                    User u = need(me);
                    return ok(page(newest(s.account_details, d -> d.user_id == u.id, d -> d.created_at, d -> d.id), f).stream().map(this::detail).collect(Collectors.toList()));
                }
                case "api/rechargeRecord": {
                    User u = need(me);
                    return ok(page(newest(s.recharges, r -> r.user_id == u.id, r -> r.created_at, r -> r.id), f).stream().map(r -> map("id", r.id, "amount", money(r.amount), "created_at", r.created_at)).collect(Collectors.toList()));
                }
                case "api/cumulativeRecharge": {
                    User u = need(me);
                    return ok(map("cumulativeRecharge", money(s.recharges.stream().filter(r -> r.user_id == u.id).map(r -> r.amount).reduce(BigDecimal.ZERO, BigDecimal::add))));
                }
                case "api/pay/getPayUrl": return payUrl(need(me), f);
                case "api/withdraw/index": return ok(page(withdraws(need(me)), f).stream().map(this::withdraw).collect(Collectors.toList()));
                case "api/withdraw/historyAccount": return lastAccount(need(me));
                case "api/withdraw/lastApply": return lastApply(need(me));
                case "api/withdraw/apply": return applyWithdraw(need(me), f);
                case "api/up/getToken": need(me); return ok(map("uptoken", uploadToken()));
                case "api/molibx/get": return sdkToken(need(me), f);
                default: return new Reply(CODE_NOT_FOUND, "接口不存在", null);
            }
        } catch (Refused r) {
            return new Reply(r.code, r.getMessage(), null);
        }
    }

    private static Reply ok(Object data) {
        return new Reply(CODE_OK, "请求成功", data);
    }

    private static User need(User me) {
        if (me == null) throw new Refused(CODE_LOGIN, "请先登录");
        return me;
    }

    private static Refused bad(String message) {
        return new Refused(CODE_BAD, message);
    }

    // ---- users ----

    private Reply sendMsg(Map<String, String> f) {
        String phone = phone(f.get("phone"));
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] sms code for " + phone + ": " + code);
        return new Reply(CODE_OK, "验证码已发送", map());
    }

    private Reply login(Map<String, String> f) {
        User u = userByPhone(f.get("phone"));
        if (u == null) throw bad("该手机号未注册");
        if (!u.password.equals(f.get("password"))) throw bad("手机号或密码错误");
        return new Reply(CODE_OK, "登录成功", loginData(u));
    }

    private Reply register(Map<String, String> f) {
        String phone = phone(f.get("phone"));
        if (userByPhone(phone) != null) throw bad("该手机号已注册");
        String password = password(f);
        User inviter = null;
        String invitation = f.get("invitation_code");
        if (invitation != null && !invitation.isEmpty()) {
            inviter = s.users.stream().filter(u -> invitation.equalsIgnoreCase(u.invitation_code)).findFirst().orElse(null);
            if (inviter == null) throw bad("邀请码不存在");
        }
        checkCode(phone, f.get("code"));
        User u = new User();
        u.id = s.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.phone = phone;
        u.password = password;
        u.nick = "用户" + phone.substring(7);
        u.avatar = "avatar_grey.png";
        u.balance = BigDecimal.ZERO;
        u.accumulative_withdrawal = BigDecimal.ZERO;
        u.state = 1;
        u.is_edit_nick = "0";
        u.invitation_code = newInvitationCode();
        u.inviter_id = inviter == null ? 0 : inviter.id;
        u.created_at = now();
        s.users.add(u);
        return new Reply(CODE_OK, "注册成功", loginData(u));
    }

    private Reply changePwd(Map<String, String> f) {
        User u = userByPhone(phone(f.get("phone")));
        if (u == null) throw bad("该手机号未注册");
        String password = password(f);
        checkCode(u.phone, f.get("code"));
        u.password = password;
        // every device logs in again with the new password
        tokens.values().removeIf(id -> id == u.id);
        return new Reply(CODE_OK, "密码修改成功", map());
    }

    private Reply changeNick(User me, Map<String, String> f) {
        String nick = f.get("nick") == null ? "" : f.get("nick").trim();
        if (nick.isEmpty()) throw bad("昵称不能为空");
        if ("1".equals(me.is_edit_nick)) throw bad("每个用户只有一次机会，你已经修改过昵称了");
        me.nick = nick;
        me.is_edit_nick = "1";
        return new Reply(CODE_OK, "修改成功", map());
    }

    private Reply changePhone(User me, Map<String, String> f) {
        String phone = phone(f.get("changephone"));
        User other = userByPhone(phone);
        if (other != null) throw bad(other == me ? "新手机号不能与原手机号相同" : "该手机号已注册");
        // the app asks the code for the phone the account has now
        checkCode(me.phone, f.get("code"));
        me.phone = phone;
        return new Reply(CODE_OK, "修改成功", map());
    }

    private Reply changeAvatar(User me, Map<String, String> f) {
        String avatar = f.get("avatar");
        if (avatar == null || avatar.isEmpty()) throw bad("头像不能为空");
        // a link to any host that ends in a key stored here is kept as that key
        String key = avatar.replaceFirst("^https?://[^/]+/(files/)?", "");
        me.avatar = uploads.containsKey(key) ? key : avatar;
        return new Reply(CODE_OK, "头像修改成功", userInfo(me));
    }

    private Map<String, Object> loginData(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        return map("userinfo", userInfo(u), "auth", map("token", token));
    }

    private Map<String, Object> userInfo(User u) {
        return map("id", String.valueOf(u.id), "nick", u.nick, "phone", u.phone, "avatar", u.avatar,
                "balance", money(u.balance), "accumulative_withdrawal", money(u.accumulative_withdrawal),
                "state", u.state, "is_edit_nick", u.is_edit_nick, "invitation_code", u.invitation_code,
                "created_at", u.created_at);
    }

    private String phone(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) throw bad("请输入正确的手机号");
        return phone;
    }

    private static String password(Map<String, String> f) {
        String password = f.get("password");
        if (password == null || password.length() < 6) throw bad("密码不能少于6位");
        if (!password.equals(f.get("repassword"))) throw bad("两次输入的密码不一致");
        return password;
    }

    /** The code must be the last one issued to the phone; it is used up by a successful check. */
    private void checkCode(String phone, String code) {
        if (code == null || code.isEmpty()) throw bad("请输入验证码");
        if (!code.equals(smsCodes.get(phone))) throw bad("验证码错误");
        smsCodes.remove(phone);
    }

    private String newInvitationCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            String code = sb.toString();
            if (s.users.stream().noneMatch(u -> code.equals(u.invitation_code))) return code;
        }
    }

    private User userById(int id) {
        return s.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User userByPhone(String phone) {
        return s.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    // ---- friends ----

    /** Level 1: the users this user invited; level 2: the users they invited. */
    private List<User> friends(User me, int level) {
        List<Integer> inviters = level == 1 ? List.of(me.id)
                : s.users.stream().filter(u -> u.inviter_id == me.id).map(u -> u.id).collect(Collectors.toList());
        return newest(s.users, u -> inviters.contains(u.inviter_id), u -> u.created_at, u -> u.id);
    }

    /** history_balance is the friend's income so far; friend_profit the inviter's share of it. */
    private Map<String, Object> friend(User u, int level) {
        BigDecimal income = s.account_details.stream()
                .filter(d -> d.user_id == u.id && d.amount_type == 1 && (d.type == 1 || d.type == 2))
                .map(d -> d.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal rate = new BigDecimal(configure(level == 1 ? "friend_rate_one" : "friend_rate_two", "0"));
        return map("id", u.id, "nick", u.nick, "phone", u.phone, "history_balance", money(income),
                "friend_profit", money(income.multiply(rate)), "created_at", u.created_at);
    }

    private Reply searchFriends(User me, Map<String, String> f) {
        String key = f.getOrDefault("key", "").trim();
        if (key.isEmpty()) throw bad("请输入搜索内容");
        List<User> found = friends(me, 1).stream().filter(u -> u.nick.contains(key) || u.phone.contains(key)).collect(Collectors.toList());
        return ok(map("total", found.size(), "data", page(found, f).stream().map(u -> friend(u, 1)).collect(Collectors.toList())));
    }

    // ---- articles ----

    private List<Article> articles(Predicate<Article> which) {
        return newest(s.articles, which, a -> a.created_at, a -> a.id);
    }

    private static boolean inCatalog(String catalogId, Map<String, String> f) {
        String wanted = f.get("catalog_id");
        return wanted == null || wanted.isEmpty() || "null".equals(wanted) || "0".equals(wanted) || wanted.equals(catalogId);
    }

    private Map<String, Object> article(Article a) {
        User author = userById(a.user_id);
        return map("id", a.id, "type", 1, "catalog_id", a.catalog_id, "title", a.title, "attr", a.attr,
                "is_top", a.is_top, "nick", author == null ? "" : author.nick, "comment_num", String.valueOf(commentCount(a)),
                "created_at", a.created_at, "images", a.images);
    }

    private long commentCount(Article a) {
        return s.comments.stream().filter(c -> c.article_id == a.id && c.comment_state == 1).count();
    }

    /** Pinned articles, then pinned software shown as type 2 rows that open the software detail. */
    private Reply topList(Map<String, String> f) {
        List<Map<String, Object>> list = articles(a -> a.state == 1 && a.is_top == 1 && inCatalog(a.catalog_id, f))
                .stream().map(this::article).collect(Collectors.toList());
        for (Software x : softwares(x -> x.is_top == 1 && inCatalog(x.catalog_id, f))) {
            list.add(map("id", x.id, "type", 2, "catalog_id", x.catalog_id, "title", x.name, "attr", "1", "is_top", 1,
                    "nick", x.ascription, "comment_num", "0", "created_at", x.created_at, "images", List.of(x.logo)));
        }
        return ok(list);
    }

    /** The most commented passed articles, ten at most. */
    private Reply heavyPush() {
        return ok(s.articles.stream().filter(a -> a.state == 1)
                .sorted(Comparator.comparingLong(this::commentCount).reversed().thenComparing(a -> a.created_at, Comparator.reverseOrder()))
                .limit(10).map(a -> map("id", a.id, "title", a.title, "comment_num", String.valueOf(commentCount(a))))
                .collect(Collectors.toList()));
    }

    private Reply search(Map<String, String> f) {
        String key = f.getOrDefault("key", "").trim();
        if (key.isEmpty()) throw bad("请输入搜索内容");
        List<Article> found = articles(a -> a.state == 1 && a.title.contains(key));
        return ok(map("total", found.size(), "data", page(found, f).stream().map(this::article).collect(Collectors.toList())));
    }

    private Reply favoriteList(User me, Map<String, String> f) {
        List<Favorite> favs = newest(s.favorites, v -> v.user_id == me.id, v -> v.created_at, v -> v.article_id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Favorite v : page(favs, f)) {
            s.articles.stream().filter(a -> a.id == v.article_id).findFirst().ifPresent(a -> list.add(article(a)));
        }
        return ok(list);
    }

    private Map<String, Object> myArticle(Article a) {
        Map<String, Object> m = article(a);
        m.put("state", a.state);
        m.put("reward_amount", money(a.state == 1 ? a.reward_amount : BigDecimal.ZERO));
        m.put("msg", a.msg);
        return m;
    }

    private Reply deleteArticle(User me, Map<String, String> f) {
        Article a = s.articles.stream().filter(x -> String.valueOf(x.id).equals(f.get("article_id")) && x.user_id == me.id).findFirst().orElse(null);
        if (a == null) throw new Refused(CODE_NOT_FOUND, "文章不存在");
        if (a.state == 1) throw bad("已经通过了的文章无法删除");
        s.articles.remove(a);
        s.comments.removeIf(c -> c.article_id == a.id);
        s.favorites.removeIf(v -> v.article_id == a.id);
        return new Reply(CODE_OK, "删除成功", map());
    }

    /** A new article waits for review; its pictures are the images its content shows. */
    private Reply publish(User me, Map<String, String> f) {
        if (me.state == 2) throw bad("您暂时不能发布文章");
        String title = f.getOrDefault("title", "").trim();
        String content = f.getOrDefault("content", "").trim();
        if (title.isEmpty()) throw bad("标题不能为空");
        if (content.isEmpty()) throw bad("内容不能为空");
        String catalog = f.get("catalog_id");
        if (s.catalogs.stream().noneMatch(c -> c.type == 1 && c.id.equals(catalog))) throw bad("请选择文章分类");
        Article a = new Article();
        a.id = s.articles.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.user_id = me.id;
        a.catalog_id = catalog;
        a.title = title;
        a.content = content;
        a.attr = "2".equals(f.get("attr")) ? "2" : "1";
        a.price = f.get("price");
        a.images = new ArrayList<>();
        Matcher m = IMG_SRC.matcher(content);
        while (m.find()) a.images.add(m.group(1));
        a.reward_amount = BigDecimal.ZERO;
        a.created_at = now();
        s.articles.add(a);
        return new Reply(CODE_OK, "发布成功，等待审核", map());
    }

    // ---- comments ----

    private Reply myComments(User me, Map<String, String> f) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : page(newest(s.comments, c -> c.user_id == me.id, c -> c.created_at, c -> c.id), f)) {
            Article a = s.articles.stream().filter(x -> x.id == c.article_id).findFirst().orElse(null);
            User author = a == null ? null : userById(a.user_id);
            list.add(map("id", String.valueOf(c.id), "article_id", c.article_id, "avatar", me.avatar, "nick", me.nick,
                    "content", c.content, "created_at", c.created_at, "comment_state", c.comment_state, "msg", c.msg,
                    "title", a == null ? "" : a.title, "images", a == null ? List.of() : a.images,
                    "author_avatar", author == null ? "" : author.avatar, "author_nick", author == null ? "" : author.nick));
        }
        return ok(list);
    }

    private Reply deleteComment(User me, Map<String, String> f) {
        boolean removed = s.comments.removeIf(c -> String.valueOf(c.id).equals(f.get("id")) && c.user_id == me.id);
        if (!removed) throw new Refused(CODE_NOT_FOUND, "评论不存在");
        return new Reply(CODE_OK, "删除成功", map());
    }

    // ---- software ----

    private List<Software> softwares(Predicate<Software> which) {
        return newest(s.softwares, which, x -> x.created_at, x -> x.id);
    }

    private Map<String, Object> soft(Software x, String base) {
        return map("id", x.id, "catalog_id", x.catalog_id, "name", x.name, "logo", x.logo, "open_num", x.open_num,
                "withdrawal_threshold", x.withdrawal_threshold, "star_rating", x.star_rating, "os", x.os,
                "ascription", x.ascription, "content", x.content, "download_url", absolute(x.download_url, base),
                "created_at", x.created_at, "images", x.images);
    }

    /** Opening the detail counts as one more open. */
    private Reply softwareInfo(Map<String, String> f, String base) {
        Software x = s.softwares.stream().filter(y -> String.valueOf(y.id).equals(f.get("id"))).findFirst().orElse(null);
        if (x == null) throw new Refused(CODE_NOT_FOUND, "软件不存在");
        x.open_num++;
        return ok(soft(x, base));
    }

    // ---- money ----

    private Map<String, Object> detail(Detail d) {
        return map("id", d.id, "type", d.type, "amount_type", d.amount_type, "amount", money(d.amount), "remark", d.remark, "created_at", d.created_at);
    }

    private void addDetail(User u, int type, int amountType, BigDecimal amount, String remark) {
        Detail d = new Detail();
        d.id = s.account_details.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.user_id = u.id;
        d.type = type;
        d.amount_type = amountType;
        d.amount = amount;
        d.remark = remark;
        d.created_at = now();
        s.account_details.add(d);
    }

    /** param is the JSON the charge screen builds: pay_type, money, business_type. */
    private Reply payUrl(User me, Map<String, String> f) {
        BigDecimal amount;
        try {
            JsonObject param = gson.fromJson(f.get("param"), JsonObject.class);
            amount = new BigDecimal(param.get("money").getAsString()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw bad("金额的输入格式不正确");
        }
        if (amount.signum() <= 0) throw bad("金额的输入格式不正确");
        String outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(4);
        String biz = gson.toJson(map("out_trade_no", outTradeNo, "total_amount", money(amount), "subject", "余额充值"));
        // Alipay's own app-pay order strings carry app_id, sign_type, timestamp and version next
        // to biz_content, URL-encode their values and are signed with the merchant's RSA key. This
        // one has none of those fields, leaves its values unencoded and is signed with HMAC-SHA1
        // under the secret drawn when the backend starts.
        String content = "method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz + "&out_trade_no=" + outTradeNo;
        return ok(map("content", content + "&sign=" + sign(content), "out_trade_no", outTradeNo));
    }

    private List<Withdraw> withdraws(User me) {
        return newest(s.withdraws, w -> w.user_id == me.id, w -> w.created_at, w -> w.id);
    }

    private Map<String, Object> withdraw(Withdraw w) {
        return map("id", w.id, "status", w.status, "money", money(w.money), "fee", money(w.fee), "alipay_account", w.alipay_account,
                "alipay_name", w.alipay_name, "msg", w.msg, "created_at", w.created_at, "updated_at", w.updated_at);
    }

    private Reply lastAccount(User me) {
        List<Withdraw> list = withdraws(me);
        return ok(list.isEmpty() ? null : map("alipay_account", list.get(0).alipay_account, "alipay_name", list.get(0).alipay_name));
    }

    /** is_apply 2: the user has applied before; fee is what an amount below fee_below costs. */
    private Reply lastApply(User me) {
        return ok(map("is_apply", withdraws(me).isEmpty() ? 1 : 2, "fee", money(new BigDecimal(configure("withdraw_fee", "0"))),
                "fee_below", configure("withdraw_fee_below", "0"), "min", configure("withdraw_min", "0")));
    }

    private Reply applyWithdraw(User me, Map<String, String> f) {
        String account = f.getOrDefault("alipay_account", "").trim();
        String name = f.getOrDefault("alipay_name", "").trim();
        if (account.isEmpty()) throw bad("请填写真实的支付宝账号");
        if (name.isEmpty()) throw bad("请填写账号对应的认证姓名");
        BigDecimal amount;
        try {
            amount = new BigDecimal(f.get("money").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw bad("请填写正确的提现金额");
        }
        BigDecimal min = new BigDecimal(configure("withdraw_min", "0"));
        if (amount.signum() <= 0 || amount.compareTo(min) < 0) throw bad("提现金额不能低于" + min.toPlainString() + "元");
        if (amount.compareTo(me.balance) > 0) throw bad("余额不足");
        Withdraw w = new Withdraw();
        w.id = s.withdraws.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        w.user_id = me.id;
        w.status = 1;
        w.money = amount;
        w.fee = amount.compareTo(new BigDecimal(configure("withdraw_fee_below", "0"))) < 0
                ? new BigDecimal(configure("withdraw_fee", "0")) : BigDecimal.ZERO;
        w.alipay_account = account;
        w.alipay_name = name;
        w.created_at = now();
        w.updated_at = w.created_at;
        s.withdraws.add(w);
        me.balance = me.balance.subtract(amount);
        me.accumulative_withdrawal = me.accumulative_withdrawal.add(amount);
        addDetail(me, 4, 2, amount, "申请提现");
        return new Reply(CODE_OK, "提现申请已提交", userInfo(me));
    }

    private String configure(String key, String fallback) {
        return s.configures.stream().filter(c -> key.equals(c.key)).map(c -> c.value).findFirst().orElse(fallback);
    }

    // ---- version, tokens ----

    private Map<String, Object> version(Version v, String base) {
        return map("version_number", v.version_number, "version_name", v.version_name,
                "update_content", v.update_content, "apk_url", absolute(v.apk_url, base));
    }

    /** Releases a new version: the next version check answers it. */
    private Reply publishVersion(Map<String, String> f, String base) {
        Version v = new Version();
        v.version_number = f.get("version_number");
        v.version_name = f.getOrDefault("version_name", v.version_number);
        v.update_content = f.getOrDefault("update_content", "");
        v.apk_url = f.getOrDefault("apk_url", "files/app-" + v.version_name + ".apk");
        if (v.version_number == null || !v.version_number.matches("\\d+(\\.\\d+)*")) throw bad("版本号不正确");
        s.version = v;
        return ok(version(v, base));
    }

    /** The task SDK's token: the same for one user and app id, different for any other. */
    private Reply sdkToken(User me, Map<String, String> f) {
        String appId = f.get("app_id");
        if (appId == null || appId.isEmpty()) throw bad("参数错误");
        return ok(map("auth", map("token", sign(appId + ":" + me.id))));
    }

    /** A Qiniu-style upload token: access key, signature, and the encoded put policy. */
    private String uploadToken() {
        String policy = b64(gson.toJson(map("scope", "avatar", "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
        // Qiniu signs an upload token with the account's fixed secret key and puts that account's
        // access key in front. Here the access key is the fixed word "backend" and the key is the
        // random secret drawn in the constructor. So a token issued before a restart never passes
        // validUploadToken afterwards, whatever its deadline.
        return "backend:" + b64(hmac(policy)) + ":" + policy;
    }

    private boolean validUploadToken(String token) {
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !MessageDigest.isEqual(t[1].getBytes(StandardCharsets.UTF_8), b64(hmac(t[2])).getBytes(StandardCharsets.UTF_8))) return false;
        try {
            JsonObject policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), JsonObject.class);
            return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- files and pages ----

    /** Stores an upload; without a key the file's hash names it. Answers {key, hash}. */
    synchronized Map<String, Object> upload(String token, String key, byte[] data) {
        if (!validUploadToken(token)) throw new Refused(401, "invalid token");
        String hash = etag(data);
        String k = key == null || key.isEmpty() ? hash : key;
        uploads.put(k, data);
        return map("key", k, "hash", hash);
    }

    /** An uploaded file, else a seeded one from files/ next to the seed; null if neither. */
    synchronized byte[] file(String key) throws IOException {
        if (uploads.containsKey(key)) return uploads.get(key);
        Path p = filesDir.resolve(key).normalize();
        return p.startsWith(filesDir) && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    /** The article as a small HTML page, with its passed comments while comments are open. */
    synchronized String articlePage(String id, String base) {
        Article a = s.articles.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (a == null) return null;
        User author = userById(a.user_id);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(a.title)).append("</title></head><body><h1>").append(esc(a.title)).append("</h1><p>")
                .append(esc(author == null ? "" : author.nick)).append(" ").append(a.created_at).append("</p>")
                .append(a.content);
        for (String img : a.images) {
            if (!a.content.contains(img)) sb.append("<img src=\"").append(esc(absolute(img.startsWith("http") ? img : "files/" + img, base))).append("\">");
        }
        if ("1".equals(configure("open_comments", "0"))) {
            sb.append("<h2>评论 ").append(commentCount(a)).append("</h2>");
            for (Comment c : newest(s.comments, c -> c.article_id == a.id && c.comment_state == 1, c -> c.created_at, c -> c.id)) {
                User u = userById(c.user_id);
                sb.append("<p><b>").append(esc(u == null ? "" : u.nick)).append("</b>: ").append(esc(c.content)).append("</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    // ---- helpers ----

    /** Page "page" (from 1) of size "num" or "page_size" (10 when neither is sent). */
    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int page = number(f.get("page"), 1);
        int size = number(f.containsKey("num") ? f.get("num") : f.get("page_size"), 10);
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static <T> List<T> newest(List<T> all, Predicate<T> which, java.util.function.Function<T, String> date, java.util.function.ToIntFunction<T> id) {
        return all.stream().filter(which)
                .sorted(Comparator.comparing(date, Comparator.nullsFirst(Comparator.<String>naturalOrder())).thenComparingInt(id).reversed())
                .collect(Collectors.toList());
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String money(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String absolute(String url, String base) {
        return url == null || url.startsWith("http") ? url : base + url;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String text) {
        return b64(hmac(text));
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the file, or 0x96 + SHA-1 of the SHA-1s of its 4 MB blocks. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) return b64(concat((byte) 0x16, sha1.digest(data)));
            for (int off = 0; off < data.length; off += block) {
                MessageDigest part = MessageDigest.getInstance("SHA-1");
                part.update(data, off, Math.min(block, data.length - off));
                sha1.update(part.digest());
            }
            return b64(concat((byte) 0x96, sha1.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
