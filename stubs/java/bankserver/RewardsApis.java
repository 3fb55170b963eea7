/*
 * Stand-in for the bank's reward-point APIs (part of the bank's server, which can't be had here):
 * the landing page's balances (CCD030701), the reward schemes (CCD030714) and their redemption
 * history (CCD030713), notices (CCD000105), one-time tokens for redemptions (CCD000114), and the
 * redemptions: cash rebate (CCD030704/05), spending offset (CCD030702/03), airline miles
 * (CCD030706/07) and HAPPY GO points (CCD030711/12), and the reward rows of the bill overview. The
 * data is the customer's "rewards" in the data file; a redemption takes its points off the scheme
 * and adds a history entry.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class RewardsApis {
    /** The one-time token issued to each customer, with the API it is for. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private RewardsApis() {
    }

    static void register(BankServer server) {
        server.api("CCD030701", RewardsApis::discountPage);
        server.api("CCD030714", RewardsApis::schemes);
        server.api("CCD030713", RewardsApis::history);
        server.api("CCD000105", call -> notice(server, call));
        server.api("CCD000114", RewardsApis::oneTimeToken);
        server.api("CCD030704", call -> form(call, "BP", "CP"));
        server.api("CCD030705", call -> redeem(call, "CCD030705", "ptAmt", "現金回饋", "BP", "CP"));
        server.api("CCD030706", call -> memberForm(call, airline(call, call.text("airlineId")), "BP", "MP"));
        server.api("CCD030707", call -> exchange(call, "CCD030707", airline(call, call.text("airlineId")), call.text("airlineId") + " 哩程", "BP", "MP"));
        server.api("CCD030711", call -> memberForm(call, rewards(call).getAsJsonObject("happyGo"), "BP"));
        server.api("CCD030712", call -> exchange(call, "CCD030712", rewards(call).getAsJsonObject("happyGo"), "HAPPY GO 點數", "BP"));
        server.api("CCD030702", RewardsApis::spendingForm);
        server.api("CCD030703", RewardsApis::spendingSubmit);
    }

    private static JsonObject rewards(BankServer.Call call) throws BankServer.ApiError {
        return call.customer().getAsJsonObject("rewards");
    }

    private static int points(JsonObject scheme) {
        return scheme.get("ptAmt").getAsInt();
    }

    private static JsonObject scheme(BankServer.Call call, String schemeId) throws BankServer.ApiError {
        for (JsonElement scheme : rewards(call).getAsJsonArray("schemes")) {
            if (scheme.getAsJsonObject().get("schemeId").getAsString().equals(schemeId)) {
                return scheme.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M0501", "查無此點數計畫");
    }

    private static JsonObject discountPage(BankServer.Call call) throws BankServer.ApiError {
        JsonObject rewards = rewards(call);
        JsonObject body = new JsonObject();
        boolean cash = false;
        for (JsonElement element : rewards.getAsJsonArray("schemes")) {
            JsonObject scheme = element.getAsJsonObject();
            String kind = scheme.get("kind").getAsString();
            body.addProperty(kind.equals("BP") ? "rPoints" : kind.equals("MP") ? "mPoints" : "crPoints", String.valueOf(points(scheme)));
            cash |= !kind.equals("MP") && points(scheme) >= scheme.get("minPtAmt").getAsInt();
        }
        JsonObject bonus = rewards.getAsJsonArray("schemes").get(0).getAsJsonObject();
        body.addProperty("crrFlag", body.has("crPoints"));
        body.addProperty("hgFlag", rewards.has("happyGo"));
        body.addProperty("sufficientPtForCash", cash);
        JsonArray txns = new JsonArray();
        for (JsonElement element : rewards.getAsJsonArray("spendings")) {
            JsonObject spending = element.getAsJsonObject();
            JsonObject txn = new JsonObject();
            txn.addProperty("available", true);
            txn.addProperty("txnId", spending.get("txnId").getAsString());
            txn.addProperty("sufficientPt", points(bonus) >= bonus.get("minPtAmt").getAsInt());
            txn.addProperty("redeemed", spending.has("redeemed"));
            txn.addProperty("store", spending.get("store").getAsString());
            txn.addProperty("txnAmt", spending.get("amount").getAsString());
            txns.add(txn);
        }
        body.add("txns", txns);
        JsonArray milesInfo = new JsonArray();
        for (String airlineId : rewards.getAsJsonObject("airlines").keySet()) {
            JsonObject airline = new JsonObject();
            airline.addProperty("airlineId", airlineId);
            milesInfo.add(airline);
        }
        body.add("milesInfo", milesInfo);
        if (rewards.has("happyGo")) {
            JsonObject happyGo = new JsonObject();
            happyGo.addProperty("itemId", rewards.getAsJsonObject("happyGo").get("itemId").getAsString());
            happyGo.addProperty("sufficientPt", points(bonus) >= bonus.get("minPtAmt").getAsInt());
            body.add("happyGoInfo", happyGo);
        }
        return body;
    }

    /**
     * The bill's reward rows (rewardsList, crrFlag, hgFlag) for the statement of stmtCycleDate: each
     * scheme's balance then (today's plus what was redeemed since), the points redeemed in the
     * statement's month, the period's earned, adjusted and expired points, and the balance before.
     */
    static void billRewards(BankServer.Call call, JsonObject data) throws BankServer.ApiError {
        JsonObject rewards = call.customer().getAsJsonObject("rewards");
        JsonArray rows = new JsonArray();
        boolean cash = false;
        if (rewards != null) {
            String cycle = rewards.get("stmtCycleDate").getAsString();
            String statementDate = cycle.substring(0, 4) + "-" + cycle.substring(4, 6) + "-" + cycle.substring(6);
            for (JsonElement element : rewards.getAsJsonArray("schemes")) {
                JsonObject scheme = element.getAsJsonObject();
                int redeemed = 0;
                int current = points(scheme);
                for (JsonElement entry : rewards.getAsJsonArray("history")) {
                    JsonObject redemption = entry.getAsJsonObject();
                    String date = redemption.get("date").getAsString();
                    if (redemption.get("schemeId").equals(scheme.get("schemeId"))) {
                        int points = redemption.get("points").getAsInt();
                        redeemed += date.startsWith(statementDate.substring(0, 8)) && date.compareTo(statementDate) <= 0 ? points : 0;
                        current += date.compareTo(statementDate) > 0 ? points : 0;
                    }
                }
                int earned = scheme.get("earned").getAsInt();
                int adjusted = scheme.get("adjusted").getAsInt();
                int expired = scheme.get("expired").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("rewardScheme", scheme.get("schemeId").getAsString());
                row.addProperty("rewardName", scheme.get("schemeName").getAsString());
                row.addProperty("previousPoints", String.valueOf(current - earned - adjusted + redeemed + expired));
                row.addProperty("newPointsEarned", String.valueOf(earned));
                row.addProperty("adjustedPoints", String.valueOf(adjusted));
                row.addProperty("redeemedPoints", String.valueOf(redeemed));
                row.addProperty("expiredPoints", String.valueOf(expired));
                row.addProperty("currentPoints", String.valueOf(current));
                row.addProperty("rewardDesc", scheme.get("desc").getAsString());
                rows.add(row);
                cash |= scheme.get("kind").getAsString().equals("CP");
            }
        }
        data.add("rewardsList", rows);
        data.addProperty("crrFlag", cash);
        data.addProperty("hgFlag", rewards != null && rewards.has("happyGo"));
    }

    private static JsonObject schemes(BankServer.Call call) throws BankServer.ApiError {
        JsonObject rewards = rewards(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : rewards.getAsJsonArray("schemes")) {
            JsonObject scheme = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("rewardsSchemeId", scheme.get("schemeId").getAsString());
            item.addProperty("rewardItem", scheme.get("schemeName").getAsString());
            item.addProperty("openToRedeemPoints", String.valueOf(points(scheme)));
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("rewardsList", list);
        body.addProperty("stmtCycleDate", rewards.get("stmtCycleDate").getAsString());
        return body;
    }

    /** Month and year "0": every redemption of the scheme; else those of that month. */
    private static JsonObject history(BankServer.Call call) throws BankServer.ApiError {
        String schemeId = scheme(call, call.text("schemeId")).get("schemeId").getAsString();
        boolean recent = call.text("month").equals("0");
        String period = recent ? "" : String.format("%s-%02d", call.text("year"), Integer.parseInt(call.text("month")));
        JsonArray list = new JsonArray();
        for (JsonElement element : rewards(call).getAsJsonArray("history")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("schemeId").getAsString().equals(schemeId) && entry.get("date").getAsString().startsWith(period)) {
                JsonObject txn = new JsonObject();
                txn.addProperty("redeemItem", entry.get("item").getAsString());
                txn.addProperty("redeemDate", entry.get("date").getAsString());
                txn.addProperty("redeemPtAmt", entry.get("points").getAsString());
                list.add(txn);
            }
        }
        JsonObject body = new JsonObject();
        body.add("redeemTxnList", list);
        return body;
    }

    private static JsonObject notice(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        call.customer();
        JsonElement note = server.data().getAsJsonObject("notes").get(call.text("noteType"));
        if (note == null) {
            throw new BankServer.ApiError("M0401", "No notice of type " + call.text("noteType"));
        }
        return note.getAsJsonObject();
    }

    private static JsonObject oneTimeToken(BankServer.Call call) throws BankServer.ApiError {
        String token = UUID.randomUUID().toString();
        TOKENS.put(call.customer().get("custSeqNo").getAsString(), call.text("txnType") + ":" + token);
        JsonObject body = new JsonObject();
        body.addProperty("txToken", token);
        return body;
    }

    /** The token issued for apiName must come in the header; it is used up. */
    private static void useToken(BankServer.Call call, String apiName) throws BankServer.ApiError {
        JsonElement token = call.header.get("txToken");
        String issued = TOKENS.remove(call.customer().get("custSeqNo").getAsString());
        if (token == null || issued == null || !issued.equals(apiName + ":" + token.getAsString())) {
            throw new BankServer.ApiError("M0502", "交易驗證失敗，請重新操作");
        }
    }

    /** A scheme's balance; maxPtAmt, the most that may be redeemed, is max or the balance, in whole ptUnit. */
    private static JsonObject balance(JsonObject scheme, int max) {
        JsonObject balance = new JsonObject();
        for (String field : new String[]{"schemeId", "schemeName", "minPtAmt", "ptUnit", "ratio", "tcUrl"}) {
            balance.addProperty(field, scheme.get(field).getAsString());
        }
        balance.addProperty("ptAmt", String.valueOf(points(scheme)));
        int unit = scheme.get("ptUnit").getAsInt();
        balance.addProperty("maxPtAmt", String.valueOf(Math.min(max, points(scheme)) / unit * unit));
        return balance;
    }

    private static JsonArray balances(BankServer.Call call, String... kinds) throws BankServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement element : rewards(call).getAsJsonArray("schemes")) {
            JsonObject scheme = element.getAsJsonObject();
            if (java.util.Arrays.asList(kinds).contains(scheme.get("kind").getAsString())) {
                list.add(balance(scheme, scheme.get("maxPtAmt").getAsInt()));
            }
        }
        return list;
    }

    private static JsonObject form(BankServer.Call call, String... kinds) throws BankServer.ApiError {
        JsonObject body = new JsonObject();
        body.add("ptBalance", balances(call, kinds));
        return body;
    }

    private static JsonObject airline(BankServer.Call call, String airlineId) throws BankServer.ApiError {
        JsonObject airline = rewards(call).getAsJsonObject("airlines").getAsJsonObject(airlineId);
        if (airline == null) {
            throw new BankServer.ApiError("M0503", "此航空公司目前不提供兌換");
        }
        return airline;
    }

    private static JsonObject memberForm(BankServer.Call call, JsonObject programme, String... kinds) throws BankServer.ApiError {
        JsonObject body = form(call, kinds);
        boolean member = programme.get("member").getAsBoolean();
        body.addProperty("member", member);
        body.addProperty("memberNo", member ? programme.get("memberNo").getAsString() : "");
        body.addProperty("memberFirstName", member ? programme.get("firstName").getAsString() : "");
        body.addProperty("memberLastName", member ? programme.get("lastName").getAsString() : "");
        return body;
    }

    /** Takes points off the scheme: within its minimum and maximum, in whole units, not over the balance. */
    private static int takePoints(BankServer.Call call, JsonObject scheme, String amount, String item, int max) throws BankServer.ApiError {
        int points = Integer.parseInt(amount);
        int min = scheme.get("minPtAmt").getAsInt();
        if (points < min || points > Math.min(max, points(scheme)) || points % scheme.get("ptUnit").getAsInt() != 0) {
            throw new BankServer.ApiError("M0504", "兌換點數不符兌換規定");
        }
        scheme.addProperty("ptAmt", points(scheme) - points);
        JsonObject entry = new JsonObject();
        entry.addProperty("schemeId", scheme.get("schemeId").getAsString());
        entry.addProperty("date", LocalDate.now().toString());
        entry.addProperty("item", item);
        entry.addProperty("points", String.valueOf(points));
        rewards(call).getAsJsonArray("history").add(entry);
        return points;
    }

    private static JsonObject redeemAmount(JsonObject scheme, int points) {
        JsonObject body = new JsonObject();
        body.addProperty("redeemAmt", String.valueOf((int) (points * scheme.get("ratio").getAsDouble())));
        return body;
    }

    private static JsonObject redeem(BankServer.Call call, String apiName, String amountField, String item, String... kinds) throws BankServer.ApiError {
        useToken(call, apiName);
        JsonObject scheme = scheme(call, call.text("schemeId"));
        if (!java.util.Arrays.asList(kinds).contains(scheme.get("kind").getAsString())) {
            throw new BankServer.ApiError("M0501", "查無此點數計畫");
        }
        return redeemAmount(scheme, takePoints(call, scheme, call.text(amountField), item, scheme.get("maxPtAmt").getAsInt()));
    }

    /** A non-member gives the ID the programme will know them by (policyASP). */
    private static JsonObject exchange(BankServer.Call call, String apiName, JsonObject programme, String item, String... kinds) throws BankServer.ApiError {
        if (!programme.get("member").getAsBoolean()) {
            call.text("policyASP");
        }
        return redeem(call, apiName, "redemptionUnit", item, kinds);
    }

    private static JsonObject spending(BankServer.Call call, String txnId) throws BankServer.ApiError {
        for (JsonElement element : rewards(call).getAsJsonArray("spendings")) {
            JsonObject spending = element.getAsJsonObject();
            if (spending.get("txnId").getAsString().equals(txnId) && !spending.has("redeemed")) {
                return spending;
            }
        }
        throw new BankServer.ApiError("M0505", "這筆消費不能折抵");
    }

    /** The bonus points can take off at most the whole spending. */
    private static int spendingMax(JsonObject scheme, JsonObject spending) {
        return Math.min(scheme.get("maxPtAmt").getAsInt(), (int) (spending.get("amount").getAsInt() / scheme.get("ratio").getAsDouble()));
    }

    private static JsonObject spendingForm(BankServer.Call call) throws BankServer.ApiError {
        JsonObject spending = spending(call, call.text("txnId"));
        JsonObject scheme = rewards(call).getAsJsonArray("schemes").get(0).getAsJsonObject();
        JsonObject card = call.customer().getAsJsonArray("cards").get(0).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("store", spending.get("store").getAsString());
        body.addProperty("spendingAmt", spending.get("amount").getAsString());
        body.addProperty("ccDesc", card.get("cardName").getAsString());
        body.addProperty("ccNo", card.get("cardNo").getAsString());
        body.add("ptBalance", balance(scheme, spendingMax(scheme, spending)));
        return body;
    }

    private static JsonObject spendingSubmit(BankServer.Call call) throws BankServer.ApiError {
        useToken(call, "CCD030703");
        JsonObject spending = spending(call, call.text("txnId"));
        JsonObject scheme = scheme(call, call.text("schemeId"));
        int points = takePoints(call, scheme, call.text("pointUtilized"), "折抵 " + spending.get("store").getAsString(), spendingMax(scheme, spending));
        spending.addProperty("redeemed", true);
        return redeemAmount(scheme, points);
    }
}
