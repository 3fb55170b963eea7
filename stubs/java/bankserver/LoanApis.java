/*
 * Stand-in for the bank's personal-loan APIs (part of the bank's server, which can't be had here).
 * A customer's loans and deposit (CASA) accounts are their "home" entry's "loans" and
 * "casaAccounts"; a payment moves the amount due from the account's balance onto the loan.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class LoanApis {
    /** Convenience stores take payments up to this amount. */
    private static final long STORE_LIMIT = 20000;
    private static int sequence;

    private LoanApis() {
    }

    static void register(BankServer server) {
        server.api("GetCASAAccount", call -> HomeApis.body("body", HomeApis.body("acctList", HomeApis.home(server, call).getAsJsonArray("casaAccounts"))));
        server.api("TransferLoanPayment", call -> transfer(server, call));
        server.api("LoanOtherBankPayment", call -> otherBank(server, call));
        server.api("GetLoanConvenienceStoreBarcodes", call -> barcodes(server, call));
        server.api("GetLoanEStatement", call -> eStatements(server, call));
        server.api("DownloadLoanEStatement", call -> download(server, call));
        server.api("GetLoanTransactionHistory", call -> HomeApis.body("body", HomeApis.body("transactionList", history(server, call))));
    }

    private static JsonObject loan(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        String number = call.text("loanAccountNumber");
        for (JsonElement loan : HomeApis.home(server, call).getAsJsonArray("loans")) {
            if (loan.getAsJsonObject().get("loanAccountNumber").getAsString().equals(number)) {
                return loan.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M7004", "No loan " + number + ".");
    }

    private static long amountDue(JsonObject loan) throws BankServer.ApiError {
        long due = loan.get("currentPeriodAmountPayable").getAsLong();
        if (due <= 0) {
            throw new BankServer.ApiError("M7003", "Nothing is due on this loan.");
        }
        return due;
    }

    private static String nextSequence() {
        return String.format("LP%08d", ++sequence);
    }

    /** Pays the amount due from the account: it must be the amount due and the balance must cover it. */
    private static JsonObject transfer(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject loan = loan(server, call);
        long due = amountDue(loan);
        if (Long.parseLong(call.text("amount")) != due) {
            throw new BankServer.ApiError("M7005", "The amount must be the amount due, NT$" + due + ".");
        }
        JsonObject account = null;
        for (JsonElement element : HomeApis.home(server, call).getAsJsonArray("casaAccounts")) {
            if (element.getAsJsonObject().get("acctNo").getAsString().equals(call.text("acctNo"))) {
                account = element.getAsJsonObject();
            }
        }
        if (account == null) {
            throw new BankServer.ApiError("M7006", "No account " + call.text("acctNo") + ".");
        }
        long balance = Long.parseLong(account.get("balance").getAsString());
        if (balance < due) {
            throw new BankServer.ApiError("M7001", "The account's balance is not enough for this payment.");
        }
        account.addProperty("balance", String.valueOf(balance - due));
        loan.addProperty("currentPeriodAmountPayable", 0);
        JsonObject payment = HomeApis.object("txDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        payment.addProperty("txDesc", "Payment from " + call.text("acctNo"));
        payment.addProperty("txAmt", due);
        loan.getAsJsonArray("history").add(payment);
        return HomeApis.body("body", HomeApis.object("txSEQ", nextSequence()));
    }

    /** The account to transfer the amount due to from another bank: the bank's code and the loan's virtual account. */
    private static JsonObject otherBank(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject loan = loan(server, call);
        amountDue(loan);
        JsonObject transfer = HomeApis.content(server).getAsJsonObject("otherBank").deepCopy();
        transfer.addProperty("accountNo", "9527" + loan.get("loanAccountNumber").getAsString());
        JsonObject body = HomeApis.object("txSEQ", nextSequence());
        body.add("otherBankLoanData", transfer);
        return HomeApis.body("body", body);
    }

    /** The three store barcodes: the due date, the loan, the amount (stores take up to NT$20,000). */
    private static JsonObject barcodes(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject loan = loan(server, call);
        long due = amountDue(loan);
        if (due > STORE_LIMIT) {
            throw new BankServer.ApiError("M7002", "Convenience stores take payments of up to NT$20,000.");
        }
        String dueDate = loan.get("paymentDueDate").getAsString();
        JsonObject codes = HomeApis.object("barcode1", dueDate.substring(2) + "LN7");
        codes.addProperty("barcode2", loan.get("loanAccountNumber").getAsString() + "0000");
        codes.addProperty("barcode3", dueDate.substring(4) + String.format("%09d", due));
        codes.addProperty("amount", due);
        codes.addProperty("dueDate", dueDate);
        return HomeApis.body("body", codes);
    }

    /** The loan's e-statements, for a customer signed up for loan e-statements; none otherwise. */
    private static JsonObject eStatements(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject loan = loan(server, call);
        boolean signedUp = "Y".equals(HomeApis.home(server, call).get("plStatmFlag").getAsString());
        return HomeApis.body("body", HomeApis.body("eStatementList", signedUp ? loan.getAsJsonArray("eStatements") : new JsonArray()));
    }

    /** The loan's transactions; with startDate and endDate ("yyyy/MM"), those of the months from one to the other. */
    private static JsonArray history(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        String from = call.optional("startDate").replace("/", "");
        String to = call.optional("endDate").replace("/", "");
        JsonArray rows = new JsonArray();
        for (JsonElement row : loan(server, call).getAsJsonArray("history")) {
            String month = row.getAsJsonObject().get("txDate").getAsString().substring(0, 6);
            if ((from.isEmpty() || month.compareTo(from) >= 0) && (to.isEmpty() || month.compareTo(to) <= 0)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject download(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        String fileId = call.text("fileId");
        for (JsonElement loan : HomeApis.home(server, call).getAsJsonArray("loans")) {
            for (JsonElement statement : loan.getAsJsonObject().getAsJsonArray("eStatements")) {
                JsonObject s = statement.getAsJsonObject();
                if (s.get("fileId").getAsString().equals(fileId)) {
                    // A page of summary, then a page for each of the loan's plans.
                    return HomeApis.pdfBody("Loan statement " + s.get("EBillYYYY").getAsString() + s.get("EBillMM").getAsString(),
                            1 + loan.getAsJsonObject().getAsJsonArray("loanPlanList").size());
                }
            }
        }
        throw new BankServer.ApiError("M9803", "No statement " + fileId + ".");
    }
}
