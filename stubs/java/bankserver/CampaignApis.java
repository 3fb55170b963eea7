/*
 * Stand-in for the bank's campaign-registration APIs (part of the bank's server, which can't be had
 * here): the campaigns are the data file's "campaigns" (periods, page, places and how many are
 * taken); a customer's registrations are their "campaignHistory".
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class CampaignApis {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] LISTED = {"activityCode", "activityName", "startTime", "endTime", "regStartTime", "regEndTime", "activityUrl", "termFlag"};

    private CampaignApis() {
    }

    static void register(BankServer server) {
        server.api("GetCampaignList", call -> campaignList(server, call));
        server.api("RegisterCampaign", call -> registerCampaigns(server, call));
        server.api("GetCampaignHistory", call -> campaignHistory(server, call));
    }

    /** The campaigns still running that the customer has not registered for; isOverLimit "1" when every place is taken. */
    private static JsonObject campaignList(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray registered = history(call.customer());
        String now = LocalDateTime.now().format(TIME);
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data().getAsJsonArray("campaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            if (byCode(registered, campaign.get("activityCode").getAsString()) == null && now.compareTo(campaign.get("endTime").getAsString()) <= 0) {
                JsonObject item = new JsonObject();
                for (String field : LISTED) {
                    item.add(field, campaign.get(field));
                }
                item.addProperty("isOverLimit", full(campaign) ? "1" : "0");
                list.add(item);
            }
        }
        return HomeApis.body("campaignLoginDataList", list);
    }

    /**
     * Registers the customer for each campaign of activityCodeList. One fails (regResult "1") when
     * the bank has no such campaign, the customer has registered already, every place is taken or
     * its registration period is not on; else it takes a place and joins the customer's history.
     */
    private static JsonObject registerCampaigns(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray registered = history(call.customer());
        JsonArray codes = call.body.has("activityCodeList") ? call.body.getAsJsonArray("activityCodeList") : new JsonArray();
        if (codes.isEmpty()) {
            throw new BankServer.ApiError("M0101", "Missing activityCodeList");
        }
        String now = LocalDateTime.now().format(TIME);
        JsonArray results = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject campaign = campaign(server, code.getAsString());
            boolean open = campaign != null && byCode(registered, code.getAsString()) == null && !full(campaign)
                    && now.compareTo(campaign.get("regStartTime").getAsString()) >= 0 && now.compareTo(campaign.get("regEndTime").getAsString()) <= 0;
            if (open) {
                campaign.addProperty("taken", campaign.get("taken").getAsInt() + 1);
                JsonObject registration = new JsonObject();
                registration.add("activityCode", code);
                registration.addProperty("receiveTime", now);
                registered.add(registration);
            }
            JsonObject result = new JsonObject();
            result.add("activityCode", code);
            result.add("activityName", campaign == null ? code : campaign.get("activityName"));
            result.addProperty("regResult", open ? "0" : "1");
            results.add(result);
        }
        return HomeApis.body("body", HomeApis.body("notRegActivity", results));
    }

    /** The customer's registrations, the latest first, each with its campaign's name and page. */
    private static JsonObject campaignHistory(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray registered = history(call.customer());
        JsonArray list = new JsonArray();
        for (int i = registered.size() - 1; i >= 0; i--) {
            JsonObject registration = registered.get(i).getAsJsonObject();
            JsonObject campaign = campaign(server, registration.get("activityCode").getAsString());
            JsonObject item = new JsonObject();
            item.add("activityCode", registration.get("activityCode"));
            item.add("activityName", campaign.get("activityName"));
            item.add("receiveTime", registration.get("receiveTime"));
            item.add("activityUrl", campaign.get("activityUrl"));
            list.add(item);
        }
        return HomeApis.body("campaignHistoryDataResponse", HomeApis.body("campaignHistoryDataListResponse", list));
    }

    private static JsonArray history(JsonObject customer) {
        if (!customer.has("campaignHistory")) {
            customer.add("campaignHistory", new JsonArray());
        }
        return customer.getAsJsonArray("campaignHistory");
    }

    private static JsonObject byCode(JsonArray list, String activityCode) {
        for (JsonElement element : list) {
            if (activityCode.equals(element.getAsJsonObject().get("activityCode").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject campaign(BankServer server, String activityCode) {
        return byCode(server.data().getAsJsonArray("campaigns"), activityCode);
    }

    private static boolean full(JsonObject campaign) {
        return campaign.get("taken").getAsInt() >= campaign.get("places").getAsInt();
    }
}
