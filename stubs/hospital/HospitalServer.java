// Stands in for the hospital's API server: the /sychapi/ calls and the /sychmanager/ downloads the app makes.
package hospital;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Serves the app's API from one loopback HttpServer, doing each request's work under the instance
 * lock. API paths first cancel pending orders older than ten minutes, then dispatch on the path
 * after /sychapi/ and return a JSON code, msg and data reply. Catalog data comes from the
 * hospital.json resource, which also takes new patient records in memory; users, sessions, codes,
 * bound patients, orders and slot bookings live only in memory. Calls under query/ or med/, except
 * med/user/, need an unexpired session named by the x-sychapi-sessionid header. A Failure sets its
 * own status and code; any other runtime error gives a 500 reply.
 */
public class HospitalServer {

    private static final long SESSION_MILLIS = 2 * 60 * 60 * 1000L;
    private static final long PAY_MILLIS = 10 * 60 * 1000L;
    private static final int PENDING = 1;
    private static final int CANCELLED = 3;

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<JsonObject> patients = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Integer> taken = new HashMap<>();
    private final Map<String, Integer> issued = new HashMap<>();
    private int nextId = 1;
    private KeyPair aliKey;

    public static HospitalServer start(int port) throws IOException {
        return new HospitalServer(port);
    }

