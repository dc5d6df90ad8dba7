/*
 * Backend replacement: paying for an order (see BackendServer). aipinto/queryPayStrategy starts a payment of an
 * unpaid order with one channel (payments.json) and answers the parameters that channel's pay SDK takes;
 * aipinto/order/pay confirms it with the result the SDK gave the app: only the channel's "paid" result makes the
 * order paid (Orders.pay), anything else leaves it unpaid. No payment provider is rebuilt.
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import server.BackendServer.Request;

import static server.BackendServer.answer;
import static server.BackendServer.ok;
import static server.BackendServer.refuse;

public class Payments {

    /** orderCode -> the channel (payType) its payment was started with */
    public final Map<String, String> started = new HashMap<>();
    private final JsonObject channels;
    private final BackendServer server;

    Payments(BackendServer server) {
        this.server = server;
        channels = server.data("payments.json").getAsJsonObject("channels");
        server.route("aipinto/queryPayStrategy", this::queryPayStrategy);
        server.route("aipinto/order/pay", this::pay);
    }

    /** The member's unpaid order the request names, or the refusal. */
    private Object order(Request r) {
        String member = r.get("memberCode");
        String token = r.get("token");
        if (member == null || token != null && !member.equals(server.accounts.memberCodeByToken(token))) {
            return refuse("1001", "请先登录");
        }
        Orders.Order order = server.orders.find(member, r.get("orderCode"));
        if (order == null) {
            return refuse("1002", "订单不存在");
        }
        if (!"1".equals(order.orderFormStatus)) {
            return refuse("1004", "该订单不是待付款订单");
        }
        return order;
    }

    private Object queryPayStrategy(Request r) {
        Object found = order(r);
        if (!(found instanceof Orders.Order)) {
            return found;
        }
        Orders.Order order = (Orders.Order) found;
        String payType = r.get("payType");
        JsonObject channel = payType == null ? null : channels.getAsJsonObject(payType);
        if (channel == null) {
            return refuse("1001", "请选择支付方式");
        }
        started.put(order.orderCode, payType);
        String amount = order.payAmount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        if (payType.equals("ZHIFU_WE")) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("appid", str(channel, "appId"));
            data.put("partnerid", str(channel, "merchant"));
            data.put("prepayid", "wx" + order.orderCode);
            data.put("packageValue", "Sign=WXPay");
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", sign(data.toString(), channel));
            Map<String, Object> body = answer("0000", "成功", null);
            body.put("data", data);
            return body;
        }
        String payMsg = payType.equals("ZHIFU_AL")
                ? "app_id=" + str(channel, "appId") + "&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                        + order.orderCode + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + order.hotelHomeName + "\"}"
                : "merId=" + str(channel, "merchant") + "&orderId=" + order.orderCode + "&txnAmt=" + order.payAmount.movePointRight(2).intValue();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("payType", payType);
        data.put("payMsg", payMsg + "&sign=" + sign(payMsg, channel));
        return ok(data);
    }

    private Object pay(Request r) {
        Object found = order(r);
        if (!(found instanceof Orders.Order)) {
            return found;
        }
        Orders.Order order = (Orders.Order) found;
        String payType = r.get("payType");
        if (payType == null || !payType.equals(started.get(order.orderCode))) {
            return refuse("1004", "请先发起支付");
        }
        if (!str(channels.getAsJsonObject(payType), "paid").equals(r.get("payResult"))) {
            return answer("0000", "支付未完成，订单仍为待付款", false);
        }
        started.remove(order.orderCode);
        server.orders.pay(order.orderCode, payType);
        return answer("0000", "支付成功", true);
    }

    private static String sign(String text, JsonObject channel) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + str(channel, "key")).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
