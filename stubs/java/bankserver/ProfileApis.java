/*
 * Stand-in for the bank's profile APIs (part of the bank's server, which can't be had here): the
 * customer's profile, the keys a new user ID or password is encrypted with, and the changes of the
 * user ID, password, addresses, e-mail and phone numbers. Each change is the API named by its
 * transaction (e.g. CCD040416 for the home address) and changes the customer in the data file's
 * state.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

final class ProfileApis {
    private static final String TAIWAN = "+886";

    private final BankServer server;
    private final KeyPair keys;
    /** The one-time keys handed out, each to a customer (custSeqNo); used up by a change. */
    private final Map<String, String> rkeys = new ConcurrentHashMap<>();
    /** The e-mail each customer asked for and has yet to confirm. */
    private final Map<String, String> pendingEmails = new ConcurrentHashMap<>();

    private ProfileApis(BankServer server) throws GeneralSecurityException {
        this.server = server;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, new SecureRandom());
        keys = generator.generateKeyPair();
    }

    static void register(BankServer server) {
        ProfileApis apis;
        try {
            apis = new ProfileApis(server);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.api("GetUserInfo", apis::userInfo);
        server.api("GetSSOKey", apis::ssoKey);
        server.api("VerifyAccountChange", call -> apis.checkUserId(call, call.customer()));
        server.api("CCD010604", apis::changeUserId);
        server.api("VerifyPasswordChange", apis::changePassword);
        server.api("CCD040416", call -> updateAddress(call, "homeAddress"));
        server.api("CCD040417", call -> updateAddress(call, "officeAddress"));
        server.api("CCD040405", call -> updateAddress(call, "homeAddress"));
        server.api("CCD040414", call -> updateLandline(call, "homePhone"));
        server.api("CCD040415", call -> updateLandline(call, "officePhone"));
        server.api("CCD040404", ProfileApis::updateMobile);
        server.api("CCD040418", apis::requestEmail);
        server.api("CCD040419", apis::confirmEmail);
    }

    /** The logged-in customer's profile, as UserInfoDetail reads it. */
    private JsonObject userInfo(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        JsonObject detail = new JsonObject();
        detail.add("userId", customer.get("userId"));
        detail.add("nID", customer.get("nid"));
        JsonObject email = new JsonObject();
        email.add("email", customer.get("email"));
        detail.add("emailDetl", email);
        JsonElement home = server.data().getAsJsonObject("home").get(customer.get("custSeqNo").getAsString());
        if (home != null) {
            // Whether the customer gets card e-statements (HomeApis' sign-up).
            detail.add("statmFlag", home.getAsJsonObject().get("statmFlag"));
        }
        JsonArray phones = new JsonArray();
        phones.add(typed(customer.getAsJsonObject("homePhone"), "phoneType", "HOME"));
        phones.add(typed(customer.getAsJsonObject("officePhone"), "phoneType", "OFFICE"));
        JsonObject mobile = new JsonObject();
        mobile.add("countryCode", customer.get("mobileCountryCode"));
        mobile.add("phoneNo", customer.get("mobile"));
        phones.add(typed(mobile, "phoneType", "MOBILE"));
        detail.add("phoneDetl", phones);
        JsonArray addresses = new JsonArray();
        addresses.add(typed(customer.getAsJsonObject("homeAddress"), "addrType", "HOME"));
        addresses.add(typed(customer.getAsJsonObject("officeAddress"), "addrType", "OFFICE"));
        detail.add("addrDetl", addresses);
        JsonObject body = new JsonObject();
        body.add("userInfoDetail", detail);
        return body;
    }

    private static JsonObject typed(JsonObject item, String field, String type) {
        JsonObject copy = item.deepCopy();
        copy.addProperty(field, type);
        return copy;
    }

    /** The bank's public key and a new one-time key for this customer. */
    private JsonObject ssoKey(BankServer.Call call) throws BankServer.ApiError {
        String rkey = UUID.randomUUID().toString().replace("-", "");
        rkeys.put(rkey, call.customer().get("custSeqNo").getAsString());
        JsonObject key = new JsonObject();
        key.addProperty("pkey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        key.addProperty("rkey", rkey);
        JsonObject body = new JsonObject();
        body.add("accountModifyDataResponse", key);
        return body;
    }

    /** The text that the app encrypted as "rKey:text" with the bank's key, rKey being this customer's. */
    private String decrypt(BankServer.Call call, JsonObject customer, String field) throws BankServer.ApiError {
        String rKey = call.text("rKey");
        if (!customer.get("custSeqNo").getAsString().equals(rkeys.get(rKey))) {
            throw new BankServer.ApiError("M0601", "The security key has expired. Please try again.");
        }
        String text;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            text = new String(cipher.doFinal(Base64.getDecoder().decode(call.text(field))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            text = "";
        }
        if (!text.startsWith(rKey + ":")) {
            throw new BankServer.ApiError("M0602", "The data could not be read. Please try again.");
        }
        return text.substring(rKey.length() + 1);
    }

    /** Whether newAcc (also sent encrypted) may become the customer's user ID. */
    private JsonObject checkUserId(BankServer.Call call, JsonObject customer) throws BankServer.ApiError {
        String newAcc = call.text("newAcc");
        if (!newAcc.equals(decrypt(call, customer, "newEncAcc"))) {
            throw new BankServer.ApiError("M0602", "The data could not be read. Please try again.");
        }
        if (!newAcc.matches("[0-9A-Za-z]{6,20}")) {
            throw new BankServer.ApiError("M0605", "The user ID must be 6 to 20 letters and digits.");
        }
        for (JsonElement other : server.data().getAsJsonArray("customers")) {
            if (newAcc.equalsIgnoreCase(other.getAsJsonObject().get("userId").getAsString())) {
                throw new BankServer.ApiError(other == customer ? "M0603" : "M0604", other == customer
                        ? "The new user ID is the same as the current one." : "This user ID is already in use.");
            }
        }
        return new JsonObject();
    }

    private JsonObject changeUserId(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        checkUserId(call, customer);
        rkeys.remove(call.text("rKey"));
        customer.addProperty("userId", call.text("newAcc"));
        return new JsonObject();
    }

    /** newPw and oldPw come encrypted; oldPw must be the current password. */
    private JsonObject changePassword(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        String newPw = decrypt(call, customer, "newPw");
        String oldPw = decrypt(call, customer, "oldPw");
        if (!oldPw.equals(customer.get("password").getAsString())) {
            throw new BankServer.ApiError("M0606", "The current password is incorrect.");
        }
        if (!newPw.matches("[0-9A-Za-z]{6,20}") || newPw.equals(oldPw)) {
            throw new BankServer.ApiError("M0607", "The new password must be 6 to 20 letters and digits, other than the current one.");
        }
        rkeys.remove(call.text("rKey"));
        customer.addProperty("password", newPw);
        return new JsonObject();
    }

    private static JsonObject updateAddress(BankServer.Call call, String field) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        if (!call.text("zipCode").matches("[0-9]{3}")) {
            throw new BankServer.ApiError("M0701", "Please enter a valid postal code.");
        }
        JsonObject address = new JsonObject();
        for (String name : new String[] {"zipCode", "city", "district", "address"}) {
            address.addProperty(name, call.text(name));
        }
        customer.add(field, address);
        return new JsonObject();
    }

    private static JsonObject updateLandline(BankServer.Call call, String field) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        String phone = call.text("phone");
        String areaCode = call.optional("areaCode");
        if (!phone.matches("[0-9]{5,10}")) {
            throw new BankServer.ApiError("M0702", "Please enter a valid phone number.");
        }
        if (TAIWAN.equals(call.text("countryCode")) && areaCode.isEmpty()) {
            throw new BankServer.ApiError("M0703", "Please enter the area code.");
        }
        JsonObject landline = new JsonObject();
        landline.addProperty("countryCode", call.text("countryCode"));
        landline.addProperty("areaCode", areaCode);
        landline.addProperty("phoneNo", phone);
        landline.addProperty("extension", call.optional("extension"));
        customer.add(field, landline);
        return new JsonObject();
    }

    /** A Taiwan mobile comes without its leading 0; the bank keeps it with it ("0912345678"). */
    private static JsonObject updateMobile(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        String countryCode = call.text("countryCode");
        String mobile = TAIWAN.equals(countryCode) ? "0" + call.text("phone") : countryCode + call.text("phone");
        if (!mobile.matches(TAIWAN.equals(countryCode) ? "09[0-9]{8}" : "\\+[0-9]{6,18}")) {
            throw new BankServer.ApiError("M0702", "Please enter a valid phone number.");
        }
        customer.addProperty("mobile", mobile);
        customer.addProperty("mobileCountryCode", countryCode);
        return new JsonObject();
    }

    /** A new e-mail waits for the customer's confirmation (CCD040419). */
    private JsonObject requestEmail(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        String email = call.text("email");
        if (!email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+([.][A-Za-z0-9-]+)+")) {
            throw new BankServer.ApiError("M0704", "Please enter a valid e-mail address.");
        }
        if (email.equalsIgnoreCase(customer.get("email").getAsString())) {
            throw new BankServer.ApiError("M0705", "The new e-mail is the same as the current one.");
        }
        pendingEmails.put(customer.get("custSeqNo").getAsString(), email);
        return new JsonObject();
    }

    private JsonObject confirmEmail(BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = call.customer();
        String email = call.text("email");
        if (!pendingEmails.remove(customer.get("custSeqNo").getAsString(), email)) {
            throw new BankServer.ApiError("M0706", "Please ask for the e-mail change again.");
        }
        customer.addProperty("email", email);
        return new JsonObject();
    }
}