    public static void main(String[] args) throws IOException {
        HospitalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private HospitalServer(int port) throws IOException {
        try (InputStream in = HospitalServer.class.getResourceAsStream("/hospital/hospital.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized void setAndroidUpdate(int versionCode, String versionName, String updateLog, boolean force) {
        JsonObject update = data.getAsJsonObject("androidUpdate");
        update.addProperty("versionCode", versionCode);
        update.addProperty("versionName", versionName);
        update.addProperty("updateLog", updateLog);
        update.addProperty("force", force);
    }

    public synchronized void setRegQuestionnaireSwitch(int questionnaireSwitch) {
        data.addProperty("regQuestionnaireSwitch", questionnaireSwitch);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json;charset=UTF-8";
        int status = 200;
        byte[] body;
        try {
            synchronized (this) {
                if (path.startsWith("/sychmanager/")) {
                    String file = path.substring("/sychmanager/".length());
                    type = file.endsWith(".png") ? "image/png" : file.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html;charset=UTF-8";
                    body = download(file);
                } else {
                    expireOrders();
                    body = gson.toJson(api(path, exchange)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Failure failure) {
            type = "application/json;charset=UTF-8";
            status = failure.status;
            body = gson.toJson(reply(failure.code, failure.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            type = "application/json;charset=UTF-8";
            status = 500;
            body = gson.toJson(reply(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject api(String path, HttpExchange exchange) throws IOException {
        if (!path.startsWith("/sychapi/")) {
            throw new Failure(404, 404, "接口不存在");
        }
        String call = path.substring("/sychapi/".length());
        Map<String, String> form = form(exchange);
        String userid = null;
        if ((call.startsWith("query/") || call.startsWith("med/")) && !call.startsWith("med/user/")) {
            JsonObject session = sessions.get(exchange.getRequestHeaders().getFirst("x-sychapi-sessionid"));
            if (session == null || session.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new Failure(200, 104, "用户未登录或者session过期");
            }
            userid = s(session, "userid");
        }
        switch (call) {
            case "med/user/getSignUpSmToken":
                if (users.containsKey(form.get("phone"))) {
                    throw new Failure("该手机号已注册");
                }
                return sendCode("signUp", form.get("phone"));
            case "med/user/signUp":
                return signUp(form);
            case "med/user/passwdLogin":
                return login(form);
            case "med/user/getResetpasswdSmToken":
                if (!users.containsKey(form.get("phone"))) {
                    throw new Failure("该手机号未注册");
                }
                return sendCode("reset", form.get("phone"));
            case "med/user/getResetpasswdToken":
                return resetToken(form);
            case "med/user/resetPassword":
                return resetPassword(form);
            case "query/patient/bindPatients":
                return ok(userPatients(userid));
            case "med/patient/bindPatient":
                return bindPatient(userid, form);
            case "med/patient/createPatient":
                return createPatient(userid, form);
            case "med/patient/refreshPatient":
                return refreshPatient(userid, form);
            case "query/org/depts":
            case "query/org/depts/one":
                return ok(deptList(data.getAsJsonArray("depts")));
            case "query/org/depts/two":
                return ok(deptList(dept(form.get("oneDeptId")).getAsJsonArray("children")));
            case "query/org/dept":
                return ok(pick(dept(form.get("hospDeptCode")), "deptId", "deptName", "introduce", "notice", "showDoctorInfo", "showIntroduce"));
            case "pub/doctor/queryDoctors":
                return ok(doctors(form));
            case "query/org/deptSpecsByType":
                return ok(deptSpecs(form));
            case "query/source/querySpecSource":
                return ok(specSources(form));
            case "query/source/deptSort":
                return ok(slots(form.get("regToken"), form.get("visitDate")));
            case "med/reg/putReg":
            case "med/reg/putSortReg":
                return putReg(userid, form);
            case "query/reg/orders":
                return ok(userOrders(userid, form));
            case "query/reg/order":
                return ok(orderView(order(userid, form.get("orderId"))));
            case "med/reg/cancelOrder":
                return cancel(order(userid, form.get("orderId")), "预约已取消");
            case "med/reg/cancelPendingOrder":
                JsonObject pending = order(userid, form.get("orderId"));
                if (pending.get("regStatus").getAsInt() != PENDING) {
                    throw new Failure("该订单不是待支付订单");
                }
                return cancel(pending, "订单已取消");
            case "query/reg/waiting":
                return ok(waiting(userid, form));
            case "med/reg/wxAppPay":
                return ok(wxPay(payable(userid, form.get("orderId"))));
            case "med/reg/aliAppPay":
                return ok(aliPay(payable(userid, form.get("orderId"))));
            case "med/reg/getRegQuestionnaireSwitch":
                JsonObject questionnaire = new JsonObject();
                questionnaire.add("questionnaireSwitch", data.get("regQuestionnaireSwitch"));
                return ok(questionnaire);
            case "query/patient/lisLists":
                return ok(reports("lis", userid, form));
            case "query/patient/lisReport":
                return ok(report("lis", userid, form.get("reportId")).getAsJsonArray("items"));
            case "query/patient/pacsLists":
                return ok(reports("pacs", userid, form));
            case "query/patient/pacsReport":
                JsonArray pacs = new JsonArray();
                pacs.add(report("pacs", userid, form.get("reportId")).get("report"));
                return ok(pacs);
            case "pub/common/getServices":
                return ok(services());
            case "pub/common/getDefinedStrings":
                return ok(definedStrings());
            case "pub/common/checkAndroidUpdate":
                return ok(androidUpdate(Integer.parseInt(form.get("versionCode"))));
            case "pub/hospital/agreements":
                return ok(agreements(form.get("id")));
            case "pub/hospital/agreementContent":
                return ok(pick(agreement(form.get("id")), "content"));
            case "pub/hospital/articles":
                return ok(articles(form.get("type")));
            default:
                throw new Failure(404, 404, "接口不存在");
        }
    }

    private JsonObject sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("短信验证码 " + phone + ": " + code);
        return reply(0, "验证码已发送", null);
    }

    private void checkCode(String purpose, String phone, String code) {
        if (code == null || !code.equals(codes.get(purpose + ":" + phone))) {
            throw new Failure("验证码错误");
        }
        codes.remove(purpose + ":" + phone);
    }

    private JsonObject signUp(Map<String, String> form) {
        String phone = form.get("phone");
        if (users.containsKey(phone)) {
            throw new Failure("该手机号已注册");
        }
        checkCode("signUp", phone, form.get("smsToken"));
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(10000 + nextId++));
        user.addProperty("phone", phone);
        user.addProperty("password", form.get("password"));
        users.put(phone, user);
        return reply(0, "注册成功", pick(user, "userid"));
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = users.get(form.get("loginid"));
        if (user == null || !s(user, "password").equals(form.get("password"))) {
            throw new Failure("手机号或密码错误");
        }
        long expires = System.currentTimeMillis() + SESSION_MILLIS;
        JsonObject session = new JsonObject();
        session.addProperty("userid", s(user, "userid"));
        session.addProperty("sessionid", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires)));
        sessions.put(s(session, "sessionid"), session);
        JsonObject result = session.deepCopy();
        session.addProperty("expires", expires);
        return reply(0, "登录成功", result);
    }

    private JsonObject resetToken(Map<String, String> form) {
        checkCode("reset", form.get("phone"), form.get("smstoken"));
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        resetTokens.put(form.get("phone"), s(token, "token"));
        return ok(token);
    }

    private JsonObject resetPassword(Map<String, String> form) {
        String token = form.get("token");
        if (token == null || !token.equals(resetTokens.get(form.get("phone")))) {
            throw new Failure("重置密码令牌无效，请重新获取验证码");
        }
        resetTokens.remove(form.get("phone"));
        users.get(form.get("phone")).addProperty("password", form.get("password"));
        return reply(0, "密码重置成功", null);
    }

    private JsonArray userPatients(String userid) {
        JsonArray list = new JsonArray();
        for (JsonObject patient : patients) {
            if (userid.equals(s(patient, "userid"))) {
                list.add(pick(patient, "id", "name", "gender", "mcid"));
            }
        }
        return list;
    }

    private JsonObject patient(String userid, String id) {
        for (JsonObject patient : patients) {
            if (userid.equals(s(patient, "userid")) && s(patient, "id").equals(id)) {
                return patient;
            }
        }
        throw new Failure("就诊人不存在");
    }

    private JsonObject record(String key, String value) {
        for (JsonElement record : data.getAsJsonArray("patients")) {
            if (value != null && value.equals(s(record.getAsJsonObject(), key))) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private void addPatient(String userid, JsonObject record) {
        for (JsonObject patient : patients) {
            if (userid.equals(s(patient, "userid")) && s(record, "mcid").equals(s(patient, "mcid"))) {
                throw new Failure("该就诊人已绑定");
            }
        }
        JsonObject patient = pick(record, "name", "gender", "mcid", "idCard");
        patient.addProperty("id", nextId++);
        patient.addProperty("userid", userid);
        patients.add(patient);
    }

    private JsonObject bindPatient(String userid, Map<String, String> form) {
        JsonObject record = record("idCard", form.get("idCard"));
        if (record == null || !s(record, "name").equals(form.get("patientName"))) {
            throw new Failure("未找到该就诊人的建档信息，请核对姓名和证件号码");
        }
        addPatient(userid, record);
        return reply(0, "绑定成功", null);
    }

    private JsonObject createPatient(String userid, Map<String, String> form) {
        String idCardNo = form.get("idCardNo");
        if (idCardNo != null && !idCardNo.isEmpty() && record("idCard", idCardNo) != null) {
            throw new Failure("该证件号码已建档，请直接绑定就诊人");
        }
        JsonObject record = new JsonObject();
        record.addProperty("mcid", String.format("%010d", 2000000 + data.getAsJsonArray("patients").size()));
        record.addProperty("name", form.get("patientName"));
        record.addProperty("gender", form.get("gender"));
        record.addProperty("idCardType", form.get("idCardType"));
        record.addProperty("idCard", idCardNo);
        record.addProperty("phone", form.get("phone"));
        record.addProperty("birthDate", form.get("birthDate"));
        data.getAsJsonArray("patients").add(record);
        addPatient(userid, record);
        return reply(0, "建档成功", null);
    }

    private JsonObject refreshPatient(String userid, Map<String, String> form) {
        JsonObject patient = patient(userid, form.get("patid"));
        // A record without a card (mcid "") is found by its ID number and gets its card number here.
        JsonObject record = s(patient, "mcid").isEmpty() ? record("idCard", s(patient, "idCard")) : record("mcid", s(patient, "mcid"));
        if (s(record, "mcid").isEmpty()) {
            record.addProperty("mcid", String.format("%010d", 3000000 + nextId++));
        }
        patient.add("mcid", record.get("mcid"));
        patient.add("name", record.get("name"));
        patient.add("gender", record.get("gender"));
        return reply(0, "刷新成功", null);
    }

    private JsonArray deptList(JsonArray depts) {
        JsonArray list = new JsonArray();
        for (JsonElement dept : depts) {
            list.add(pick(dept.getAsJsonObject(), "deptId", "deptName", "deptType"));
        }
        return list;
    }

    private JsonObject dept(String deptId) {
        for (JsonElement one : data.getAsJsonArray("depts")) {
            if (s(one.getAsJsonObject(), "deptId").equals(deptId)) {
                return one.getAsJsonObject();
            }
            for (JsonElement two : one.getAsJsonObject().getAsJsonArray("children")) {
                if (s(two.getAsJsonObject(), "deptId").equals(deptId)) {
                    return two.getAsJsonObject();
                }
            }
        }
        throw new Failure("科室不存在");
    }

    private JsonArray doctors(Map<String, String> form) {
        String queryId = form.get("queryId");
        boolean byId = "id".equals(form.get("queryBy"));
        List<String> deptIds = new ArrayList<>();
        if (!byId) {
            deptIds.add(s(dept(queryId), "deptId"));
            if (dept(queryId).has("children")) {
                for (JsonElement child : dept(queryId).getAsJsonArray("children")) {
                    deptIds.add(s(child.getAsJsonObject(), "deptId"));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            JsonObject dept = dept(s(doctor, "deptId"));
            if (byId ? s(doctor, "doctorId").equals(queryId) : deptIds.contains(s(doctor, "deptId"))) {
                JsonObject bean = doctor.deepCopy();
                bean.remove("deptId");
                bean.add("hospDeptName", dept.get("deptName"));
                bean.addProperty("doctorAvatarUrl", url() + "/sychmanager/image/doctor-" + s(doctor, "doctorId") + ".png");
                found.add(bean);
            }
        }
        found.sort((a, b) -> Integer.parseInt(s(a, "orders")) - Integer.parseInt(s(b, "orders")));
        return toArray(found);
    }

    private JsonArray deptSpecs(Map<String, String> form) {
        String date = form.get("startDate") == null ? today() : form.get("startDate").replace("-", "");
        JsonObject one = dept(form.get("oneDeptId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : one.getAsJsonArray("children")) {
            JsonObject two = element.getAsJsonObject();
            if (!"1".equals(form.get("twoDeptType")) && !s(two, "deptId").equals(form.get("twoDeptId"))) {
                continue;
            }
            for (JsonElement spec : two.getAsJsonArray("specs")) {
                JsonObject result = pick(spec.getAsJsonObject(), "specCode", "specName", "visitingType");
                result.add("oneLeveldeptId", one.get("deptId"));
                result.add("oneLeveldeptName", one.get("deptName"));
                result.add("twoLeveldeptId", two.get("deptId"));
                result.add("twoLeveldeptName", two.get("deptName"));
                JsonArray sources = sources(spec.getAsJsonObject(), date);
                result.add("sources", sources);
                if (sources.size() == 0) {
                    result.addProperty("message", "暂无号源");
                }
                list.add(result);
            }
        }
        return list;
    }

    private JsonArray specSources(Map<String, String> form) {
        String date = form.get("visitDate") == null ? today() : form.get("visitDate").replace("-", "");
        for (JsonElement one : data.getAsJsonArray("depts")) {
            for (JsonElement two : one.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement spec : two.getAsJsonObject().getAsJsonArray("specs")) {
                    if (s(spec.getAsJsonObject(), "specCode").equals(form.get("specCode"))) {
                        return sources(spec.getAsJsonObject(), date);
                    }
                }
            }
        }
        throw new Failure("号别不存在");
    }

    private JsonArray sources(JsonObject spec, String date) {
        JsonArray list = new JsonArray();
        for (JsonElement element : spec.getAsJsonArray("sources")) {
            JsonObject source = element.getAsJsonObject();
            int remaining = 0;
            for (JsonElement slot : slots(s(source, "regToken"), date)) {
                remaining += slot.getAsJsonObject().get("validNum").getAsInt();
            }
            JsonObject bean = pick(source, "regToken", "visitTimeType", "visitTimeName", "medFee");
            bean.add("specCode", spec.get("specCode"));
            bean.add("specName", spec.get("specName"));
            bean.addProperty("visitDate", date);
            bean.addProperty("validNum", String.valueOf(remaining));
            bean.addProperty("sourceStatus", remaining > 0 ? 1 : 2);
            bean.addProperty("sourceStatusCn", remaining > 0 ? "可预约" : "已约满");
            list.add(bean);
        }
        return list;
    }

    // Each source's spec, department and the source itself, found by its regToken.
    private JsonObject[] source(String regToken) {
        for (JsonElement one : data.getAsJsonArray("depts")) {
            for (JsonElement two : one.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement spec : two.getAsJsonObject().getAsJsonArray("specs")) {
                    for (JsonElement source : spec.getAsJsonObject().getAsJsonArray("sources")) {
                        if (s(source.getAsJsonObject(), "regToken").equals(regToken)) {
                            return new JsonObject[]{source.getAsJsonObject(), spec.getAsJsonObject(), two.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        throw new Failure("号源不存在");
    }

    private JsonArray slots(String regToken, String date) {
        JsonArray list = new JsonArray();
        for (JsonElement element : source(regToken)[0].getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject().deepCopy();
            Integer used = taken.get(regToken + "|" + date + "|" + s(slot, "startTime"));
            slot.addProperty("validNum", slot.get("validNum").getAsInt() - (used == null ? 0 : used));
            list.add(slot);
        }
        return list;
    }

    private JsonObject putReg(String userid, Map<String, String> form) {
        JsonObject patient = patient(userid, form.get("ptId"));
        JsonObject[] found = source(form.get("regToken"));
        String date = form.get("visitingDate").replace("-", "");
        JsonObject slot = null;
        for (JsonElement element : slots(form.get("regToken"), date)) {
            if (s(element.getAsJsonObject(), "startTime").equals(form.get("startTime"))) {
                slot = element.getAsJsonObject();
            }
        }
        if (slot == null) {
            throw new Failure("号源不存在");
        }
        if (slot.get("validNum").getAsInt() <= 0) {
            throw new Failure("该时段号源已约满，请选择其他时段");
        }
        String key = form.get("regToken") + "|" + date + "|" + form.get("startTime");
        taken.put(key, taken.containsKey(key) ? taken.get(key) + 1 : 1);
        String session = form.get("regToken") + "|" + date;
        issued.put(session, issued.containsKey(session) ? issued.get(session) + 1 : 1);
        long now = System.currentTimeMillis();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", nextId++));
        order.addProperty("userid", userid);
        order.addProperty("regToken", form.get("regToken"));
        order.addProperty("startTime", form.get("startTime"));
        order.addProperty("date", date);
        order.addProperty("sxh", issued.get(session));
        order.addProperty("created", now);
        order.addProperty("deptId", form.get("deptId"));
        order.addProperty("deptName", form.get("deptName"));
        order.add("specCode", found[1].get("specCode"));
        order.add("specName", found[1].get("specName"));
        order.add("doctorCode", found[1].get("specCode"));
        order.add("ptid", patient.get("id"));
        order.add("mcid", patient.get("mcid"));
        order.add("ptName", patient.get("name"));
        order.add("amount", found[0].get("medFee"));
        order.add("totalFee", found[0].get("medFee"));
        order.add("regLevel", found[1].get("visitingType"));
        order.addProperty("visitingDate", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6));
        order.addProperty("visitingSchedule", s(found[0], "visitTimeName") + " " + s(slot, "startTime") + "-" + s(slot, "endTime"));
        order.addProperty("orderChannel", Integer.parseInt(form.get("orderChannel")));
        order.add("visitingLocation", found[2].get("address"));
        order.addProperty("orderTime", time.format(new Date(now)));
        order.addProperty("lockedTime", time.format(new Date(now + PAY_MILLIS)));
        order.addProperty("regStatus", PENDING);
        order.addProperty("regStatusDescri", "待支付");
        order.addProperty("payStatus", 0);
        order.addProperty("payStatusDescri", "未支付");
        order.addProperty("appPayStatus", 0);
        order.addProperty("refundStatus", 0);
        orders.add(order);
        JsonObject result = pick(order, "orderId");
        result.addProperty("needToPay", true);
        return reply(0, "挂号成功，请在10分钟内完成支付", result);
    }

    private void expireOrders() {
        for (JsonObject order : orders) {
            if (order.get("regStatus").getAsInt() == PENDING && order.get("created").getAsLong() + PAY_MILLIS < System.currentTimeMillis()) {
                cancel(order, null);
                order.addProperty("regFailedReason", "超时未支付，订单已自动取消");
            }
        }
    }

    private JsonObject cancel(JsonObject order, String msg) {
        if (order.get("regStatus").getAsInt() == CANCELLED) {
            throw new Failure("订单已取消");
        }
        String key = s(order, "regToken") + "|" + s(order, "date") + "|" + s(order, "startTime");
        taken.put(key, taken.get(key) - 1);
        order.addProperty("regStatus", CANCELLED);
        order.addProperty("regStatusDescri", "已取消");
        return reply(0, msg, null);
    }

    private JsonObject order(String userid, String orderId) {
        for (JsonObject order : orders) {
            if (userid.equals(s(order, "userid")) && s(order, "orderId").equals(orderId)) {
                return order;
            }
        }
        throw new Failure("订单不存在");
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        for (String internal : new String[]{"userid", "regToken", "startTime", "date", "sxh", "created"}) {
            view.remove(internal);
        }
        boolean pending = order.get("regStatus").getAsInt() == PENDING;
        view.addProperty("payEnable", pending ? 1 : 0);
        view.addProperty("unlockEnable", pending ? 1 : 0);
        view.addProperty("cancelEnable", 0);
        long left = order.get("created").getAsLong() + PAY_MILLIS - System.currentTimeMillis();
        view.addProperty("payCountdown", pending ? (int) (left / 1000) : 0);
        return view;
    }

    private JsonArray userOrders(String userid, Map<String, String> form) {
        String date = form.get("visitingDate");
        String regStatus = form.get("regStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            if (userid.equals(s(order, "userid"))
                    && (date == null || date.isEmpty() || date.replace("-", "").equals(s(order, "date")))
                    && (regStatus == null || regStatus.isEmpty() || regStatus.equals(s(order, "regStatus")))) {
                found.add(orderView(order));
            }
        }
        Collections.reverse(found);
        return toArray(found);
    }

    private JsonArray waiting(String userid, Map<String, String> form) {
        patient(userid, form.get("patid"));
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            if (!userid.equals(s(order, "userid")) || !s(order, "ptid").equals(form.get("patid"))
                    || order.get("regStatus").getAsInt() == CANCELLED || !today().equals(s(order, "date"))) {
                continue;
            }
            int current = Integer.MAX_VALUE;
            int ahead = 0;
            for (JsonObject other : orders) {
                if (other.get("regStatus").getAsInt() != CANCELLED && s(other, "regToken").equals(s(order, "regToken"))
                        && s(other, "date").equals(s(order, "date"))) {
                    current = Math.min(current, other.get("sxh").getAsInt());
                    if (other.get("sxh").getAsInt() < order.get("sxh").getAsInt()) {
                        ahead++;
                    }
                }
            }
            JsonObject queue = new JsonObject();
            queue.add("ksdm", order.get("deptId"));
            queue.add("ksmc", order.get("deptName"));
            queue.add("ksdz", order.get("visitingLocation"));
            queue.add("ysdm", order.get("specCode"));
            queue.add("ysmc", order.get("specName"));
            queue.add("ghxh", order.get("orderId"));
            queue.addProperty("ghlb", order.get("regLevel").getAsInt() == 2 ? "专家" : "普通");
            queue.addProperty("sxh", s(order, "sxh"));
            queue.addProperty("dqxh", String.valueOf(current));
            queue.addProperty("pdrs", String.valueOf(ahead));
            list.add(queue);
        }
        return list;
    }

    private JsonObject payable(String userid, String orderId) {
        JsonObject order = order(userid, orderId);
        if (order.get("regStatus").getAsInt() != PENDING) {
            throw new Failure("该订单不可支付");
        }
        return order;
    }

    private JsonObject wxPay(JsonObject order) {
        JsonObject pay = data.getAsJsonObject("pay");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", s(pay, "wxAppId"));
        params.put("partnerid", s(pay, "wxPartnerId"));
        // The prepayid is made up locally, unlike WeChat Pay, where it is issued by the payment
        // service's unified-order call.
        params.put("prepayid", "wx" + s(order, "orderId") + Long.toHexString(random.nextLong()));
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            signed.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        signed.append("key=").append(s(pay, "wxKey"));
        JsonObject bean = new JsonObject();
        bean.addProperty("appId", params.get("appid"));
        bean.addProperty("partnerId", params.get("partnerid"));
        bean.addProperty("prepayId", params.get("prepayid"));
        bean.addProperty("nonceStr", params.get("noncestr"));
        bean.addProperty("timeStamp", params.get("timestamp"));
        bean.addProperty("packageStr", params.get("package"));
        bean.addProperty("sign", hex(digest("MD5", signed.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return bean;
    }

    private JsonObject aliPay(JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderId"));
        biz.add("total_amount", order.get("amount"));
        biz.addProperty("subject", "挂号费-" + s(order, "deptName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", s(data.getAsJsonObject("pay"), "aliAppId"));
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder orderStr = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                content.append(content.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
                orderStr.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
            }
            // Signs with an RSA key pair made on first use and kept for the server's life, unlike
            // Alipay, which checks the signature against a merchant key registered with it, so
            // this signature verifies only against the generated key.
            if (aliKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                aliKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(aliKey.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            orderStr.append("sign=").append(URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("orderStr", orderStr.toString());
        return bean;
    }

    private JsonArray reports(String kind, String userid, Map<String, String> form) {
        JsonObject patient = patient(userid, form.get("patientId"));
        String begin = form.get("beginDate");
        String end = form.get("endDate");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject report = element.getAsJsonObject();
            String date = day(s(report, "bgfbsj"));
            if (!s(report, "mcid").equals(s(patient, "mcid")) || form.get("visitType") != null && !form.get("visitType").equals(s(report, "jzlb"))
                    || begin != null && date.compareTo(begin) < 0 || end != null && date.compareTo(end) > 0) {
                continue;
            }
            JsonObject bean = report.deepCopy();
            bean.remove("mcid");
            bean.remove("items");
            bean.remove("report");
            bean.addProperty("bgfbsj_fmt", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6));
            if ("pacs".equals(kind)) {
                String applied = day(s(report, "sqsj"));
                bean.addProperty("sqsj_fmt", applied.substring(0, 4) + "-" + applied.substring(4, 6) + "-" + applied.substring(6));
                bean.add("patientName", patient.get("name"));
                bean.add("patientId", patient.get("id"));
            }
            list.add(bean);
        }
        return list;
    }

    private JsonObject report(String kind, String userid, String reportId) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject report = element.getAsJsonObject();
            if (s(report, "bgdh").equals(reportId)) {
                for (JsonObject patient : patients) {
                    if (userid.equals(s(patient, "userid")) && s(patient, "mcid").equals(s(report, "mcid"))) {
                        return report;
                    }
                }
            }
        }
        throw new Failure("报告不存在");
    }

    // "2024/1/5 16:20:00" -> "20240105"
    private static String day(String time) {
        String[] parts = time.split(" ")[0].split("/");
        return String.format("%s%02d%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private JsonArray services() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject().deepCopy();
            service.addProperty("imageUrl", url() + "/sychmanager/image/service-" + s(service, "type") + ".png");
            found.add(service);
        }
        found.sort((a, b) -> a.get("orders").getAsInt() - b.get("orders").getAsInt());
        return toArray(found);
    }

    private JsonArray definedStrings() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("definedStrings")) {
            JsonObject string = element.getAsJsonObject().deepCopy();
            if (s(string, "value").startsWith("/")) {
                string.addProperty("value", url() + s(string, "value"));
            }
            list.add(string);
        }
        return list;
    }

    private JsonObject androidUpdate(int versionCode) {
        JsonObject update = data.getAsJsonObject("androidUpdate");
        JsonObject result = pick(update, "versionCode", "versionName", "updateLog");
        result.addProperty("downUrl", url() + "/sychmanager/" + apkName());
        result.addProperty("md5", hex(digest("MD5", apk())));
        result.addProperty("result", update.get("versionCode").getAsInt() <= versionCode ? 0 : update.get("force").getAsBoolean() ? 2 : 1);
        return result;
    }

    private String apkName() {
        return "apk/sych-" + s(data.getAsJsonObject("androidUpdate"), "versionName") + ".apk";
    }

    private byte[] apk() {
        JsonObject update = data.getAsJsonObject("androidUpdate");
        StringBuilder bytes = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            bytes.append("sych update ").append(s(update, "versionName")).append(' ').append(s(update, "versionCode")).append('\n');
        }
        return bytes.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonArray agreements(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("agreements")) {
            JsonObject agreement = element.getAsJsonObject();
            if (s(agreement, "type").equals(type)) {
                JsonObject result = pick(agreement, "id", "name");
                result.addProperty("url", url() + "/sychmanager/agreement/" + s(agreement, "id") + ".html");
                list.add(result);
            }
        }
        return list;
    }

    private JsonObject agreement(String id) {
        for (JsonElement element : data.getAsJsonArray("agreements")) {
            if (s(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("协议不存在");
    }

    private JsonArray articles(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (s(article, "type").equals(type)) {
                JsonObject result = article.deepCopy();
                result.remove("content");
                result.addProperty("picturelUrl", url() + "/sychmanager/image/article-" + s(article, "id") + ".png");
                result.addProperty("thumbnailUrl", s(result, "picturelUrl"));
                result.addProperty("publishUrl", url() + "/sychmanager/article/" + s(article, "id") + ".html");
                list.add(result);
            }
        }
        return list;
    }

    private JsonObject article(String id) {
        for (JsonElement element : data.getAsJsonArray("articles")) {
            if (s(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(404, 404, "文章不存在");
    }

    private byte[] download(String file) throws IOException {
        String page;
        if (file.equals(apkName())) {
            return apk();
        } else if (file.startsWith("image/") && file.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            int color = new Color(file.hashCode() | 0x808080).getRGB();
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 40; y++) {
                    image.setRGB(x, y, color);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } else if (file.startsWith("agreement/") && file.endsWith(".html")) {
            JsonObject agreement = agreement(file.substring("agreement/".length(), file.length() - 5));
            page = "<h3>" + s(agreement, "name") + "</h3>" + s(agreement, "content");
        } else if (file.startsWith("article/") && file.endsWith(".html")) {
            JsonObject article = article(file.substring("article/".length(), file.length() - 5));
            page = "<h3>" + s(article, "title") + "</h3>" + s(article, "content");
        } else {
            throw new Failure(404, 404, "文件不存在");
        }
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String s(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject pick(JsonObject object, String... keys) {
        JsonObject result = new JsonObject();
        for (String key : keys) {
            if (object.has(key)) {
                result.add(key, object.get(key).deepCopy());
            }
        }
        return result;
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) {
            array.add(object);
        }
        return array;
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject ok(JsonElement data) {
        return reply(0, "成功", data);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(String msg) {
            this(200, 1, msg);
        }

        Failure(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }
}
