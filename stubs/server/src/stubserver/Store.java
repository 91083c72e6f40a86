/*
 * Part of the stand-in backend server (see StubServer): the in-memory state (users, sessions,
 * captchas, balances, holdings, coupons, reservations, messages, transactions, questionnaire
 * answers), seeded from seed.json, and the handler of each API path, which reads the request's
 * form parameters and answers the "data" part of the envelope in the field names the app's
 * response classes read; and the web pages (app/h5/...) that the config and the answers link to.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.M;

class Store {

    /** Session gone or never opened: the app logs out and shows the Mine page. */
    static final int TOKEN_INVALID = 65024;
    static final int BAD_REQUEST = 0x10402;

    static class Account {
        long id;
        String phone;
        String password;
        String payPassword;
        String nickName;
        /** The nickname may be changed once: true until the user changes it. */
        boolean nickNameResetAble = true;
        boolean temp;
        String token;
        String initLoginToken;
        String resetToken;
        String payToken;
        String securityToken;
        /** The WeChat account bound to the user (a WeChat sign-up has no login password). */
        String wechatOpenId;
        String realName, idCardNo, portrait;
        /** The picture the user uploaded last as the avatar, served at portrait. */
        StubServer.Upload portraitPicture;
        String email;
        /** The emergency contact (name, phone, relationship). */
        ObjectNode secondContact;
        /** Seeded: the bank cards bound (cardId, cardNo) and the security question, for recovering the pay password. */
        JsonNode bankCards, securityQuestion;
        /** The risk level the user's last risk test gave; null: not tested yet. */
        String riskLevel;
        /** Names under which the user's ID-card photos (front, back, hand-held) were stored. */
        final List<String> idCardPhotos = new ArrayList<>();
        int depositAccount;
        int points;
        String signedOn;
        double cash, current, financePlan, loan, frozenAppointment;
        double allCharge, allWithdraw, profitTotal, profitToday;
        final List<ObjectNode> coupons = new ArrayList<>();
        final Set<Integer> readMails = new HashSet<>();
        final List<ObjectNode> appointments = new ArrayList<>();
        final List<ObjectNode> holdings = new ArrayList<>();
        /** DCB holdings transferred early (redeemed), with the time and the sum paid back. */
        final List<ObjectNode> transferred = new ArrayList<>();
        final List<ObjectNode> transactions = new ArrayList<>();
        final List<ObjectNode> wybRecords = new ArrayList<>();
        /** Questionnaire answers sent (type, ids, content, time). */
        final List<ObjectNode> answers = new ArrayList<>();
    }

    final JsonNode seed;
    final Map<Long, Account> byId = new LinkedHashMap<>();
    final Map<String, Account> byPhone = new HashMap<>();
    /** Last captcha "sent" to each phone. */
    final Map<String, String> captchas = new HashMap<>();
    /** WeChat accounts signed in but bound to no user yet, by the temporary id the phone binding names. */
    final Map<String, Integer> tempWechatIds = new HashMap<>();
    /** Devices registered for push messages: device id -> the user signed in at registration (0: none). */
    final Map<String, Long> pushDevices = new HashMap<>();
    /** The id of the last message pushed to each device. */
    final Map<String, Long> pushedIds = new HashMap<>();
    final Map<String, ObjectNode> products = new LinkedHashMap<>();
    final List<String> dynamics = new ArrayList<>();
    /** The current product (WYB) with the amount left to sell. */
    final ObjectNode current;
    long nextId = 20001;
    int nextCouponId = 9001;
    int nextRecordId = 1;

    Store(JsonNode seed) {
        this.seed = seed;
        current = (ObjectNode) seed.path("currentProduct").deepCopy();
        for (JsonNode p : seed.path("products")) {
            products.put(p.path("id").asText(), (ObjectNode) p.deepCopy());
        }
        for (JsonNode d : seed.path("dynamics")) {
            dynamics.add(d.asText());
        }
        for (JsonNode u : seed.path("users")) {
            Account a = new Account();
            a.id = u.path("id").asLong();
            a.phone = u.path("phone").asText();
            a.password = u.path("password").asText(null);
            a.wechatOpenId = u.path("wechatOpenId").asText(null);
            a.payPassword = u.path("payPassword").asText(null);
            a.nickName = u.path("nickName").asText();
            a.temp = u.path("temp").asBoolean();
            a.email = u.path("email").asText(null);
            a.realName = u.path("realName").asText(null);
            a.idCardNo = u.path("idCardNo").asText(null);
            a.bankCards = u.path("bankCards");
            a.securityQuestion = u.path("securityQuestion");
            a.riskLevel = u.path("riskLevel").asText(null);
            a.cash = u.path("cash").asDouble();
            a.current = u.path("currentProduct").asDouble();
            a.financePlan = u.path("financePlan").asDouble();
            a.loan = u.path("loan").asDouble();
            a.allCharge = u.path("allCharge").asDouble();
            a.allWithdraw = u.path("allWithdraw").asDouble();
            a.profitTotal = u.path("profitTotal").asDouble();
            a.profitToday = u.path("profitToday").asDouble();
            a.depositAccount = u.path("depositAccount").asInt();
            a.points = u.path("points").asInt();
            // A temporary user gets the seed coupons once made formal.
            if (!a.temp) {
                giveSeedCoupons(a);
            }
            // Seeded holdings were bought heldDays ago.
            for (JsonNode h : u.path("holdings")) {
                ObjectNode copy = (ObjectNode) h.deepCopy();
                copy.put("time", System.currentTimeMillis() - h.path("heldDays").asLong() * 86400000L);
                a.holdings.add(copy);
                nextRecordId = Math.max(nextRecordId, copy.path("id").asInt() + 1);
            }
            // Seeded transactions, oldest first, made daysAgo; the balances run back from the cash held now.
            List<JsonNode> past = new ArrayList<>();
            u.path("transactions").forEach(past::add);
            double[] after = new double[past.size()];
            for (int i = past.size() - 1, j = 0; i >= 0; i--, j++) {
                after[i] = j == 0 ? a.cash : after[i + 1] - (past.get(i + 1).path("plusOrMinus").asInt() == 1 ? 1 : -1) * past.get(i + 1).path("amount").asDouble();
            }
            for (int i = 0; i < past.size(); i++) {
                JsonNode t = past.get(i);
                record(a, t.path("type").asText(), t.path("amount").asDouble(), t.path("plusOrMinus").asInt(),
                        System.currentTimeMillis() - t.path("daysAgo").asLong() * 86400000L, after[i]);
            }
            // Seeded WYB moves, oldest first, made daysAgo.
            for (JsonNode r : u.path("wybRecords")) {
                wybRecord(a, r.path("desc").asText(), r.path("amount").asDouble(), System.currentTimeMillis() - r.path("daysAgo").asLong() * 86400000L);
            }
            add(a);
            nextId = Math.max(nextId, a.id + 1);
        }
    }

    void add(Account a) {
        byId.put(a.id, a);
        byPhone.put(a.phone, a);
    }

    void giveSeedCoupons(Account a) {
        List<JsonNode> all = new ArrayList<>();
        seed.path("coupons").forEach(all::add);
        seed.path("privilegePrincipals").forEach(all::add);
        for (JsonNode c : all) {
            ObjectNode copy = (ObjectNode) c.deepCopy();
            copy.put("id", nextCouponId++);
            copy.put("status", 1);
            a.coupons.add(copy);
        }
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The seed's "interceptions": a path answered with the error the server sets instead (errsgt 1
     * an alert, 2 a forced logout that also ends the session, 3 a risk interception whose errmsg is
     * the dialog as JSON). A forced logout comes once, to a request with a session.
     */
    void intercept(String path, StubServer.Req req) {
        for (JsonNode i : seed.path("interceptions")) {
            if (!i.path("path").asText().equals(path)) {
                continue;
            }
            if (i.path("errsgt").asInt() == 2) {
                Account a = byId.get((long) req.num("ui"));
                if (a == null || a.token == null) {
                    continue;
                }
                a.token = null;
            }
            JsonNode msg = i.path("errmsg");
            throw new StubServer.ApiError(i.path("errcode").asInt(), msg.isTextual() ? msg.asText() : msg.toString(), i.path("errsgt").asInt());
        }
    }

    /** The logged-in user named by the signed "ui" parameter. */
    Account user(StubServer.Req req) {
        Account a = byId.get((long) req.num("ui"));
        if (a == null || a.token == null) {
            throw new StubServer.ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return a;
    }

    static ObjectNode obj() {
        return M.createObjectNode();
    }

    static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    double amount(StubServer.Req req, String key) {
        double v = round(req.num(key));
        if (v <= 0) {
            throw new StubServer.ApiError(BAD_REQUEST, "请输入正确的金额");
        }
        return v;
    }

    /** Sends the phone a new SMS captcha (printed to the output); gives the code. */
    String sendCaptcha(String phone) {
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1000000));
        captchas.put(phone, code);
        StubServer.log("SMS to " + phone + ": captcha " + code);
        return code;
    }

    /** The new transaction password given, refused unless it is 6 digits. */
    static String payPassword(String password) {
        if (!password.matches("\\d{6}")) {
            throw new StubServer.ApiError(BAD_REQUEST, "交易密码为6位数字");
        }
        return password;
    }

    /** Takes the real name and ID number given, refusing malformed ones. */
    static void takeRealName(Account a, String name, String idCardNo) {
        String no = idCardNo.trim().toUpperCase(Locale.US);
        if (name.trim().length() < 2 || !no.matches("\\d{17}[\\dX]")) {
            throw new StubServer.ApiError(BAD_REQUEST, "姓名或身份证号码格式不正确");
        }
        a.realName = name.trim();
        a.idCardNo = no;
    }

    void checkCaptcha(String phone, String captcha) {
        String sent = captchas.get(phone);
        if (sent == null || !sent.equals(captcha)) {
            throw new StubServer.ApiError(BAD_REQUEST, "验证码错误");
        }
        captchas.remove(phone);
    }

    void record(Account a, String type, double amount, int plusOrMinus) {
        record(a, type, amount, plusOrMinus, System.currentTimeMillis(), a.cash);
    }

    void record(Account a, String type, double amount, int plusOrMinus, long time, double balance) {
        ObjectNode t = obj();
        t.put("type", type);
        t.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)));
        t.put("amount", amount);
        t.put("accountBalance", round(balance));
        t.put("plusOrMinus", plusOrMinus);
        t.put("date", t.path("time").asText().substring(0, 7));
        t.put("iconType", tradeType(type));
        a.transactions.add(0, t);
    }

    /** The trade type a transaction is filtered and drawn by (the history's type options). */
    static int tradeType(String desc) {
        String[][] kinds = {{"1", "充值"}, {"2", "提现"}, {"4", "利息", "收益"}, {"5", "赎回", "转让", "转出", "回款", "解冻"}, {"8", "奖励", "返现"}, {"3", "投资", "转入", "出借", "预约"}};
        for (String[] k : kinds) {
            for (int i = 1; i < k.length; i++) {
                if (desc.contains(k[i])) {
                    return Integer.parseInt(k[0]);
                }
            }
        }
        return 9;
    }

    /** A move into or out of the current product, as its asset records list it. */
    void wybRecord(Account a, String desc, double amount) {
        wybRecord(a, desc, amount, System.currentTimeMillis());
    }

    void wybRecord(Account a, String desc, double amount, long time) {
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
        ObjectNode r = obj();
        r.put("id", nextRecordId++);
        r.put("amount", amount);
        r.put("time", time);
        r.put("status", 1);
        r.put("statusDesc", desc + "成功");
        r.put("desc", desc);
        r.put("actionTimeDesc", at);
        // The records tab that lists it (the type the list asks for): 2 moved in, 4 reserving DCB, 6 transferred out.
        r.put("listType", desc.startsWith("转出") ? 6 : desc.startsWith("预约") ? 4 : 2);
        ArrayNode steps = r.putArray("recordHistory");
        steps.addObject().put("desc", desc + "申请").put("timeDesc", at);
        steps.addObject().put("desc", desc + "成功").put("timeDesc", at).put("style", "highlight");
        a.wybRecords.add(0, r);
    }

    /** The WYB income of the last 30 days (time, amount, note): the holding's interest at the 7-day yield, newest first. */
    List<ObjectNode> wybIncome(Account a) {
        double daily = round(a.current * current.path("annualInterestOfSevenDays").asDouble() / 100 / 365);
        long today = System.currentTimeMillis() / 86400000L * 86400000L;
        List<ObjectNode> list = new ArrayList<>();
        for (int i = 1; i <= 30 && daily > 0; i++) {
            ObjectNode x = obj();
            x.put("time", today - i * 86400000L);
            x.put("amount", daily);
            x.put("note", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(today - i * 86400000L)) + " " + current.path("title").asText() + "收益");
            list.add(x);
        }
        return list;
    }

    /** A privilege principal activated by a deposit: its profit for effectiveDays goes to the user (records type 1). */
    void privilegePrincipalRecord(Account a, ObjectNode coupon) {
        int days = coupon.path("effectiveDays").asInt();
        double left = coupon.path("amount").path("left").asDouble();
        ObjectNode r = obj();
        r.put("id", nextRecordId++);
        r.put("listType", 1);
        r.put("amount", left);
        r.put("effectiveDays", days);
        r.put("time", System.currentTimeMillis());
        r.put("status", 1);
        r.put("statusDesc", "收益中");
        r.put("style", "highlight");
        r.put("desc", coupon.path("title").asText());
        r.put("note", "预计收益 " + money(round(left * current.path("annualInterestOfSevenDays").asDouble() / 100 / 365 * days)) + " 元，到期发放至账户余额");
        r.put("actionTimeDesc", now());
        ArrayNode steps = r.putArray("recordHistory");
        steps.addObject().put("desc", "特权本金激活").put("timeDesc", now()).put("style", "highlight");
        steps.addObject().put("desc", "收益发放").put("timeDesc", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L)));
        a.wybRecords.add(0, r);
    }

    /** The user's repayments to come, soonest first: each DCB holding at its due date and (all) each YXT instalment. */
    List<ObjectNode> repays(Account a, boolean all) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode h : a.holdings) {
            if ("financePlan".equals(h.path("kind").asText()) && dueTime(h) > System.currentTimeMillis()) {
                ObjectNode r = obj();
                r.put("time", dueTime(h));
                r.put("principal", h.path("amount").asDouble());
                r.put("interest", expectedInterest(h));
                r.put("desc", h.path("title").asText() + " 到期回款");
                out.add(r);
            } else if (all && isLoanShare(h)) {
                for (ObjectNode c : comingRepays(h)) {
                    out.add(((ObjectNode) c.path("repay").deepCopy()).put("desc", h.path("title").asText() + " 按月回款"));
                }
            }
        }
        out.sort(java.util.Comparator.comparingLong(x -> x.path("time").asLong()));
        return out;
    }

    void dynamic(Account a, String text) {
        String phone = a.phone.length() >= 11 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : a.phone;
        dynamics.add(0, "用户" + phone + text);
        while (dynamics.size() > 20) {
            dynamics.remove(dynamics.size() - 1);
        }
    }

    static ObjectNode page(StubServer.Req req, List<? extends JsonNode> all, int defaultSize) {
        int page = Math.max(1, req.integer("page"));
        int size = req.integer("pageSize") > 0 ? req.integer("pageSize") : defaultSize;
        ObjectNode d = obj();
        ArrayNode list = d.putArray("list");
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        d.put("page", page);
        d.put("pageSize", size);
        d.put("count", all.size());
        return d;
    }

    ObjectNode userJson(Account a, boolean withToken) {
        ObjectNode u = obj();
        u.put("id", a.id);
        if (withToken) {
            u.put("token", a.token);
        }
        u.put("nickName", a.nickName);
        u.put("nickNameResetAble", a.nickNameResetAble);
        u.put("phone", a.phone);
        u.put("userLevel", a.holdings.isEmpty() && a.financePlan == 0 ? "new" : "old");
        u.put("temp", a.temp);
        u.put("setupLoginPassword", a.password != null);
        u.put("setupPayPassword", a.payPassword != null);
        u.put("bindWechat", a.wechatOpenId != null);
        u.put("showWybIcon", true);
        u.put("wybTotalAmpount", round(a.current));
        List<ObjectNode> coming = repays(a, true);
        if (!coming.isEmpty()) {
            u.put("repayDate", coming.get(0).path("time").asLong());
        }
        u.put("abilityToTakeRisks", a.riskLevel != null ? a.riskLevel : "未测评");
        u.put("toTestAble", true);
        int unread = 0;
        for (JsonNode m : seed.path("messages")) {
            if (!a.readMails.contains(m.path("id").asInt())) {
                unread++;
            }
        }
        u.put("unreadInnerMailCount", unread);
        if (a.realName != null) {
            ObjectNode id = u.putObject("idCard");
            id.put("realName", "*" + a.realName.substring(1));
            id.put("cardNo", a.idCardNo.substring(0, 4) + "**********" + a.idCardNo.substring(14));
        }
        if (a.portrait != null) {
            u.put("portraitPath", a.portrait);
        }
        if (a.email != null) {
            u.put("email", a.email);
        }
        u.set("secondContact", a.secondContact);
        u.set("finance", financeJson(a));
        return u;
    }

    ObjectNode financeJson(Account a) {
        ObjectNode f = obj();
        ObjectNode assets = f.putObject("assets");
        double invest = round(a.current + a.financePlan + a.loan);
        double cashTotal = round(a.cash + a.frozenAppointment);
        assets.put("total", round(invest + cashTotal));
        assets.put("accountEquity", round(invest + cashTotal));
        ObjectNode ia = assets.putObject("investmentAssets");
        ia.put("loan", round(a.loan));
        ia.put("currentProduct", round(a.current));
        ia.put("financePlan", round(a.financePlan));
        ia.put("total", invest);
        ObjectNode ca = assets.putObject("cashAssets");
        ca.put("cash", round(a.cash));
        ca.put("frozenInvestAmount", 0);
        ca.put("frozenAppointmentAmount", round(a.frozenAppointment));
        ca.put("frozenWithdrawCash", 0);
        ca.put("total", cashTotal);
        ObjectNode p = f.putObject("profit");
        p.put("allCharge", round(a.allCharge));
        p.put("allWithdraw", round(a.allWithdraw));
        p.put("allChargeStr", money(a.allCharge));
        p.put("allWithdrawStr", money(a.allWithdraw));
        p.put("today", round(a.profitToday));
        p.put("total", round(a.profitTotal));
        // Today's profit by product, in proportion to what each holding earns a day.
        double[] parts = {a.current * current.path("annualInterestOfSevenDays").asDouble(), 0, 0};
        for (ObjectNode h : a.holdings) {
            parts["financePlan".equals(h.path("kind").asText()) ? 1 : 2] += h.path("amount").asDouble() * h.path("annualInterestRate").asDouble();
        }
        ArrayNode detail = p.putArray("todayDetail");
        String[] names = {"无忧宝资产", "定存宝资产", "月息通资产"};
        for (int i = 0; i < 3 && parts[0] + parts[1] + parts[2] > 0; i++) {
            if (parts[i] > 0) {
                detail.addObject().put("productName", names[i]).put("profit", round(a.profitToday * parts[i] / (parts[0] + parts[1] + parts[2])));
            }
        }
        f.put("isMobilePay", true);
        f.put("associatedBankCard", true);
        ObjectNode sub = f.putObject("subAccount");
        sub.put("financePlan", true);
        sub.put("financePlanStatus", 1);
        // The WYB account of a user who holds WYB: what is held (all of it lent out, none waiting),
        // and the privilege principals still earning; transfers out are paid at once, none pending.
        if (a.current > 0) {
            ObjectNode cp = sub.putObject("currentProduct");
            cp.put("totalAmount", round(a.current));
            cp.put("releasedAmount", round(a.current));
            cp.put("unleaseAmount", 0);
            cp.put("withdrawApplyAmount", 0);
            cp.put("withdrawProcessAmount", 0);
            double principal = 0;
            for (ObjectNode r : a.wybRecords) {
                if (r.path("listType").asInt() == 1 && r.path("time").asLong() + r.path("effectiveDays").asLong() * 86400000L > System.currentTimeMillis()) {
                    principal += r.path("amount").asDouble();
                }
            }
            cp.put("privilegePrincipalAmount", round(principal));
        }
        return f;
    }

    /** The finance plan that an invest request names by its product type. */
    ObjectNode productOfType(int type) {
        for (ObjectNode p : products.values()) {
            if ("financePlan".equals(p.path("kind").asText()) && p.path("type").asInt() == type) {
                return p;
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "项目不存在");
    }

    /** A product as the lists show it (LendDCBRequest.ProductModel). */
    static ObjectNode productJson(ObjectNode p) {
        ObjectNode m = obj();
        m.put("id", p.path("id").asText());
        m.put("title", p.path("title").asText());
        boolean open = p.path("left").asDouble() > 0;
        m.put("status", open ? 10 : 20);
        m.put("statusDesc", open ? "剩余可投 " + money(p.path("left").asDouble()) + " 元" : "已售罄");
        m.put("buttonStr", open ? "立即投资" : "已售罄");
        m.put("investable", open);
        m.put("isNovice", p.path("novice").asBoolean() ? "1" : "0");
        m.put("activityTitle", p.path("activityTitle").asText(""));
        m.put("annualInterestRate", p.path("annualInterestRate").asDouble());
        m.put("termCount", p.path("termCount").asInt());
        m.put("termUnitDesc", p.path("termUnitDesc").asText());
        m.put("type", p.path("type").asInt());
        m.put("limitIcon", p.path("novice").asBoolean() ? "新手专享" : "");
        m.put("expectRewardStr", "万元期待回报 " + money(10000 * p.path("annualInterestRate").asDouble() / 100 * p.path("termCount").asInt() / 12) + " 元");
        return m;
    }

    List<ObjectNode> productList(String kind) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : products.values()) {
            if (kind.equals(p.path("kind").asText())) {
                out.add(productJson(p));
            }
        }
        return out;
    }

    /** The user of the request's session, or null: some pages ask before anyone logs in. */
    Account session(StubServer.Req req) {
        Account a = byId.get((long) req.num("ui"));
        return a != null && a.token != null ? a : null;
    }

    /** The highest rate raise among the user's unused coupons (0 for no user). */
    static double maxCouponRate(Account a) {
        double max = 0;
        for (ObjectNode c : a != null ? a.coupons : new ArrayList<ObjectNode>()) {
            if (c.path("status").asInt() == 1) {
                max = Math.max(max, c.path("discount").path("promotionalAnnualInterestRate").asDouble());
            }
        }
        return max;
    }

    /** The product of that id and kind (the app may send the id as "2001.0"). */
    ObjectNode product(String id, String kind) {
        ObjectNode p = products.get(id.replaceAll("\\.0$", ""));
        if (p == null || !kind.equals(p.path("kind").asText())) {
            throw new StubServer.ApiError(BAD_REQUEST, "项目不存在");
        }
        return p;
    }

    /** The fields every product gives (BaseProduct): status 10 open, 20 sold out. */
    ObjectNode baseProduct(ObjectNode p, String maxKey) {
        double left = p.path("left").asDouble(), total = p.path("total").asDouble();
        int investors = 0;
        for (Account a : byId.values()) {
            for (ObjectNode h : a.holdings) {
                investors += h.path("productId").asText().equals(p.path("id").asText()) ? 1 : 0;
            }
        }
        ObjectNode m = obj();
        m.put("id", p.path("id").asLong());
        m.put("type", p.path("type").asInt());
        m.put("name", p.path("kind").asText());
        m.put("title", p.path("title").asText());
        m.put("status", left > 0 ? 10 : 20);
        m.put("investable", left > 0);
        m.put("viewable", true);
        m.put("investors", investors);
        m.put("totalAmount", total);
        m.put("appliedAmount", round(total - left));
        m.put("leftAmount", left);
        m.put("financingProgress", total > 0 ? (total - left) / total : 1);
        m.put("minApplyAmount", p.path("minInvest").asDouble());
        m.put("maxApplyAmount", Math.min(left, seed.path("config").path("values").path(maxKey).asDouble()));
        m.put("termCount", p.path("termCount").asInt());
        m.put("leftTermCount", p.path("termCount").asInt());
        m.put("termUnit", "天".equals(p.path("termUnitDesc").asText()) ? 1 : 3);
        m.put("termUnitDesc", p.path("termUnitDesc").asText());
        m.put("annualInterestRate", p.path("annualInterestRate").asDouble());
        m.put("promotionalAnnualInterestRate", 0);
        m.put("isNovice", p.path("novice").asBoolean());
        m.put("isFixDayRepay", false);
        m.put("safeLevel", "A");
        return m;
    }

    /** A finance plan as its deposit page and the DCB lists read it (FinancePlan). */
    ObjectNode planJson(ObjectNode p) {
        ObjectNode m = baseProduct(p, "dcbInvestMax");
        m.put("statusDesc", m.path("investable").asBoolean() ? "立即出借" : "已售罄");
        m.put("limitIcon", p.path("novice").asBoolean() ? "新手专享" : "");
        m.put("description", p.path("title").asText() + "，期满后本息自动回款至账户余额");
        // Interest runs from the next day.
        m.put("expectProfitTime", (System.currentTimeMillis() / 86400000L + 1) * 86400000L);
        m.set("agreements", planAgreements());
        return m;
    }

    /** The finance plan's agreements under the name lends show them by (Agreements.AgreementsData). */
    ArrayNode planAgreements() {
        ArrayNode agreements = M.createArrayNode();
        for (JsonNode g : seed.path("financePlanAgreements")) {
            agreements.add(((ObjectNode) g.deepCopy()).put("name", g.path("key").asText()));
        }
        return agreements;
    }

    /** A loan (YXT), or a claim for sale in the transfer area, as its list row and detail read it (Loan, LoanShare). */
    ObjectNode loanJson(ObjectNode p) {
        ObjectNode m = baseProduct(p, "yxtInvestMax");
        double left = p.path("left").asDouble();
        m.put("statusDesc", left > 0 ? "立即出借" : "已满标");
        m.put("leftAmountStr", money(left) + "元");
        // What the loan is for: the title's middle words ("银信通 经营周转 2001").
        m.put("description", "借款用于" + p.path("title").asText().replaceAll("^\\S+\\s+|\\s+\\S+$", ""));
        m.set("agreements", seed.path("loanAgreements"));
        if ("transfer".equals(p.path("kind").asText())) {
            // The whole claim left is sold at its face value.
            m.put("name", "loanCredit");
            m.put("origId", p.path("id").asLong());
            m.put("buyPrice", left);
            m.put("buyPriceStr", money(left) + "元");
            m.put("buyValue", p.path("total").asDouble());
            m.put("leftTerm", p.path("termCount").asInt());
            m.put("lockedPeriod", p.path("termCount").asInt());
            m.put("actualAnnualInterestRate", p.path("annualInterestRate").asDouble());
            m.put("nextRepayDate", System.currentTimeMillis() + 30 * 86400000L);
            m.putArray("agreements").add(seed.path("loanShareRedeem").path("agreement"));
        }
        return m;
    }

    /** The rows in the order a list's sort bar asks: sortType 1-3 picks the key (2, the term, in days), ascOrDesc 1 ascends. */
    static List<ObjectNode> sorted(StubServer.Req req, List<ObjectNode> rows, String... keys) {
        int k = req.integer("sortType");
        if (k >= 1 && k <= keys.length) {
            java.util.Comparator<ObjectNode> c = java.util.Comparator.comparingDouble((ObjectNode x) -> k == 2 ? days(x, keys[1]) : x.path(keys[k - 1]).asDouble());
            rows.sort(req.integer("ascOrDesc") == 1 ? c : c.reversed());
        }
        return rows;
    }

    /** A term counted in its termUnitDesc, in days (a month as 30), so that terms in days and in months compare. */
    static double days(ObjectNode x, String count) {
        return x.path(count).asDouble() * ("个月".equals(x.path("termUnitDesc").asText()) ? 30 : 1);
    }

    /** The user's unused coupon of that id (null for id 0); used() marks it once paid. */
    ObjectNode coupon(Account a, long couponId) {
        if (couponId <= 0) {
            return null;
        }
        for (ObjectNode c : a.coupons) {
            if (c.path("id").asLong() == couponId) {
                if (c.path("status").asInt() != 1) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该优惠券已使用");
                }
                return c;
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "优惠券不存在");
    }

    static void used(ObjectNode coupon) {
        if (coupon != null) {
            coupon.put("status", 2);
        }
    }

    /**
     * What the coupon takes off the amount paid, as the app's Coupon.getDcAmount counts it: a ratio
     * coupon (800) its ratio of the amount, a fixed-amount one (801) its discountAmount, either at most
     * what is left on it; a rate coupon (802) or a principal privilege (803) takes nothing off.
     */
    static double deduction(ObjectNode coupon, double amount) {
        int type = coupon != null ? coupon.path("discount").path("type").asInt() : 0;
        double off = type == 800 ? coupon.path("discount").path("ratio").asDouble() * amount : type == 801 ? coupon.path("discount").path("discountAmount").asDouble() : 0;
        return off > 0 ? round(Math.min(off, coupon.path("amount").path("left").asDouble())) : 0;
    }

    /** Records a holding of the product bought with amount (its investors list and the user's holdings read it). */
    ObjectNode hold(Account a, ObjectNode p, double amount) {
        p.put("left", round(p.path("left").asDouble() - amount));
        ObjectNode h = obj();
        h.put("id", nextRecordId++);
        h.put("productId", p.path("id").asText());
        h.put("kind", p.path("kind").asText());
        h.put("title", p.path("title").asText());
        h.put("amount", amount);
        h.put("annualInterestRate", p.path("annualInterestRate").asDouble());
        h.put("termCount", p.path("termCount").asInt());
        h.put("termUnitDesc", p.path("termUnitDesc").asText());
        h.put("time", System.currentTimeMillis());
        a.holdings.add(h);
        record(a, "投资" + p.path("title").asText(), amount, 2);
        dynamic(a, "投资" + p.path("title").asText() + " " + money(amount) + "元");
        return h;
    }

    /** The user's finance-plan holding of that id, held or transferred early (whose detail still opens). */
    static ObjectNode holding(Account a, long id) {
        List<ObjectNode> all = new ArrayList<>(a.holdings);
        all.addAll(a.transferred);
        for (ObjectNode h : all) {
            if (h.path("id").asLong() == id && "financePlan".equals(h.path("kind").asText())) {
                return h;
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "持有记录不存在");
    }

    /** When the holding's term ends. */
    static long dueTime(ObjectNode h) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(h.path("time").asLong());
        c.add("天".equals(h.path("termUnitDesc").asText()) ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH, h.path("termCount").asInt());
        return c.getTimeInMillis();
    }

    static double expectedInterest(ObjectNode h) {
        return round(h.path("amount").asDouble() * h.path("annualInterestRate").asDouble() / 100 * h.path("termCount").asInt() / 12);
    }

    /** What a holding's rate coupon adds to its expected interest: at most the coupon's amount. */
    static double promotionProfit(ObjectNode h) {
        return round(Math.min(h.path("couponCap").asDouble(), h.path("amount").asDouble() * h.path("couponRate").asDouble() / 100 * h.path("termCount").asInt() / 12));
    }

    /** The invest card's expected-return popup (tapping the card): how the expected profit of the amount is reckoned. */
    static void expectedReturnPopup(ObjectNode card, ObjectNode p, double amount, double interest) {
        card.put("popupTitle", "预期收益");
        ArrayNode rows = card.putArray("popupList");
        rows.addObject().put("key", "出借金额").put("value", money(amount) + "元");
        rows.addObject().put("key", "约定年化利率").put("value", p.path("annualInterestRate").asDouble() + "%");
        rows.addObject().put("key", "锁定期").put("value", p.path("termCount").asInt() + p.path("termUnitDesc").asText());
        card.put("descStr", "预期收益 = 出借金额 × 约定年化利率 × 锁定期，为 " + money(interest) + " 元，仅供参考");
        card.put("buttonStr", "知道了");
    }

    /**
     * The detail's rows under its header: the term's dates (statusCard), the 资产信息 card (the terms of
     * the plan the amount is lent in) and the risk note; and the header's bar, the percent of the term
     * from start to due gone by at end (0 before it starts), with the profit that share has earned.
     */
    void termCards(ObjectNode d, ObjectNode card, ObjectNode p, long start, long due, long end, double interest, boolean reserved) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int percent = (int) Math.max(0, Math.min(100, (end - start) * 100 / Math.max(1, due - start)));
        card.put("progressBar", percent);
        card.put("settledProfitStr", "已产生收益 " + money(interest * percent / 100) + "元");
        ArrayNode status = d.putArray("statusCard");
        status.addObject().put("key", reserved ? "预计起息日" : "起息日").put("value", day.format(new Date(start)));
        status.addObject().put("key", reserved ? "预计到期日" : "到期日").put("value", day.format(new Date(due)));
        ObjectNode info = d.putObject("propertyInformationCard");
        info.put("title", "资产信息");
        ArrayNode rows = info.putArray("propertyInformationList");
        rows.addObject().put("key", "项目名称").put("value", p.path("title").asText());
        rows.addObject().put("key", "项目金额").put("value", money(p.path("total").asDouble()) + "元");
        rows.addObject().put("key", "约定年化利率").put("value", p.path("annualInterestRate").asDouble() + "%");
        rows.addObject().put("key", "锁定期").put("value", p.path("termCount").asInt() + p.path("termUnitDesc").asText());
        rows.addObject().put("key", "起投金额").put("value", money(p.path("minInvest").asDouble()) + "元");
        d.put("bottomStr", seed.path("lendPage").path("bottomStr").asText());
    }

    /**
     * The detail's bottom rows, on the contract pages: the product's page, and the page and the
     * agreements of what is lent (query: the holding's shareId, or a reservation's product id and
     * amount), which are the user's own, so the app signs their addresses.
     */
    void pageCards(ObjectNode d, ObjectNode p, String query) {
        String contract = "{base}app/web/contract?type=";
        d.putObject("productInformation").put("title", seed.path("contracts").path("detailFinancePlan").asText())
                .put("url", contract + "detailFinancePlan&id=" + p.path("id").asText()).put("sign", false);
        ((ObjectNode) d.path("propertyInformationCard")).put("investProjectTitle", "出借项目")
                .put("investProjectUrl", contract + "detailFinancePlan&" + query).put("sign", true);
        ArrayNode agreements = d.putArray("protocolCard");
        for (JsonNode g : seed.path("financePlanAgreements")) {
            agreements.add(((ObjectNode) g.deepCopy()).put("url", contract + "agreementFinancePlan&" + query).put("sign", true));
        }
    }

    /** The fee of transferring a finance-plan holding before its due date. */
    double redeemFee(ObjectNode h) {
        return round(h.path("amount").asDouble() * seed.path("financePlanRedeem").path("feeRate").asDouble() / 100);
    }

    /** The holding detail's reinvest card: the setting made, or an invitation to make one. */
    ObjectNode reinvestCard(ObjectNode h) {
        ObjectNode c = obj();
        ArrayNode rows = c.putArray("reinvestList");
        if (!h.has("reinvestType")) {
            c.put("title", "到期后转入账户余额");
            c.put("buttonStr", "设置续投");
            return c;
        }
        c.put("title", "到期后自动续投");
        c.put("buttonStr", "修改续投");
        for (JsonNode t : seed.path("financePlanReinvest").path("terms")) {
            if (t.path("type").asInt() == h.path("reinvestType").asInt()) {
                rows.addObject().put("key", "续投期限").put("value", t.path("termCount").asInt() + t.path("termUnitDesc").asText());
            }
        }
        rows.addObject().put("key", "续投金额").put("value", money(h.path("reinvestAmount").asDouble()) + "元");
        return c;
    }

    /** Near its due date a reinvest setting waits for the user to confirm it: the forced-reinvest card (else null). */
    ObjectNode forceReinvestCard(ObjectNode h) {
        if (dueTime(h) - System.currentTimeMillis() >= 86400000L || h.has("transferTime") || !h.has("reinvestType") || h.path("reinvestConfirmed").asBoolean()) {
            return null;
        }
        ObjectNode force = obj();
        force.put("title", "确认到期续投");
        force.put("topDes", "您的定存宝即将到期");
        force.set("reinvestList", reinvestCard(h).path("reinvestList"));
        force.put("bottomDes", "确认后将于到期日按以上设置续投");
        return force;
    }

    /** A finance-plan holding as my DCB list shows it (FinancePlanListDto); dueSchedule 1 reinvests at the due date, 3 pays out. */
    static ObjectNode financePlanRow(ObjectNode h) {
        double amount = h.path("amount").asDouble();
        ObjectNode x = obj();
        x.put("id", h.path("id").asInt());
        x.put("desc", h.path("title").asText());
        x.put("status", 1);
        x.put("statusDesc", "持有中");
        x.put("dueSchedule", h.path("dueSchedule").asInt(3));
        x.put("investAmount", amount);
        x.put("expectedInterest", expectedInterest(h));
        x.put("productLockedPeriod", h.path("termCount").asInt() + h.path("termUnitDesc").asText());
        x.put("keyDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(h.path("time").asLong())));
        return x;
    }

    // A loan share (YXT holding) is repaid in equal monthly instalments, one a month from its
    // purchase (a term in days is repaid in one go at its end); redeeming it sells the principal
    // still owed.

    static boolean isLoanShare(ObjectNode h) {
        return "loan".equals(h.path("kind").asText()) || "transfer".equals(h.path("kind").asText());
    }

    static int periods(ObjectNode h) {
        return "个月".equals(h.path("termUnitDesc").asText()) ? h.path("termCount").asInt() : 1;
    }

    static int repaidPeriods(ObjectNode h) {
        long days = (System.currentTimeMillis() - h.path("time").asLong()) / 86400000L;
        return (int) Math.min(periods(h), days / ("个月".equals(h.path("termUnitDesc").asText()) ? 30 : Math.max(1, h.path("termCount").asInt())));
    }

    /** Interest rate of one period. */
    static double periodRate(ObjectNode h) {
        double yearly = h.path("annualInterestRate").asDouble() / 100;
        return periods(h) > 1 ? yearly / 12 : yearly * h.path("termCount").asInt() / ("个月".equals(h.path("termUnitDesc").asText()) ? 12 : 365);
    }

    static double instalment(ObjectNode h) {
        double p = h.path("amount").asDouble(), r = periodRate(h), f = Math.pow(1 + r, periods(h));
        return round(r == 0 ? p / periods(h) : p * r * f / (f - 1));
    }

    static double principalLeft(ObjectNode h) {
        double p = h.path("amount").asDouble(), r = periodRate(h), f = Math.pow(1 + r, periods(h));
        int k = repaidPeriods(h);
        return round(r == 0 ? p * (periods(h) - k) / periods(h) : p * (f - Math.pow(1 + r, k)) / (f - 1));
    }

    /** 1 held, 2 repaid in full, 3 redeemed (transferred): the list types the app asks for. */
    static int loanShareListType(ObjectNode h) {
        return h.has("redeemTime") ? 3 : repaidPeriods(h) >= periods(h) ? 2 : 1;
    }

    /** The user's loan share of that id; a redemption needs one still held. */
    ObjectNode loanShareOf(Account a, long id, boolean toRedeem) {
        for (ObjectNode h : a.holdings) {
            if (isLoanShare(h) && h.path("id").asLong() == id) {
                if (toRedeem && loanShareListType(h) != 1) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该项目当前不可赎回");
                }
                return h;
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "持有记录不存在");
    }

    /** What selling the principal still owed at discount percent off brings, less the fee. */
    ObjectNode loanShareRedeem(ObjectNode h, double discount) {
        double left = principalLeft(h);
        double fee = round(left * seed.path("loanShareRedeem").path("feeRate").asDouble() / 100);
        ObjectNode r = obj();
        r.put("discount", discount);
        r.put("commission", fee);
        r.put("concession", 0);
        r.put("couponSaving", 0);
        r.put("balanceIncrease", round(left * (1 - discount / 100) - fee));
        return r;
    }

    ObjectNode loanShare(ObjectNode h) {
        int type = loanShareListType(h);
        ObjectNode x = obj();
        x.put("id", h.path("id").asLong());
        x.put("title", h.path("title").asText());
        x.put("name", h.path("title").asText());
        x.put("status", type);
        x.put("statusDesc", type == 1 ? "还款中" : type == 2 ? "已还清" : "已转让");
        x.put("isTransfered", "transfer".equals(h.path("kind").asText()));
        x.put("viewable", true);
        x.put("investAmount", h.path("amount").asDouble());
        x.put("annualInterestRate", h.path("annualInterestRate").asDouble());
        x.put("lockedPeriod", periods(h));
        x.put("leftTerm", periods(h) - repaidPeriods(h));
        x.put("termUnitDesc", h.path("termUnitDesc").asText());
        x.put("buyTime", h.path("time").asLong());
        x.put("nextRepayDate", type == 1 ? h.path("time").asLong() + (repaidPeriods(h) + 1) * 30 * 86400000L : 0);
        x.put("termReturnAmount", instalment(h));
        x.put("isFixDayRepay", false);
        if (type == 1) {
            x.set("redeem", loanShareRedeem(h, seed.path("loanShareRedeem").path("defaultDiscount").asDouble()));
        }
        return x;
    }

    /**
     * The instalments of a held loan share from period k on, the principal then owed being left:
     * each its period (k), time, principal and interest.
     */
    static List<ObjectNode> instalments(ObjectNode h, int k, double left) {
        List<ObjectNode> out = new ArrayList<>();
        long period = ("个月".equals(h.path("termUnitDesc").asText()) ? 30 : Math.max(1, h.path("termCount").asInt())) * 86400000L;
        for (; k <= periods(h); k++) {
            double interest = round(left * periodRate(h));
            double principal = k == periods(h) ? left : round(instalment(h) - interest);
            left = round(left - principal);
            ObjectNode x = obj();
            x.put("k", k);
            x.put("time", h.path("time").asLong() + k * period);
            x.put("principal", principal);
            x.put("interest", interest);
            out.add(x);
        }
        return out;
    }

    /** The instalments of a held loan share still to come, each as a row of the repayment calendar. */
    static List<ObjectNode> comingRepays(ObjectNode h) {
        List<ObjectNode> out = new ArrayList<>();
        if (loanShareListType(h) != 1) {
            return out;
        }
        for (ObjectNode i : instalments(h, repaidPeriods(h) + 1, principalLeft(h))) {
            ObjectNode x = obj();
            x.put("id", h.path("id").asLong());
            x.put("title", h.path("title").asText());
            x.put("transfered", "transfer".equals(h.path("kind").asText()));
            ObjectNode origin = x.putObject("extends");
            origin.put("title", h.path("title").asText());
            origin.put("fixedDayRepay", false);
            ObjectNode repay = x.putObject("repay");
            repay.put("time", i.path("time").asLong());
            repay.put("principal", i.path("principal").asDouble());
            repay.put("interest", i.path("interest").asDouble());
            out.add(x);
        }
        return out;
    }

    void payFromCash(Account a, double amount) {
        if (amount > a.cash + 1e-9) {
            throw new StubServer.ApiError(BAD_REQUEST, "账户余额不足");
        }
        a.cash = round(a.cash - amount);
    }

    /** The avatar picture answered at that path (static/portrait-...), or null: a user's last upload only. */
    StubServer.Upload portrait(String path) {
        for (Account a : byId.values()) {
            if (a.portrait != null && a.portrait.equals("{base}" + path)) {
                return a.portraitPicture;
            }
        }
        return null;
    }

    // Web pages ({base}app/h5/...): each page that the seed links to, titled as its entry names it;
    // the page that the password recovery mail links to, which sets the new login password; the
    // result of an investment (the holding bought); and the contract pages ({base}[app/]web/contract
    // ?type=...), titled as the seed's contracts name the type, with the terms of the product that id
    // or shareId names (or of the holding of it): an id of nothing has no page; and the 机构买单 tab's
    // page (ns/want/wantTransfer), naming the user its signed parameters identify.

    /** The page at the request's path, or null when nothing links to it. */
    String page(StubServer.Req req) {
        String url = "{base}" + req.path.substring(1);
        String formPage = formPage(req, url);
        if (formPage != null) {
            return formPage;
        }
        if (req.path.endsWith("/web/contract")) {
            String title = seed.path("contracts").path(req.str("type")).asText(null);
            String id = req.str(req.params.containsKey("shareId") ? "shareId" : "id").replaceAll("\\.0$", "");
            if (title == null || id.isEmpty()) {
                return title == null ? null : html(title, req.str("type").equals("agreementWuYouBao")
                        ? terms((ObjectNode) seed.path("currentProduct"), null, 0) : "");
            }
            ObjectNode h = products.containsKey(id) ? null : anyHolding(id);
            ObjectNode p = products.get(h != null ? h.path("productId").asText() : id);
            return p == null ? null : html(title, terms(p, h, req.num("investAmount")));
        }
        if (req.path.endsWith("/ns/want/wantTransfer")) {
            Account a = session(req);
            return html("机构买单", a == null ? "<p>请先登录</p>" : "<p>" + a.nickName + " " + a.phone + "</p>");
        }
        if (url.endsWith("/h5/invest/result")) {
            ObjectNode h = anyHolding(req.str("id"));
            return h == null ? null : html("出借成功", terms(products.get(h.path("productId").asText()), h, 0) + "<p>预期收益 "
                    + money(isLoanShare(h) ? instalment(h) * periods(h) - h.path("amount").asDouble() : expectedInterest(h)) + " 元</p>");
        }
        if (url.endsWith("/h5/resetPassword")) {
            String form = "<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"" + req.integer("userId")
                    + "\"><input type=\"hidden\" name=\"resetToken\" value=\"" + req.str("resetToken").replaceAll("\\W", "")
                    + "\"><p>新密码 <input type=\"password\" name=\"newPassword\"></p><p><button type=\"submit\">确定</button></p></form>";
            if (req.params.containsKey("newPassword")) {
                try {
                    resetPassword(byId.get((long) req.num("userId")), req.str("resetToken"), req.str("newPassword"));
                    return html("重置登录密码", "<p>密码已重置，请使用新密码登录。</p>");
                } catch (StubServer.ApiError e) {
                    return html("重置登录密码", "<p>" + e.getMessage() + "</p>" + form);
                }
            }
            return html("重置登录密码", form);
        }
        String[] page = linkedPage(seed, url);
        return page == null ? null : html(page[0], page[1].isEmpty() ? "" : "<p>" + page[1] + "</p>");
    }

    /** Anyone's holding of that id, held or transferred, or null. */
    ObjectNode anyHolding(String id) {
        for (Account a : byId.values()) {
            List<ObjectNode> all = new ArrayList<>(a.holdings);
            all.addAll(a.transferred);
            for (ObjectNode h : all) {
                if (h.path("id").asText().equals(id)) {
                    return h;
                }
            }
        }
        return null;
    }

    /** A product's terms (the amount of the holding of it, or the amount to invest, if any) as lines of a page. */
    static String terms(ObjectNode p, ObjectNode h, double invest) {
        double amount = invest > 0 ? invest : h != null ? h.path("amount").asDouble() : 0;
        String[][] rows = {{"项目名称", p.path("title").asText()}, {"借款人", p.path("borrower").asText(null)},
                {amount > 0 ? "出借金额" : isLoanShare(p) ? "借款金额" : "项目金额", money(amount > 0 ? amount : p.path("total").asDouble()) + " 元"},
                {"年化利率", String.format(Locale.US, "%.2f%%", p.path("annualInterestRate").asDouble(p.path("annualInterestOfSevenDays").asDouble()))},
                {"期限", p.has("termCount") ? p.path("termCount").asInt() + p.path("termUnitDesc").asText() : null},
                {"还款方式", !isLoanShare(p) ? null : periods(p) > 1 ? "等额本息，按月还款" : "到期一次还本付息"},
                {"起投金额", money(p.path("minInvest").asDouble()) + " 元"}};
        StringBuilder b = new StringBuilder();
        for (String[] r : rows) {
            b.append(r[1] == null ? "" : "<p>" + r[0] + " " + r[1] + "</p>");
        }
        return b.toString();
    }

    // The pages that do the work: a plain form posting to its own address (the signed one the app
    // loaded, or the bank's with the account id); the state changes from the posted values, a wrong
    // value shows the form again with the reason, and the result page calls the JS action that the
    // app waits for on that page through the page bridge.

    static final String[][] RISK_QUESTIONS = {
            {"您的出借经验", "没有经验", "1至3年", "3年以上"},
            {"可接受的最大亏损", "不能亏损", "本金的10%以内", "本金的30%以内"},
            {"出借资金占家庭资产的比例", "10%以下", "10%至30%", "30%以上"}};

    /** The form page at url, or null when url is no such page. */
    String formPage(StubServer.Req req, String url) {
        String path = url.replaceAll("^.*/h5/", "");
        String acc = req.str("accountId");
        Account a = acc.matches("6200\\d+") ? byId.get(Long.parseLong(acc.substring(4))) : session(req);
        String title, fields, done;
        switch (path) {
            case "charge":
            case "withdraw":
                title = path.equals("charge") ? "充值" : "提现";
                fields = field(title + "金额", "amount", "text", "") + (a == null ? "" : "<p>可用余额 " + money(a.cash) + " 元</p>");
                done = "{\"action\":\"" + path + "Success\"}";
                break;
            case "openDepositoryAccount":
                title = "开通存管账户";
                fields = field("真实姓名", "realName", "text", "") + field("身份证号", "idCardNo", "text", "") + field("交易密码", "payPassword", "password", "");
                done = huaxia("HuaxiaOpenAccount");
                break;
            case "depository/cancel":
                title = "存管账户销户";
                fields = field("身份证号", "idCardNo", "text", "");
                done = huaxia("HuaxiaCloseAccount");
                break;
            case "depository/transactionPassword":
            case "depository/retrieveTransactionPassword":
                boolean change = path.endsWith("/transactionPassword");
                title = change ? "修改交易密码" : "找回交易密码";
                fields = (change ? field("原交易密码", "oldPayPassword", "password", "") : field("身份证号", "idCardNo", "text", ""))
                        + field("新交易密码", "newPayPassword", "password", "");
                done = huaxia(change ? "HuaxiaChangePassword" : "HuaxiaFindPassword");
                break;
            case "riskTest":
                title = "风险承受能力测评";
                StringBuilder q = new StringBuilder();
                for (int i = 0; i < RISK_QUESTIONS.length; i++) {
                    q.append("<p>").append(i + 1).append(". ").append(RISK_QUESTIONS[i][0]);
                    for (int o = 1; o < RISK_QUESTIONS[i].length; o++) {
                        q.append("<br><label><input type=\"radio\" name=\"q").append(i + 1).append("\" value=\"").append(o).append("\">")
                                .append(RISK_QUESTIONS[i][o]).append("</label>");
                    }
                    q.append("</p>");
                }
                fields = q.toString();
                done = "{\"action\":\"riskTestSuccess\"}";
                break;
            case "modifyDepositoryMobile":
                title = "修改存管手机号";
                fields = field("新手机号", "mobile", "text", req.str("mobile").replaceAll("\\D", ""))
                        + "<p><button type=\"submit\" name=\"send\" value=\"1\">获取验证码</button></p>" + field("验证码", "captcha", "text", "");
                done = huaxia("HuaxiaChangePhone");
                break;
            default:
                return null;
        }
        String form = "<form method=\"post\">" + fields + "<p><button type=\"submit\">确定</button></p></form>";
        if (a == null) {
            return html(title, "<p>登录已失效，请重新登录</p>");
        }
        if (!"POST".equals(req.method)) {
            return html(title, form);
        }
        try {
            String result = submitForm(a, path, req);
            return html(title, "<p>" + result + "</p>" + (path.equals("modifyDepositoryMobile") && req.params.containsKey("send") ? form
                    : "<script>var task=" + done + ";function done(){WebViewJavascriptBridge.callHandler('task',task);}"
                    + "if(window.WebViewJavascriptBridge){done();}else{document.addEventListener('WebViewJavascriptBridgeReady',done);}</script>"));
        } catch (StubServer.ApiError e) {
            return html(title, "<p>" + e.getMessage() + "</p>" + form);
        }
    }

    static String field(String label, String name, String type, String value) {
        return "<p>" + label + " <input type=\"" + type + "\" name=\"" + name + "\" value=\"" + value + "\"></p>";
    }

    /** The thirdPartyCallBack task of the depository bank's pages, telling the app which of them succeeded. */
    static String huaxia(String action) {
        return "{\"action\":\"thirdPartyCallBack\",\"extra\":{\"action\":\"" + action + "\",\"success\":true}}";
    }

    /** Does the work of the form page at path with the posted values; gives the text of its result. */
    String submitForm(Account a, String path, StubServer.Req req) {
        switch (path) {
            case "charge": {
                double amount = amount(req, "amount");
                a.cash = round(a.cash + amount);
                a.allCharge = round(a.allCharge + amount);
                record(a, "充值", amount, 1);
                return "充值成功 " + money(amount) + " 元";
            }
            case "withdraw": {
                double amount = amount(req, "amount");
                payFromCash(a, amount);
                a.allWithdraw = round(a.allWithdraw + amount);
                record(a, "提现", amount, -1);
                return "提现申请成功 " + money(amount) + " 元";
            }
            case "openDepositoryAccount":
                if (a.depositAccount == 2) {
                    throw new StubServer.ApiError(BAD_REQUEST, "存管账户已开通");
                }
                String password = payPassword(req.str("payPassword"));
                takeRealName(a, req.str("realName"), req.str("idCardNo"));
                a.payPassword = password;
                a.depositAccount = 2;
                return "存管账户开通成功";
            case "depository/cancel":
                if (a.depositAccount != 2) {
                    throw new StubServer.ApiError(BAD_REQUEST, "尚未开通存管账户");
                }
                checkIdCard(a, req);
                if (financeJson(a).path("assets").path("total").asDouble() > 0) {
                    throw new StubServer.ApiError(BAD_REQUEST, "账户仍有资产，请清空后再销户");
                }
                a.depositAccount = 0;
                return "存管账户已销户";
            case "depository/transactionPassword":
            case "depository/retrieveTransactionPassword":
                if (path.endsWith("/transactionPassword") && (a.payPassword == null || !a.payPassword.equals(req.str("oldPayPassword")))) {
                    throw new StubServer.ApiError(BAD_REQUEST, "原交易密码错误");
                }
                if (path.endsWith("/retrieveTransactionPassword")) {
                    checkIdCard(a, req);
                }
                a.payPassword = payPassword(req.str("newPayPassword"));
                return "交易密码设置成功";
            case "riskTest": {
                int score = 0;
                for (int i = 1; i <= RISK_QUESTIONS.length; i++) {
                    int o = req.integer("q" + i);
                    if (o < 1 || o >= RISK_QUESTIONS[i - 1].length) {
                        throw new StubServer.ApiError(BAD_REQUEST, "请回答全部问题");
                    }
                    score += o;
                }
                a.riskLevel = score <= 4 ? "保守型" : score <= 7 ? "稳健型" : "进取型";
                return "您的风险承受能力为：" + a.riskLevel;
            }
            default: {
                String phone = req.str("mobile").trim();
                if (!phone.matches("1\\d{10}")) {
                    throw new StubServer.ApiError(BAD_REQUEST, "请输入正确的手机号");
                }
                if (byPhone.containsKey(phone)) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
                }
                if (req.params.containsKey("send")) {
                    sendCaptcha(phone);
                    return "验证码已发送至 " + phone;
                }
                checkCaptcha(phone, req.str("captcha"));
                byPhone.remove(a.phone);
                a.phone = phone;
                byPhone.put(phone, a);
                return "手机号已修改为 " + phone;
            }
        }
    }

    static void checkIdCard(Account a, StubServer.Req req) {
        if (a.idCardNo == null || !a.idCardNo.equalsIgnoreCase(req.str("idCardNo").trim())) {
            throw new StubServer.ApiError(BAD_REQUEST, "身份证号不正确");
        }
    }

    /** Title and text of the seed entry holding url: its title (or name, or the field holding it) and its subtitle. */
    static String[] linkedPage(JsonNode node, String url) {
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (url.equals(e.getValue().asText())) {
                String title = node.path("title").asText(node.path("name").asText(e.getKey()));
                return new String[]{title, node.path("subtitle").asText("")};
            }
        }
        for (JsonNode child : node) {
            String[] page = linkedPage(child, url);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** The WeChat account of the temporary id that an unbound WeChat sign-in was given. */
    String tempWechatOpenId(StubServer.Req req) {
        for (Map.Entry<String, Integer> e : tempWechatIds.entrySet()) {
            if (e.getValue() == req.integer("tempWechatUserId")) {
                return e.getKey();
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "微信授权已失效，请重新登录");
    }

    void bindWechat(Account a, String openId) {
        for (Account x : byId.values()) {
            if (openId.equals(x.wechatOpenId) && x != a) {
                throw new StubServer.ApiError(BAD_REQUEST, "该微信已绑定其他账户");
            }
        }
        if (a.wechatOpenId != null && !a.wechatOpenId.equals(openId)) {
            throw new StubServer.ApiError(BAD_REQUEST, "该账户已绑定其他微信");
        }
        a.wechatOpenId = openId;
    }

    /** Sets the login password with the reset token of a recovery; the user's sessions end. */
    static void resetPassword(Account a, String resetToken, String password) {
        if (a == null || a.resetToken == null || !a.resetToken.equals(resetToken)) {
            throw new StubServer.ApiError(BAD_REQUEST, "重置密码已失效，请重新验证");
        }
        if (password.length() < 6) {
            throw new StubServer.ApiError(BAD_REQUEST, "密码至少6位");
        }
        a.password = password;
        a.resetToken = null;
        a.token = null;
    }

    /** Days until a new reservation of that term is matched: one, and one more per reservation queued before it. */
    int waitDays(int type) {
        int queued = 0;
        for (Account a : byId.values()) {
            for (ObjectNode ap : a.appointments) {
                queued += ap.path("type").asInt() == type ? 1 : 0;
            }
        }
        return 1 + queued;
    }

    /** A reservation of a DCB term, paid from the balance or (fromCurrent) from the WYB holding; the amount stays frozen until matched. */
    ObjectNode reserve(StubServer.Req req, boolean fromCurrent) {
        Account a = user(req);
        double amount = amount(req, fromCurrent ? "amount" : "investAmount");
        ObjectNode p = productOfType(req.integer("type"));
        JsonNode limits = seed.path("config").path("values");
        if (amount < limits.path("dcbInvestMin").asDouble() || amount > limits.path("dcbInvestMax").asDouble()) {
            throw new StubServer.ApiError(BAD_REQUEST, "预约金额需在" + money(limits.path("dcbInvestMin").asDouble()) + "元至" + money(limits.path("dcbInvestMax").asDouble()) + "元之间");
        }
        ObjectNode coupon = coupon(a, (long) req.num("couponId"));
        int wait = waitDays(p.path("type").asInt());
        ObjectNode wyb = null;
        if (fromCurrent) {
            if (amount > a.current + 1e-9) {
                throw new StubServer.ApiError(BAD_REQUEST, current.path("title").asText() + "可用金额不足");
            }
            a.current = round(a.current - amount);
            current.put("left", round(current.path("left").asDouble() + amount));
            wybRecord(a, "预约定存宝", amount);
            wyb = a.wybRecords.get(0);
        } else {
            payFromCash(a, amount);
        }
        used(coupon);
        a.frozenAppointment = round(a.frozenAppointment + amount);
        ObjectNode ap = obj();
        ap.put("id", nextRecordId++);
        ap.put("type", p.path("type").asInt());
        ap.put("investAmount", amount);
        ap.put("time", now());
        ap.put("fromCurrentProduct", fromCurrent);
        ap.put("couponId", coupon != null ? coupon.path("id").asLong() : 0);
        ap.put("waitDays", wait);
        ap.put("title", p.path("title").asText());
        ap.put("termCount", p.path("termCount").asInt());
        ap.put("termUnitDesc", p.path("termUnitDesc").asText());
        ap.put("annualInterestRate", p.path("annualInterestRate").asDouble());
        a.appointments.add(0, ap);
        if (wyb != null) {
            // The WYB records list the reservation under its id, cancellable while it waits (status 10).
            wyb.put("id", ap.path("id").asLong());
            wyb.put("type", 4);
            wyb.put("status", 10);
            wyb.put("statusDesc", "预约中");
        }
        record(a, "预约冻结", amount, 2);
        ObjectNode d = obj();
        d.put("resultType", 1);
        // The whole line the result page shows, as the app's own text for a day count reads (预计等待 %s 天).
        d.put("waitDayDescription", "预计等待" + wait + "天");
        return d;
    }

    /** The reservation a request names, by its id or (from the WYB records) its record's id. */
    static long reservationId(StubServer.Req req) {
        return (long) Math.max(req.num("id"), Math.max(req.num("reservationId"), req.num("recordId")));
    }

    /** The user's reservation of that id. */
    static ObjectNode appointment(Account a, long id) {
        for (ObjectNode ap : a.appointments) {
            if (ap.path("id").asLong() == id) {
                return ap;
            }
        }
        throw new StubServer.ApiError(BAD_REQUEST, "预约记录不存在");
    }

    /** The coupon a reservation was made with, or null. */
    static ObjectNode reservedCoupon(Account a, ObjectNode ap) {
        for (ObjectNode c : a.coupons) {
            if (ap.path("couponId").asLong() > 0 && c.path("id").asLong() == ap.path("couponId").asLong()) {
                return c;
            }
        }
        return null;
    }

    /** What the reserved amount is expected to earn over the term. */
    static double reservedInterest(ObjectNode ap) {
        return round(ap.path("investAmount").asDouble() * ap.path("annualInterestRate").asDouble() / 100 * ap.path("termCount").asInt() / 12);
    }

    static boolean expired(ObjectNode coupon) {
        return coupon.path("time").path("expire").asLong() < System.currentTimeMillis();
    }

    /** A reservation as my DCB's reservation list shows it (FinancePlanListDto, record type 1). */
    static ObjectNode appointmentRow(ObjectNode ap) {
        ObjectNode x = obj();
        x.put("id", ap.path("id").asInt());
        x.put("recordType", 1);
        x.put("desc", ap.path("title").asText());
        x.put("status", 1);
        x.put("statusDesc", "预约中");
        x.put("investAmount", ap.path("investAmount").asDouble());
        x.put("expectedInterest", reservedInterest(ap));
        x.put("productLockedPeriod", ap.path("termCount").asInt() + ap.path("termUnitDesc").asText());
        x.put("keyDate", ap.path("time").asText().substring(0, 10));
        return x;
    }

    /** A reservation's detail card (DetailUserFinancePlanCard): it can be cancelled, its funds going back where they came from. */
    ObjectNode appointmentCard(ObjectNode ap) {
        double amount = ap.path("investAmount").asDouble();
        ObjectNode d = obj();
        d.put("id", ap.path("id").asInt());
        d.put("origId", ap.path("id").asInt());
        d.put("title", ap.path("title").asText());
        d.put("termCount", ap.path("termCount").asText());
        d.put("termUnitDesc", ap.path("termUnitDesc").asText());
        d.put("topButtonStr", "取消预约");
        d.put("cancelOrderEnable", 1);
        d.put("cancelPopupTitle", "取消预约");
        d.put("cancelPopupStr", "取消后 " + money(amount) + " 元将退回" + (ap.path("fromCurrentProduct").asBoolean() ? current.path("title").asText() : "账户余额"));
        d.put("cancelPopupBtnN", "再想想");
        d.put("cancelPopupBtnY", "确认取消");
        d.put("waitDaysDesc", "预计等待" + ap.path("waitDays").asInt() + "天");
        d.put("lineUpTitle", "排队中");
        d.put("lineUpDesc", "预约于 " + ap.path("time").asText() + "，预计等待" + ap.path("waitDays").asInt() + "天");
        ObjectNode card = d.putObject("investCard");
        card.put("investAmount", amount);
        card.put("investAmountStr", money(amount) + "元");
        card.put("statusDesc", "预约中");
        card.put("expectedInterestStr", money(reservedInterest(ap)) + "元");
        expectedReturnPopup(card, ap, amount, reservedInterest(ap));
        // The term starts when the reservation is matched, the wait after it was made.
        long start = java.time.LocalDateTime.parse(ap.path("time").asText().replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
                + ap.path("waitDays").asInt() * 86400000L;
        ObjectNode p = productOfType(ap.path("type").asInt());
        termCards(d, card, p, start, dueTime(ap.deepCopy().put("time", start)), System.currentTimeMillis(), reservedInterest(ap), true);
        pageCards(d, p, "id=" + p.path("id").asText() + "&investAmount=" + amount);
        return d;
    }

    // ---------------------------------------------------------------- handlers

    void register(StubServer s) {
        // --- session and registration
        s.on("do/user/checkMobile", req -> {
            Account a = byPhone.get(req.str("mobile"));
            ObjectNode d = obj();
            // 1 log in (a temporary user with a password too); 2 registered without a login password (a
            // WeChat sign-up): set one by SMS; 3 register
            d.put("result", a == null || a.temp && a.password == null ? 3 : a.password == null ? 2 : 1);
            return d;
        });
        s.on("do/user/login", req -> {
            String name = req.str("username").isEmpty() ? req.str("nickName") : req.str("username");
            Account a = byPhone.get(name);
            if (a == null) {
                for (Account x : byId.values()) {
                    if (x.nickName.equals(name)) {
                        a = x;
                    }
                }
            }
            if (a == null || a.password == null || !a.password.equals(req.str("password"))) {
                throw new StubServer.ApiError(BAD_REQUEST, "用户名或密码错误");
            }
            a.token = StubServer.newToken();
            ObjectNode d = obj();
            d.set("user", userJson(a, true));
            return d;
        });
        // WeChat sign-in. No WeChat server stands behind this one, so the auth code is taken as the
        // WeChat account (openid) it was granted for.
        s.on("do/auth/login.weixin", req -> {
            String openId = req.str("code");
            if (openId.isEmpty()) {
                throw new StubServer.ApiError(BAD_REQUEST, "微信授权失败");
            }
            ObjectNode d = obj();
            for (Account a : byId.values()) {
                if (openId.equals(a.wechatOpenId)) {
                    a.token = StubServer.newToken();
                    d.put("result", 1);
                    d.set("user", userJson(a, true));
                    return d;
                }
            }
            d.put("result", 2);
            d.put("tempWechatUserId", tempWechatIds.computeIfAbsent(openId, k -> tempWechatIds.size() + 1));
            return d;
        });
        // An unbound WeChat sign-in binds a phone: 1 the phone has no account yet (register it by
        // SMS, weixin.register.bind), 2 it has one (bind it with its login password, bindAccount).
        s.on("do/auth/hasmobilebinded", req -> {
            Account a = byPhone.get(req.str("mobile"));
            ObjectNode d = obj();
            d.put("result", a == null || a.temp ? 1 : 2);
            return d;
        });
        s.on("do/auth/bindAccount", req -> {
            Account a = byPhone.get(req.str("phone"));
            if (a == null || a.password == null || !a.password.equals(req.str("password"))) {
                throw new StubServer.ApiError(BAD_REQUEST, "手机号或密码错误");
            }
            bindWechat(a, tempWechatOpenId(req));
            a.token = StubServer.newToken();
            ObjectNode d = obj();
            d.set("user", userJson(a, true));
            return d;
        });
        s.on("do/auth/weixin.register.bind", req -> {
            String openId = tempWechatOpenId(req);
            String phone = req.str("phone");
            Account a = byPhone.get(phone);
            if (a != null && !a.temp) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
            }
            checkCaptcha(phone, req.str("captcha"));
            if (a == null) {
                a = new Account();
                a.id = nextId++;
                a.phone = phone;
                a.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                a.temp = true;
                add(a);
            }
            bindWechat(a, openId);
            a.temp = false;
            giveSeedCoupons(a);
            a.token = StubServer.newToken();
            ObjectNode d = obj();
            d.set("user", userJson(a, true));
            return d;
        });
        // Binding WeChat to the signed-in user (the auth code taken as the WeChat account, as above),
        // and unbinding it with the login password, or, without one, setting it (unbindType 1).
        s.on("do/auth/weixin.bind", req -> {
            Account a = user(req);
            if (req.str("code").isEmpty()) {
                throw new StubServer.ApiError(BAD_REQUEST, "微信授权失败");
            }
            bindWechat(a, req.str("code"));
            ObjectNode d = obj();
            d.put("success", true);
            return d;
        });
        s.on("do/auth/weixin.unbind", req -> {
            Account a = user(req);
            if (a.wechatOpenId == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "未绑定微信");
            }
            if (a.password != null ? !a.password.equals(req.str("password")) : req.str("password").length() < 6) {
                throw new StubServer.ApiError(BAD_REQUEST, a.password != null ? "登录密码错误" : "密码至少6位");
            }
            a.password = req.str("password");
            a.wechatOpenId = null;
            ObjectNode d = obj();
            d.put("success", true);
            return d;
        });
        s.on("do/user/logout", req -> {
            Account a = byId.get((long) req.num("ui"));
            if (a != null) {
                a.token = null;
            }
            return obj();
        });
        Set<String> captchaPaths = new HashSet<>(java.util.Arrays.asList("do/captcha", "do/captcha/withdraw/currentAccount",
                "do/captcha/withdraw/bankCard", "do/captcha/redeem/financePlanShare", "do/captcha/redeem/financePlanVShare",
                "do/captcha/redeem/loanShare", "do/captcha/retrieve/payPwd"));
        for (String path : captchaPaths) {
            s.on(path, req -> {
                String phone = req.str("phone");
                if (phone.isEmpty()) {
                    phone = user(req).phone;
                }
                if (!phone.matches("1\\d{10}")) {
                    throw new StubServer.ApiError(BAD_REQUEST, "请输入正确的手机号");
                }
                if (req.integer("type") == 1 && byPhone.containsKey(phone) && !byPhone.get(phone).temp) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
                }
                if (req.integer("type") == 2 && !byPhone.containsKey(phone)) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该手机号未注册");
                }
                String code = sendCaptcha(phone);
                ObjectNode d = obj();
                d.put("delivered", true);
                d.put("isDevelopment", true);
                d.put("captcha", code);
                return d;
            });
        }
        s.on("add/mobile/user/temp", req -> {
            String phone = req.str("mobile");
            Account a = byPhone.get(phone);
            if (a != null && !a.temp) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
            }
            checkCaptcha(phone, req.str("captcha"));
            if (a == null) {
                a = new Account();
                a.id = nextId++;
                a.phone = phone;
                a.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                a.temp = true;
                add(a);
            }
            a.initLoginToken = StubServer.newToken();
            ObjectNode d = obj();
            d.put("initLoginToken", a.initLoginToken);
            d.put("tempUserId", a.id);
            return d;
        });
        s.on("add/mobile/user/formal", req -> {
            Account a = byId.get((long) req.num("tempUserid"));
            if (a == null || !a.temp || !req.str("initLoginToken").equals(a.initLoginToken)) {
                throw new StubServer.ApiError(BAD_REQUEST, "注册信息已失效，请重新验证手机号");
            }
            if (req.str("password").length() < 6) {
                throw new StubServer.ApiError(BAD_REQUEST, "密码至少6位");
            }
            a.password = req.str("password");
            a.temp = false;
            a.initLoginToken = null;
            a.payToken = StubServer.newToken();
            giveSeedCoupons(a);
            ObjectNode d = obj();
            d.put("result", "success");
            d.put("resetPayPasswordToken", a.payToken);
            return d;
        });
        // A temporary user (signed up with a name and password, its phone not verified), whose login
        // answered temp, verifies a phone by SMS and becomes formal; the app then logs in again.
        s.on("add/user/formal", req -> {
            Account a = byId.get((long) req.num("userId"));
            if (a == null || !a.temp || a.password == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "注册信息已失效，请重新登录");
            }
            String phone = req.str("phone");
            Account holder = byPhone.get(phone);
            if (holder != null && holder != a) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
            }
            checkCaptcha(phone, req.str("captcha"));
            // The name it logged in with stays its login name beside the phone.
            a.phone = phone;
            byPhone.put(phone, a);
            a.temp = false;
            a.payToken = StubServer.newToken();
            giveSeedCoupons(a);
            ObjectNode d = obj();
            d.set("user", userJson(a, false));
            d.put("resetPayPasswordToken", a.payToken);
            return d;
        });

        s.on("do/user/mobileRegister", req -> {
            Account a = byPhone.get(req.str("mobile"));
            if (a != null && !a.temp) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号已注册");
            }
            return obj();
        });
        s.on("do/mobile/resetPassword.token", req -> {
            Account a = byPhone.get(req.str("mobile"));
            if (a == null || a.temp) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号未注册");
            }
            checkCaptcha(a.phone, req.str("captcha"));
            a.resetToken = StubServer.newToken();
            ObjectNode d = obj();
            d.put("success", true);
            d.put("token", a.resetToken);
            return d;
        });

        // --- recovering the login password
        s.on("update/user.password/phone", req -> {
            Account a = byPhone.get(req.str("phone"));
            if (a == null || a.temp) {
                throw new StubServer.ApiError(BAD_REQUEST, "该手机号未注册");
            }
            checkCaptcha(a.phone, req.str("captcha"));
            a.resetToken = StubServer.newToken();
            ObjectNode d = obj();
            d.set("user", userJson(a, false));
            d.put("resetPasswordToken", a.resetToken);
            return d;
        });
        s.on("update/user.password/mail", req -> {
            for (Account a : byId.values()) {
                if (req.str("email").equalsIgnoreCase(a.email)) {
                    a.resetToken = StubServer.newToken();
                    // The mail links to the stand-in's reset page (see page()).
                    StubServer.log("mail to " + a.email + ": " + req.base + "app/h5/resetPassword?userId=" + a.id + "&resetToken=" + a.resetToken);
                    return obj();
                }
            }
            throw new StubServer.ApiError(BAD_REQUEST, "该邮箱未绑定账户");
        });
        // The reset token of a recovery names the user by id (resetToken, newPassword); that of a
        // registered phone without a login password by the phone (resetPasswordToken, password).
        s.on("update/user.password", req -> {
            boolean ofPhone = req.str("userId").isEmpty();
            resetPassword(ofPhone ? byPhone.get(req.str("mobile")) : byId.get((long) req.num("userId")),
                    req.str(ofPhone ? "resetPasswordToken" : "resetToken"), req.str(ofPhone ? "password" : "newPassword"));
            ObjectNode d = obj();
            d.put("success", true);
            return d;
        });

        // --- changing the login and payment passwords
        s.on("do/user/security.token", req -> {
            Account a = user(req);
            a.securityToken = StubServer.newToken();
            ObjectNode d = obj();
            d.put("token", a.securityToken);
            return d;
        });
        s.on("update/user/password", req -> {
            Account a = user(req);
            // The old password when the account has one, else the security token just asked for.
            boolean byToken = a.securityToken != null && a.securityToken.equals(req.str("securityToken"));
            if (a.password != null ? !req.str("oldPassword").equals(a.password) : !byToken) {
                throw new StubServer.ApiError(BAD_REQUEST, "原密码错误");
            }
            if (req.str("newPassword").length() < 6) {
                throw new StubServer.ApiError(BAD_REQUEST, "密码至少6位");
            }
            a.password = req.str("newPassword");
            a.securityToken = null;
            ObjectNode d = obj();
            d.put("result", "success");
            return d;
        });
        s.on("add/user.password", req -> {
            Account a = null;
            for (Account x : byId.values()) {
                // The token of a password recovery, or the security token a signed-in user without a
                // login password asked for.
                if (x.resetToken != null && x.resetToken.equals(req.str("resetPasswordToken"))
                        || x.securityToken != null && x.securityToken.equals(req.str("resetPasswordToken"))) {
                    a = x;
                }
            }
            if (a == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "重置密码已失效，请重新验证");
            }
            if (req.str("password").length() < 6) {
                throw new StubServer.ApiError(BAD_REQUEST, "密码至少6位");
            }
            a.password = req.str("password");
            a.resetToken = null;
            a.securityToken = null;
            ObjectNode d = obj();
            d.put("result", "success");
            return d;
        });
        s.on("update/user/payPassword", req -> {
            Account a = user(req);
            if (req.integer("reset") == 1) {
                if (a.securityToken == null || !a.securityToken.equals(req.str("securityToken"))) {
                    throw new StubServer.ApiError(BAD_REQUEST, "验证已失效，请重新验证");
                }
                a.securityToken = null;
            } else if (a.payPassword == null || !a.payPassword.equals(req.str("oldPayPassword"))) {
                throw new StubServer.ApiError(BAD_REQUEST, "原交易密码错误");
            }
            a.payPassword = payPassword(req.str("newPayPassword"));
            ObjectNode d = obj();
            d.put("result", "success");
            return d;
        });

        // --- recovering the pay password: the bound phone and a bank card, or the security question,
        // give the security token that update/user/payPassword (reset 1) takes
        s.on("retrieve/user/payPassword/prepare", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("retrieveByBankCard", a.bankCards.size() > 0);
            d.put("retrieveBySecurityQuestion", a.securityQuestion.has("question"));
            d.put("retrieveByArtificialService", true);
            return d;
        });
        s.on("retrieve/user/payPassword/bankCard/landing", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("phone", a.phone.substring(0, 3) + "****" + a.phone.substring(7));
            ArrayNode list = d.putArray("list");
            for (JsonNode c : a.bankCards) {
                String no = c.path("cardNo").asText();
                list.addObject().put("cardId", c.path("cardId").asText()).put("fourCardNo", no.substring(no.length() - 4));
            }
            return d;
        });
        s.on("retrieve/user/payPassword/bankCard", req -> {
            Account a = user(req);
            boolean match = false;
            for (JsonNode c : a.bankCards) {
                match |= c.path("cardId").asText().equals(req.str("cardId")) && c.path("cardNo").asText().equals(req.str("cardNo"));
            }
            if (!match) {
                throw new StubServer.ApiError(BAD_REQUEST, "银行卡号不正确");
            }
            checkCaptcha(a.phone, req.str("captcha"));
            a.securityToken = StubServer.newToken();
            ObjectNode d = obj();
            d.put("securityToken", a.securityToken);
            return d;
        });
        s.on("retrieve/user/payPassword/securityQuestion/landing", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            ArrayNode list = d.putArray("list");
            if (a.securityQuestion.has("question")) {
                list.addObject().put("question", a.securityQuestion.path("question").asText());
            }
            return d;
        });
        s.on("retrieve/user/payPassword/securityQuestion", req -> {
            Account a = user(req);
            if (!a.securityQuestion.path("question").asText().equals(req.str("question"))
                    || !a.securityQuestion.path("answer").asText().equals(req.str("answer").trim())) {
                throw new StubServer.ApiError(BAD_REQUEST, "安全问题答案错误");
            }
            a.securityToken = StubServer.newToken();
            ObjectNode d = obj();
            d.put("securityToken", a.securityToken);
            return d;
        });
        // The depository bank keeps the transaction password (accessType 1 change, 2 recover) on its
        // own page; without an open account resultType 6 asks to open one, 5 tells it is being opened.
        s.on("update/transactionPassword", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("resultType", a.depositAccount == 0 ? 6 : a.depositAccount == 1 ? 5 : 1);
            if (a.depositAccount == 2) {
                JsonNode page = seed.path("depositoryPages").path(req.integer("accessType") == 2 ? "retrieveTransactionPassword" : "transactionPassword");
                d.put("url", page.path("url").asText() + "?accessType=" + req.integer("accessType") + "&accountId=6200" + a.id);
            }
            return d;
        });

        // --- the user and the account overview ("Mine" page)
        s.on("detail/account+finance", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.set("user", userJson(a, false));
            d.set("finance", financeJson(a));
            return d;
        });
        s.on("detail/user", req -> {
            ObjectNode d = obj();
            d.set("user", userJson(user(req), false));
            return d;
        });
        s.on("detail/finance", req -> {
            ObjectNode d = obj();
            d.set("finance", financeJson(user(req)));
            return d;
        });

        s.on("detail/user/verify", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("openDepositAccount", a.depositAccount);
            d.put("depositoryAuthorized", a.depositAccount == 2);
            d.put("needResetPassword", false);
            d.put("needRiskTest", false);
            d.put("accountId", a.depositAccount == 2 ? "6200" + a.id : null);
            d.put("userName", a.realName != null ? a.realName : a.nickName);
            return d;
        });
        // Closing the depository account: only an open one with nothing left in it; the bank's page finishes it.
        s.on("cancel/depositAccount", req -> {
            Account a = user(req);
            if (a.depositAccount != 2) {
                throw new StubServer.ApiError(BAD_REQUEST, "尚未开通存管账户");
            }
            if (financeJson(a).path("assets").path("total").asDouble() > 0) {
                throw new StubServer.ApiError(BAD_REQUEST, "账户仍有资产，请清空后再销户");
            }
            ObjectNode d = obj();
            d.put("result", true);
            d.put("url", "{base}app/h5/depository/cancel?accountId=6200" + a.id);
            return d;
        });
        s.on("update/user.nickName", req -> {
            Account a = user(req);
            String nick = req.str("nickName").trim();
            if (!a.nickNameResetAble) {
                throw new StubServer.ApiError(BAD_REQUEST, "昵称仅可修改一次");
            }
            if (nick.length() < 2 || nick.length() > 16) {
                throw new StubServer.ApiError(BAD_REQUEST, "昵称长度为2-16个字符");
            }
            for (Account x : byId.values()) {
                if (x != a && nick.equals(x.nickName)) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该昵称已被使用");
                }
            }
            a.nickName = nick;
            a.nickNameResetAble = false;
            return obj();
        });
        s.on("add/user/sign+points", req -> {
            // sign=false only asks for the state, which a logged-out page may ask too.
            boolean sign = "true".equals(req.str("sign"));
            Account a = sign || !req.str("ui").isEmpty() ? user(req) : null;
            String today = now().substring(0, 10);
            boolean first = sign && !today.equals(a.signedOn);
            if (first) {
                a.signedOn = today;
                a.points += 5;
            }
            ObjectNode d = obj();
            d.put("signFlag", a != null && today.equals(a.signedOn));
            d.put("points", a == null ? 0 : a.points);
            d.put("obtainedPoints", first ? "+5" : "+0");
            d.put("resultDesc", !sign ? "" : first ? "签到成功，获得5积分" : "今日已签到");
            d.put("signDesc", "领5积分");
            return d;
        });
        // The points mall card of the discover page: the user's points, and the goods of the seed.
        s.on("list/shopExchangeMall", req -> {
            Account a = byId.get((long) req.num("ui"));
            ObjectNode d = ((ObjectNode) seed.path("pointsMall")).deepCopy();
            d.remove("goods");
            if (a != null && a.token != null) {
                d.put("availableBalanceStr", "可用积分");
                d.put("availableBalanceAmtStr", String.valueOf(a.points));
            }
            d.put("systemTime", String.valueOf(System.currentTimeMillis() / 1000));
            d.set("list", seed.path("pointsMall").path("goods"));
            return d;
        });
        s.on("feedback", req -> {
            if (req.str("content").trim().isEmpty()) {
                throw new StubServer.ApiError(BAD_REQUEST, "请输入反馈内容");
            }
            StubServer.log("feedback from " + req.str("ui") + ": " + req.str("content"));
            ObjectNode d = obj();
            d.put("received", true);
            return d;
        });

        // --- customer service chat (Udesk): the user's chat token, and the service group that answers
        s.on("extra/get/customerToken", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("customerToken", java.util.UUID.nameUUIDFromBytes(("customer-" + a.id).getBytes()).toString().replace("-", ""));
            return d;
        });
        s.on("extra/get/customerServiceGroup", req -> {
            user(req);
            ObjectNode d = obj();
            d.put("groupId", seed.path("customerService").path("groupId").asText());
            return d;
        });

        s.on("add/user.payPassword", req -> {
            Account a = byId.get((long) req.num("ui"));
            if (a == null || (a.token == null && (a.payToken == null || !a.payToken.equals(req.str("resetPayPasswordToken"))))) {
                throw new StubServer.ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            a.payPassword = payPassword(req.str("payPassword"));
            a.payToken = null;
            return obj();
        });
        s.on("add/user.idCard", req -> {
            Account a = user(req);
            if (a.realName != null) {
                throw new StubServer.ApiError(BAD_REQUEST, "已完成实名认证");
            }
            takeRealName(a, req.str("idCardRealName"), req.str("idCardNo"));
            ObjectNode d = obj();
            d.set("user", userJson(a, false));
            return d;
        });
        s.on("add/user.mail", req -> {
            Account a = user(req);
            String email = req.str("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.ApiError(BAD_REQUEST, "邮箱格式不正确");
            }
            for (Account x : byId.values()) {
                if (x != a && email.equalsIgnoreCase(x.email)) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该邮箱已绑定其他账户");
                }
            }
            // The bind is confirmed by the account's transaction password.
            if (a.payPassword == null || !a.payPassword.equals(req.str("payPassword"))) {
                throw new StubServer.ApiError(BAD_REQUEST, "交易密码错误");
            }
            a.email = email;
            return obj();
        });
        for (String path : new String[]{"add/user.secondContact", "update/user.secondContact"}) {
            s.on(path, req -> {
                Account a = user(req);
                if ((a.secondContact != null) != path.startsWith("update")) {
                    throw new StubServer.ApiError(BAD_REQUEST, a.secondContact != null ? "紧急联系人已添加" : "尚未添加紧急联系人");
                }
                if (req.str("name").trim().isEmpty() || !req.str("phone").matches("1\\d{10}") || req.str("relationship").isEmpty()) {
                    throw new StubServer.ApiError(BAD_REQUEST, "请填写联系人姓名、手机号和关系");
                }
                if (req.str("phone").equals(a.phone)) {
                    throw new StubServer.ApiError(BAD_REQUEST, "紧急联系人不能是本人");
                }
                a.secondContact = obj().put("name", req.str("name").trim()).put("phone", req.str("phone")).put("relationship", req.str("relationship"));
                return obj();
            });
        }
        // The picture, sent as the file part imageFile, is kept and served at the path answered.
        s.on("picture/upload/portrait", req -> {
            Account a = user(req);
            StubServer.Upload picture = req.files.get("imageFile");
            if (picture == null || picture.bytes.length == 0) {
                throw new StubServer.ApiError(BAD_REQUEST, "请选择头像图片");
            }
            String type = picture.type();
            a.portraitPicture = picture;
            a.portrait = "{base}static/portrait-" + a.id + "-" + (nextRecordId++)
                    + (type.matches("image/(jpeg|png|gif|webp)") ? "." + type.substring(6).replace("jpeg", "jpg") : "");
            ObjectNode d = obj();
            d.put("path", a.portrait);
            d.put("userId", a.id);
            d.put("uploadSuccess", true);
            return d;
        });
        // The ID-card photos, sent as the file parts front, back and handHeld: one answer each, in that order.
        s.on("upload/user.pic/idCard", req -> {
            Account a = user(req);
            ArrayNode list = M.createArrayNode();
            for (String part : new String[]{"front", "back", "handHeld"}) {
                ObjectNode x = list.addObject();
                boolean sent = req.files.containsKey(part);
                x.put("success", sent);
                x.put("message", sent ? "上传成功" : "缺少照片: " + part);
                if (sent) {
                    String name = "idcard-" + a.id + "-" + part + "-" + (nextRecordId++) + ".jpg";
                    a.idCardPhotos.add(name);
                    x.put("fileName", name);
                }
            }
            return list;
        });

        // --- home tab
        s.on("list/homeProduct", req -> {
            ObjectNode d = obj();
            ObjectNode cp = d.putObject("currentProduct");
            cp.put("status", 0);
            cp.put("lockDays", 0);
            cp.put("annualInterestOfSevenDays", current.path("annualInterestOfSevenDays").asDouble());
            List<ObjectNode> plans = productList("financePlan");
            ObjectNode fp = d.putObject("financePlan");
            fp.set("list", StubServer.array(plans));
            fp.put("page", 1);
            fp.put("pageSize", plans.size());
            fp.put("count", plans.size());
            // The forced-reinvest cards of the user's holdings due to reinvest, as their details show them.
            ArrayNode cards = d.putObject("homeReinvestCardList").putArray("reinvestList");
            Account a = session(req);
            for (ObjectNode h : a != null ? a.holdings : new ArrayList<ObjectNode>()) {
                ObjectNode force = forceReinvestCard(h);
                if (force != null) {
                    ObjectNode c = cards.addObject();
                    c.put("financePlanInvestorId", h.path("id").asInt());
                    c.put("title", h.path("title").asText());
                    c.put("recordType", 0);
                    c.set("forceReinvestCard", force);
                }
            }
            // The newcomers' section: its heading links to the newcomers' page; a row (first investment) for each newcomers' plan.
            ObjectNode newbee = d.putObject("newbeeVerify");
            ObjectNode heading = newbee.putObject("subItem");
            heading.put("name", "新手专享");
            heading.put("title", "新人专享");
            heading.put("url", "{base}app/h5/novice");
            ArrayNode rows = newbee.putArray("items");
            for (ObjectNode p : products.values()) {
                if ("financePlan".equals(p.path("kind").asText()) && p.path("novice").asBoolean()) {
                    ObjectNode r = rows.addObject();
                    r.put("enable", p.path("left").asDouble() > 0);
                    r.put("type", 3);
                    r.put("title", p.path("title").asText());
                    r.put("description", String.format(Locale.US, "预期年化利率 %.2f%%", p.path("annualInterestRate").asDouble()));
                    r.put("buttonTitle", "立即出借");
                    r.put("url", "{base}app/h5/financePlanDetails?type=" + p.path("type").asInt());
                }
            }
            d.put("bottomStr", "市场有风险，投资需谨慎");
            d.put("advance", String.join("   ", dynamics.subList(0, Math.min(3, dynamics.size()))));
            return d;
        });
        s.on("appHome/getRecommendedData", req -> {
            ArrayNode recs = M.createArrayNode();
            for (ObjectNode p : products.values()) {
                if (!p.path("recommended").asBoolean()) {
                    continue;
                }
                ObjectNode r = recs.addObject();
                r.put("title", p.path("title").asText());
                r.put("leftData", String.format(Locale.US, "%.2f%%", p.path("annualInterestRate").asDouble()));
                r.put("leftDesc", "预期年化利率");
                r.put("rightOneData", p.path("termCount").asInt() + p.path("termUnitDesc").asText());
                r.put("rightOneDesc", "期限");
                r.put("rightTwoData", money(p.path("minInvest").asDouble()) + "元");
                r.put("rightTwoDesc", "起投金额");
                r.put("rightThreeData", money(p.path("left").asDouble()) + "元");
                r.put("rightThreeDesc", "剩余可投");
                r.put("buttonDesc", p.path("left").asDouble() > 0 ? "立即投资" : "已售罄");
                // The card's links open as web pages: the plan's page on the stand-in.
                r.put("buttonURL", "{base}app/h5/financePlanDetails?type=" + p.path("type").asInt());
                r.put("moreDesc", "更多定存宝");
                r.put("moreURL", "{base}app/h5/financePlanDetails");
            }
            ObjectNode d = obj();
            d.set("recommends", recs);
            return d;
        });
        s.on("appHome/getDynamicInfo", req -> {
            ObjectNode d = obj();
            ArrayNode list = d.putArray("dynamicInfoList");
            for (String x : dynamics) {
                list.add(x);
            }
            return d;
        });
        // --- the lend tab's DCB, YXT and transfer sub-tabs
        s.on("product/finance", req -> {
            JsonNode lend = seed.path("lendPage");
            ObjectNode d = page(req, productList("financePlan"), 10);
            d.set("advantageTopList", lend.path("financeTags"));
            d.set("advantageList", lend.path("financeAdvantages"));
            d.put("topPopStr", lend.path("financeTip").asText());
            d.put("dateDeadLine", "数据截至 " + now().substring(0, 10));
            double max = maxCouponRate(session(req));
            d.put("maxCouponRate", max > 0 ? String.format(Locale.US, "%.2f%%", max) : "");
            d.put("bottomStr", lend.path("bottomStr").asText());
            return d;
        });
        for (String[] tab : new String[][]{{"product/loan", "loan", "termCount", "leftAmount"}, {"product/other", "transfer", "leftTerm", "buyPrice"}}) {
            s.on(tab[0], req -> {
                List<ObjectNode> rows = new ArrayList<>();
                for (ObjectNode p : products.values()) {
                    if (tab[1].equals(p.path("kind").asText())) {
                        rows.add(loanJson(p));
                    }
                }
                ObjectNode d = page(req, sorted(req, rows, "annualInterestRate", tab[2], tab[3]), 10);
                d.set("descList", seed.path("lendPage").path(tab[1] + "Desc"));
                d.put("bottomStr", seed.path("lendPage").path("bottomStr").asText());
                return d;
            });
        }

        // The deposit page names the plan by its type.
        s.on("detail/financePlan", req -> planJson(productOfType(req.integer("type"))));
        for (String[] list : new String[][]{{"list/financePlan+financePlanV", "false"}, {"list/novice", "true"}}) {
            s.on(list[0], req -> {
                List<ObjectNode> rows = new ArrayList<>();
                for (ObjectNode p : products.values()) {
                    if ("financePlan".equals(p.path("kind").asText()) && p.path("novice").asBoolean() == Boolean.parseBoolean(list[1])) {
                        rows.add(planJson(p));
                    }
                }
                return page(req, rows, 10);
            });
        }
        s.on("detail/loan", req -> loanJson(product(req.str("id"), "loan")));
        s.on("detail/loanShare", req -> loanJson(product(req.str("id"), "transfer")));
        for (String path : new String[]{"list/financePlan.investors", "list/loan.investors"}) {
            s.on(path, req -> {
                List<ObjectNode> list = new ArrayList<>();
                for (Account a : byId.values()) {
                    for (ObjectNode h : a.holdings) {
                        if (h.path("productId").asText().equals(req.str("id").replaceAll("\\.0$", ""))) {
                            ObjectNode i = obj();
                            i.put("buyerName", a.phone.substring(0, 3) + "****" + a.phone.substring(a.phone.length() - 4));
                            i.put("joinTime", h.path("time").asLong());
                            i.put("investAmount", h.path("amount").asDouble());
                            list.add(i);
                        }
                    }
                }
                list.sort((x, y) -> Long.compare(y.path("joinTime").asLong(), x.path("joinTime").asLong()));
                return page(req, list, 10);
            });
        }

        // --- WYB (current product): holding, deposit, transfer out
        s.on("detail/user/currentProduct", req -> {
            Account a = user(req);
            ObjectNode d = obj();
            d.put("totalAmount", round(a.current));
            d.put("lockedAmount", 0);
            d.put("appointableAmount", round(a.current));
            d.put("totalReleasedAmount", round(a.profitTotal));
            d.put("unreleasedAmount", 0);
            d.put("freeTimes", 3);
            d.set("productInformation", current.path("productInformation"));
            // The agreements the user signed by moving funds in.
            d.set("agreements", a.current > 0 ? current.path("agreements") : M.createArrayNode());
            ObjectNode p = d.putObject("profit");
            p.put("total", round(a.profitTotal));
            p.put("daily", round(a.profitToday));
            p.put("weekly", current.path("annualInterestOfSevenDays").asDouble());
            p.put("daily10k", round(10000 * current.path("annualInterestOfSevenDays").asDouble() / 100 / 365));
            return d;
        });
        s.on("detail/currentProduct", req -> {
            Account a = byId.get((long) req.num("ui"));
            double mine = a != null && a.token != null ? a.current : 0;
            ObjectNode d = obj();
            d.put("id", current.path("id").asLong());
            d.put("currentId", current.path("id").asText());
            d.put("title", current.path("title").asText());
            d.put("investable", current.path("left").asDouble() > 0);
            d.put("daily7DayYield", current.path("annualInterestOfSevenDays").asDouble());
            d.put("daily10k", current.path("daily10k").asDouble());
            d.put("annualInterestRate", current.path("annualInterestOfSevenDays").asDouble());
            d.put("totalAmount", current.path("total").asDouble());
            d.put("appliedAmount", round(current.path("total").asDouble() - current.path("left").asDouble()));
            d.put("leftAmount", current.path("left").asDouble());
            d.put("minApplyAmount", current.path("minInvest").asDouble());
            d.put("maxApplyAmount", current.path("left").asDouble());
            d.put("maxUserTotalAmount", current.path("maxUserTotal").asDouble());
            d.put("maxUserApplyAmount", round(Math.max(0, current.path("maxUserTotal").asDouble() - mine)));
            d.put("expectedIncomePaidTime", System.currentTimeMillis() + 2 * 86400000L);
            d.put("lockDays", 0);
            // 10 open, 20 sold out for the day.
            boolean open = current.path("left").asDouble() > 0;
            d.put("status", open ? 10 : 20);
            d.put("statusDesc", open ? "可出借" : "已售罄");
            d.put("financingProgress", round(1 - current.path("left").asDouble() / current.path("total").asDouble()));
            if (!open) {
                d.put("guideDesc", "今日额度已售罄，请明日再来");
            }
            d.set("agreements", current.path("agreements"));
            return d;
        });
        s.on("list/user/coupon/privilegePrincipal", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : user(req).coupons) {
                if (c.path("status").asInt() == 1 && c.path("discount").path("type").asInt() == 803) {
                    list.add(c);
                }
            }
            return page(req, list, 20);
        });
        s.on("list/user/currentProduct/assets.record", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode r : user(req).wybRecords) {
                if (r.path("listType").asInt() == req.integer("type")) {
                    list.add(r);
                }
            }
            return page(req, list, 10);
        });
        s.on("list/user/currentProduct/profit", req -> {
            Account a = user(req);
            double daily = round(a.current * current.path("annualInterestOfSevenDays").asDouble() / 100 / 365);
            ObjectNode d = page(req, wybIncome(a), 20);
            d.put("total", round(a.profitTotal));
            d.put("weekly", round(7 * daily));
            d.put("monthly", round(30 * daily));
            return d;
        });
        s.on("do/calc/withdraw/currentAccount", req -> {
            Account a = user(req);
            double amount = amount(req, "amount");
            if (amount > a.current + 1e-9) {
                throw new StubServer.ApiError(BAD_REQUEST, "转出金额超过可转出金额");
            }
            ObjectNode d = obj();
            d.put("freeRedeemAmountDesc", "可转出 " + money(a.current) + " 元");
            d.put("description", "转出 " + money(amount) + " 元，手续费 0.00 元，实际到账 " + money(amount) + " 元");
            return d;
        });
        s.on("invest/currentProduct/payReceipt", req -> {
            Account a = user(req);
            double amount = amount(req, "investAmount");
            if (amount < current.path("minInvest").asDouble() || amount > current.path("left").asDouble()
                    || a.current + amount > current.path("maxUserTotal").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, "超过可转入金额");
            }
            ObjectNode principal = coupon(a, (long) req.num("privilegePrincipalId"));
            if (principal != null && amount < principal.path("discount").path("effectiveAmount").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, "出借金额未达到特权本金激活金额");
            }
            if (amount > a.cash + 1e-9) {
                // Not enough cash: the page offers to top up the difference.
                ObjectNode d = obj();
                d.put("resultType", 3);
                d.putObject("payReceipt").put("cash", round(a.cash)).put("investAmount", amount);
                return d;
            }
            payFromCash(a, amount);
            used(principal);
            if (principal != null) {
                privilegePrincipalRecord(a, principal);
            }
            current.put("left", round(current.path("left").asDouble() - amount));
            a.current = round(a.current + amount);
            record(a, "转入" + current.path("title").asText(), amount, 2);
            wybRecord(a, "转入", amount);
            dynamic(a, "转入" + current.path("title").asText() + " " + money(amount) + "元");
            ObjectNode d = obj();
            d.put("resultType", 1);
            d.put("investAmount", amount);
            d.put("currentId", current.path("id").asLong());
            d.put("shareId", nextRecordId++);
            d.put("lastIncomeGenTime", System.currentTimeMillis() + 86400000L);
            d.put("lastIncomePaidTime", System.currentTimeMillis() + 2 * 86400000L);
            ObjectNode r = d.putObject("payReceipt");
            r.put("cash", amount);
            r.put("investAmount", amount);
            return d;
        });
        s.on("withdraw/appointment/currentProduct", req -> {
            Account a = user(req);
            double amount = amount(req, "amount");
            checkCaptcha(a.phone, req.str("captcha"));
            if (amount > a.current + 1e-9) {
                throw new StubServer.ApiError(BAD_REQUEST, "转出金额超过可转出金额");
            }
            a.current = round(a.current - amount);
            a.cash = round(a.cash + amount);
            current.put("left", round(current.path("left").asDouble() + amount));
            record(a, "转出" + current.path("title").asText(), amount, 1);
            wybRecord(a, "转出", amount);
            ObjectNode d = obj();
            d.put("result", 1);
            d.put("withdrawAmount", amount);
            d.put("appointmentDate", System.currentTimeMillis());
            d.put("desc", "已转出至账户余额");
            return d;
        });
        s.on("withdraw/currentAccount/preparation", req -> {
            Account a = user(req);
            String today = now().substring(0, 10);
            int used = 0;
            for (ObjectNode r : a.wybRecords) {
                if ("转出".equals(r.path("desc").asText()) && r.path("actionTimeDesc").asText().startsWith(today)) {
                    used++;
                }
            }
            int maxFree = current.path("freeWithdrawTimes").asInt();
            long nowMs = System.currentTimeMillis();
            ObjectNode d = obj();
            d.put("redeemQuota", round(a.current));
            d.put("minRedeemAmount", current.path("minRedeem").asDouble());
            d.put("minHoldAmount", current.path("minHold").asDouble());
            d.put("captcha", true);
            d.put("maxFreeTimes", maxFree);
            d.put("freeTimes", Math.max(0, maxFree - used));
            d.put("description", "今日还可免费转出 " + Math.max(0, maxFree - used) + " 次");
            d.put("feeRuleDesc", "每日前 " + maxFree + " 次转出免手续费");
            d.putArray("dateList").add(nowMs);
            d.putArray("bankDateList").add(nowMs);
            d.putArray("bankDateEndList").add(nowMs + 86400000L);
            d.set("agreements", current.path("withdrawAgreements"));
            if (seed.path("popups").has("wybTransfer")) {
                d.set("popup", seed.path("popups").path("wybTransfer"));
            }
            return d;
        });

        // --- DCB (finance plan): invest and redeem
        StubServer.Handler dcbInvest = req -> {
            Account a = user(req);
            double amount = amount(req, "investAmount");
            ObjectNode p = productOfType(req.integer("type"));
            if (amount < p.path("minInvest").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, "起投金额为" + money(p.path("minInvest").asDouble()) + "元");
            }
            ObjectNode d = obj();
            // The plan refuses it (resultType 2, the fail page): a newcomers' plan for a user who
            // has lent before, or more than is left.
            String refusal = p.path("novice").asBoolean() && !(a.holdings.isEmpty() && a.financePlan == 0) ? "新手专享项目仅限首次出借的用户"
                    : amount > p.path("left").asDouble() ? "超过剩余可投金额" : null;
            if (refusal != null) {
                d.put("resultType", 2);
                d.putObject("error").put("errcode", BAD_REQUEST).put("errmsg", refusal);
                return d;
            }
            ObjectNode coupon = coupon(a, (long) req.num("couponId"));
            if (coupon != null && amount < coupon.path("discount").path("effectiveAmount").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, "出借金额未达到优惠券使用条件");
            }
            double cashback = deduction(coupon, amount);
            if (amount - cashback > a.cash + 1e-9) {
                // Too little balance (resultType 3): what the user has against what is to be paid;
                // the app offers to top up the difference.
                d.put("resultType", 3);
                d.putObject("payReceipt").put("cash", round(a.cash)).put("balanceAmount", round(amount - cashback));
                return d;
            }
            payFromCash(a, amount - cashback);
            used(coupon);
            a.financePlan = round(a.financePlan + amount);
            ObjectNode h = hold(a, p, amount);
            h.put("couponRate", coupon != null ? coupon.path("discount").path("promotionalAnnualInterestRate").asDouble() : 0);
            h.put("couponCap", coupon != null ? coupon.path("discount").path("amount").asDouble() : 0);
            d.put("resultType", 1);
            d.put("id", h.path("id").asInt());
            d.put("investAmount", amount);
            d.put("firstInvestment", a.holdings.size() == 1);
            ObjectNode r = d.putObject("payReceipt");
            r.put("cash", amount - cashback);
            r.put("balanceAmount", round(a.cash));
            return d;
        };
        s.on("invest/financePlan/payReceipt", dcbInvest);
        s.on("invest/financePlan/payReceipt/coupon", dcbInvest);
        // The success page's expected profit of the new holding, and what its rate coupon adds.
        s.on("do/calc/financePlan.expectedProfit", req -> {
            ObjectNode h = holding(user(req), (long) req.num("id"));
            ObjectNode d = obj();
            d.put("expectedProfit", expectedInterest(h));
            // A rate coupon adds at most its amount.
            d.put("promotionProfit", promotionProfit(h));
            return d;
        });
        // The coupons a DCB deposit may use: the user's unused ones (each states its own least amount).
        s.on("list/user/coupon/financePlan", req -> {
            Account a = user(req);
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : a.coupons) {
                // A WYB privilege principal (803) is no coupon of a plan. The picker's row shows the
                // coupon's name, its conditions and how long it holds.
                if (c.path("status").asInt() == 1 && c.path("discount").path("type").asInt() != 803) {
                    ObjectNode row = c.deepCopy();
                    ((ObjectNode) row.path("discount")).put("couponName", c.path("title").asText())
                            .put("couponDesc", c.path("detailDescription").asText())
                            .put("couponLimitTime", "有效期至" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(c.path("time").path("expire").asLong())));
                    list.add(row);
                }
            }
            ObjectNode d = page(req, list, 20);
            double max = maxCouponRate(a);
            d.put("maxRateDesc", max > 0 ? String.format(Locale.US, "最高可加息%.2f%%", max) : "");
            return d;
        });
        // queryRange 1 (未续投) leaves out the holdings with a reinvest set; orderFiled sorts by amount (0), expected
        // profit (1) or term (2, in days), orderType 0 ascending, 1 descending.
        s.on("financePlan/list/page", req -> {
            List<ObjectNode> held = new ArrayList<>();
            for (ObjectNode h : user(req).holdings) {
                if (!"financePlan".equals(h.path("kind").asText()) || req.integer("queryRange") == 1 && h.has("reinvestType")) {
                    continue;
                }
                held.add(h);
            }
            int by = req.integer("orderFiled");
            java.util.Comparator<ObjectNode> c = java.util.Comparator.comparingDouble((ObjectNode h) -> by == 1 ? expectedInterest(h) : by == 2 ? days(h, "termCount") : h.path("amount").asDouble());
            held.sort(req.integer("orderType") == 1 ? c.reversed() : c);
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode h : held) {
                list.add(financePlanRow(h));
            }
            return page(req, list, 10);
        });
        StubServer.Handler loanInvest = req -> {
            Account a = user(req);
            double amount = amount(req, "investAmount");
            ObjectNode p = products.get(req.str("id").replaceAll("\\.0$", ""));
            if (p == null || "financePlan".equals(p.path("kind").asText())) {
                throw new StubServer.ApiError(BAD_REQUEST, "项目不存在");
            }
            if (amount < p.path("minInvest").asDouble() || amount > p.path("left").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, amount > p.path("left").asDouble() ? "超过剩余可投金额"
                        : "起投金额为" + money(p.path("minInvest").asDouble()) + "元");
            }
            ObjectNode coupon = coupon(a, (long) req.num("couponId"));
            payFromCash(a, amount - deduction(coupon, amount));
            used(coupon);
            a.loan = round(a.loan + amount);
            ObjectNode h = hold(a, p, amount);
            ObjectNode d = obj();
            d.put("name", p.path("title").asText());
            d.put("id", h.path("id").asLong());
            d.put("investAmount", amount);
            d.put("resultType", 1);
            // The page the app opens next: the result of the investment.
            d.put("backUrl", "{base}app/h5/invest/result?id=" + h.path("id").asLong());
            return d;
        };
        s.on("invest/loan", loanInvest);
        // A claim in the transfer area is bought whole, at its buy price (the face value left).
        s.on("invest/loanShare", req -> {
            Account a = user(req);
            ObjectNode p = product(req.str("id"), "transfer");
            double amount = p.path("left").asDouble();
            if (amount <= 0) {
                throw new StubServer.ApiError(BAD_REQUEST, "该债权已被购买");
            }
            payFromCash(a, amount);
            a.loan = round(a.loan + amount);
            hold(a, p, amount);
            ObjectNode d = obj();
            d.put("resultType", 1);
            return d;
        });
        // The success page's expected profit of the claim just bought: the interest of the user's newest holding of it.
        s.on("do/calc/loanShare.expectedProfit", req -> {
            ObjectNode h = null;
            for (ObjectNode x : user(req).holdings) {
                h = x.path("productId").asText().equals(req.str("id").replaceAll("\\.0$", "")) ? x : h;
            }
            if (h == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "持有记录不存在");
            }
            ObjectNode d = obj();
            d.put("expectedProfit", round(instalment(h) * periods(h) - h.path("amount").asDouble()));
            return d;
        });
        s.on("invest/loan/coupon", loanInvest);
        // The coupons a loan takes: all the user's unused ones but the WYB privilege principals.
        s.on("list/user/coupon/loan", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : user(req).coupons) {
                if (c.path("status").asInt() == 1 && c.path("discount").path("type").asInt() != 803) {
                    list.add(c);
                }
            }
            return page(req, list, 20);
        });
        s.on("redeem/financePlanShare", req -> {
            Account a = user(req);
            // The redeem page confirms with the SMS captcha alone; a pay password, where sent, must match.
            if (!req.str("payPassword").isEmpty() && (a.payPassword == null || !a.payPassword.equals(req.str("payPassword")))) {
                throw new StubServer.ApiError(BAD_REQUEST, "交易密码错误");
            }
            checkCaptcha(a.phone, req.str("captcha"));
            long id = (long) req.num("id");
            for (Iterator<ObjectNode> it = a.holdings.iterator(); it.hasNext(); ) {
                ObjectNode h = it.next();
                if (h.path("id").asLong() == id) {
                    it.remove();
                    double amount = h.path("amount").asDouble();
                    h.put("transferTime", System.currentTimeMillis());
                    h.put("transferAmount", round(amount - redeemFee(h)));
                    a.transferred.add(h);
                    a.financePlan = round(a.financePlan - amount);
                    a.cash = round(a.cash + amount - redeemFee(h));
                    record(a, "赎回" + h.path("title").asText(), round(amount - redeemFee(h)), 1);
                    ObjectNode d = obj();
                    d.put("result", 1);
                    return d;
                }
            }
            throw new StubServer.ApiError(BAD_REQUEST, "持有记录不存在");
        });
        s.on("financePlan/hold/detail", req -> {
            Account a = user(req);
            double principal = 0, expected = 0, reward = 0;
            for (ObjectNode h : a.holdings) {
                if ("financePlan".equals(h.path("kind").asText())) {
                    principal += h.path("amount").asDouble();
                    expected += expectedInterest(h);
                    reward += promotionProfit(h);
                }
            }
            ObjectNode d = obj();
            d.put("principal", round(principal));
            // The expected profit and its two parts: the plans' own interest and what rate coupons add.
            d.put("expectedRepay", round(expected + reward));
            d.put("baseExpectedRepay", round(expected));
            d.put("rewardRepay", round(reward));
            d.put("totalAmount", round(principal + expected + reward));
            d.put("appointmentCount", a.appointments.size());
            d.put("appointmentCountStr", a.appointments.isEmpty() ? "" : a.appointments.size() + "笔交易预约中");
            if (seed.path("popups").has("dcbHome")) {
                d.set("popup", seed.path("popups").path("dcbHome"));
            }
            return d;
        });
        // The holdings transferred early: rows as in the holding list, newest first, and the sum paid back.
        s.on("list/user/financePlanShare/transfer", req -> {
            List<ObjectNode> list = new ArrayList<>();
            double total = 0;
            for (ObjectNode h : user(req).transferred) {
                ObjectNode x = financePlanRow(h);
                x.put("status", 3);
                x.put("statusDesc", "已转让");
                x.put("expectedInterest", 0);
                x.put("keyDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(h.path("transferTime").asLong())));
                list.add(0, x);
                total += h.path("transferAmount").asDouble();
            }
            ObjectNode d = page(req, list, 10);
            d.put("totalRepay", round(total));
            return d;
        });
        s.on("detail/user/financePlanCard", req -> {
            if (req.integer("recordType") == 1) {
                return appointmentCard(appointment(user(req), (long) req.num("id")));
            }
            ObjectNode h = holding(user(req), (long) req.num("id"));
            double amount = h.path("amount").asDouble();
            boolean transferred = h.has("transferTime");
            long due = dueTime(h);
            // Early transfer is open until the day before the due date.
            boolean nearDue = due - System.currentTimeMillis() < 86400000L;
            ObjectNode d = obj();
            d.put("id", h.path("id").asInt());
            d.put("origId", h.path("id").asInt());
            d.put("title", h.path("title").asText());
            d.put("status", transferred ? 3 : 1);
            d.put("termCount", h.path("termCount").asText());
            d.put("termUnitDesc", h.path("termUnitDesc").asText());
            d.put("topButtonStr", transferred ? "" : "提前转让");
            d.put("cancelOrderEnable", nearDue ? 4 : 3);
            d.put("allReadyEndStatus", nearDue ? 1 : 0);
            if (nearDue) {
                d.put("advancedTransferToast", "预计" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(due)) + "回款，不可提前转让");
            }
            d.put("expectInterestAmount", expectedInterest(h));
            d.put("reinvestAmount", round(amount + expectedInterest(h)));
            ObjectNode card = d.putObject("investCard");
            card.put("investAmount", amount);
            card.put("investAmountStr", money(amount) + "元");
            card.put("statusDesc", transferred ? "已转让" : "持有中");
            card.put("expectedInterestStr", money(expectedInterest(h)) + "元");
            expectedReturnPopup(card, h, amount, expectedInterest(h));
            termCards(d, card, products.get(h.path("productId").asText()), h.path("time").asLong(), due,
                    transferred ? h.path("transferTime").asLong() : System.currentTimeMillis(), expectedInterest(h), false);
            if (!transferred) {
                d.set("reinvestNewCard", reinvestCard(h));
            }
            ObjectNode force = forceReinvestCard(h);
            if (force != null) {
                d.set("forceReinvestCard", force);
            }
            pageCards(d, products.get(h.path("productId").asText()), "shareId=" + h.path("id").asText());
            return d;
        });

        // --- DCB early transfer (redeem) and the reinvest setting of a holding at its due date
        s.on("financePlan/redeem/preparation", req -> {
            ObjectNode h = holding(user(req), (long) req.num("id"));
            double fee = redeemFee(h);
            ObjectNode d = obj();
            d.put("captcha", true);
            d.put("hasReinvest", h.has("reinvestType"));
            d.put("useCoupon", false);
            ObjectNode r = d.putObject("redeem");
            r.put("commission", fee);
            r.put("balanceIncrease", round(h.path("amount").asDouble() - fee));
            r.put("couponSaving", 0);
            ObjectNode popup = d.putObject("popupModel");
            popup.put("enable", fee > 0);
            popup.put("title", "提前转让");
            popup.put("content", "提前转让将收取手续费 " + money(fee) + " 元，已产生的收益不再发放。");
            if (seed.path("popups").has("dcbRedeem")) {
                d.set("popupModel", seed.path("popups").path("dcbRedeem"));
            }
            d.set("agreements", seed.path("financePlanRedeem").path("agreements"));
            return d;
        });
        s.on("financePlan/reinvest/modify", req -> {
            Account a = user(req);
            ObjectNode h = holding(a, (long) req.num("financePlanInvestorId"));
            JsonNode cfg = seed.path("financePlanReinvest");
            double returned = round(h.path("amount").asDouble() + expectedInterest(h));
            ObjectNode d = obj();
            d.put("minReinvestAmount", cfg.path("minAmount").asDouble());
            d.put("maxReinvestAmount", round(returned + a.cash));
            d.put("returnedAmount", returned);
            d.put("principalAmount", h.path("amount").asDouble());
            d.put("reinvestAmount", h.path("reinvestAmount").asDouble(returned));
            d.put("reinvestType", h.path("reinvestType").asInt());
            d.put("reinvestCouponId", h.path("reinvestCouponId").asInt());
            // 3: none set yet; 1: set with a coupon or the reinvest rate boost; 2: set without.
            d.put("previousReinvestType", !h.has("reinvestType") ? 3
                    : h.path("reinvestCouponId").asInt() > 0 || h.path("reinvestAdditionalRate").asDouble() > 0 ? 1 : 2);
            d.put("currentProductRate", String.format(Locale.US, "%.2f", current.path("annualInterestOfSevenDays").asDouble()));
            ArrayNode list = d.putArray("list");
            for (JsonNode t : cfg.path("terms")) {
                ObjectNode x = (ObjectNode) t.deepCopy();
                list.add(x);
                x.remove("additionalRate");
                ObjectNode coupons = x.putObject("couponResp");
                coupons.put("reinvestCouponId", h.path("reinvestCouponId").asInt());
                ArrayNode cl = coupons.putArray("list");
                // The reinvest rate boost of the term (id 0, a type below 0), then the user's unused rate coupons.
                ObjectNode boost = cl.addObject();
                boost.put("id", 0);
                boost.put("title", "续投专享加息");
                ObjectNode disc = boost.putObject("discount");
                disc.put("type", -1);
                disc.put("promotionalAnnualInterestRate", t.path("additionalRate").asDouble());
                boost.putObject("time").put("expire", dueTime(h) + 365L * 86400000L);
                for (ObjectNode c : a.coupons) {
                    if (c.path("status").asInt() == 1 && c.path("discount").path("promotionalAnnualInterestRate").asDouble() > 0) {
                        cl.add(c);
                    }
                }
            }
            ObjectNode protocol = d.putArray("protocol").addObject();
            protocol.put("protocolSwitchStr", cfg.path("protocolSwitchStr").asText());
            protocol.set("protocol", cfg.path("agreements"));
            // The banner of the cancel-reinvest dialog.
            d.set("banner", cfg.path("banner"));
            return d;
        });
        s.on("add/financePlan/reinvest/coupon", req -> {
            Account a = user(req);
            ObjectNode h = holding(a, (long) req.num("shareId"));
            JsonNode term = null;
            for (JsonNode t : seed.path("financePlanReinvest").path("terms")) {
                if (t.path("type").asInt() == req.integer("type")) {
                    term = t;
                }
            }
            if (term == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "续投期限不存在");
            }
            double amount = amount(req, "amount");
            double min = seed.path("financePlanReinvest").path("minAmount").asDouble();
            if (amount < min) {
                throw new StubServer.ApiError(BAD_REQUEST, "续投金额最小为" + money(min) + "元");
            }
            double returned = round(h.path("amount").asDouble() + expectedInterest(h));
            ObjectNode d = obj();
            if (amount > round(returned + a.cash)) {
                // Not enough: what the user has against what the amount needs.
                d.put("resultType", 3);
                ObjectNode r = d.putObject("payReceipt");
                r.put("cash", round(returned + a.cash));
                r.put("balanceAmount", amount);
                return d;
            }
            ObjectNode c = coupon(a, (long) req.num("couponId"));
            if (c != null && amount < c.path("discount").path("effectiveAmount").asDouble()) {
                throw new StubServer.ApiError(BAD_REQUEST, "续投金额不满足优惠券生效金额");
            }
            h.put("dueSchedule", 1);
            h.put("reinvestType", term.path("type").asInt());
            h.put("reinvestAmount", amount);
            h.put("reinvestCouponId", c != null ? c.path("id").asInt() : 0);
            h.put("reinvestAdditionalRate", "true".equals(req.str("reinvestWithAdditionalRate")) ? term.path("additionalRate").asDouble() : 0);
            d.put("resultType", 1);
            d.put("reinvestAmount", amount);
            d.put("returnedAmount", returned);
            d.put("termCount", term.path("termCount").asInt());
            d.put("termUnitDesc", term.path("termUnitDesc").asText());
            d.put("waitDaysDesc", "将于" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(dueTime(h))) + "到期后自动续投");
            return d;
        });
        // dueSchedule 3: no reinvest, the holding pays out to the balance at its due date.
        s.on("add/financePlan/reinvest", req -> {
            ObjectNode h = holding(user(req), (long) req.num("shareId"));
            for (String k : new String[]{"reinvestType", "reinvestAmount", "reinvestCouponId", "reinvestAdditionalRate"}) {
                h.remove(k);
            }
            h.put("dueSchedule", 3);
            ObjectNode d = obj();
            d.put("resultType", 1);
            d.put("returnedAmount", round(h.path("amount").asDouble() + expectedInterest(h)));
            d.put("waitDaysDesc", "将于" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(dueTime(h))) + "到期后转入账户余额");
            return d;
        });
        // The forced-reinvest card confirms the reinvest setting of a holding near its due date.
        s.on("financePlan/reinvest/confirm", req -> {
            ObjectNode h = holding(user(req), (long) req.num("financePlanInvestorId"));
            JsonNode term = null;
            for (JsonNode t : seed.path("financePlanReinvest").path("terms")) {
                if (h.has("reinvestType") && t.path("type").asInt() == h.path("reinvestType").asInt()) {
                    term = t;
                }
            }
            if (term == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "该笔出借未设置续投");
            }
            h.put("reinvestConfirmed", true);
            double amount = h.path("reinvestAmount").asDouble();
            ObjectNode d = obj();
            d.put("status", 1);
            d.put("termCount", term.path("termCount").asInt());
            d.put("termUnitDesc", term.path("termUnitDesc").asText());
            d.put("reinvestAmount", amount);
            d.put("expectInterestAmount", round(amount * (term.path("annualInterestRate").asDouble() + h.path("reinvestAdditionalRate").asDouble())
                    / 100 * term.path("termCount").asInt() / 12));
            d.put("waitDaysDesc", "将于" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(dueTime(h))) + "到期后自动续投");
            return d;
        });
        s.on("detail/financePlanShare/hold", req -> financePlanRow(holding(user(req), (long) req.num("id"))));

        // --- questionnaires (why a holding is transferred early: type 1; why reinvest is cancelled: type 2)
        s.on("questionnaire/query", req -> {
            user(req);
            ArrayNode list = M.createArrayNode();
            for (JsonNode q : seed.path("questionnaires").path(req.str("type"))) {
                ObjectNode x = (ObjectNode) q.deepCopy();
                x.put("isCheck", false);
                list.add(x);
            }
            return list;
        });
        s.on("questionnaire/commit", req -> {
            Account a = user(req);
            JsonNode questions = seed.path("questionnaires").path(req.str("type"));
            List<String> chosen = new ArrayList<>();
            for (String id : req.str("ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                String desc = null;
                for (JsonNode q : questions) {
                    if (q.path("id").asText().equals(id.trim())) {
                        desc = q.path("description").asText();
                    }
                }
                if (desc == null) {
                    throw new StubServer.ApiError(BAD_REQUEST, "问卷选项不存在");
                }
                chosen.add(desc);
            }
            ObjectNode answer = obj();
            answer.put("type", req.str("type"));
            answer.put("ids", req.str("ids"));
            answer.put("content", req.str("content"));
            answer.put("time", now());
            a.answers.add(answer);
            ObjectNode d = obj();
            d.put("result", String.join("、", chosen));
            return d;
        });

        // --- YXT (loan shares): the user's holdings, a holding's overview, the instalments to come,
        // redemption (a transfer of the principal still owed, at a discount the user picks)
        s.on("list/user/loanShare", req -> {
            Account a = user(req);
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode h : a.holdings) {
                if (isLoanShare(h) && loanShareListType(h) == req.integer("type")) {
                    list.add(loanShare(h));
                }
            }
            return page(req, list, 20);
        });
        s.on("detail/user/loanShare", req -> loanShare(loanShareOf(user(req), (long) req.num("id"), false)));
        s.on("list/user/loanShare.repay", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode h : user(req).holdings) {
                if (isLoanShare(h)) {
                    list.addAll(comingRepays(h));
                }
            }
            list.sort(java.util.Comparator.comparingLong(x -> x.path("repay").path("time").asLong()));
            return page(req, list, 20);
        });
        // Every instalment of a holding, repaid or to come (the app asks for one page without a size: all of them).
        s.on("list/user/loanShare.phase", req -> {
            ObjectNode h = loanShareOf(user(req), (long) req.num("id"), false);
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode i : instalments(h, 1, h.path("amount").asDouble())) {
                boolean repaid = i.path("k").asInt() <= repaidPeriods(h);
                ObjectNode x = obj();
                x.put("repayTime", i.path("time").asLong());
                x.put("repayDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(i.path("time").asLong())));
                x.put("repaid", repaid);
                x.put("interest", i.path("interest").asDouble());
                x.put("principal", i.path("principal").asDouble());
                x.put("remainingInterest", repaid ? 0 : i.path("interest").asDouble());
                x.put("remainingPrincipal", repaid ? 0 : i.path("principal").asDouble());
                list.add(x);
            }
            return page(req, list, list.size());
        });
        s.on("redeem/loanShare/preparation", req -> {
            loanShareOf(user(req), (long) req.num("id"), true);
            ObjectNode d = obj();
            d.put("captcha", true);
            d.put("autoInvest", false);
            d.putArray("agreements").add(seed.path("loanShareRedeem").path("agreement"));
            return d;
        });
        s.on("do/calc/loanShare.redeem", req -> {
            ObjectNode h = loanShareOf(user(req), (long) req.num("yxtClaimId"), true);
            ObjectNode d = obj();
            ArrayNode list = d.putArray("list");
            for (JsonNode rate : seed.path("loanShareRedeem").path("discounts")) {
                list.add(loanShareRedeem(h, rate.asDouble()));
            }
            d.put("defaultDiscountRate", seed.path("loanShareRedeem").path("defaultDiscount").asDouble());
            return d;
        });
        s.on("redeem/loanShare", req -> {
            Account a = user(req);
            ObjectNode h = loanShareOf(a, (long) req.num("yxtClaimId"), true);
            ObjectNode r = null;
            for (JsonNode rate : seed.path("loanShareRedeem").path("discounts")) {
                if (Math.abs(rate.asDouble() - req.num("discount")) < 1e-9) {
                    r = loanShareRedeem(h, rate.asDouble());
                }
            }
            if (r == null) {
                throw new StubServer.ApiError(BAD_REQUEST, "请选择正确的折扣率");
            }
            if (!req.str("payPassword").isEmpty() && !req.str("payPassword").equals(a.payPassword)) {
                throw new StubServer.ApiError(BAD_REQUEST, "交易密码错误");
            }
            checkCaptcha(a.phone, req.str("captcha"));
            double income = r.path("balanceIncrease").asDouble();
            h.put("redeemTime", System.currentTimeMillis());
            a.loan = round(Math.max(0, a.loan - h.path("amount").asDouble()));
            a.cash = round(a.cash + income);
            record(a, "转让" + h.path("title").asText(), income, 1);
            ObjectNode d = obj();
            d.put("resultType", 1);
            return d;
        });

        // --- reservations
        // A reservation is paid from the balance, or (fromCurrentProduct) from the WYB holding.
        for (String path : new String[]{"add/appointment", "add/appointment/coupon", "add/appointment/fromCurrentProduct", "add/appointment/fromCurrentProduct/coupon"}) {
            s.on(path, req -> reserve(req, path.contains("fromCurrentProduct")));
        }
        s.on("delete/appointment", req -> {
            Account a = user(req);
            long id = reservationId(req);
            for (Iterator<ObjectNode> it = a.appointments.iterator(); it.hasNext(); ) {
                ObjectNode ap = it.next();
                if (ap.path("id").asLong() == id) {
                    it.remove();
                    ObjectNode coupon = reservedCoupon(a, ap);
                    if (coupon != null && !expired(coupon)) {
                        coupon.put("status", 1);
                    }
                    double amount = ap.path("investAmount").asDouble();
                    a.frozenAppointment = round(a.frozenAppointment - amount);
                    if (ap.path("fromCurrentProduct").asBoolean()) {
                        for (ObjectNode r : a.wybRecords) {
                            if (r.path("id").asLong() == id) {
                                r.put("status", 30);
                                r.put("statusDesc", "已取消");
                                // The cancel is the record's current step, the one highlighted.
                                for (JsonNode step : r.withArray("recordHistory")) {
                                    ((ObjectNode) step).remove("style");
                                }
                                r.withArray("recordHistory").addObject().put("desc", "取消预约").put("timeDesc", now()).put("style", "highlight");
                            }
                        }
                        a.current = round(a.current + amount);
                        current.put("left", round(current.path("left").asDouble() - amount));
                        wybRecord(a, "取消预约转回", amount);
                        return obj();
                    }
                    a.cash = round(a.cash + amount);
                    record(a, "取消预约解冻", amount, 1);
                    return obj();
                }
            }
            throw new StubServer.ApiError(BAD_REQUEST, "预约记录不存在");
        });
        // Whether cancelling the reservation loses its coupon, which has expired since.
        s.on("detail/appointmentCouponStatus", req -> {
            Account a = user(req);
            ObjectNode coupon = reservedCoupon(a, appointment(a, reservationId(req)));
            ObjectNode d = obj();
            d.put("hasCouponAndExpire", coupon != null && expired(coupon));
            return d;
        });
        s.on("financePlan/appointment/list/page", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode ap : user(req).appointments) {
                list.add(appointmentRow(ap));
            }
            return page(req, list, 10);
        });
        // The DCB terms open for reservation (the non-newcomer plans), and what the user may reserve with.
        s.on("list/appointment", req -> {
            Account a = user(req);
            List<ObjectNode> terms = new ArrayList<>();
            long bookable = 0;
            for (ObjectNode p : products.values()) {
                if ("financePlan".equals(p.path("kind").asText()) && !p.path("novice").asBoolean()) {
                    ObjectNode t = obj();
                    t.put("type", p.path("type").asInt());
                    t.put("termCount", p.path("termCount").asInt());
                    t.put("termUnit", "天".equals(p.path("termUnitDesc").asText()) ? 1 : 3);
                    t.put("termUnitDesc", p.path("termUnitDesc").asText());
                    t.put("annualInterestRate", p.path("annualInterestRate").asDouble());
                    t.put("benchmarkRate", p.path("annualInterestRate").asDouble());
                    t.put("promotionalAnnualInterestRate", 0);
                    t.put("waitDays", waitDays(p.path("type").asInt()));
                    t.put("waitDaysFromCP", waitDays(p.path("type").asInt()));
                    terms.add(t);
                    bookable += (long) p.path("total").asDouble();
                }
            }
            ObjectNode d = page(req, terms, 10);
            d.put("currentProductUsableAmount", round(a.current));
            d.put("currentProduct7DayYield", current.path("annualInterestOfSevenDays").asDouble());
            d.put("maxCancelTimes", 3);
            d.put("frozenCapitalDesc", "预约冻结 " + money(a.frozenAppointment) + " 元");
            ObjectNode b = d.putObject("bookableAmount");
            for (Account x : byId.values()) {
                bookable -= (long) x.frozenAppointment;
            }
            b.put("available", Math.max(0, bookable));
            b.put("per", seed.path("config").path("values").path("dcbInvestMax").asLong());
            b.put("minApplyAmount", seed.path("config").path("values").path("dcbInvestMin").asLong());
            d.set("agreements", planAgreements());
            return d;
        });

        s.on("do/access/cashier/check", req -> {
            user(req);
            ObjectNode d = obj();
            d.put("result", 1);
            return d;
        });

        // --- coupons
        // The app asks for it before anyone logs in too: no session, no coupons.
        s.on("detail/user/financePlan/promotion", req -> {
            ObjectNode d = obj();
            ArrayNode list = d.putArray("list");
            int usable = 0;
            double max = 0;
            Account a = session(req);
            for (ObjectNode c : a != null ? a.coupons : new ArrayList<ObjectNode>()) {
                if (c.path("status").asInt() == 1) {
                    usable++;
                    max = Math.max(max, c.path("discount").path("ratio").asDouble());
                }
            }
            for (ObjectNode p : products.values()) {
                if ("financePlan".equals(p.path("kind").asText())) {
                    ObjectNode i = list.addObject();
                    i.put("type", p.path("type").asInt());
                    i.put("couponMaxRate", max);
                }
            }
            d.put("availableCouponCount", usable);
            d.put("display", usable > 0);
            d.put("desc", usable > 0 ? "您有" + usable + "张优惠券可用" : "");
            d.put("couponMaxRateDesc", max > 0 ? String.format(Locale.US, "最高加息%.2f%%", max) : "");
            return d;
        });
        s.on("list/user/coupon.usable", req -> {
            Account a = user(req);
            boolean usable = !"false".equals(req.str("usable"));
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : a.coupons) {
                if ((c.path("status").asInt() == 1) == usable) {
                    list.add(c);
                }
            }
            return page(req, list, 15);
        });
        s.on("do/user/redemptionCodeCoupon", req -> {
            Account a = user(req);
            String code = req.str("redemptionCode");
            JsonNode c = seed.path("redemptionCodes").path(code.toUpperCase(Locale.US));
            if (c.isMissingNode()) {
                throw new StubServer.ApiError(BAD_REQUEST, "兑换码无效");
            }
            for (ObjectNode mine : a.coupons) {
                if (code.equalsIgnoreCase(mine.path("code").asText())) {
                    throw new StubServer.ApiError(BAD_REQUEST, "该兑换码已使用");
                }
            }
            ObjectNode copy = (ObjectNode) c.deepCopy();
            copy.put("id", nextCouponId++);
            copy.put("status", 1);
            copy.put("code", code);
            a.coupons.add(0, copy);
            ObjectNode d = obj();
            d.put("couponStatus", "success");
            return d;
        });
        s.on("coupon/user/list", req -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : user(req).coupons) {
                ObjectNode b = obj();
                boolean usable = c.path("status").asInt() == 1;
                b.put("id", c.path("id").asInt());
                b.put("title", c.path("title").asText());
                b.put("description", c.path("detailDescription").asText());
                b.put("effective", true);
                b.put("usable", usable);
                b.put("status", usable ? "未使用" : "已使用");
                JsonNode disc = c.path("discount");
                int type = disc.path("type").asInt();
                // 802 raises the rate; 803 is a privilege principal (investType -100 opens the WYB
                // deposit with it); the others give cash. A used coupon is greyed (4) with its badge.
                b.put("couponType", type == 802 ? "加息券" : type == 803 ? "特权本金" : "返现券");
                b.put("preCouponString", type == 802 ? "" : "¥");
                b.put("promotionalRateOrLeftAmount", type == 802 ? String.format(Locale.US, "%.2f%%", disc.path("ratio").asDouble())
                        : money(type == 803 ? c.path("amount").path("left").asDouble() : disc.path("amount").asDouble()));
                b.put("backGround", !usable ? 4 : type == 802 ? 1 : 2);
                b.put("iconSign", usable ? 0 : 1);
                b.put("investType", type == 803 ? -100 : 0);
                b.put("investAmountAndCountsDescription", "单笔满" + money(disc.path("effectiveAmount").asDouble()) + "元可用");
                b.put("couponLimitTime", "有效期至" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(c.path("time").path("expire").asLong())));
                list.add(b);
            }
            return page(req, list, 10);
        });

        // The codes the user was given (gift and partner codes), as the seed lists them for the user.
        s.on("list/user/redemption", req -> {
            Account a = user(req);
            List<ObjectNode> list = new ArrayList<>();
            for (JsonNode u : seed.path("users")) {
                if (u.path("id").asLong() == a.id) {
                    u.path("redemptions").forEach(r -> list.add((ObjectNode) r));
                }
            }
            return page(req, list, 10);
        });

        // --- messages
        s.on("list/user/innerMail", req -> {
            Account a = user(req);
            boolean unreadOnly = "true".equals(req.str("unreadOnly"));
            List<ObjectNode> list = new ArrayList<>();
            int unread = 0;
            for (JsonNode m : seed.path("messages")) {
                ObjectNode x = (ObjectNode) m.deepCopy();
                boolean read = a.readMails.contains(m.path("id").asInt());
                x.put("isRead", read ? 1 : 0);
                unread += read ? 0 : 1;
                if (!unreadOnly || !read) {
                    list.add(x);
                }
            }
            ObjectNode d = page(req, list, 10);
            d.put("unreadInnerMailCount", unread);
            d.put("success", true);
            return d;
        });
        s.on("detail/innerMail", req -> {
            Account a = user(req);
            for (JsonNode m : seed.path("messages")) {
                if (m.path("id").asInt() == req.integer("innerMailId")) {
                    a.readMails.add(m.path("id").asInt());
                    ObjectNode x = (ObjectNode) m.deepCopy();
                    x.put("isRead", 1);
                    ObjectNode d = obj();
                    d.set("innerMail", x);
                    return d;
                }
            }
            throw new StubServer.ApiError(BAD_REQUEST, "消息不存在");
        });
        s.on("do/readAll/innerMail/batch", req -> {
            Account a = user(req);
            for (JsonNode m : seed.path("messages")) {
                a.readMails.add(m.path("id").asInt());
            }
            ObjectNode d = obj();
            d.put("success", true);
            return d;
        });
        s.on("do/read/innerMail/batch", req -> {
            Account a = user(req);
            for (String id : req.str("ids").split("[,\\s]+")) {
                if (!id.isEmpty()) {
                    a.readMails.add((int) Double.parseDouble(id));
                }
            }
            return obj();
        });

        // --- push messages (PollingService): a device registers, then each poll pushes it the next
        // message, in id order, that its user has not read and that was not pushed to it yet (any
        // user's, for a device nobody is signed in on); the badge counts the unread ones
        s.on("do/register/push", req -> {
            if (req.str("token").isEmpty()) {
                throw new StubServer.ApiError(BAD_REQUEST, "设备标识为空");
            }
            Account a = byId.get((long) req.num("ui"));
            pushDevices.put(req.str("token"), a != null && a.token != null ? a.id : 0L);
            ObjectNode d = obj();
            d.put("success", true);
            return d;
        });
        s.onFlat("poll/android", req -> {
            if (!pushDevices.containsKey(req.str("di"))) {
                throw new StubServer.ApiError(BAD_REQUEST, "设备未注册推送");
            }
            Account a = byId.get((long) req.num("ui"));
            Set<Integer> read = a != null && a.token != null ? a.readMails : new HashSet<Integer>();
            ObjectNode d = obj();
            int unread = 0;
            long pushed = pushedIds.getOrDefault(req.str("di"), 0L);
            for (JsonNode m : seed.path("messages")) {
                if (read.contains(m.path("id").asInt())) {
                    continue;
                }
                unread++;
                long id = m.path("id").asLong();
                if (id > pushed && (!d.has("id") || id < d.path("id").asLong())) {
                    d.put("id", id);
                    d.put("nav", "pelviria://navigate/messageList");
                    d.putObject("aps").putObject("alert").put("body", m.path("content").asText());
                }
            }
            if (d.has("aps")) {
                ((ObjectNode) d.path("aps")).put("badge", unread);
                pushedIds.put(req.str("di"), d.path("id").asLong());
            }
            return d;
        });

        // --- share contents that a page's pelviria://share_config/<address> link fetches
        Iterator<String> shares = seed.path("shares").fieldNames();
        while (shares.hasNext()) {
            String name = shares.next();
            s.onFlat("share/" + name, req -> seed.path("shares").path(name));
        }

        // --- transactions, income and repayments
        // tradeType: the type ids chosen, one digit each ("0" all); timeType: the index in dateList.
        s.on("list/user/transaction", req -> {
            Account a = user(req);
            JsonNode dates = seed.path("transactionDates");
            long days = dates.path(req.integer("timeType")).path("days").asLong();
            String types = req.str("tradeType");
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode t : a.transactions) {
                boolean typeOk = types.isEmpty() || types.contains("0") || types.contains(t.path("iconType").asText());
                boolean timeOk = days == 0 || t.path("time").asText().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - days * 86400000L))) >= 0;
                if (typeOk && timeOk) {
                    list.add(t);
                }
            }
            ObjectNode d = page(req, list, 10);
            ArrayNode dateList = d.putArray("dateList");
            dates.forEach(x -> dateList.add(x.path("title").asText()));
            d.put("entrySwitch", false);
            d.put("message1", "暂无交易记录");
            d.put("message2", a.transactions.isEmpty() ? "" : "所选条件下没有交易记录");
            return d;
        });
        // Income: the interest of the YXT instalments repaid so far and the WYB income of the last days, newest first.
        s.on("list/user/income", req -> {
            Account a = user(req);
            List<ObjectNode> list = new ArrayList<>();
            for (JsonNode p : wybIncome(a)) {
                list.add(obj().put("type", p.path("note").asText()).put("amount", p.path("amount").asDouble()).put("plusOrMinus", 1)
                        .put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(p.path("time").asLong()))));
            }
            for (ObjectNode h : a.holdings) {
                double left = h.path("amount").asDouble();
                for (int k = 1; isLoanShare(h) && k <= repaidPeriods(h); k++) {
                    double interest = round(left * periodRate(h));
                    left = round(left - (instalment(h) - interest));
                    long at = h.path("time").asLong() + k * ("个月".equals(h.path("termUnitDesc").asText()) ? 30 : h.path("termCount").asLong()) * 86400000L;
                    list.add(obj().put("type", h.path("title").asText() + " 第" + k + "期利息").put("amount", interest).put("plusOrMinus", 1)
                            .put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(at))));
                }
            }
            list.sort((x, y) -> y.path("time").asText().compareTo(x.path("time").asText()));
            return page(req, list, 20);
        });
        s.on("list/user/repay", req -> {
            ObjectNode d = page(req, repays(user(req), true), 20);
            d.set("repays", d.remove("list"));
            return d;
        });
        s.on("list/user/financePlanShare.repay+financePlanVShare.repay", req -> page(req, repays(user(req), false), 20));

        // --- answers that the seed file gives as they are (configuration pages)
        s.on("config/app", req -> seed.path("config"));
        Iterator<String> names = seed.path("static").fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            s.on(name, req -> seed.path("static").path(name));
        }
        // The popups a seed sets (seed-popups.json) ride on the answers that carry them: the home page's ad, the to-do mission.
        JsonNode popups = seed.path("popups");
        s.on("config/app/supplement", req -> {
            ObjectNode d = seed.path("static").path("config/app/supplement").deepCopy();
            if (popups.has("homeAd")) {
                d.putObject("popupNews").set("popupInHomePage", popups.path("homeAd"));
            }
            return d;
        });
        s.on("detail/user/popupMessage", req -> {
            ObjectNode d = seed.path("static").path("detail/user/popupMessage").deepCopy();
            if (popups.has("mission")) {
                d.set("mission", popups.path("mission"));
            }
            return d;
        });
    }
}
