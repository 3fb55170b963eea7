/*
 * Stand-in for the bank's card-bill payment APIs (part of the bank's server, which can't be had
 * here): the customer's own accounts and the banks to pay from, the points-offset threshold, the
 * checks before a payment, the payments from an own account (its balance is debited), from another
 * bank's account (logged in, or before login by ID and card number, whose bill is also told then),
 * and the convenience-store barcodes. Payments go to the customer's "home" entry's "payments", which
 * the bill overview (HomeApis) takes off the amounts due. Data: the top-level "payment" (banks,
 * thresholds, limit).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

final class PaymentApis {
    /** Convenience stores take payments up to this amount. */
    private static final long STORE_LIMIT = 20000;
    private static int sequence;

    private PaymentApis() {
    }

    static void register(BankServer server) {
        server.api("GetDBSAccounts", call -> accounts(server, call));
        server.api("GetOtherBanks", call -> HomeApis.body("otherBanksListDataResponse", HomeApis.body("bankListResponse", data(server).getAsJsonArray("banks"))));
        server.api("GetCreditCardBonusDBS", call -> rewardMin(server, call, "dbs"));
        server.api("GetCreditCardBonusOthers", call -> rewardMin(server, call, "others"));
        server.api("VerifyDBSPayment", call -> {
            amount(call);
            account(server, call);
            return new JsonObject();
        });
        server.api("VerifyOtherBankPayment", call -> {
            otherBank(server, call);
            return new JsonObject();
        });
        server.api("VerifyPreLoginPayment", call -> {
            customerByNid(server, call);
            otherBank(server, call);
            return new JsonObject();
        });
        server.api("InitiateDBSPayment", call -> payFromAccount(server, call));
        server.api("InitiateOtherBankPayment", call -> pay(HomeApis.home(server, call), otherBank(server, call), "Transfer from bank " + call.text("bankNO")));
        server.api("GetPreLoginBill", call -> HomeApis.billOverview(preLoginHome(server, call)));
        server.api("InitiatePreLoginPayment", call -> pay(preLoginHome(server, call), otherBank(server, call), "Transfer from bank " + call.text("bankNO")));
        server.api("GetConvenientStoreBarcode", call -> barcodes(server, call));
    }

    private static JsonObject data(BankServer server) {
        return server.data().getAsJsonObject("payment");
    }

    /** All paid towards the bill so far. */
    static long paid(JsonObject home) {
        long paid = 0;
        if (home.has("payments")) {
            for (JsonElement payment : home.getAsJsonArray("payments")) {
                paid += payment.getAsJsonObject().get("amount").getAsLong();
            }
        }
        return paid;
    }

    private static JsonObject accounts(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement element : HomeApis.home(server, call).getAsJsonArray("casaAccounts")) {
            JsonObject account = element.getAsJsonObject();
            JsonObject item = HomeApis.object("acctNO", account.get("acctNo").getAsString());
            item.addProperty("acctName", account.get("acctName").getAsString());
            item.addProperty("acctBalance", account.get("balance").getAsString());
            list.add(item);
        }
        return HomeApis.body("dbsAccountsListDataResponse", HomeApis.body("acctList", list));
    }

    private static JsonObject rewardMin(BankServer server, BankServer.Call call, String channel) throws BankServer.ApiError {
        call.customer();
        return HomeApis.object("rewardMinPayAmt", data(server).getAsJsonObject("rewardMinPayAmt").get(channel).getAsString());
    }

    /** A whole amount above 0 ("12345" or "12345.0"). */
    private static long amount(BankServer.Call call) throws BankServer.ApiError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.text("amount"));
        } catch (NumberFormatException e) {
            throw new BankServer.ApiError("M8001", "Enter an amount to pay.");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            throw new BankServer.ApiError("M8001", "Enter an amount to pay.");
        }
        return amount.longValueExact();
    }

    private static JsonObject account(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        for (JsonElement element : HomeApis.home(server, call).getAsJsonArray("casaAccounts")) {
            if (element.getAsJsonObject().get("acctNo").getAsString().equals(call.text("acctNO"))) {
                return element.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M8002", "No account " + call.text("acctNO") + ".");
    }

    /** A transfer from a listed bank's account (digits only), up to the data file's limit; its amount. */
    private static long otherBank(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        boolean listed = false;
        for (JsonElement bank : data(server).getAsJsonArray("banks")) {
            listed |= bank.getAsJsonObject().get("bankNO").getAsString().equals(call.text("bankNO"));
        }
        if (!listed) {
            throw new BankServer.ApiError("M8003", "Bank " + call.text("bankNO") + " does not take part.");
        }
        if (!call.text("acctNO").matches("[0-9]{6,16}")) {
            throw new BankServer.ApiError("M8002", "Enter the account number, 6 to 16 digits.");
        }
        long amount = amount(call);
        long limit = data(server).get("otherBankLimit").getAsLong();
        if (amount > limit) {
            throw new BankServer.ApiError("M8006", "A transfer can pay up to NT$" + limit + ".");
        }
        return amount;
    }

    private static JsonObject customerByNid(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        for (JsonElement element : server.data().getAsJsonArray("customers")) {
            if (element.getAsJsonObject().get("nid").getAsString().equals(call.text("nID"))) {
                return element.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M8007", "The ID number is not a cardholder's.");
    }

    /** Debits the account: its balance must cover the amount. */
    private static JsonObject payFromAccount(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        long amount = amount(call);
        JsonObject account = account(server, call);
        long balance = account.get("balance").getAsLong();
        if (balance < amount) {
            throw new BankServer.ApiError("M8008", "The account's balance is not enough for this payment.");
        }
        account.addProperty("balance", String.valueOf(balance - amount));
        return pay(HomeApis.home(server, call), amount, "Payment from " + call.text("acctNO"));
    }

    /** Before login: the card must be the ID's; that customer's cards and accounts ("home"). */
    private static JsonObject preLoginHome(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject customer = customerByNid(server, call);
        boolean own = false;
        for (JsonElement card : customer.getAsJsonArray("cards")) {
            own |= card.getAsJsonObject().get("cardNo").getAsString().equals(call.text("ccNO"));
        }
        if (!own) {
            throw new BankServer.ApiError("M8009", "The card number does not match the ID number.");
        }
        JsonElement home = server.data().getAsJsonObject("home").get(customer.get("custSeqNo").getAsString());
        if (home == null) {
            throw new BankServer.ApiError("M0404", "No card or account data for this customer.");
        }
        return home.getAsJsonObject();
    }

    private static JsonObject pay(JsonObject home, long amount, String from) {
        if (!home.has("payments")) {
            home.add("payments", new JsonArray());
        }
        JsonObject payment = HomeApis.object("date", LocalDate.now().toString());
        payment.addProperty("amount", amount);
        payment.addProperty("from", from);
        home.getAsJsonArray("payments").add(payment);
        JsonObject body = HomeApis.object("txSeq", String.format("BP%08d", ++sequence));
        body.addProperty("paidNow", String.valueOf(amount));
        body.addProperty("paidAmount", String.valueOf(paid(home)));
        return body;
    }

    /** The first two barcodes (the due date, the card's payment account), the third for the total or the minimum due. */
    private static JsonObject barcodes(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject bill = HomeApis.billOverview(server, call).getAsJsonObject("data");
        long due = bill.get("amtCurrDue").getAsLong();
        long min = bill.get("amtMinPayment").getAsLong();
        if (due <= 0) {
            throw new BankServer.ApiError("M8004", "Nothing is due on this bill.");
        }
        if (min > STORE_LIMIT) {
            throw new BankServer.ApiError("M8005", "Convenience stores take payments of up to NT$20,000.");
        }
        String dueDate = bill.get("dueDate").getAsString();
        JsonObject codes = HomeApis.object("barcode1", dueDate.substring(2) + "6V7");
        codes.addProperty("barcode2", "8803" + call.customer().getAsJsonArray("cards").get(0).getAsJsonObject().get("cardNo").getAsString());
        codes.addProperty("barcode3", dueDate.substring(4) + String.format("00%09d", due));
        codes.addProperty("minBarcode3", dueDate.substring(4) + String.format("00%09d", min));
        codes.addProperty("amount", String.valueOf(due));
        codes.addProperty("minAmount", String.valueOf(min));
        codes.addProperty("dueDate", dueDate);
        return codes;
    }
}
