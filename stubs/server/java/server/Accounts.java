/*
 * Backend replacement: members, log in sessions, SMS codes, login and pay passwords, profile, real-name verification
 * and the Alipay sign-in settings (see BackendServer). Seeded from members.json. Passwords are kept as the hashes the
 * app sends (compared case-insensitively). The SMS gateway is not rebuilt: a code is printed and kept (smsCode()).
 * The real-person verification service is not rebuilt either: "identities" in members.json is what it confirms for
 * a member once the app's verification has passed. Each member's IM account (imUserName / imPassword) is registered
 * with the IM replacement (EMClient), the seeded members' when the server starts and a new member's when it is made.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer.Request;

import static server.BackendServer.answer;
import static server.BackendServer.refuse;

public class Accounts {

    /** How long an SMS code stays valid. */
    public long smsValidMillis = 5 * 60 * 1000;
    /** Members by memberCode. */
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** Session token -> memberCode, one per log in. */
    public final Map<String, String> tokens = new HashMap<>();

    private final Map<String, String[]> smsCodes = new HashMap<>();       // phone/template -> {code, sent at}
    private final Map<String, JsonObject> identities = new HashMap<>();   // memberCode -> {name, idCard}
    private final Map<String, String> tickets = new HashMap<>();          // verification ticketId -> memberCode
    private final Map<String, byte[]> photos = new HashMap<>();           // head photo file name -> bytes
    private final JsonObject alipay;
    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer server) {
        this.server = server;
        JsonObject seed = server.data("members.json");
        for (JsonElement member : seed.getAsJsonArray("members")) {
            members.put(member.getAsJsonObject().get("memberCode").getAsString(), member.getAsJsonObject());
            registerIm(member.getAsJsonObject());
        }
        for (JsonElement identity : seed.getAsJsonArray("identities")) {
            identities.put(identity.getAsJsonObject().get("memberCode").getAsString(), identity.getAsJsonObject());
        }
        alipay = seed.getAsJsonObject("alipay");
        server.accounts = this;
        server.route("aipinto/verifySMSSend", this::verifySMSSend);
        server.route("aipinto/signIn", this::signIn);
        server.route("aipinto/register", this::register);
        server.route("aipinto/retrievePassword", this::retrievePassword);
        server.route("aipinto/dynamicLogin", this::dynamicLogin);
        server.route("aipinto/signOut", this::signOut);
        server.route("aipinto/queryPasswordStatus", this::queryPasswordStatus);
        server.route("aipinto/queryAccountHasSetTheTransactionPassword", this::queryTransactionPassword);
        server.route("aipinto/settingPassword", this::settingPassword);
        server.route("aipinto/updatePassword", this::updatePassword);
        server.route("aipinto/changeTransactionPassword", this::changeTransactionPassword);
        server.route("aipinto/member/updateMember", this::updateMember);
        server.route("aipinto/member/memberAuthentioncation", this::memberAuthentioncation);
        server.route("aipinto/member/updateMemberAuthentioncationInfo", this::updateMemberAuthentioncationInfo);
        server.route("aipinto/signAlipay", this::signAlipay);
        server.route("aipinto/headPhoto", r -> photos.containsKey(r.get("file", ""))
                ? photos.get(r.get("file")) : refuse("1002", "图片不存在"));
    }

    /** The member a session token belongs to, or null. */
    public String memberCodeByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public JsonObject member(String memberCode) {
        return memberCode == null ? null : members.get(memberCode);
    }

    /** The last SMS code sent to the phone with the template and not used yet, or null. */
    public String smsCode(String phone, String template) {
        String[] sent = smsCodes.get(phone + "/" + template);
        return sent == null ? null : sent[0];
    }

    public JsonObject byPhone(String phone) {
        for (JsonObject member : members.values()) {
            if (member.get("phone").getAsString().equals(phone)) {
                return member;
            }
        }
        return null;
    }

    private Object verifySMSSend(Request r) {
        String phone = r.get("phoneNo");
        String template = r.get("templateCode", "");
        if (phone == null) {
            return refuse("1001", "手机号不能为空");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return refuse("1001", "手机号格式不正确");
        }
        if (!template.matches("V100[1-4]")) {
            return refuse("1001", "短信模板不存在");
        }
        boolean registered = byPhone(phone) != null;
        if (template.equals("V1001") && registered) {
            return refuse("1002", "该手机号已注册");
        } else if ((template.equals("V1003") || template.equals("V1004")) && !registered) {
            return refuse("1002", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + template, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS] " + phone + " " + template + " 验证码 " + code);
        return answer("0000", "短信发送成功", null);
    }

    /** null when the code is the one last sent to the phone with the template (it is used up), else the refusal. */
    private Map<String, Object> checkCode(String phone, String template, String code) {
        if (code == null) {
            return refuse("1003", "验证码不能为空");
        }
        String[] sent = smsCodes.get(phone + "/" + template);
        if (sent == null) {
            return refuse("1003", "验证码已失效，请重新获取");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > smsValidMillis) {
            smsCodes.remove(phone + "/" + template);
            return refuse("1003", "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            return refuse("1003", "验证码错误");
        }
        smsCodes.remove(phone + "/" + template);
        return null;
    }

    private Object signIn(Request r) {
        if (r.get("phone") == null) {
            return refuse("1001", "手机号不能为空");
        }
        if (r.get("password") == null) {
            return refuse("1001", "密码不能为空");
        }
        JsonObject member = byPhone(r.get("phone"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (text(member, "password") == null) {
            return refuse("1004", "该账号未设置登录密码，请使用手机动态密码登录");
        }
        if (!text(member, "password").equalsIgnoreCase(r.get("password"))) {
            return refuse("1004", "密码错误");
        }
        return logIn(member, r, "登录成功");
    }

    private Object register(Request r) {
        String phone = r.get("phone");
        if (phone == null) {
            return refuse("1001", "手机号不能为空");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return refuse("1001", "手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return refuse("1002", "该手机号已注册");
        }
        if (r.get("password") == null) {
            return refuse("1001", "密码不能为空");
        }
        Map<String, Object> refused = checkCode(phone, "V1001", r.get("vaildCode"));
        if (refused != null) {
            return refused;
        }
        JsonObject member = newMember(phone, r.get("accountType", "K10001"));
        member.addProperty("password", r.get("password"));
        return logIn(member, r, "注册成功");
    }

    private Object retrievePassword(Request r) {
        if (r.get("phone") == null) {
            return refuse("1001", "手机号不能为空");
        }
        JsonObject member = byPhone(r.get("phone"));
        if (member == null) {
            return refuse("1002", "该手机号未注册");
        }
        if (r.get("password") == null) {
            return refuse("1001", "密码不能为空");
        }
        Map<String, Object> refused = checkCode(r.get("phone"), "V1003", r.get("vaildCode"));
        if (refused != null) {
            return refused;
        }
        member.addProperty("password", r.get("password"));
        return logIn(member, r, "修改密码成功");
    }

    /** Log in with an SMS code (template V1002); an unknown phone becomes a member without a login password. */
    private Object dynamicLogin(Request r) {
        String phone = r.get("phone");
        if (phone == null) {
            return refuse("1001", "手机号不能为空");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return refuse("1001", "手机号格式不正确");
        }
        Map<String, Object> refused = checkCode(phone, "V1002", r.get("vaildCode"));
        if (refused != null) {
            return refused;
        }
        JsonObject member = byPhone(phone);
        return logIn(member != null ? member : newMember(phone, r.get("accountType", "K10001")), r, "登录成功");
    }

    private Object signOut(Request r) {
        String token = r.get("token");
        if (token == null || tokens.remove(token) == null) {
            return refuse("1005", "登录已失效");
        }
        return answer("0000", "退出成功", null);
    }

    private Object queryPasswordStatus(Request r) {
        JsonObject member = member(memberCodeByToken(r.get("token")));
        if (member == null && r.get("phone") != null) {
            member = byPhone(r.get("phone"));
        }
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        return text(member, "password") != null ? answer("2010", "已设置登录密码", null) : answer("2005", "未设置登录密码", null);
    }

    private Object queryTransactionPassword(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        return text(member, "transactionPassword") != null ? answer("0000", "已设置支付密码", null)
                : answer("TPENE", "未设置支付密码", null);
    }

    private Object settingPassword(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (!text(member, "phone").equals(r.get("phone"))) {
            return refuse("1001", "手机号与账号不一致");
        }
        if (r.get("password") == null) {
            return refuse("1001", "密码不能为空");
        }
        Map<String, Object> refused = checkCode(r.get("phone"), "V1004", r.get("vaildCode"));
        if (refused != null) {
            return refused;
        }
        member.addProperty("password", r.get("password"));
        return answer("0000", "密码设置成功", null);
    }

    private Object updatePassword(Request r) {
        JsonObject member = member(memberCodeByToken(r.get("token")));
        if (member == null) {
            return refuse("1005", "登录已失效，请重新登录");
        }
        if (r.get("password") == null) {
            return refuse("1001", "新密码不能为空");
        }
        if (text(member, "password") == null || !text(member, "password").equalsIgnoreCase(r.get("oldPassword", ""))) {
            return refuse("1004", "原密码错误");
        }
        member.addProperty("password", r.get("password"));
        return answer("0000", "密码修改成功", null);
    }

    /** Sets the pay password with a V1004 code; with oldTransactionPassword it must match the current one. */
    private Object changeTransactionPassword(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (!text(member, "phone").equals(r.get("phone"))) {
            return refuse("1001", "手机号与账号不一致");
        }
        if (r.get("transactionPassword") == null) {
            return refuse("1001", "支付密码不能为空");
        }
        String old = r.get("oldTransactionPassword");
        if (old != null && (text(member, "transactionPassword") == null
                || !text(member, "transactionPassword").equalsIgnoreCase(old))) {
            return refuse("1004", "原支付密码错误");
        }
        Map<String, Object> refused = checkCode(r.get("phone"), "V1004", r.get("vaildCode"));
        if (refused != null) {
            return refused;
        }
        member.addProperty("transactionPassword", r.get("transactionPassword"));
        return answer("0000", old != null ? "支付密码修改成功" : "支付密码设置成功", null);
    }

    /** Nickname and, when sent, the head photo (Base64 JPEG); answers the photo's address, or "". */
    private Object updateMember(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (!ownSession(r)) {
            return refuse("1005", "登录已失效，请重新登录");
        }
        String nickname = r.get("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return refuse("1001", "昵称不能为空");
        }
        if (nickname.trim().length() > 16) {
            return refuse("1001", "昵称不能大于16个字符");
        }
        String url = "";
        if (r.get("headPhoto") != null) {
            byte[] photo;
            try {
                photo = Base64.getMimeDecoder().decode(r.get("headPhoto"));
            } catch (IllegalArgumentException e) {
                return refuse("1001", "头像格式不正确");
            }
            String file = text(member, "memberCode") + "_" + (photos.size() + 1) + ".jpg";
            photos.put(file, photo);
            url = server.url() + "aipinto/headPhoto?file=" + file;
            member.addProperty("headPhoto", url);
        }
        member.addProperty("nickname", nickname.trim());
        return answer("0000", "修改成功", url);
    }

    /** Starts a real-name verification: the token the verification SDK is given and the ticket to complete it. */
    private Object memberAuthentioncation(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (!ownSession(r)) {
            return refuse("1005", "登录已失效，请重新登录");
        }
        if (member.get("isAuthentication").getAsInt() == 1) {
            return refuse("1006", "已完成实名认证");
        }
        String ticketId = "T" + hex(8);
        tickets.put(ticketId, text(member, "memberCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", hex(16));
        data.put("ticketId", ticketId);
        return answer("0000", "获取认证信息成功", data);
    }

    /** Completes the ticket with the identity the verification service confirmed for the member. */
    private Object updateMemberAuthentioncationInfo(Request r) {
        JsonObject member = member(r.get("memberCode"));
        if (member == null) {
            return refuse("1002", "用户不存在");
        }
        if (!ownSession(r)) {
            return refuse("1005", "登录已失效，请重新登录");
        }
        if (r.get("ticketId") == null || !r.get("memberCode").equals(tickets.get(r.get("ticketId")))) {
            return refuse("1007", "认证信息不存在，请重新认证");
        }
        JsonObject identity = identities.get(r.get("memberCode"));
        if (identity == null) {
            return refuse("1007", "实名认证未通过");
        }
        tickets.remove(r.get("ticketId"));
        member.addProperty("isAuthentication", 1);
        member.addProperty("name", text(identity, "name"));
        member.addProperty("idCard", text(identity, "idCard"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", text(member, "name"));
        data.put("idCard", maskIdCard(text(member, "idCard")));
        return answer("0000", "认证成功", data);
    }

    private Object signAlipay(Request r) {
        if (member(memberCodeByToken(r.get("token"))) == null) {
            return refuse("1005", "登录已失效，请重新登录");
        }
        return answer("0000", "成功", alipay.deepCopy());
    }

    /** A token, when sent, must be a session of the memberCode sent. */
    private boolean ownSession(Request r) {
        return r.get("token") == null || r.get("memberCode").equals(tokens.get(r.get("token")));
    }

    private JsonObject newMember(String phone, String type) {
        int last = 10000;
        for (String code : members.keySet()) {
            last = Math.max(last, Integer.parseInt(code.substring(1)));
        }
        JsonObject member = new JsonObject();
        member.addProperty("memberCode", "M" + (last + 1));
        member.addProperty("phone", phone);
        member.addProperty("nickname", "拼友" + phone.substring(7));
        member.addProperty("type", type);
        member.addProperty("isAuthentication", 0);
        member.addProperty("imUserName", "m" + (last + 1));
        member.addProperty("imPassword", String.format("%06d", random.nextInt(1000000)));
        member.addProperty("headPhoto", "");
        member.addProperty("name", "");
        member.addProperty("idCard", "");
        members.put("M" + (last + 1), member);
        registerIm(member);
        return member;
    }

    private static void registerIm(JsonObject member) {
        EMClient.getInstance().registerAccount(text(member, "imUserName"), text(member, "imPassword"));
    }

    /** Starts a session for the member and answers the member as LoginBean/RegisterBean read it. */
    private Object logIn(JsonObject member, Request r, String desc) {
        if (r.get("clientID") != null) {
            member.addProperty("clientID", r.get("clientID"));
        }
        String token = hex(16);
        tokens.put(token, text(member, "memberCode"));
        String phone = text(member, "phone");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("memberCode", text(member, "memberCode"));
        data.put("isAuthentication", member.get("isAuthentication").getAsInt());
        data.put("type", text(member, "type"));
        data.put("nickname", text(member, "nickname"));
        data.put("headPhoto", text(member, "headPhoto") == null ? "" : text(member, "headPhoto"));
        data.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        data.put("password", text(member, "password"));
        data.put("vaildCode", "");
        data.put("loginType", r.get("loginType", "A10003"));
        data.put("token", token);
        data.put("imUserName", text(member, "imUserName"));
        data.put("imPassword", text(member, "imPassword"));
        data.put("name", text(member, "name") == null ? "" : text(member, "name"));
        data.put("idCard", maskIdCard(text(member, "idCard")));
        return answer("0000", desc, data);
    }

    private static String maskIdCard(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard == null ? "" : idCard;
        }
        return idCard.substring(0, 4) + idCard.substring(4, idCard.length() - 4).replaceAll(".", "*")
                + idCard.substring(idCard.length() - 4);
    }

    /** A member's value as text; absent, null and "" read as null. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private String hex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }
}
