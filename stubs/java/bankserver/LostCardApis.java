/*
 * Stand-in for the bank's lost-card APIs (part of the bank's server, which can't be had here): a
 * card's details with the mailing address a new card would go to, and the report of a lost card,
 * on the data file's customers (their "cards" and "mailingAddress").
 */
package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LostCardApis {
    private LostCardApis() {
    }

    static void register(BankServer server) {
        server.api("GetLostCardInfo", LostCardApis::getLostCardInfo);
        server.api("ReportLostCard", LostCardApis::reportLostCard);
    }

    /** The logged-in customer's card numbered cardNo; another number fails. */
    private static JsonObject card(BankServer.Call call) throws BankServer.ApiError {
        String cardNo = call.text("cardNo");
        for (JsonElement card : call.customer().getAsJsonArray("cards")) {
            if (cardNo.equals(card.getAsJsonObject().get("cardNo").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M0501", "No card with that number.");
    }

    /** The card's name and type, and (getAddress) the mailing address when the customer has one. */
    private static JsonObject getLostCardInfo(BankServer.Call call) throws BankServer.ApiError {
        JsonObject card = card(call);
        JsonObject body = new JsonObject();
        body.add("cardNo", card.get("cardNo"));
        body.add("cardName", card.get("cardName"));
        body.add("cardType", card.get("cardType"));
        JsonElement address = call.customer().get("mailingAddress");
        body.addProperty("getAddress", address != null);
        if (address != null) {
            body.add("zipCode", address.getAsJsonObject().get("zipCode"));
            body.add("address", address.getAsJsonObject().get("address"));
        }
        return body;
    }

    /** Stops the card; reportType "1" reports it lost only, "2" also mails a new card. */
    private static JsonObject reportLostCard(BankServer.Call call) throws BankServer.ApiError {
        JsonObject card = card(call);
        String reportType = call.text("reportType");
        JsonElement address = call.customer().get("mailingAddress");
        if (!reportType.equals("1") && !reportType.equals("2")) {
            throw new BankServer.ApiError("M0101", "Unknown reportType " + reportType);
        }
        if ("LOST".equals(card.get("status").getAsString())) {
            throw new BankServer.ApiError("M0502", "This card has already been reported lost.");
        }
        if (reportType.equals("2") && address == null) {
            throw new BankServer.ApiError("M0503", "There is no mailing address for a new card.");
        }
        card.addProperty("status", "LOST");
        if (reportType.equals("2")) {
            card.add("newCardMailedTo", address);
        }
        return new JsonObject();
    }
}
