/*
 * Stand-in for the bank's credit-limit increase APIs (part of the bank's server, which can't be
 * had here). The data file's "creditLine" holds each customer's limits and employment details (by
 * custSeqNo), the terms pages (by terms code) and the limit up to which a temporary increase is
 * approved at once; the cases opened are kept under its "cases", by case number.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class CreditLineApis {
    private static final long MAX_FILE_BYTES = 5L * 1024 * 1024;
    private final JsonObject creditLine;
    private int lastCaseNo;

    private CreditLineApis(BankServer server) {
        creditLine = server.data().getAsJsonObject("creditLine");
        creditLine.add("cases", new JsonObject());
    }

    static void register(BankServer server) {
        CreditLineApis apis = new CreditLineApis(server);
        server.api("GetCreditLineInfo", apis::getCreditLineInfo);
        server.api("SaveCreditLineInfo", apis::saveCreditLineInfo);
        server.api("UploadIncomeDocument", apis::uploadIncomeDocument);
        server.api("RetrieveCreditLineStatus", apis::retrieveCreditLineStatus);
        server.api("GetCreditLimitTermsList", apis::getCreditLimitTermsList);
        server.api("CreditLineCaseSubmit", apis::submitCase);
    }

    private JsonObject record(BankServer.Call call) throws BankServer.ApiError {
        return creditLine.getAsJsonObject("customers").getAsJsonObject(call.customer().get("custSeqNo").getAsString());
    }

    /** What a temporary increase may still add: up to the customer's maximum temporary limit. */
    private static long addable(JsonObject record) {
        return Math.max(0, record.get("maxTemporaryCreditLimit").getAsLong() - record.get("creditLimit").getAsLong()
                - record.get("temporaryCreditLimit").getAsLong());
    }

    /** The caller's case that is still open. */
    private JsonObject openCase(BankServer.Call call) throws BankServer.ApiError {
        JsonObject creditCase = creditLine.getAsJsonObject("cases").getAsJsonObject(call.text("caseNo"));
        if (creditCase == null || !creditCase.get("custSeqNo").getAsString().equals(call.customer().get("custSeqNo").getAsString())) {
            throw new BankServer.ApiError("M2100", "No such application.");
        }
        if (creditCase.has("caseStatus")) {
            throw new BankServer.ApiError("M2109", "This application has already been submitted.");
        }
        return creditCase;
    }

    /** Opens a case of caseType (P permanent, T temporary) with the customer's limits and details. */
    private JsonObject getCreditLineInfo(BankServer.Call call) throws BankServer.ApiError {
        String caseType = call.text("caseType");
        if (!caseType.equals("P") && !caseType.equals("T")) {
            throw new BankServer.ApiError("M2100", "Unknown kind of increase " + caseType);
        }
        JsonObject record = record(call);
        String caseNo = String.format("CL%06d", ++lastCaseNo);
        JsonObject creditCase = new JsonObject();
        creditCase.addProperty("custSeqNo", call.customer().get("custSeqNo").getAsString());
        creditCase.addProperty("caseType", caseType);
        creditCase.add("documents", new JsonObject());
        creditLine.getAsJsonObject("cases").add(caseNo, creditCase);

        JsonObject creditData = new JsonObject();
        for (String limit : new String[] {"creditLimit", "temporaryCreditLimit", "remaindingLimit", "remaindingCashLimit"}) {
            creditData.add(limit, record.get(limit));
        }
        creditData.addProperty("addCreditLimitFromCurrent", addable(record));
        JsonObject info = new JsonObject();
        info.addProperty("caseNo", caseNo);
        info.addProperty("caseType", caseType);
        for (String detail : new String[] {"companyName", "jobTitle", "companyTel", "areaCode", "extension"}) {
            info.add(detail, record.get(detail));
        }
        info.add("creditData", creditData);
        JsonObject body = new JsonObject();
        body.add("body", info);
        return body;
    }

    /**
     * Saves the amount (a multiple of 1,000): a permanent case's new limit, above the current one,
     * with the employment details; a temporary case's increase, with its purpose. Either keeps the
     * employment details and the phone's area code and extension as sent.
     */
    private JsonObject saveCreditLineInfo(BankServer.Call call) throws BankServer.ApiError {
        JsonObject creditCase = openCase(call);
        long amount = Long.parseLong(call.text("increaseAmount"));
        if (amount < 1000 || amount % 1000 != 0) {
            throw new BankServer.ApiError("M2101", "The amount must be a multiple of 1,000.");
        }
        String[] fields;
        if (creditCase.get("caseType").getAsString().equals("P")) {
            long creditLimit = record(call).get("creditLimit").getAsLong();
            if (amount <= creditLimit) {
                throw new BankServer.ApiError("M2102", "The new limit must be higher than your current limit of " + creditLimit + ".");
            }
            fields = new String[] {"companyName", "jobTitle", "companyTel"};
        } else {
            fields = new String[] {"purpose"};
        }
        for (String field : fields) {
            creditCase.addProperty(field, call.text(field));
        }
        for (String field : new String[] {"areaCode", "extension", "companyName", "jobTitle", "companyTel"}) {
            creditCase.add(field, call.body.get(field));
        }
        creditCase.addProperty("increaseAmount", amount);
        JsonObject saved = new JsonObject();
        saved.addProperty("caseNo", call.text("caseNo"));
        JsonObject body = new JsonObject();
        body.add("body", saved);
        return body;
    }

    /**
     * Keeps one income document of a permanent case under its file type (B1..B8), or removes the
     * type's document when the content is empty. A PDF must read as a PDF, an image as a JPEG.
     */
    private JsonObject uploadIncomeDocument(BankServer.Call call) throws BankServer.ApiError {
        JsonObject documents = openCase(call).getAsJsonObject("documents");
        String fileType = call.text("fileType");
        if (!fileType.matches("B[1-8]")) {
            throw new BankServer.ApiError("M2103", "Unknown document type " + fileType);
        }
        JsonElement content = call.body.get("fileContent");
        String fileName = "";
        if (content == null || content.isJsonNull() || content.getAsString().isEmpty()) {
            documents.remove(fileType);
        } else {
            String extension = call.text("fileExtension");
            byte[] file;
            try {
                file = Base64.getDecoder().decode(content.getAsString());
            } catch (IllegalArgumentException e) {
                throw new BankServer.ApiError("M2104", "The file could not be read.");
            }
            if (file.length > MAX_FILE_BYTES) {
                throw new BankServer.ApiError("M2105", "The file must be smaller than 5 MB.");
            }
            boolean pdf = file.length > 4 && new String(file, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF");
            boolean jpeg = file.length > 2 && (file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8;
            if (extension.equals("pdf") ? !pdf : !jpeg) {
                throw new BankServer.ApiError("M2104", "The file is not a readable " + extension.toUpperCase() + " file.");
            }
            fileName = call.text("caseNo") + "_" + fileType + "." + extension;
            documents.addProperty(fileType, fileName);
        }
        JsonObject bodyData = new JsonObject();
        bodyData.addProperty("fileType", fileType);
        bodyData.addProperty("fileName", fileName);
        JsonObject body = new JsonObject();
        body.add("bodyData", bodyData);
        return body;
    }

    /** An open case is ready for review once it is saved and, if permanent, has a document. */
    private JsonObject retrieveCreditLineStatus(BankServer.Call call) throws BankServer.ApiError {
        JsonObject creditCase = readyCase(call);
        JsonObject status = new JsonObject();
        status.addProperty("caseNo", call.text("caseNo"));
        status.addProperty("documentCount", creditCase.getAsJsonObject("documents").size());
        JsonObject body = new JsonObject();
        body.add("body", status);
        return body;
    }

    private JsonObject readyCase(BankServer.Call call) throws BankServer.ApiError {
        JsonObject creditCase = openCase(call);
        if (!creditCase.has("increaseAmount")) {
            throw new BankServer.ApiError("M2106", "Please fill in your application first.");
        }
        if (creditCase.get("caseType").getAsString().equals("P") && creditCase.getAsJsonObject("documents").size() == 0) {
            throw new BankServer.ApiError("M2107", "Please upload at least one income document.");
        }
        return creditCase;
    }

    /** The address of each terms page asked for by its code. */
    private JsonObject getCreditLimitTermsList(BankServer.Call call) throws BankServer.ApiError {
        if (call.body.has("loginFlag") && call.body.get("loginFlag").getAsBoolean()) {
            call.customer();
        }
        JsonArray termList = new JsonArray();
        for (JsonElement code : call.body.getAsJsonArray("termsTypeList")) {
            JsonElement url = creditLine.getAsJsonObject("termsUrls").get(code.getAsString());
            if (url == null) {
                throw new BankServer.ApiError("M2108", "No terms " + code.getAsString());
            }
            JsonObject term = new JsonObject();
            term.add("termsType", code);
            term.add("termsUrl", url);
            termList.add(term);
        }
        JsonObject bodyData = new JsonObject();
        bodyData.add("termList", termList);
        JsonObject body = new JsonObject();
        body.add("bodyData", bodyData);
        return body;
    }

    /**
     * Decides a ready case. A permanent one goes to review (2) and its employment details become
     * the customer's. A temporary one above what may still be added is declined (4); up to the
     * auto-approval limit it is approved (3) and added to the temporary limit; above it, reviewed (2).
     */
    private JsonObject submitCase(BankServer.Call call) throws BankServer.ApiError {
        JsonObject creditCase = readyCase(call);
        JsonObject record = record(call);
        long amount = creditCase.get("increaseAmount").getAsLong();
        int caseStatus;
        if (creditCase.get("caseType").getAsString().equals("P")) {
            caseStatus = 2;
            for (String detail : new String[] {"companyName", "jobTitle", "companyTel", "areaCode", "extension"}) {
                record.add(detail, creditCase.get(detail));
            }
        } else if (amount > addable(record)) {
            caseStatus = 4;
        } else if (amount <= creditLine.get("temporaryAutoApproveLimit").getAsLong()) {
            caseStatus = 3;
            record.addProperty("temporaryCreditLimit", record.get("temporaryCreditLimit").getAsLong() + amount);
            record.addProperty("remaindingLimit", record.get("remaindingLimit").getAsLong() + amount);
        } else {
            caseStatus = 2;
        }
        creditCase.addProperty("caseStatus", caseStatus);
        JsonObject result = new JsonObject();
        result.addProperty("caseStatus", caseStatus);
        JsonObject body = new JsonObject();
        body.add("body", result);
        return body;
    }
}
