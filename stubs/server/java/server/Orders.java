/*
 * Backend replacement: a member's orders (list by state, detail, cancel, refund quote and application, delete),
 * reviews, the booking page's submit (a new unpaid order, order/reserveSubmit) and the payment step the pay screen
 * uses (pay()). Seeded from orders.json: the products (hotels 3001, homestays 3002) are copied into each order, the
 * stay dates are days counted from the server's start, so the orders awaiting a stay always lie ahead.
 *
 * orderFormStatus: 1 待付款, 2 待出行, 3 待点评, 4 已完成, 5 退款中/已退款 (listed by the filter 4 "退款售后"),
 * 6 已取消. state "2" (cancelled) and "9" (closed) mark the orders the app offers to delete.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendServer.Request;

import static server.BackendServer.ok;
import static server.BackendServer.refuse;

public class Orders {

    public static class Order {
        public String orderCode, memberCode, sourceType, productCode, sourceCode, sourceName;
        public String hotelHomeName, image, address, phone;
        public List<String> keywords = new ArrayList<>();
        public LocalDate inDate, outDate;
        public LocalDateTime created;
        public int quantity;
        public BigDecimal payAmount, cashback;
        public String peopleName, peoplePhone;
        public String orderFormStatus, state;
        public boolean refundable, deleted;
        public String remarks, payType;
        public BigDecimal damages, refund;
    }

    public static class Evaluation {
        public String orderCode, memberCode, sourceType, sourceCode, productCode, textContent;
        public float facilitiesService, hygieneService, environmentalService, attitudeService;
        public List<byte[]> photos = new ArrayList<>();
        public LocalDateTime time;
    }

    /** The day the refund quote counts from (today unless a test sets it). */
    public LocalDate today = LocalDate.now();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Evaluation> evaluations = new ArrayList<>();

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("MM月dd日");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final BackendServer server;

    Orders(BackendServer server) {
        this.server = server;
        JsonObject seed = server.data("orders.json");
        JsonObject products = seed.getAsJsonObject("products");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject product = products.getAsJsonObject(o.get("productCode").getAsString());
            Order order = new Order();
            order.orderCode = o.get("orderCode").getAsString();
            order.memberCode = o.get("memberCode").getAsString();
            order.productCode = o.get("productCode").getAsString();
            order.sourceType = product.get("sourceType").getAsString();
            order.hotelHomeName = product.get("name").getAsString();
            order.image = product.get("image").getAsString();
            order.address = product.get("address").getAsString();
            order.phone = product.get("phone").getAsString();
            for (JsonElement k : product.getAsJsonArray("keywords")) {
                order.keywords.add(k.getAsString());
            }
            order.sourceCode = o.get("sourceCode").getAsString();
            order.sourceName = o.get("sourceName").getAsString();
            order.inDate = today.plusDays(o.get("inDay").getAsInt());
            order.outDate = order.inDate.plusDays(o.get("nights").getAsInt());
            order.created = today.plusDays(o.get("createdDay").getAsInt()).atTime(10, 0).plusMinutes(o.get("createdMinute").getAsInt());
            order.quantity = o.get("quantity").getAsInt();
            order.payAmount = new BigDecimal(o.get("payAmount").getAsString());
            order.cashback = new BigDecimal(o.get("cashback").getAsString());
            order.peopleName = o.get("peopleName").getAsString();
            order.peoplePhone = o.get("peoplePhone").getAsString();
            order.orderFormStatus = o.get("orderFormStatus").getAsString();
            order.state = o.get("state").getAsString();
            order.refundable = o.get("refundable").getAsBoolean();
            order.remarks = o.has("remarks") ? o.get("remarks").getAsString() : null;
            order.damages = o.has("damages") ? new BigDecimal(o.get("damages").getAsString()) : null;
            order.refund = o.has("refund") ? new BigDecimal(o.get("refund").getAsString()) : null;
            orders.put(order.orderCode, order);
        }
        server.orders = this;
        server.route("aipinto/order/queryPage", this::queryPage);
        server.route("aipinto/order/query", this::query);
        server.route("aipinto/order/cancel", this::cancel);
        server.route("aipinto/order/cancelPaid", this::cancelPaid);
        server.route("aipinto/order/refundApply", this::refundApply);
        server.route("aipinto/order/del", this::del);
        server.route("aipinto/order/reserveSubmit", this::reserveSubmit);
        server.route("aipinto/addEvaluateInfo", this::addEvaluateInfo);
        server.route("aipinto/orderImage", r -> orders.values().stream().filter(o -> o.productCode.equals(r.get("code"))).findFirst()
                .<Object>map(o -> picture(o.sourceType.equals("3001") ? 0x4A90D9 : 0x7BB661))
                .orElse(refuse("1002", "图片不存在")));
    }

    /** A plain 240x180 JPEG of one colour: the product picture (no photos are kept for the products). */
    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 240, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The pay screen's step: an unpaid order of the member's becomes paid (awaiting the stay). */
    public boolean pay(String orderCode, String payType) {
        Order order = orders.get(orderCode);
        if (order == null || order.deleted || !"1".equals(order.orderFormStatus)) {
            return false;
        }
        order.orderFormStatus = "2";
        order.state = "1";
        order.payType = payType;
        return true;
    }

    /** The member's order asked for, or null (also for another member's or a deleted one). */
    public Order find(String memberCode, String orderCode) {
        Order order = orderCode == null ? null : orders.get(orderCode);
        return order == null || order.deleted || !order.memberCode.equals(memberCode) ? null : order;
    }

    /** null when the request names a member whose session (if any is sent) is valid, else the refusal. */
    private Map<String, Object> checkMember(Request r) {
        if (r.get("memberCode") == null) {
            return refuse("1001", "请先登录");
        }
        String token = r.get("token");
        if (token != null && server.accounts != null && !r.get("memberCode").equals(server.accounts.memberCodeByToken(token))) {
            return refuse("1003", "登录已失效，请重新登录");
        }
        return null;
    }

    private Object queryPage(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        String filter = r.get("orderFormStatus");
        if (filter != null && !filter.matches("[1-4]")) {
            return refuse("1001", "订单状态不正确");
        }
        int page = Integer.parseInt(r.get("currentPage", "0"));
        int size = Integer.parseInt(r.get("pageSize", "10"));
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (!order.deleted && order.memberCode.equals(r.get("memberCode"))
                    && (filter == null || order.orderFormStatus.equals(filter.equals("4") ? "5" : filter))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((Order o) -> o.created).reversed());
        List<Map<String, Object>> pageData = new ArrayList<>();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            Order o = list.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderCode", o.orderCode);
            row.put("orderFormStatus", o.orderFormStatus);
            row.put("state", o.state);
            row.put("isRefund", isRefund(o));
            row.put("status", status(o));
            row.put("sourceType", o.sourceType);
            row.put("sourceCode", o.sourceCode);
            row.put("hotelHomeName", o.hotelHomeName);
            row.put("image", server.url() + o.image);
            row.put("inDatetime", DAY.format(o.inDate));
            row.put("inDays", String.valueOf(nights(o)));
            row.put("quantity", String.valueOf(o.quantity));
            row.put("payAmount", money(o.payAmount));
            pageData.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageData", pageData);
        return ok(data);
    }

    private Object query(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", o.orderCode);
        data.put("status", status(o));
        data.put("statusDesc", statusDesc(o));
        data.put("hotelHomeName", o.hotelHomeName);
        data.put("address", o.address);
        data.put("phone", o.phone);
        data.put("sourceType", o.sourceType.equals("3001") ? "酒店" : "民宿");
        data.put("sourceCode", o.sourceCode);
        data.put("sourceName", o.sourceName);
        data.put("productCode", o.productCode);
        data.put("image", server.url() + o.image);
        data.put("quantity", String.valueOf(o.quantity));
        data.put("inDays", String.valueOf(nights(o)));
        data.put("inDatetimeShow", SHOW.format(o.inDate));
        data.put("inDatetimeDesc", WEEK[o.inDate.getDayOfWeek().ordinal()] + " 14:00后入住");
        data.put("inDatetimeHidden", DAY.format(o.inDate));
        data.put("outDatetimeShow", SHOW.format(o.outDate));
        data.put("outDatetimeDesc", WEEK[o.outDate.getDayOfWeek().ordinal()] + " 12:00前离店");
        data.put("outDatetimeHidden", DAY.format(o.outDate));
        data.put("payAmount", money(o.payAmount));
        data.put("cashback", money(o.cashback));
        data.put("discount", "");
        data.put("peopleName", o.peopleName);
        data.put("peoplePhone", o.peoplePhone);
        data.put("createDatetime", TIME.format(o.created));
        data.put("keywords", o.keywords);
        data.put("isRefund", isRefund(o));
        data.put("state", o.state);
        return ok(data);
    }

    /** The booking page's 提交订单: a new unpaid order (待付款) of the member's at price × nights; {orderCode, payAmount}. */
    private Object reserveSubmit(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        JsonObject member = server.accounts.members.get(r.get("memberCode"));
        JsonObject product = server.catalog.product(r.get("productCode", ""));
        LocalDate in, out;
        try {
            in = LocalDate.parse(r.get("inDatetime", ""));
            out = LocalDate.parse(r.get("outDatetime", ""));
        } catch (DateTimeParseException e) {
            return refuse("1002", "请先选择入住和离店日期");
        }
        if (member == null || product == null || !product.get("productType").getAsString().equals(r.get("sourceType"))
                || !out.isAfter(in)) {
            return refuse("1002", "订单信息不正确");
        }
        Order order = new Order();
        order.orderCode = String.format("O%s%04d", today.format(DateTimeFormatter.BASIC_ISO_DATE), orders.size() + 1);
        order.memberCode = r.get("memberCode");
        order.productCode = r.get("productCode");
        order.sourceType = r.get("sourceType");
        order.hotelHomeName = product.get("name").getAsString();
        order.image = "aipinto/orderImage?code=" + order.productCode;
        order.address = product.get("address").getAsString();
        order.phone = product.get("phone").getAsString();
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            order.keywords.add(tag.getAsString());
        }
        order.sourceCode = order.productCode;
        order.sourceName = product.has("rentalType") ? product.get("rentalType").getAsString() : "标准间";
        order.inDate = in;
        order.outDate = out;
        order.created = LocalDateTime.now();
        order.quantity = 1;
        order.payAmount = product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(in, out)));
        order.cashback = BigDecimal.ZERO;
        order.peopleName = member.get("nickname").getAsString();
        order.peoplePhone = member.get("phone").getAsString();
        order.orderFormStatus = "1";
        order.state = "1";
        order.refundable = true;
        orders.put(order.orderCode, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", order.orderCode);
        data.put("payAmount", money(order.payAmount));
        return ok(data);
    }

    private Object cancel(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        if (!o.orderFormStatus.equals("1")) {
            return refuse("1004", o.orderFormStatus.equals("2") ? "订单已支付，不能直接取消，请申请退款" : "该订单不能取消");
        }
        if (r.get("remarks") == null) {
            return refuse("1001", "请选择取消订单原因");
        }
        o.orderFormStatus = "6";
        o.state = "2";
        o.remarks = r.get("remarks");
        return ok(null);
    }

    /** The refund quote: free until the day before check-in, from the day of check-in the first night is kept. */
    private Object cancelPaid(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        refused = checkRefund(o);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", o.orderCode);
        data.put("payAmount", money(o.payAmount));
        data.put("damages", money(damages(o)));
        data.put("refund", money(o.payAmount.subtract(damages(o))));
        return ok(data);
    }

    private Object refundApply(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        refused = checkRefund(o);
        if (refused != null) {
            return refused;
        }
        if (r.get("remarks") == null) {
            return refuse("1001", "请选择退款原因");
        }
        o.damages = damages(o);
        o.refund = o.payAmount.subtract(o.damages);
        o.remarks = r.get("remarks");
        o.orderFormStatus = "5";
        o.state = "1";
        return ok(null);
    }

    private Map<String, Object> checkRefund(Order o) {
        if (!o.orderFormStatus.equals("2")) {
            return refuse("1004", o.orderFormStatus.equals("1") ? "订单未支付，请直接取消订单" : "只有待出行的订单可以退订");
        }
        if (!o.refundable) {
            return refuse("1004", "该订单不支持退订");
        }
        return null;
    }

    private Object del(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        if (!o.orderFormStatus.equals("3") && !o.state.equals("2") && !o.state.equals("9")) {
            return refuse("1004", "进行中的订单不能删除");
        }
        o.deleted = true;
        return ok(null);
    }

    private Object addEvaluateInfo(Request r) {
        Map<String, Object> refused = checkMember(r);
        if (refused != null) {
            return refused;
        }
        Order o = find(r.get("memberCode"), r.get("orderCode"));
        if (o == null) {
            return refuse("1002", "订单不存在");
        }
        if (!o.orderFormStatus.equals("3")) {
            return refuse("1004", o.orderFormStatus.equals("4") ? "该订单已评价" : "入住后才能评价");
        }
        if (r.get("textContent") == null || r.get("textContent").trim().isEmpty()) {
            return refuse("1001", "评价内容不能为空");
        }
        Evaluation e = new Evaluation();
        try {
            e.facilitiesService = score(r.get("facilitiesService"));
            e.hygieneService = score(r.get("hygieneService"));
            e.environmentalService = score(r.get("environmentalService"));
            e.attitudeService = score(r.get("attitudeService"));
        } catch (IllegalArgumentException ex) {
            return refuse("1001", "评分应在0到5分之间");
        }
        if (r.get("photoContent") != null) {
            String[] photos = r.get("photoContent").split(",");
            if (photos.length > 3) {
                return refuse("1001", "最多上传3张照片");
            }
            try {
                for (String photo : photos) {
                    e.photos.add(Base64.getMimeDecoder().decode(photo));
                }
            } catch (IllegalArgumentException ex) {
                return refuse("1001", "照片格式不正确");
            }
        }
        e.orderCode = o.orderCode;
        e.memberCode = o.memberCode;
        e.sourceType = o.sourceType;
        e.sourceCode = o.sourceCode;
        e.productCode = o.productCode;
        e.textContent = r.get("textContent").trim();
        e.time = LocalDateTime.now();
        evaluations.add(e);
        o.orderFormStatus = "4";
        o.state = "9";
        return ok(null);
    }

    private static float score(String value) {
        float score = Float.parseFloat(value == null ? "" : value);
        if (!(score >= 0 && score <= 5)) {
            throw new IllegalArgumentException(value);
        }
        return score;
    }

    private BigDecimal damages(Order o) {
        return today.isBefore(o.inDate) ? BigDecimal.ZERO
                : o.payAmount.divide(BigDecimal.valueOf(nights(o)), 2, RoundingMode.HALF_UP);
    }

    private static long nights(Order o) {
        return ChronoUnit.DAYS.between(o.inDate, o.outDate);
    }

    private static String isRefund(Order o) {
        return o.orderFormStatus.equals("2") && o.refundable ? "1" : "0";
    }

    private static String status(Order o) {
        switch (o.orderFormStatus) {
            case "1": return "待付款";
            case "2": return "待出行";
            case "3": return "待点评";
            case "4": return "已完成";
            case "5": return o.state.equals("9") ? "已退款" : "退款中";
            default: return "已取消";
        }
    }

    private static String statusDesc(Order o) {
        switch (o.orderFormStatus) {
            case "1": return "请尽快完成支付，超时订单将自动取消";
            case "2": return o.refundable ? "订单已支付，入住前一天可免费取消" : "订单已支付，该订单不可取消";
            case "3": return "入住愉快吗？快来点评吧";
            case "4": return "感谢您的评价，欢迎再次入住";
            case "5": return o.state.equals("9") ? "退款已退回您的原支付渠道"
                    : "退款¥" + money(o.refund) + "将于3-15天内退回您的原支付渠道";
            default: return "订单已取消：" + o.remarks;
        }
    }

    private static String money(BigDecimal amount) {
        return amount == null ? "0.00" : amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
