package testing;

import android.view.View;

import bankserver.BankServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowLooper;

import ui.otp.OtpView;

/** Runs the stand-in bank server for tests and the start command, logs a customer in and types the codes it sends. */
public final class StandInBank {
    private static BankServer server;

    private StandInBank() {
    }

    /** The server, started on first use; the app's API address points at it. */
    public static synchronized BankServer server() throws IOException {
        if (server == null) {
            server = BankServer.start(Paths.get("stubs/bank-data.json"));
            System.setProperty("cardplus.api.base.url", server.url());
        }
        return server;
    }

    /** Logs in through the server's Login API and keeps the session as the app does. */
    public static void login(String userId, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("password", password);
        JsonObject request = new JsonObject();
        request.add("header", new JsonObject());
        request.add("body", body);
        Request call = new Request.Builder().url(server().url() + "api/Login")
                .post(RequestBody.create(request.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(call).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            JsonObject header = json.getAsJsonObject("header");
            if (!"M0000".equals(header.get("returnCode").getAsString())) {
                throw new IOException("Login failed: " + header.get("returnMessage").getAsString());
            }
            HttpUtilBase.sessionID = header.get("sessionID").getAsString();
            OmniApplication.sLoginData = new Gson().fromJson(json.getAsJsonObject("body").get("loginResponse"), LoginResponseData.LoginResponse.class);
        }
    }

    public static void loginDefaultCustomer() throws IOException {
        login("alice01", "Passw0rd");
    }

    /** Types code into the OTP dialog's boxes; screen is the dialog's view or window. */
    public static void typeOtp(View screen, String code) {
        ((OtpView) screen.findViewById(R.id.otp_input)).getEditText().setText(code);
    }

    /**
     * Runs the main looper until condition holds, as answers from the server arrive. The bound allows for
     * a loaded machine: the first dialog or screen of a run loads and instruments its classes, seconds then.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
