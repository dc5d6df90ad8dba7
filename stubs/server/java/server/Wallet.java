/* Backend replacement: the members' wallets (balance, points), their bills, and franchise applications (see BackendServer). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet {

    /** memberCode -> {availableAmount, score} */
    public final Map<String, JsonObject> wallets = new LinkedHashMap<>();
    /** every bill, each with its memberCode */
    public final List<JsonObject> bills = new ArrayList<>();
    /** stored franchise applications: name, phone, addre, memberCode, time */
    public final List<Map<String, String>> applications = new ArrayList<>();
    private final BackendServer server;

    Wallet(BackendServer server) {
        this.server = server;
        JsonObject seed = server.data("wallet.json");
        for (JsonElement wallet : seed.getAsJsonArray("wallets")) {
            wallets.put(wallet.getAsJsonObject().get("memberCode").getAsString(), wallet.getAsJsonObject());
        }
        for (JsonElement bill : seed.getAsJsonArray("bills")) {
            bills.add(bill.getAsJsonObject());
        }
        server.wallet = this;
        server.route("aipinto/queryWallet", this::queryWallet);
        server.route("aipinto/queryBill", this::queryBill);
        server.route("aipinto/joinApply", this::joinApply);
    }

    /**
     * The member a request is for: the token's member when a token is sent (and it must agree with the
     * member code sent beside it), else the member code itself; null when neither names a member.
     */
    private String member(BackendServer.Request r, String codeKey) {
        String token = r.get("token");
        String code = r.get(codeKey);
        if (token != null) {
            String byToken = server.accounts.memberCodeByToken(token);
            return byToken != null && (code == null || code.equals(byToken)) ? byToken : null;
        }
        return code;
    }

    private Object queryWallet(BackendServer.Request r) {
        String memberCode = member(r, "byMemberCode");
        if (memberCode == null) {
            return BackendServer.refuse("1001", "登录已失效，请重新登录");
        }
        JsonObject wallet = wallets.get(memberCode);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("availableAmount", wallet == null ? "0.00" : wallet.get("availableAmount").getAsString());
        data.put("score", wallet == null ? "0" : wallet.get("score").getAsString());
        return BackendServer.ok(data);
    }

    /** The member's bills, newest first, as resultData.page.pageData. */
    private Object queryBill(BackendServer.Request r) {
        String memberCode = member(r, "byMemberCode");
        if (memberCode == null) {
            return BackendServer.refuse("1001", "登录已失效，请重新登录");
        }
        List<JsonObject> pageData = new ArrayList<>();
        for (JsonObject bill : bills) {
            if (bill.get("memberCode").getAsString().equals(memberCode)) {
                JsonObject row = bill.deepCopy();
                row.remove("memberCode");
                pageData.add(row);
            }
        }
        pageData.sort((a, b) -> b.get("endTime").getAsString().compareTo(a.get("endTime").getAsString()));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageData", pageData);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        return BackendServer.ok(data);
    }

    /** Stores a franchise application; name, a valid mobile number and the city are required. */
    private Object joinApply(BackendServer.Request r) {
        String name = r.get("name");
        String phone = r.get("phone");
        String addre = r.get("addre");
        if (name == null) {
            return BackendServer.refuse("1002", "姓名不能为空");
        }
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return BackendServer.refuse("1003", "请输入正确的电话号");
        }
        if (addre == null) {
            return BackendServer.refuse("1004", "所在城市不能为空");
        }
        Map<String, String> application = new LinkedHashMap<>();
        application.put("name", name);
        application.put("phone", phone);
        application.put("addre", addre);
        application.put("memberCode", r.get("memberCode"));
        application.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        synchronized (applications) {
            applications.add(application);
        }
        return BackendServer.answer("0000", "提交成功，我们会尽快与您联系", null);
    }
}
