/*
 * Stand-in for the bank's card-activation APIs (part of the bank's server, which can't be had here):
 * a logged-in customer's card after a one-time token, a card before login checked against its
 * holder's ID and birth date, a stand-alone activation by card number, and the home landing that
 * lists the customer's cards. A card's "status" in the data file is ACTIVE, INACTIVE or BLOCKED.
 */
package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CardActivationApis {
    /** The transaction an in-app activation takes a one-time token for. */
    static final String ACTIVATION_TX = "CCD050102";
    private final BankServer server;

    private CardActivationApis(BankServer server) {
        this.server = server;
    }

    static void register(BankServer server) {
        CardActivationApis apis = new CardActivationApis(server);
        server.api("ActiveCreditCard", apis::activeCreditCard);
        server.api("ActivePreLoginCard", apis::activePreLoginCard);
        server.api("StandAloneActivateCard", apis::standAloneActivateCard);
        server.api("HomeLanding", apis::homeLanding);
    }

    /** Activates a card of the logged-in customer {ccNO, expDate}, using up the session's token. */
    private JsonObject activeCreditCard(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        server.useToken(call, ACTIVATION_TX, "M0110", "Please confirm the activation again.");
        JsonObject[] found = card(call.text("ccNO"));
        if (found[0] != customer) {
            throw new BankServer.ApiError("M0504", "The card number is incorrect.");
        }
        activate(found[1], call.text("expDate"));
        return new JsonObject();
    }

    /** Activates a card before login {nID, ccNO, expDate, bDate}: the holder's ID and birth date (yyyyMMdd). */
    private JsonObject activePreLoginCard(BankServer.Call call) throws BankServer.ApiError {
        JsonObject[] found = card(call.text("ccNO"));
        checkHolder(found[0], call.text("nID"));
        checkExpiry(found[1], call.text("expDate"));
        if (!found[0].get("birthday").getAsString().replace("/", "").equals(call.text("bDate"))) {
            throw new BankServer.ApiError("M0102", "The activation password is incorrect.");
        }
        activate(found[1], call.text("expDate"));
        return new JsonObject();
    }

    /**
     * Activates a card by its number and valid-thru month {ccNO, expDate, nID (may be null)}; the
     * answer tells whether it was active already, with the card's name.
     */
    private JsonObject standAloneActivateCard(BankServer.Call call) throws BankServer.ApiError {
        JsonObject[] found = card(call.text("ccNO"));
        JsonElement nid = call.body.get("nID");
        if (nid != null && !nid.isJsonNull()) {
            checkHolder(found[0], nid.getAsString());
        }
        boolean wasActive = "ACTIVE".equals(found[1].get("status").getAsString());
        if (wasActive) {
            checkExpiry(found[1], call.text("expDate"));
        } else {
            activate(found[1], call.text("expDate"));
        }
        JsonObject response = new JsonObject();
        response.addProperty("cardActive", wasActive);
        response.addProperty("ccDesc", found[1].get("cardName").getAsString());
        JsonObject body = new JsonObject();
        body.add("cardActiveResponse", response);
        return body;
    }

    /** The logged-in customer and their cards as they now stand. */
    private JsonObject homeLanding(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        JsonObject landing = new JsonObject();
        landing.addProperty("custSeqNo", customer.get("custSeqNo").getAsString());
        landing.add("ccList", customer.get("cards"));
        JsonObject body = new JsonObject();
        body.add("body", landing);
        return body;
    }

    /** The holder and the card with that number. */
    private JsonObject[] card(String ccNO) throws BankServer.ApiError {
        for (JsonElement customer : server.data().getAsJsonArray("customers")) {
            for (JsonElement card : customer.getAsJsonObject().getAsJsonArray("cards")) {
                if (card.getAsJsonObject().get("cardNo").getAsString().equals(ccNO)) {
                    return new JsonObject[] {customer.getAsJsonObject(), card.getAsJsonObject()};
                }
            }
        }
        throw new BankServer.ApiError("M0504", "The card number is incorrect.");
    }

    private static void checkHolder(JsonObject customer, String nid) throws BankServer.ApiError {
        if (!customer.get("nid").getAsString().equalsIgnoreCase(nid)) {
            throw new BankServer.ApiError("M0037", "The ID number does not match the card.");
        }
    }

    /** The valid-thru month as MMYY. */
    private static void checkExpiry(JsonObject card, String expDate) throws BankServer.ApiError {
        if (!card.get("expiry").getAsString().replace("/", "").equals(expDate)) {
            throw new BankServer.ApiError("M0503", "The valid-thru month is incorrect.");
        }
    }

    /** An inactive card with the right valid-thru month becomes active. */
    private static void activate(JsonObject card, String expDate) throws BankServer.ApiError {
        checkExpiry(card, expDate);
        String status = card.get("status").getAsString();
        if ("BLOCKED".equals(status)) {
            throw new BankServer.ApiError("M0101", "This card cannot be used.");
        }
        if ("ACTIVE".equals(status)) {
            throw new BankServer.ApiError("M0505", "This card has already been activated.");
        }
        card.addProperty("status", "ACTIVE");
    }
}
