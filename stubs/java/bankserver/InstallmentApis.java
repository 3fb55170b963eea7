/*
 * Stand-in for the bank's instalment APIs (part of the bank's server, which can't be had here): the
 * master contract, terms pages, the automatic-instalment setting (after a one-time token), unbilled
 * transactions and the statement put into instalments, and the instalment history. The plans,
 * thresholds and terms are the data file's "installment"; a customer's contract flag, setting,
 * unbilled transactions, statement balance and instalments are their "installment".
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class InstallmentApis {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** The transactions that need a one-time token: the setting's change, the statement instalment. */
    private static final String SETTING_TX = "CCD070201";
    private static final String STATEMENT_TX = "CCD070401";

    private final BankServer server;

    private InstallmentApis(BankServer server) {
        this.server = server;
    }

    static void register(BankServer server) {
        InstallmentApis apis = new InstallmentApis(server);
        server.api("GetMasterContract", apis::masterContract);
        server.api("UpdateMasterContract", apis::updateMasterContract);
        server.api("GetAutoInstalmentSetup", apis::autoInstalmentSetup);
        server.api("UpdateAutoInstalmentSetup", apis::updateAutoInstalmentSetup);
        server.api("GetUnbilledInstallmentList", apis::unbilledList);
        server.api("GetPaymentSchedule", call -> apis.unbilledSchedule(call, false));
        server.api("GetRepaymentSchedule", call -> apis.unbilledSchedule(call, true));
        server.api("CreateInstalment", apis::createInstalment);
        server.api("GetStatementInstallment", apis::statementInstallment);
        server.api("GetStatementPaymentSchedule", apis::statementSchedule);
        server.api("ApplyStatementInstallment", apis::applyStatementInstallment);
        server.api("GetInstallmentHistory", apis::history);
    }

    private JsonObject bank() {
        return server.data().getAsJsonObject("installment");
    }

    private static JsonObject mine(BankServer.Call call) throws BankServer.ApiError {
        return call.customer().getAsJsonObject("installment");
    }

    /** Whether the customer has accepted the master contract ("Y"), with the bank's alert while not. */
    private JsonObject masterContract(BankServer.Call call) throws BankServer.ApiError {
        String flag = mine(call).get("masterContract").getAsString();
        JsonObject contract = new JsonObject();
        contract.addProperty("masterContractFlag", flag);
        contract.addProperty("alertMessage", flag.equals("Y") ? "" : bank().get("masterContractAlert").getAsString());
        return HomeApis.body("body", contract);
    }

    /** Accepting (flag "Y") needs the contract's own address as url: the one the customer read. */
    private JsonObject updateMasterContract(BankServer.Call call) throws BankServer.ApiError {
        String flag = call.text("flag");
        if (!flag.equals("Y") && !flag.equals("N")) {
            throw new BankServer.ApiError("M0101", "Unknown flag " + flag);
        }
        if (flag.equals("Y") && !call.text("url").equals(server.data().getAsJsonObject("terms").get("A04").getAsString())) {
            throw new BankServer.ApiError("M0610", "Please read the master contract first.");
        }
        mine(call).addProperty("masterContract", flag);
        return masterContract(call);
    }

    private void useToken(BankServer.Call call, String transaction) throws BankServer.ApiError {
        call.customer();
        server.useToken(call, transaction, "M0601", "Please verify this transaction again.");
    }

    private JsonObject plan(String planId) throws BankServer.ApiError {
        for (JsonElement plan : bank().getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                return plan.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M0604", "No instalment plan " + planId);
    }

    /** The setting (indicator "1" when there is one), the plans and the threshold amounts to choose from. */
    private JsonObject autoInstalmentSetup(BankServer.Call call) throws BankServer.ApiError {
        JsonElement saved = mine(call).get("autoInstalment");
        JsonObject data = saved == null ? new JsonObject() : saved.getAsJsonObject().deepCopy();
        data.addProperty("indicator", saved == null ? "0" : "1");
        data.add("plans", bank().get("plans"));
        JsonArray thresholds = new JsonArray();
        for (JsonElement threshold : bank().getAsJsonArray("thresholds")) {
            thresholds.add(HomeApis.body("threshold", threshold));
        }
        data.add("thresholdList", thresholds);
        return HomeApis.body("data", data);
    }

    /**
     * status "A" sets the setting up, "M" changes it, "D" deletes it (after a one-time token): spending
     * from thresholdAmount on goes into the plan sbiPlan, whose tenure must be instalmentTenure.
     */
    private JsonObject updateAutoInstalmentSetup(BankServer.Call call) throws BankServer.ApiError {
        useToken(call, SETTING_TX);
        String status = call.text("status");
        JsonObject mine = mine(call);
        boolean set = mine.has("autoInstalment");
        if (!status.matches("[AMD]")) {
            throw new BankServer.ApiError("M0101", "Unknown status " + status);
        }
        if (status.equals("A") == set) {
            throw new BankServer.ApiError("M0602", set ? "Automatic instalments are already set up." : "Automatic instalments are not set up.");
        }
        if (status.equals("D")) {
            mine.remove("autoInstalment");
            return new JsonObject();
        }
        String threshold = call.text("thresholdAmount");
        if (!bank().getAsJsonArray("thresholds").contains(new JsonPrimitive(threshold))) {
            throw new BankServer.ApiError("M0603", "The amount " + threshold + " cannot be chosen.");
        }
        JsonObject plan = plan(call.text("sbiPlan"));
        if (!plan.get("months").getAsString().equals(call.text("instalmentTenure"))) {
            throw new BankServer.ApiError("M0604", "The plan's tenure is " + plan.get("months").getAsString() + " months.");
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("thresholdAmount", threshold);
        setting.add("instalmentTenure", plan.get("months"));
        setting.add("interestRate", plan.get("interestRate"));
        setting.add("sbiInterestRate", plan.get("interestRate"));
        setting.add("sbiPlan", plan.get("planId"));
        mine.add("autoInstalment", setting);
        return new JsonObject();
    }

    private static boolean active(JsonObject customer, String cardNo) {
        for (JsonElement card : customer.getAsJsonArray("cards")) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("cardNo").getAsString().equals(cardNo)) {
                return c.get("status").getAsString().equals("ACTIVE");
            }
        }
        return false;
    }

    /** The unbilled transactions of the customer's active cards not yet put into instalments, by card. */
    private JsonObject unbilledList(BankServer.Call call) throws BankServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement card : call.customer().getAsJsonArray("cards")) {
            String cardNo = card.getAsJsonObject().get("cardNo").getAsString();
            JsonArray transactions = new JsonArray();
            long sum = 0;
            for (JsonElement element : mine(call).getAsJsonArray("unbilled")) {
                JsonObject transaction = element.getAsJsonObject();
                if (transaction.get("cardNo").getAsString().equals(cardNo) && !transaction.has("installed") && active(call.customer(), cardNo)) {
                    JsonObject item = transaction.deepCopy();
                    item.remove("cardNo");
                    item.addProperty("ccID", cardNo);
                    item.addProperty("ccNO", cardNo);
                    item.add("planList", bank().get("plans"));
                    transactions.add(item);
                    sum += transaction.get("transactionAmount").getAsLong();
                }
            }
            if (!transactions.isEmpty()) {
                JsonObject eligible = new JsonObject();
                eligible.add("ccBrand", card.getAsJsonObject().get("cardType"));
                eligible.addProperty("accountNO", cardNo);
                eligible.addProperty("accountSum", String.valueOf(sum));
                eligible.add("accountTransactionList", transactions);
                list.add(eligible);
            }
        }
        return HomeApis.body("body", HomeApis.body("eligibleTransactionsList", list));
    }

    /** The card's transactions named in transactionReference (comma-separated), each still open to instalments. */
    private JsonArray chosen(BankServer.Call call, String cardNo) throws BankServer.ApiError {
        JsonArray chosen = new JsonArray();
        for (String reference : call.text("transactionReference").split(",")) {
            JsonObject found = null;
            for (JsonElement element : mine(call).getAsJsonArray("unbilled")) {
                JsonObject transaction = element.getAsJsonObject();
                if (transaction.get("transactionReference").getAsString().equals(reference) && transaction.get("cardNo").getAsString().equals(cardNo)
                        && !transaction.has("installed") && active(call.customer(), cardNo)) {
                    found = transaction;
                }
            }
            if (found == null) {
                throw new BankServer.ApiError("M0701", "Transaction " + reference + " cannot be put into instalments.");
            }
            chosen.add(found);
        }
        return chosen;
    }

    private static long sum(JsonArray transactions) {
        long sum = 0;
        for (JsonElement transaction : transactions) {
            sum += transaction.getAsJsonObject().get("transactionAmount").getAsLong();
        }
        return sum;
    }

    /**
     * principal in months equal parts (the last takes what is left) with a flat monthly interest of
     * principal x rate / 12: the fixed payment, the total, and each month's principal and interest.
     */
    private static JsonObject schedule(long principal, JsonObject plan) {
        int months = plan.get("months").getAsInt();
        long interest = Math.round(principal * plan.get("interestRate").getAsDouble() / 1200);
        long part = principal / months;
        JsonArray payments = new JsonArray();
        for (int month = 1; month <= months; month++) {
            JsonObject payment = new JsonObject();
            payment.addProperty("month", String.valueOf(month));
            payment.addProperty("principalAmount", String.valueOf(month < months ? part : principal - part * (months - 1)));
            payment.addProperty("interestAmount", String.valueOf(interest));
            payments.add(payment);
        }
        JsonObject schedule = new JsonObject();
        schedule.add("planId", plan.get("planId"));
        schedule.add("months", plan.get("months"));
        schedule.add("interestRate", plan.get("interestRate"));
        schedule.addProperty("principalAmount", String.valueOf(principal));
        schedule.addProperty("fixedAmount", String.valueOf(part + interest));
        schedule.addProperty("totalAmount", String.valueOf(principal + interest * months));
        schedule.add("payments", payments);
        return schedule;
    }

    /** The chosen transactions on planId: the payment per period, or (repayment) each month's payment. */
    private JsonObject unbilledSchedule(BankServer.Call call, boolean repayment) throws BankServer.ApiError {
        String cardNo = call.text(repayment ? "ccNo" : "ccID");
        JsonObject schedule = schedule(sum(chosen(call, cardNo)), plan(call.text("planId")));
        if (repayment) {
            schedule.addProperty("ccNo", cardNo);
            schedule.add("fixedPayment", schedule.get("fixedAmount"));
        } else {
            schedule.remove("payments");
        }
        return HomeApis.body("body", schedule);
    }

    private void record(BankServer.Call call, String cardNo, String description, JsonObject schedule) throws BankServer.ApiError {
        JsonObject installment = new JsonObject();
        installment.addProperty("ccNo", cardNo);
        installment.addProperty("description", description);
        installment.add("amount", schedule.get("principalAmount"));
        installment.add("months", schedule.get("months"));
        installment.add("fixedAmount", schedule.get("fixedAmount"));
        installment.addProperty("applyDate", LocalDate.now().format(DATE));
        mine(call).getAsJsonArray("history").add(installment);
    }

    /** Puts the chosen transactions into planId; installmentAmount must be their total, fixedAmount the plan's payment. */
    private JsonObject createInstalment(BankServer.Call call) throws BankServer.ApiError {
        String cardNo = call.text("ccID");
        JsonArray transactions = chosen(call, cardNo);
        long principal = sum(transactions);
        if (principal != Long.parseLong(call.text("installmentAmount"))) {
            throw new BankServer.ApiError("M0705", "The amount does not match the transactions.");
        }
        JsonObject schedule = schedule(principal, plan(call.text("planId")));
        if (!schedule.get("fixedAmount").getAsString().equals(call.text("fixedAmount"))) {
            throw new BankServer.ApiError("M0706", "The instalment terms have changed. Please look at the schedule again.");
        }
        StringBuilder description = new StringBuilder();
        for (JsonElement transaction : transactions) {
            transaction.getAsJsonObject().addProperty("installed", true);
            description.append(description.length() == 0 ? "" : ", ").append(transaction.getAsJsonObject().get("description").getAsString());
        }
        record(call, cardNo, description.toString(), schedule);
        return new JsonObject();
    }

    private static final String STATEMENT = "Statement";

    /** The statement's card (the customer's first active card) and what of the statement is not yet in instalments. */
    private long statementLeft(BankServer.Call call) throws BankServer.ApiError {
        long pending = 0;
        for (JsonElement installment : mine(call).getAsJsonArray("history")) {
            if (installment.getAsJsonObject().get("description").getAsString().equals(STATEMENT)) {
                pending += installment.getAsJsonObject().get("amount").getAsLong();
            }
        }
        return mine(call).get("statementBalance").getAsLong() - pending;
    }

    private String statementCard(BankServer.Call call) throws BankServer.ApiError {
        for (JsonElement card : call.customer().getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("status").getAsString().equals("ACTIVE")) {
                return card.getAsJsonObject().get("cardNo").getAsString();
            }
        }
        throw new BankServer.ApiError("M0702", "You have no card whose statement can be put into instalments.");
    }

    /** How much of the statement can still go into instalments, how much already has, and the plans. */
    private JsonObject statementInstallment(BankServer.Call call) throws BankServer.ApiError {
        statementCard(call);
        long left = statementLeft(call);
        if (left <= 0) {
            throw new BankServer.ApiError("M0702", "Your statement has no amount left to put into instalments.");
        }
        JsonObject limits = new JsonObject();
        limits.addProperty("maxSSBIAmount", String.valueOf(left));
        limits.addProperty("totalPendingSSBIAmount", String.valueOf(mine(call).get("statementBalance").getAsLong() - left));
        limits.add("planList", bank().get("plans"));
        return HomeApis.body("body", limits);
    }

    private JsonObject statementSchedule(BankServer.Call call, String amount) throws BankServer.ApiError {
        long principal = Long.parseLong(amount);
        if (principal <= 0 || principal > statementLeft(call)) {
            throw new BankServer.ApiError("M0703", "The amount is more than your statement allows.");
        }
        JsonObject schedule = schedule(principal, plan(call.text("planId")));
        schedule.addProperty("ccNo", statementCard(call));
        return schedule;
    }

    /** The schedule of amount of the statement on planId. */
    private JsonObject statementSchedule(BankServer.Call call) throws BankServer.ApiError {
        return HomeApis.body("body", statementSchedule(call, call.text("amount")));
    }

    /** Puts amount of the statement into planId (after a one-time token), on the schedule the customer saw. */
    private JsonObject applyStatementInstallment(BankServer.Call call) throws BankServer.ApiError {
        useToken(call, STATEMENT_TX);
        JsonObject schedule = statementSchedule(call, call.text("amount"));
        if (!schedule.get("fixedAmount").getAsString().equals(call.text("fixedAmount"))) {
            throw new BankServer.ApiError("M0706", "The instalment terms have changed. Please look at the schedule again.");
        }
        record(call, schedule.get("ccNo").getAsString(), STATEMENT, schedule);
        return new JsonObject();
    }

    private JsonObject history(BankServer.Call call) throws BankServer.ApiError {
        return HomeApis.body("body", HomeApis.body("installmentList", mine(call).get("history")));
    }
}
