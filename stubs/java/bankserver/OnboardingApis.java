/*
 * Stand-in for the bank's pre-login, registration and forgotten-login APIs (part of the bank's
 * server, which can't be had here): the login screen's bulletin, downtime notice, waiting rooms,
 * background image and special-event log (the data file's "prelogin"), the identity and card
 * checks of a registration, the user-ID check, the creation of the member (with the card's
 * activation, when asked for), and the user ID or a new password sent by SMS. A customer not yet registered has an empty "userId"; "eStatement" says whether their
 * statements go by e-mail.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

final class OnboardingApis {
    private static final String DATE_TIME = "yyyy/MM/dd HH:mm";
    private static final String PASSWORD_CHARACTERS = "abcdefghjkmnpqrstuvwxyz23456789";
    private final BankServer server;
    private final SecureRandom random = new SecureRandom();

    private OnboardingApis(BankServer server) {
        this.server = server;
    }

    static void register(BankServer server) {
        OnboardingApis apis = new OnboardingApis(server);
        server.api("GetSysBulletin", call -> apis.bulletin());
        server.api("GetLD1DowntimeAnnouncement", call -> apis.downtime());
        server.api("CheckWaitingRoom", apis::waitingRoom);
        server.api("GetSwitchImage", apis::switchImage);
        server.api("SendSpecialEvent", apis::specialEvent);
        server.api("IdentityDifferentiate", apis::identity);
        server.api("GetCardActiveStatus", apis::cardActiveStatus);
        server.api("VerifyUserCode", call -> apis.checkUserCode(call.text("userCode")));
        server.api("CreateUserMember", call -> apis.createMember(call, false));
        server.api("CreateUserMemberWithCardActive", call -> apis.createMember(call, true));
        server.api("ForgetUserCode", apis::forgetUserCode);
        server.api("ForgetPassword", apis::forgetPassword);
    }

    private JsonObject prelogin() {
        return server.data().getAsJsonObject("prelogin");
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /** The first bulletin still running today ("until" a date not past), or none. */
    private JsonObject bulletin() {
        String today = now().substring(0, 10);
        JsonObject body = new JsonObject();
        for (JsonElement bulletin : prelogin().getAsJsonArray("bulletins")) {
            if (bulletin.getAsJsonObject().get("until").getAsString().compareTo(today) >= 0) {
                body.add("bulletinContent", bulletin.getAsJsonObject().get("content"));
                break;
            }
        }
        return body;
    }

    /** The downtime is announced until it has ended. */
    private JsonObject downtime() {
        JsonObject downtime = prelogin().getAsJsonObject("downtime");
        boolean announced = downtime != null && downtime.get("end").getAsString().compareTo(now()) > 0;
        JsonObject body = new JsonObject();
        body.addProperty("announceFlag", announced ? "Y" : "N");
        if (announced) {
            body.addProperty("announceContent", downtime.get("content").getAsString() + " from "
                    + downtime.get("start").getAsString() + " to " + downtime.get("end").getAsString() + ".");
        }
        return body;
    }

    /** A waiting room {roomType: LOGIN or ONBOARDING} holds the customer back while others are ahead. */
    private JsonObject waitingRoom(BankServer.Call call) throws BankServer.ApiError {
        JsonElement ahead = prelogin().getAsJsonObject("waitingRooms").get(call.text("roomType"));
        if (ahead == null) {
            throw new BankServer.ApiError("M0101", "No waiting room " + call.text("roomType"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("waitingFlag", ahead.getAsInt() > 0 ? "Y" : "N");
        if (ahead.getAsInt() > 0) {
            body.addProperty("waitingMessage", ahead.getAsInt() + " customers are ahead of you. Please try again in a few minutes.");
        }
        return body;
    }

    private JsonObject switchImage(BankServer.Call call) throws BankServer.ApiError {
        JsonElement image = prelogin().getAsJsonObject("images").get(call.text("switchPara"));
        if (image == null) {
            throw new BankServer.ApiError("M0401", "No image for " + call.text("switchPara"));
        }
        JsonObject body = new JsonObject();
        body.add("imageContent", image);
        return body;
    }

    /** Adds the events {specialEventList: [{eventType, eventDescription}]} to the log, with the time. */
    private JsonObject specialEvent(BankServer.Call call) {
        JsonArray log = prelogin().getAsJsonArray("specialEvents");
        if (log == null) {
            log = new JsonArray();
            prelogin().add("specialEvents", log);
        }
        for (JsonElement event : call.body.getAsJsonArray("specialEventList")) {
            JsonObject logged = event.getAsJsonObject().deepCopy();
            logged.addProperty("time", now());
            log.add(logged);
        }
        return new JsonObject();
    }

    /** The customer whose ID number and birth date (yyyyMMdd) these are. */
    private JsonObject customer(String nID, String birthDate) throws BankServer.ApiError {
        for (JsonElement element : server.data().getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("nid").getAsString().equalsIgnoreCase(nID)
                    && customer.get("birthday").getAsString().replace("/", "").equals(birthDate)) {
                return customer;
            }
        }
        throw new BankServer.ApiError("M0037", "The ID number or date of birth does not match our records.");
    }

    private static boolean registered(JsonObject customer) {
        return !customer.get("userId").getAsString().isEmpty();
    }

    /** Who registers {nID, bDate}: their numbers, e-mail and whether the e-statement terms are still to agree to. */
    private JsonObject identity(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = customer(call.text("nID"), call.text("bDate"));
        String agree = customer.has("eStatement") && customer.get("eStatement").getAsBoolean() ? "N" : "Y";
        JsonObject identity = new JsonObject();
        identity.add("ccID", customer.get("custSeqNo"));
        identity.add("cif", customer.get("nid"));
        identity.add("email", customer.get("email"));
        identity.addProperty("primaryAgreeFlag", agree);
        identity.addProperty("secondaryAgreeFlag", agree);
        JsonObject body = new JsonObject();
        body.add("body", identity);
        return body;
    }

    /** The holder's card with that number (digits alone) and valid-thru month (MMYY). */
    private static JsonObject card(JsonObject holder, String cardNo, String expDate) throws BankServer.ApiError {
        for (JsonElement element : holder.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("cardNo").getAsString().equals(cardNo.replaceAll("[^0-9]", ""))) {
                if ("BLOCKED".equals(card.get("status").getAsString())) {
                    throw new BankServer.ApiError("M0101", "This card cannot be used.");
                }
                if (!card.get("expiry").getAsString().replace("/", "").equals(expDate.replace("/", ""))) {
                    throw new BankServer.ApiError("M0503", "The valid-thru month is incorrect.");
                }
                return card;
            }
        }
        throw new BankServer.ApiError("M0504", "The card number is incorrect.");
    }

    private JsonObject holder(String nID) throws BankServer.ApiError {
        for (JsonElement element : server.data().getAsJsonArray("customers")) {
            if (element.getAsJsonObject().get("nid").getAsString().equalsIgnoreCase(nID)) {
                return element.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M0037", "The card does not belong to this ID number.");
    }

    /** Whether a registration's card {ccNO, expDate, nID} is active; a registered holder is told to log in. */
    private JsonObject cardActiveStatus(BankServer.Call call) throws BankServer.ApiError {
        JsonObject holder = holder(call.text("nID"));
        JsonObject card = card(holder, call.text("ccNO"), call.text("expDate"));
        if (registered(holder)) {
            throw new BankServer.ApiError("M0319", "You are registered already. Please log in with your user ID.");
        }
        JsonObject response = new JsonObject();
        response.addProperty("cardActive", "ACTIVE".equals(card.get("status").getAsString()));
        response.add("ccDesc", card.get("cardName"));
        response.add("ccLogo", card.has("cardType") ? card.get("cardType") : card.get("cardName"));
        JsonObject body = new JsonObject();
        body.add("cardActiveResponse", response);
        return body;
    }

    /** A new user ID: 6 to 20 letters and digits, not digits alone, and nobody's yet. */
    private JsonObject checkUserCode(String userCode) throws BankServer.ApiError {
        if (!userCode.matches("[0-9A-Za-z]{6,20}") || userCode.matches("[0-9]+")) {
            throw new BankServer.ApiError("M0605", "The user ID must be 6 to 20 letters and digits, not digits alone.");
        }
        for (JsonElement other : server.data().getAsJsonArray("customers")) {
            if (userCode.equalsIgnoreCase(other.getAsJsonObject().get("userId").getAsString())) {
                throw new BankServer.ApiError("M0604", "This user ID is already in use.");
            }
        }
        return new JsonObject();
    }

    /**
     * Creates the member from the registration {personalData, creditCardInfoData, userAccountData,
     * personalAppSettingData}; withCardActive also activates the (inactive) card.
     */
    private JsonObject createMember(BankServer.Call call, boolean withCardActive) throws BankServer.ApiError {
        JsonObject person = call.body.getAsJsonObject("personalData");
        JsonObject cardInfo = call.body.getAsJsonObject("creditCardInfoData");
        JsonObject account = call.body.getAsJsonObject("userAccountData");
        JsonObject settings = call.body.getAsJsonObject("personalAppSettingData");
        JsonObject customer = customer(person.get("nID").getAsString(), person.get("birthDate").getAsString());
        JsonObject card = card(customer, cardInfo.get("creditCardNum").getAsString(), cardInfo.get("expDate").getAsString());
        if (registered(customer)) {
            throw new BankServer.ApiError("M0319", "You are registered already. Please log in with your user ID.");
        }
        String userCode = account.get("userCode").getAsString();
        checkUserCode(userCode);
        if (!account.get("password").getAsString().matches("[0-9A-Za-z]{6,30}")) {
            throw new BankServer.ApiError("M0606", "The password must be 6 to 30 letters and digits.");
        }
        if (withCardActive) {
            if (!"INACTIVE".equals(card.get("status").getAsString())) {
                throw new BankServer.ApiError("M0505", "This card has already been activated.");
            }
            card.addProperty("status", "ACTIVE");
        }
        customer.addProperty("userId", userCode);
        customer.add("password", account.get("password"));
        customer.add("nickname", account.get("nickname"));
        if (settings != null) {
            customer.addProperty("eStatement", settings.get("enabledEStatement").getAsBoolean()
                    || customer.has("eStatement") && customer.get("eStatement").getAsBoolean());
            customer.add("biometricLogin", settings.get("enabledBiometric"));
        }
        return new JsonObject();
    }

    /** The registered customer whose ID, birth date, card and valid-thru month these are. */
    private JsonObject forgetter(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = customer(call.text("nID"), call.text("birthDate"));
        card(customer, call.text("cardNumber"), call.text("effectiveDate"));
        if (!registered(customer)) {
            throw new BankServer.ApiError("M0320", "You have not registered yet.");
        }
        return customer;
    }

    private static void sms(JsonObject customer, String text) {
        System.out.println("[bank] SMS to " + customer.get("mobile").getAsString() + ": " + text);
    }

    private JsonObject forgetUserCode(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = forgetter(call);
        sms(customer, "your Card+ user ID is " + customer.get("userId").getAsString());
        return new JsonObject();
    }

    /** A new password replaces the old one once the user ID matches too. */
    private JsonObject forgetPassword(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = forgetter(call);
        if (!customer.get("userId").getAsString().equalsIgnoreCase(call.text("userCode"))) {
            throw new BankServer.ApiError("M0203", "The user ID does not match our records.");
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_CHARACTERS.charAt(random.nextInt(PASSWORD_CHARACTERS.length())));
        }
        customer.addProperty("password", password.toString());
        sms(customer, "your new Card+ password is " + password);
        return new JsonObject();
    }
}
