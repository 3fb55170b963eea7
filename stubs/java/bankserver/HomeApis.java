/*
 * Stand-in for the bank's home, card-bill and e-statement APIs (part of the bank's server, which
 * can't be had here). Each customer's bills, e-statement sign-up, offers and deposit accounts are
 * the data file's "home" entry under their custSeqNo (with the codes of the functions they keep on the
 * quick bar); texts every customer sees (greetings, terms, CMS content, the cross-sell, the quick
 * bar's functions) are "homeContent". Amounts due are summed from the statements, less
 * the payments made (PaymentApis). The
 * profile's user info (ProfileApis) carries the e-statement sign-up flag from here.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class HomeApis {
    private HomeApis() {
    }

    static void register(BankServer server) {
        server.api("GetBillOverview", call -> billOverview(server, call));
        server.api("GetAutoPaymentArrangement", call -> body("autoPaymentResponse", object("autoPayFlag", home(server, call).get("autoPay").getAsString())));
        server.api("GetUserType", call -> body("body", object("userType", home(server, call).getAsJsonArray("casaAccounts").size() > 0 ? "DBS" : "CARD")));
        server.api("GetStatementDates", call -> statementDates(server, call));
        server.api("GetBillDetails", call -> billDetails(server, call));
        server.api("GetEBill", call -> eBill(server, call));
        server.api("GetCitiEStatement", call -> citiStatements(server, call));
        server.api("GetEBillPDF", call -> pdf(server, call));
        server.api("EnrollEStatement", call -> enroll(server, call));
        server.api("GetAllLoan", call -> body("body", body("loanList", home(server, call).getAsJsonArray("loans"))));
        server.api("GetWeatherGreeting", call -> greeting(server, call));
        server.api("GetAnnouncement", call -> {
            call.customer();
            return body("body", object("announcement", content(server).get("announcement").getAsString()));
        });
        server.api("GetVoucherCount", call -> voucherCount(server, call));
        server.api("Logout", call -> {
            call.customer();
            server.endSession(call);
            return new JsonObject();
        });
        server.api("GetCmpOffer", call -> body("body", body("offerIdList", home(server, call).getAsJsonArray("offers"))));
        server.api("CmpOfferAccept", call -> acceptOffer(server, call));
        server.api("GetDaoCrossSell", call -> daoCrossSell(server, call));
        server.api("CmsPostLogin", call -> cmsPostLogin(server, call));
        server.api("GetFunctionList", call -> {
            JsonObject functions = body("functionList", content(server).getAsJsonArray("functions"));
            functions.add("quickBar", home(server, call).getAsJsonArray("quickBar"));
            return body("body", functions);
        });
    }

    /** The calling customer's entry in "home". */
    static JsonObject home(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonElement home = server.data().getAsJsonObject("home").get(call.customer().get("custSeqNo").getAsString());
        if (home == null) {
            throw new BankServer.ApiError("M0404", "No card or account data for this customer.");
        }
        return home.getAsJsonObject();
    }

    static JsonObject content(BankServer server) {
        return server.data().getAsJsonObject("homeContent");
    }

    static JsonObject body(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return body;
    }

    static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    /**
     * The latest statement's dates; the amount due is its transactions' sum, the minimum a tenth of it
     * (at least 1,000, at most all), each less what has been paid; the bill's reward rows (RewardsApis).
     */
    static JsonObject billOverview(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject body = billOverview(home(server, call));
        RewardsApis.billRewards(call, body.getAsJsonObject("data"));
        return body;
    }

    static JsonObject billOverview(JsonObject home) throws BankServer.ApiError {
        JsonArray statements = home.getAsJsonArray("statements");
        if (statements.size() == 0) {
            throw new BankServer.ApiError("M9801-S001", "There is no statement yet.");
        }
        JsonObject latest = statements.get(0).getAsJsonObject();
        long due = 0;
        for (JsonElement tx : latest.getAsJsonArray("transactions")) {
            due += Long.parseLong(tx.getAsJsonObject().get("txAmt").getAsString());
        }
        long paid = PaymentApis.paid(home);
        JsonObject data = object("amtCurrDue", String.valueOf(Math.max(0, due - paid)));
        data.addProperty("amtMinPayment", String.valueOf(Math.max(0, Math.min(due, Math.max(1000, due / 10)) - paid)));
        data.addProperty("stmtDate", latest.get("statementDate").getAsString());
        data.addProperty("dueDate", latest.get("dueDate").getAsString());
        return body("data", data);
    }

    private static JsonObject statementDates(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray dates = new JsonArray();
        for (JsonElement statement : home(server, call).getAsJsonArray("statements")) {
            dates.add(object("statementDate", statement.getAsJsonObject().get("statementDate").getAsString()));
        }
        if (dates.size() == 0) {
            throw new BankServer.ApiError("M9801-S001", "There is no statement yet.");
        }
        return body("userHistoricalStatementDateBody", body("statementDateList", dates));
    }

    private static JsonObject statement(JsonObject home, String date) throws BankServer.ApiError {
        for (JsonElement statement : home.getAsJsonArray("statements")) {
            if (statement.getAsJsonObject().get("statementDate").getAsString().equals(date)) {
                return statement.getAsJsonObject();
            }
        }
        throw new BankServer.ApiError("M9803", "No statement of " + date + ".");
    }

    /** Each card's transactions of the statement of statementDate, or the unbilled ones for an empty date. */
    private static JsonObject billDetails(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject home = home(server, call);
        JsonElement date = call.body.get("statementDate");
        JsonArray transactions = date == null || date.getAsString().isEmpty() ? home.getAsJsonArray("unbilled")
                : statement(home, date.getAsString()).getAsJsonArray("transactions");
        JsonArray cardList = new JsonArray();
        for (JsonElement element : call.customer().getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if (!"ACTIVE".equals(card.get("status").getAsString())) {
                continue;
            }
            JsonArray cardTransactions = new JsonArray();
            for (JsonElement tx : transactions) {
                if (tx.getAsJsonObject().get("cardNo").getAsString().equals(card.get("cardNo").getAsString())) {
                    cardTransactions.add(tx);
                }
            }
            JsonObject detail = object("ccNO", card.get("cardNo").getAsString());
            detail.addProperty("ccDesc", card.get("cardName").getAsString());
            detail.addProperty("ccLogo", card.get("cardName").getAsString());
            detail.add("currentTXList", cardTransactions);
            cardList.add(detail);
        }
        return body("body", body("cardList", cardList));
    }

    /** The e-statements, one a statement, for a customer who signed up ("Y"); none otherwise. */
    private static JsonObject eBill(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject home = home(server, call);
        String flag = home.get("statmFlag").getAsString();
        JsonArray bills = new JsonArray();
        if ("Y".equals(flag)) {
            for (JsonElement element : home.getAsJsonArray("statements")) {
                String date = element.getAsJsonObject().get("statementDate").getAsString();
                JsonObject bill = object("billYear", date.substring(0, 4));
                bill.addProperty("billMonth", date.substring(4, 6));
                bill.addProperty("data", "CC-" + date);
                bills.add(bill);
            }
        }
        JsonObject response = object("statmFlag", flag);
        response.add("electronicBillList", bills);
        return body("electronicBillResponse", response);
    }

    private static JsonObject citiStatements(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject home = home(server, call);
        String type = call.text("statementType");
        JsonArray bills;
        if ("CITI-CC-STMT".equals(type)) {
            bills = home.getAsJsonArray("citiCardStatements");
        } else if ("CITI-PL-STMT".equals(type)) {
            bills = new JsonArray();
            for (JsonElement loan : home.getAsJsonArray("loans")) {
                bills.addAll(loan.getAsJsonObject().getAsJsonArray("citiStatements"));
            }
        } else {
            throw new BankServer.ApiError("M0102", "Unknown statement type " + type);
        }
        return body("citiElectronicBillResponse", body("citiElectronicBillList", bills));
    }

    /** A card statement ("CC-date": a page of summary, then a page per five transactions) or a migrated one (one page). */
    private static JsonObject pdf(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject home = home(server, call);
        String data = call.text("data");
        if (data.startsWith("CC-")) {
            JsonObject statement = statement(home, data.substring(3));
            int pages = 1 + (statement.getAsJsonArray("transactions").size() + 4) / 5;
            return pdfBody("Card statement " + data.substring(3, 9), pages);
        }
        if (data.startsWith("CITI-") && (containsData(home.getAsJsonArray("citiCardStatements"), data) || loanHasCitiStatement(home, data))) {
            return pdfBody("Statement " + data, 1);
        }
        throw new BankServer.ApiError("M9803", "No statement " + data + ".");
    }

    private static boolean loanHasCitiStatement(JsonObject home, String data) {
        for (JsonElement loan : home.getAsJsonArray("loans")) {
            if (containsData(loan.getAsJsonObject().getAsJsonArray("citiStatements"), data)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsData(JsonArray bills, String data) {
        for (JsonElement bill : bills) {
            if (bill.getAsJsonObject().get("data").getAsString().equals(data)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject pdfBody(String title, int pages) {
        JsonObject file = object("fileName", title.replace(' ', '_') + ".pdf");
        file.addProperty("pdfContent", Base64.getEncoder().encodeToString(pdf(title, pages)));
        return body("body", file);
    }

    /** A PDF document with that title and that many (empty) pages. */
    static byte[] pdf(String title, int pages) {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + i).append(" 0 R ");
            objects.append(4 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        String document = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages + " >> endobj\n"
                + "3 0 obj << /Title (" + title + ") >> endobj\n" + objects
                + "trailer << /Root 1 0 R /Info 3 0 R >>\n%%EOF\n";
        return document.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Signs up for card (eSTMTFlag "Y": needs a card) and loan (plSTMTFlag "Y": needs a loan) e-statements; what failed is listed. */
    private static JsonObject enroll(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonObject home = home(server, call);
        JsonArray errors = new JsonArray();
        if ("Y".equals(call.text("eSTMTFlag"))) {
            if (call.customer().getAsJsonArray("cards").size() > 0) {
                home.addProperty("statmFlag", "Y");
            } else {
                errors.add("M9901");
            }
        }
        if ("Y".equals(call.text("plSTMTFlag"))) {
            if (home.getAsJsonArray("loans").size() > 0) {
                home.addProperty("plStatmFlag", "Y");
            } else {
                errors.add("M9905");
            }
        }
        return body("body", body("errorList", errors));
    }

    private static JsonObject greeting(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonElement greeting = content(server).getAsJsonObject("greetings").get(call.optional("weatherCode"));
        String name = call.customer().get("name").getAsString();
        return body("body", object("greeting", (greeting == null ? "Hello" : greeting.getAsString()) + ", " + name));
    }

    private static JsonObject voucherCount(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        int unused = 0;
        for (JsonElement voucher : home(server, call).getAsJsonArray("vouchers")) {
            if ("UNUSED".equals(voucher.getAsString())) {
                unused++;
            }
        }
        return body("body", object("voucherCount", String.valueOf(unused)));
    }

    /** An accepted or declined offer is no longer offered. */
    private static JsonObject acceptOffer(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonArray offers = home(server, call).getAsJsonArray("offers");
        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getAsString().equals(call.text("code"))) {
                offers.remove(i);
                return new JsonObject();
            }
        }
        throw new BankServer.ApiError("M0405", "No offer " + call.text("code"));
    }

    private static JsonObject daoCrossSell(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        for (JsonElement offer : home(server, call).getAsJsonArray("offers")) {
            if ("DAO-XSELL".equals(offer.getAsString())) {
                return content(server).getAsJsonObject("daoCrossSell").deepCopy();
            }
        }
        throw new BankServer.ApiError("M0405", "No account-opening offer for this customer.");
    }

    /** The banners of the offers asked for, and the sheet if it belongs to one of them. */
    private static JsonObject cmsPostLogin(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        call.customer();
        JsonArray offerIds = call.body.has("offerIdList") ? call.body.getAsJsonArray("offerIdList") : new JsonArray();
        JsonObject cms = content(server).getAsJsonObject("cms");
        JsonArray banners = new JsonArray();
        for (JsonElement banner : cms.getAsJsonArray("banners")) {
            if (offerIds.contains(banner.getAsJsonObject().get("offerID"))) {
                banners.add(banner);
            }
        }
        JsonObject content = body("bannerList", banners);
        JsonObject sheet = cms.getAsJsonObject("bottomSheet");
        if (offerIds.contains(sheet.get("offerID"))) {
            content.add("bottomSheet", sheet);
        }
        return body("body", content);
    }
}
