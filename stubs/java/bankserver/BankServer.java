/*
 * Stand-in for the bank's API server, which can't be had here. Plain Java on loopback (the JDK's
 * HTTP server), with in-memory state loaded from one data file (stubs/bank-data.json: customers,
 * their cards, bills and accounts, notices). Every call is POST /api/<API name> with a JSON
 * {header, body}; the answer is {header: {returnCode, returnMessage, sessionID, ...}, body} and is
 * computed from the request and the server's state. Return code M0000 is success; M0003 means the
 * session expired. Each API is a handler registered in the constructor; feature areas add theirs.
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BankServer {
    /** One API: reads the call, changes the state, returns the body or throws ApiError. */
    public interface Api {
        JsonObject handle(Call call) throws ApiError;
    }

    /** A failed call: its return code and message go back in the header. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A logged-in customer's session. */
    public static class Session {
        public final String id;
        public final JsonObject customer;
        long lastUsed;

        Session(String id, JsonObject customer) {
            this.id = id;
            this.customer = customer;
            this.lastUsed = System.currentTimeMillis();
        }
    }

    /** The request being handled. */
    public static class Call {
        public final JsonObject header;
        public final JsonObject body;
        Session session;

        Call(JsonObject header, JsonObject body) {
            this.header = header;
            this.body = body;
        }

        /** A body field that may be left out: "" then. */
        public String optional(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public String text(String name) throws ApiError {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                throw new ApiError("M0101", "Missing " + name);
            }
            return value.getAsString();
        }

        /** The logged-in customer; the API fails with M0003 without a live session. */
        public JsonObject customer() throws ApiError {
            if (session == null) {
                throw new ApiError("M0003", "Your session has expired. Please log in again.");
            }
            return session.customer;
        }

        public Session session() {
            return session;
        }
    }

    public static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final java.util.Set<String> oneTimeTokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public BankServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        api("Login", this::login);
        api("SendOTP", this::sendOtp);
        api("VerifyOTP", this::verifyOtp);
        api("GetNote", this::getNote);
        api("GetOneTimeToken", this::getOneTimeToken);
        api("GetTermsUrl", this::getTermsUrl);
        // Each feature area's APIs:
        SystemSettingApis.register(this);
        InboxApis.register(this);
        CampaignApis.register(this);
        LostCardApis.register(this);
        RewardsApis.register(this);
        CreditLineApis.register(this);
        ProfileApis.register(this);
        CardActivationApis.register(this);
        OnboardingApis.register(this);
        HomeApis.register(this);
        LoanApis.register(this);
        PaymentApis.register(this);
        InstallmentApis.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::serve);
        // Calls are answered in parallel, as the bank answers them.
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    /** Registers the handler of one API (each feature area registers its APIs here). */
    public void api(String name, Api handler) {
        apis.put(name, handler);
    }

    /** Starts the server on a free loopback port, with the data file at dataFile. */
    public static BankServer start(Path dataFile) throws IOException {
        BankServer server = new BankServer(dataFile);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    /** Ends the call's session (a logout); the answer then carries no session. */
    public void endSession(Call call) {
        if (call.session != null) {
            sessions.remove(call.session.id);
            call.session = null;
        }
    }

    /** Ends every session, as the server does when they idle past sessionTimeoutSeconds. */
    public void expireSessions() {
        sessions.clear();
    }

    /** The last OTP sent for a transaction, as the customer's phone would show it. */
    public String lastOtp(String otpType) {
        return otps.get(otpType);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String apiName = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject responseHeader = new JsonObject();
        JsonObject body = new JsonObject();
        try (Reader reader = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject request = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject header = request.has("header") && request.get("header").isJsonObject() ? request.getAsJsonObject("header") : new JsonObject();
            Call call = new Call(header, request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject());
            call.session = liveSession(header);
            Api api = apis.get(apiName);
            if (api == null) {
                throw new ApiError("M9999", "Unknown API " + apiName);
            }
            body = api.handle(call);
            responseHeader.addProperty("returnCode", "M0000");
            responseHeader.addProperty("returnMessage", "");
            if (call.session != null) {
                responseHeader.addProperty("sessionID", call.session.id);
            }
        } catch (ApiError e) {
            responseHeader.addProperty("returnCode", e.code);
            responseHeader.addProperty("returnMessage", e.getMessage());
        } catch (RuntimeException e) {
            responseHeader.addProperty("returnCode", "M9999");
            responseHeader.addProperty("returnMessage", "Bad request: " + e.getMessage());
        }
        responseHeader.addProperty("txID", apiName);
        JsonObject response = new JsonObject();
        response.add("header", responseHeader);
        response.add("body", body);
        byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Session liveSession(JsonObject header) {
        JsonElement id = header.get("sessionID");
        Session session = id == null || id.isJsonNull() ? null : sessions.get(id.getAsString());
        if (session == null) {
            return null;
        }
        long timeout = data.get("sessionTimeoutSeconds").getAsLong() * 1000;
        long now = System.currentTimeMillis();
        if (now - session.lastUsed > timeout) {
            sessions.remove(session.id);
            return null;
        }
        session.lastUsed = now;
        return session;
    }

    private JsonObject customerBy(String field, String value) throws ApiError {
        for (JsonElement element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (value.equalsIgnoreCase(customer.get(field).getAsString())) {
                return customer;
            }
        }
        throw new ApiError("M0201", "No customer with that " + field);
    }

    private JsonObject login(Call call) throws ApiError {
        JsonObject customer = customerBy("userId", call.text("userId"));
        if (!customer.get("password").getAsString().equals(call.text("password"))) {
            throw new ApiError("M0202", "The user ID or password is incorrect.");
        }
        call.session = new Session(UUID.randomUUID().toString(), customer);
        sessions.put(call.session.id, call.session);
        JsonObject loginResponse = new JsonObject();
        loginResponse.addProperty("custSeqNo", customer.get("custSeqNo").getAsString());
        loginResponse.addProperty("userCode", customer.get("userId").getAsString());
        loginResponse.add("ccList", customer.get("cards"));
        JsonObject body = new JsonObject();
        body.add("loginResponse", loginResponse);
        return body;
    }

    private JsonObject sendOtp(Call call) throws ApiError {
        String mobile = call.customer().get("mobile").getAsString();
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(call.text("otpType"), code);
        System.out.println("[bank] SMS to " + mobile + ": your verification code for " + call.text("otpType") + " is " + code);
        JsonObject otp = new JsonObject();
        otp.addProperty("mobile", mobile.substring(0, 4) + "-***-" + mobile.substring(mobile.length() - 3));
        JsonObject body = new JsonObject();
        body.add("otp", otp);
        return body;
    }

    private JsonObject verifyOtp(Call call) throws ApiError {
        call.customer();
        String expected = otps.get(call.text("otpType"));
        if (expected == null) {
            throw new ApiError("M0301", "The verification code has expired. Please request a new one.");
        }
        if (!expected.equals(call.text("otp"))) {
            throw new ApiError("M0302", "The verification code is incorrect.");
        }
        otps.remove(call.text("otpType"));
        return new JsonObject();
    }

    /** A token for one transaction targetTxID; a logged-in request (loginFlag) needs a live session. */
    private JsonObject getOneTimeToken(Call call) throws ApiError {
        JsonElement loginFlag = call.body.get("loginFlag");
        if (loginFlag != null && loginFlag.getAsBoolean()) {
            call.customer();
        }
        oneTimeTokens.add(tokenKey(call, call.text("targetTxID")));
        JsonObject body = new JsonObject();
        body.addProperty("oneTimeToken", UUID.randomUUID().toString());
        return body;
    }

    /** Uses up the caller's token for the transaction; without one the call fails with code and message. */
    public void useToken(Call call, String transaction, String code, String message) throws ApiError {
        if (!oneTimeTokens.remove(tokenKey(call, transaction))) {
            throw new ApiError(code, message);
        }
    }

    private static String tokenKey(Call call, String transaction) {
        return (call.session == null ? "" : call.session.id) + "/" + transaction;
    }

    /** The address of the terms of type termType (data "terms"); a logged-in request (loginFlag) needs a live session. */
    private JsonObject getTermsUrl(Call call) throws ApiError {
        JsonElement loginFlag = call.body.get("loginFlag");
        if (loginFlag != null && loginFlag.getAsBoolean()) {
            call.customer();
        }
        JsonElement url = data.getAsJsonObject("terms").get(call.text("termType"));
        if (url == null) {
            throw new ApiError("M0401", "No terms of type " + call.text("termType"));
        }
        JsonObject terms = new JsonObject();
        terms.add("termURL", url);
        JsonObject body = new JsonObject();
        body.add("body", terms);
        return body;
    }

    /** A notice by type; a logged-in call (loginFlag) needs a live session. */
    private JsonObject getNote(Call call) throws ApiError {
        JsonElement loginFlag = call.body.get("loginFlag");
        if (loginFlag != null && loginFlag.getAsBoolean()) {
            call.customer();
        }
        JsonElement note = data.getAsJsonObject("notes").get(call.text("noteType"));
        if (note == null) {
            throw new ApiError("M0401", "No notice of type " + call.text("noteType"));
        }
        JsonObject body = new JsonObject();
        body.add("getNoticeDataResponse", note);
        return body;
    }
}
