/*
 * Backend replacement: the pages the app's web views load (see BackendServer): the hotel and homestay detail pages
 * (from the Catalog's products, with the booking, policy, tel: and chat links the app handles), the booking page
 * (its 提交订单 creates the order through Orders' order/reserveSubmit and hands it to the app's Android.gotoPay),
 * the member's reviews (from Orders), and the fixed texts of pages.json.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import server.BackendServer.Request;

public class Pages {

    private final JsonObject texts;
    private final BackendServer server;

    Pages(BackendServer server) {
        this.server = server;
        texts = server.data("pages.json");
        for (String name : texts.keySet()) {
            JsonObject page = texts.getAsJsonObject(name);
            server.route("aipinto/" + name, r -> html(page.get("title").getAsString(), page.get("body").getAsString()));
        }
        server.route("aipinto/houseInfo", r -> detail(r, "3001"));
        server.route("aipinto/homeStay", r -> detail(r, "3002"));
        server.route("aipinto/order/reserveDetail", this::reserveDetail);
        server.route("aipinto/myHistoryEvaluate", this::myHistoryEvaluate);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject product(Request r, String type) {
        JsonObject p = server.catalog.product(r.get("productCode", ""));
        return p != null && p.get("productType").getAsString().equals(type) ? p : null;
    }

    /** A hotel (3001) or homestay (3002) page for the dates asked. */
    private Object detail(Request r, String type) {
        JsonObject p = product(r, type);
        if (p == null) {
            return html(type.equals("3001") ? "酒店详情" : "民宿详情", "<p>该产品不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc(str(p, "address"))).append("</p>");
        b.append("<p>评分 ").append(esc(str(p, "evaluateNum"))).append(" · ").append(esc(str(p, "evaluateCount"))).append("条点评</p>");
        b.append("<p>");
        for (JsonElement tag : p.getAsJsonArray("tags")) {
            b.append("<span>").append(esc(tag.getAsString())).append("</span> ");
        }
        b.append("</p><p>¥").append(esc(str(p, "price"))).append(" 起/晚</p>");
        String in = r.get("inDatetime", ""), out = r.get("outDatetime", "");
        if (!in.isEmpty() && !out.isEmpty()) {
            b.append("<p>").append(esc(in)).append(" 至 ").append(esc(out)).append("</p>");
        }
        b.append("<p><a href=\"order/reserveDetail?sourceType=").append(type)
                .append("&amp;memberCode=").append(esc(String.valueOf(r.params.get("memberCode"))))
                .append("&amp;productCode=").append(esc(str(p, "productCode")))
                .append("&amp;inDatetime=").append(esc(in)).append("&amp;outDatetime=").append(esc(out)).append("\">立即预订</a></p>");
        b.append("<p><a href=\"tel:").append(esc(str(p, "phone"))).append("\">联系电话 ").append(esc(str(p, "phone"))).append("</a></p>");
        if (p.has("imAccount")) {
            b.append("<p><button onclick='Android.goToImAccount(JSON.stringify({imAccount:\"").append(esc(str(p, "imAccount")))
                    .append("\",ownerName:\"").append(esc(str(p, "ownerName"))).append("\"}))'>联系房东 ")
                    .append(esc(str(p, "ownerName"))).append("</button></p>");
        }
        b.append("<p><a href=\"residenceRules\">退订政策</a> · <a href=\"retreatPolicy\">入住规则</a> · ")
                .append("<a href=\"serviceAgreement\">服务协议</a></p>");
        return html(str(p, "name"), b.toString());
    }

    /** The booking page: the product, the dates, the nights and the price to pay. */
    private Object reserveDetail(Request r) {
        JsonObject p = product(r, r.get("sourceType", ""));
        if (p == null) {
            return html("提交订单", "<p>该产品不存在</p>");
        }
        long nights;
        try {
            nights = ChronoUnit.DAYS.between(LocalDate.parse(r.get("inDatetime", "")), LocalDate.parse(r.get("outDatetime", "")));
        } catch (DateTimeParseException e) {
            nights = 0;
        }
        if (nights < 1) {
            return html("提交订单", "<p>" + esc(str(p, "name")) + "</p><p>请先在详情页选择入住和离店日期</p>");
        }
        return html("提交订单", "<p>" + esc(str(p, "name")) + "</p><p>" + esc(r.get("inDatetime")) + " 至 " + esc(r.get("outDatetime"))
                + "，共" + nights + "晚</p><p>应付 ¥" + p.get("price").getAsInt() * nights + "</p>"
                + "<p><button onclick=\"submitOrder()\">提交订单</button></p>"
                + "<script>function submitOrder(){var x=new XMLHttpRequest();x.open('POST','reserveSubmit?sourceType="
                + esc(r.get("sourceType")) + "&memberCode=" + esc(String.valueOf(r.params.get("memberCode"))) + "&productCode="
                + esc(str(p, "productCode")) + "&inDatetime=" + esc(r.get("inDatetime")) + "&outDatetime=" + esc(r.get("outDatetime"))
                + "');x.onload=function(){var d=JSON.parse(x.responseText);if(d.resultCode=='0000'){"
                + "Android.gotoPay(JSON.stringify(d.resultData));}else{alert(d.resultDesc);}};x.send();}</script>"
                + "<p><a href=\"../serviceAgreement\">服务协议</a></p>");
    }

    /** The member's reviews, newest first. */
    private Object myHistoryEvaluate(Request r) {
        StringBuilder b = new StringBuilder();
        for (int i = server.orders.evaluations.size() - 1; i >= 0; i--) {
            Orders.Evaluation e = server.orders.evaluations.get(i);
            if (e.memberCode.equals(r.get("memberCode"))) {
                float score = (e.facilitiesService + e.hygieneService + e.environmentalService + e.attitudeService) / 4;
                b.append("<div><h4>").append(esc(server.orders.orders.get(e.orderCode).hotelHomeName)).append("</h4><p>")
                        .append(String.format("%.1f分", score)).append("</p><p>").append(esc(e.textContent))
                        .append("</p></div>");
            }
        }
        return html("我的评价", b.length() == 0 ? "<p>暂无评价</p>" : b.toString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
