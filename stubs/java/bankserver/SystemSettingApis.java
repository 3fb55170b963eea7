/*
 * Stand-in for the bank's system-setting API (part of the bank's server, which can't be had here):
 * the settings are the data file's "systemSettings", name to value.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SystemSettingApis {
    private SystemSettingApis() {
    }

    static void register(BankServer server) {
        server.api("GetSystemSetting", call -> getSystemSetting(server, call));
    }

    /**
     * The setting named paraName, or every setting when the name is empty; a name the bank lacks
     * gives an empty list. A logged-in call (loginFlag) needs a live session.
     */
    private static JsonObject getSystemSetting(BankServer server, BankServer.Call call) throws BankServer.ApiError {
        JsonElement loginFlag = call.body.get("loginFlag");
        if (loginFlag != null && loginFlag.getAsBoolean()) {
            call.customer();
        }
        JsonElement name = call.body.get("paraName");
        String paraName = name == null || name.isJsonNull() ? "" : name.getAsString();
        JsonArray paraList = new JsonArray();
        for (Map.Entry<String, JsonElement> setting : server.data().getAsJsonObject("systemSettings").entrySet()) {
            if (paraName.isEmpty() || paraName.equals(setting.getKey())) {
                JsonObject para = new JsonObject();
                para.addProperty("paraName", setting.getKey());
                para.add("paraValue", setting.getValue());
                paraList.add(para);
            }
        }
        JsonObject settings = new JsonObject();
        settings.add("paraList", paraList);
        JsonObject body = new JsonObject();
        body.add("body", settings);
        return body;
    }
}
