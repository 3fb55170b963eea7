/*
 * The stand-in bank server's notifications-inbox APIs (part of the stand-in for the bank's API
 * server): each customer's messages with their details, counts, read and delete; the notes the
 * detail screens show; the push/e-mail settings and the spending-alert amount; the event log. Data:
 * bank-data.json "inbox" (by custSeqNo) and "inboxNotes".
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class InboxApis {
    private InboxApis() {
    }

    static void register(BankServer server) {
        JsonObject data = server.data();
        server.api("QueryMsgAmount", call -> counts(inbox(data, call)));
        server.api("QueryMsgList", call -> {
            JsonObject body = counts(inbox(data, call));
            body.add("msgList", listed(messages(data, call), null, "", Integer.MAX_VALUE));
            return body;
        });
        server.api("QueryCategoryAppendMsg", call -> {
            JsonObject body = new JsonObject();
            body.add("msgList", listed(messages(data, call), call.text("msgType"), call.optional("msgLastId"), Integer.parseInt(call.text("msgCount"))));
            return body;
        });
        server.api("QueryDetailMsg", call -> {
            JsonObject message = message(messages(data, call), call.text("msgId"), call.text("msgType"));
            JsonObject detail = message.getAsJsonObject("detail").deepCopy();
            String id = message.get("msgId").getAsString();
            detail.addProperty("msgType", message.get("msgType").getAsString());
            detail.addProperty("msgId", id.substring(id.indexOf('-') + 1));
            detail.addProperty("templateId", message.get("templateId").getAsString());
            return detail;
        });
        server.api("UpdateMultipleMsgs", call -> {
            JsonArray messages = messages(data, call);
            String action = call.text("usrAction");
            if (!action.equals("READ") && !action.equals("DELETE")) {
                throw new BankServer.ApiError("M0101", "Unknown action " + action);
            }
            for (JsonElement id : call.body.getAsJsonArray("msgIdList")) {
                JsonObject message = message(messages, id.getAsString(), call.text("msgType"));
                if (action.equals("READ")) {
                    message.addProperty("msgStatus", "R");
                } else {
                    messages.remove(message);
                }
            }
            return new JsonObject();
        });
        server.api("GetMsgNote", call -> {
            JsonElement note = data.getAsJsonObject("inboxNotes").get(call.text("noteType"));
            if (note == null) {
                throw new BankServer.ApiError("M0401", "No notice of type " + call.text("noteType"));
            }
            return note.getAsJsonObject();
        });
        server.api("QueryPushNotificationSetting", call -> inbox(data, call).getAsJsonObject("settings").deepCopy());
        server.api("SetNotificationSetting", call -> {
            JsonObject settings = inbox(data, call).getAsJsonObject("settings");
            String amount = call.optional("amountThreshold");
            if (!amount.isEmpty()) {
                settings.addProperty("amountThreshold", checkedAmount(amount));
            }
            settings.add("pushList", call.body.getAsJsonArray("pushList"));
            settings.add("emailList", call.body.getAsJsonArray("emailList"));
            return new JsonObject();
        });
        server.api("SetSpendingAlertAmount", call -> {
            inbox(data, call).getAsJsonObject("settings").addProperty("amountThreshold", checkedAmount(call.text("amountThreshold")));
            return new JsonObject();
        });
        server.api("PostEventLog", call -> {
            JsonObject inbox = inbox(data, call);
            if (!inbox.has("eventLog")) {
                inbox.add("eventLog", new JsonArray());
            }
            inbox.getAsJsonArray("eventLog").addAll(call.body.getAsJsonArray("specialEventList"));
            return new JsonObject();
        });
    }

    private static JsonObject inbox(JsonObject data, BankServer.Call call) throws BankServer.ApiError {
        JsonElement inbox = data.getAsJsonObject("inbox").get(call.customer().get("custSeqNo").getAsString());
        if (inbox == null) {
            throw new BankServer.ApiError("M0501", "The customer has no inbox.");
        }
        return inbox.getAsJsonObject();
    }

    private static JsonArray messages(JsonObject data, BankServer.Call call) throws BankServer.ApiError {
        return inbox(data, call).getAsJsonArray("messages");
    }

    private static JsonObject counts(JsonObject inbox) {
        int unread = 0;
        JsonArray messages = inbox.getAsJsonArray("messages");
        for (JsonElement message : messages) {
            if ("U".equals(message.getAsJsonObject().get("msgStatus").getAsString())) {
                unread++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("msgType", "ALL");
        body.addProperty("msgTotalCount", String.valueOf(messages.size()));
        body.addProperty("msgUnreadCount", String.valueOf(unread));
        return body;
    }

    /** Up to count messages of the category (all for null), after the one with id lastId ("" from the first). */
    private static JsonArray listed(JsonArray messages, String msgType, String lastId, int count) {
        JsonArray list = new JsonArray();
        boolean after = lastId.isEmpty();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if (msgType != null && !msgType.equals(message.get("msgType").getAsString())) {
                continue;
            }
            if (after && list.size() < count) {
                JsonObject shown = message.deepCopy();
                shown.remove("detail");
                list.add(shown);
            }
            after |= message.get("msgId").getAsString().equals(lastId);
        }
        return list;
    }

    private static JsonObject message(JsonArray messages, String msgId, String msgType) throws BankServer.ApiError {
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("msgId").getAsString().equals(msgId) && message.get("msgType").getAsString().equals(msgType)) {
                return message;
            }
        }
        throw new BankServer.ApiError("M0502", "No message " + msgId);
    }

    private static String checkedAmount(String amount) throws BankServer.ApiError {
        try {
            int value = Integer.parseInt(amount.replace(",", ""));
            if (value >= 1 && value <= 3000) {
                return String.valueOf(value);
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        throw new BankServer.ApiError("M0601", "The spending-alert amount must be from 1 to 3000.");
    }
}
