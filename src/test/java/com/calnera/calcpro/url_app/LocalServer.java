package com.calnera.calcpro.url_app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * Test side of the replacement server: starts stubs/server/ReplacementServer.java once on a free
 * port, points the app's setting URL.server at it, and talks to it as another device would.
 */
public final class LocalServer {
    private static String base;
    private static int names;

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Starts the server if needed, points the app at it and puts the device on Wi-Fi. */
    public static void start() throws IOException {
        if (base == null) {
            Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/server/ReplacementServer.java", "0", "stubs/server/data")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // The first line the server prints is its base URL.
            base = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        }
        URL.server = base;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** Lets the app's background requests finish: runs the main looper until the check holds (10 s at most). */
    public static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.ok(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A user name no earlier test used (the server keeps its users for the whole run). */
    public static String newName() {
        return "user" + System.currentTimeMillis() % 100000 + "x" + names++;
    }

    /** Registers a user with the password "pass1" as the app sends it, and returns the token. */
    public static String register(String name) throws Exception {
        String body = http("POST", "/public/api/register", null,
                "first_name=First&last_name=Last&user_name=" + name + "&password=pass1");
        return new JSONObject(body).getJSONObject("data").getString("token");
    }

    public static String http(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
