/*
 * Stands in for the app's servers, which cannot be had here: the account / history-sync / sharing
 * API (URL.getDomain()), the resource server under R.string.test (texts version, images, currency
 * rates, reports) and the hosts the code names directly (language list, text blocks, solution
 * templates, solve tables, search keywords and contents, search and solution images).
 *
 * Start (Java 17, no dependencies), from the project root:
 *     java stubs/server/ReplacementServer.java [port] [dataDir]
 * port defaults to 8765 (0 = any free port), dataDir to stubs/server/data. It listens on
 * 127.0.0.1 and prints its base URL (http://127.0.0.1:<port>) as the first line on stdout; the
 * app's setting URL.server points at that base.
 *
 * What is posted (users, tokens, history items, shares, reports, and currency rates: a JSON object
 * CODE -> rate POSTed to /currency.json, stamped with the time received) is kept in memory; the
 * data folder holds what is only served: texts.tsv and solutions.tsv (name, code,
 * content), languages.txt, currency.json, search_keywords.tsv (key_ID, key_code, keyword,
 * ngonngu), search_contents.tsv (key_code, ngonngu, noidung), solve_*.txt, and files/ (images,
 * served under the same path).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReplacementServer {
    static final int OK = 1000;
    static final int PER_PAGE = 10;

    static class User {
        int id;
        String userName, password, firstName, lastName, email = "";
    }

    static class Share {
        int id;
        String sender, receiver, note, calculation, result;
        long timeId;
        boolean hiddenForReceiver;
    }

    final Path data;
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Map<String, Map<String, Object>>> history = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, String> texts, solutions;
    final long textVersion;
    final Map<String, String> tables = new HashMap<>();
    final List<String[]> keywords, contents;
    Object rates;
    long ratesTime;
    int nextId = 1;
    final SecureRandom random = new SecureRandom();

    ReplacementServer(Path data) throws IOException {
        this.data = data;
        texts = blocks("texts.tsv");
        solutions = blocks("solutions.tsv");
        Path textFile = data.resolve("texts.tsv");
        // Bumped whenever the text data changes: the app reloads its texts when this grows.
        textVersion = Files.exists(textFile) ? Files.getLastModifiedTime(textFile).toMillis() / 1000 : 0;
        String[][] tableFiles = {{"/ListCountry.php", "languages.txt"},
                {"/solve_luonggiac.php", "solve_luonggiac.txt"}, {"/solve_equation.php", "solve_equation.txt"}};
        for (String[] table : tableFiles) {
            String text = read(table[1]);
            if (text != null) tables.put(table[0], text.strip());
        }
        keywords = rows("search_keywords.tsv");
        contents = rows("search_contents.tsv");
        String currency = read("currency.json");
        if (currency != null) {
            Map<?, ?> stored = (Map<?, ?>) new Json(currency).value();
            rates = stored.get("rates");
            ratesTime = ((Number) stored.get("timestamp")).longValue();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        ReplacementServer app = new ReplacementServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One dispatch thread, so the stores need no locks.
        server.createContext("/", exchange -> {
            try {
                app.handle(exchange);
            } catch (RuntimeException e) {
                app.send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    // ---------------------------------------------------------------- data folder

    String read(String name) throws IOException {
        Path file = data.resolve(name);
        return Files.exists(file) ? Files.readString(file, StandardCharsets.UTF_8) : null;
    }

    List<String[]> rows(String name) throws IOException {
        List<String[]> list = new ArrayList<>();
        String text = read(name);
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!line.isBlank()) list.add(line.split("\t", -1));
            }
        }
        return list;
    }

    /** Text blocks keyed by "name|code". */
    Map<String, String> blocks(String name) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String[] row : rows(name)) map.put(row[0] + "|" + row[1], row[2]);
        return map;
    }

    // ---------------------------------------------------------------- routing

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        boolean post = method.equals("POST");
        String body = post ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";

        if (path.startsWith("/public/api/")) {
            api(ex, path.substring("/public/api".length()), post, body, q);
        } else if (path.equals("/")) {
            if (post) {
                report(ex, form(body));
            } else {
                json(ex, 200, reports);
            }
        } else if (path.equals("/Calculator.json")) {
            json(ex, 200, List.of(Map.of("version", String.valueOf(textVersion))));
        } else if (path.equals("/currency.json")) {
            if (post) {
                rates = new Json(body).value();
                ratesTime = System.currentTimeMillis() / 1000;
            }
            if (rates == null) {
                send(ex, 404, "text/plain", "no rates stored");
            } else {
                json(ex, 200, map("timestamp", ratesTime, "rates", rates));
            }
        } else if (path.equals("/get_string.php")) {
            json(ex, 200, lookup(texts, q));
        } else if (path.equals("/solutions/get_string.php")) {
            json(ex, 200, lookup(solutions, q));
        } else if (path.equals("/api/keyword/list")) {
            searchKeywords(ex, q);
        } else if (path.equals("/api/content/listv2")) {
            searchContents(ex, q);
        } else if (tables.containsKey(path)) {
            send(ex, 200, "text/plain", tables.get(path));
        } else {
            file(ex, path);
        }
    }

    void api(HttpExchange ex, String path, boolean post, String body, Map<String, String> q) throws IOException {
        if (path.equals("/register") && post) {
            register(ex, form(body));
            return;
        }
        if (path.equals("/login") && post) {
            login(ex, form(body));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? users.get(tokens.get(auth.substring(7))) : null;
        if (user == null) {
            json(ex, 401, map("status", 401, "message", "Unauthenticated"));
            return;
        }
        String[] parts = path.substring(1).split("/");
        if (path.equals("/update-info") && post) {
            Map<String, String> f = form(body);
            user.firstName = f.getOrDefault("first_name", user.firstName);
            user.lastName = f.getOrDefault("last_name", user.lastName);
            user.email = f.getOrDefault("email", user.email);
            json(ex, 200, map("status", OK, "data", userJson(user, null)));
        } else if (path.equals("/get-id-his-sync")) {
            json(ex, 200, map("status", OK, "data", new ArrayList<>(items(user).keySet())));
        } else if (path.startsWith("/get-his-sync-by-id")) {
            // The app appends "id1;id2;..." to the path; "?ids=" works as well.
            String ids = path.substring("/get-his-sync-by-id".length()).replaceFirst("^/", "");
            List<Object> list = new ArrayList<>();
            for (String id : (ids.isEmpty() ? q.getOrDefault("ids", "") : ids).split(";")) {
                Map<String, Object> item = items(user).get(id);
                if (item != null) list.add(item);
            }
            json(ex, 200, map("status", OK, "data", list));
        } else if (path.equals("/port-his") && post) {
            portHistory(ex, user, body);
        } else if (path.equals("/delete-his") && post) {
            int n = 0;
            for (String id : form(body).getOrDefault("ids", "").split(";")) {
                if (items(user).remove(id) != null) n++;
            }
            json(ex, 200, map("status", OK, "data", n));
        } else if (path.equals("/share") && post) {
            share(ex, user, form(body));
        } else if (parts.length == 2 && (parts[0].equals("shared") || parts[0].equals("share-receiver"))) {
            listShares(ex, user, parts[0].equals("shared"), Integer.parseInt(parts[1]));
        } else if (parts.length == 3 && parts[1].equals("delete")) {
            deleteShares(ex, user, parts[0].equals("shared"), Long.parseLong(parts[2]));
        } else {
            json(ex, 404, map("status", 404, "message", "Not found"));
        }
    }

    // ---------------------------------------------------------------- account

    void register(HttpExchange ex, Map<String, String> f) throws IOException {
        String name = f.getOrDefault("user_name", "");
        if (name.isEmpty() || f.getOrDefault("password", "").isEmpty()) {
            json(ex, 200, map("status", 1002, "message", "user_name and password are required"));
        } else if (users.containsKey(name)) {
            json(ex, 200, map("status", 1001, "message", "user_name already exists"));
        } else {
            User user = new User();
            user.id = nextId++;
            user.userName = name;
            user.password = f.get("password");
            user.firstName = f.getOrDefault("first_name", "");
            user.lastName = f.getOrDefault("last_name", "");
            users.put(name, user);
            json(ex, 200, map("status", OK, "data", userJson(user, newToken(name))));
        }
    }

    void login(HttpExchange ex, Map<String, String> f) throws IOException {
        User user = users.get(f.getOrDefault("user_name", ""));
        if (user == null || !user.password.equals(f.get("password"))) {
            json(ex, 200, map("status", 1003, "message", "wrong user_name or password"));
        } else {
            json(ex, 200, map("status", OK, "data", userJson(user, newToken(user.userName))));
        }
    }

    String newToken(String userName) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), userName);
        return token.toString();
    }

    Map<String, Object> userJson(User user, String token) {
        Map<String, Object> m = map("id", user.id, "user_name", user.userName, "first_name", user.firstName,
                "last_name", user.lastName, "email", user.email);
        if (token != null) m.put("token", token);
        return m;
    }

    // ---------------------------------------------------------------- history sync

    Map<String, Map<String, Object>> items(User user) {
        return history.computeIfAbsent(user.userName, k -> new LinkedHashMap<>());
    }

    /** The body is a JSON array whose elements are items, or the JSON texts of items. */
    void portHistory(HttpExchange ex, User user, String body) throws IOException {
        List<Object> stored = new ArrayList<>();
        for (Object element : (List<?>) new Json(body).value()) {
            Map<?, ?> in = (Map<?, ?>) (element instanceof String ? new Json((String) element).value() : element);
            String timeId = String.valueOf(in.get("time_id"));
            Map<String, Object> old = items(user).get(timeId);
            items(user).put(timeId, map("id_calc", old != null ? old.get("id_calc") : String.valueOf(nextId++),
                    "id_user", String.valueOf(user.id), "time_id", timeId, "note", text(in.get("note")),
                    "calculation", text(in.get("calculation")), "result", text(in.get("result"))));
            stored.add(timeId);
        }
        json(ex, 200, stored);
    }

    // ---------------------------------------------------------------- sharing

    void share(HttpExchange ex, User user, Map<String, String> f) throws IOException {
        User receiver = users.get(f.getOrDefault("user_receiver", ""));
        if (receiver == null) {
            json(ex, 200, map("status", 1004, "message", "user_receiver does not exist"));
            return;
        }
        Share s = new Share();
        s.id = nextId++;
        s.sender = user.userName;
        s.receiver = receiver.userName;
        s.note = f.getOrDefault("note", "");
        s.calculation = f.getOrDefault("calculation", "");
        s.result = f.getOrDefault("result", "");
        try {
            s.timeId = Long.parseLong(f.getOrDefault("time_id", ""));
        } catch (NumberFormatException e) {
            json(ex, 200, map("status", 1002, "message", "time_id must be a number"));
            return;
        }
        shares.add(s);
        json(ex, 200, map("status", OK, "data", map("id", s.id)));
    }

    /** A Laravel-style page, newest share first. */
    void listShares(HttpExchange ex, User user, boolean sent, int page) throws IOException {
        List<Object> all = new ArrayList<>();
        for (int i = shares.size() - 1; i >= 0; i--) {
            Share s = shares.get(i);
            boolean mine = sent ? s.sender.equals(user.userName) : s.receiver.equals(user.userName) && !s.hiddenForReceiver;
            if (mine) {
                User from = users.get(s.sender);
                all.add(map("id_calc", String.valueOf(s.id), "full_name_user_share", from.firstName + " " + from.lastName,
                        "user_receiver", s.receiver, "time_id", s.timeId, "note", s.note,
                        "calculation", s.calculation, "result", s.result));
            }
        }
        json(ex, 200, map("status", OK, "data", page(all, page, PER_PAGE)));
    }

    /** The sender's delete removes the share; the receiver's only takes it out of their list. */
    void deleteShares(HttpExchange ex, User user, boolean sent, long timeId) throws IOException {
        int n = 0;
        for (Share s : new ArrayList<>(shares)) {
            if (s.timeId != timeId) continue;
            if (sent && s.sender.equals(user.userName)) {
                shares.remove(s);
                n++;
            } else if (!sent && s.receiver.equals(user.userName) && !s.hiddenForReceiver) {
                s.hiddenForReceiver = true;
                n++;
            }
        }
        json(ex, 200, map("status", OK, "data", n));
    }

    /**
     * The JSON has current_page, per_page, total, last_page and data, while a Laravel length-aware
     * paginator also gives from, to, path, first_page_url, last_page_url, next_page_url and
     * prev_page_url, which this stub leaves out. Laravel treats a page number below 1 as page 1.
     * Here page 0 or a negative page is echoed as current_page, but still returns the first page's
     * items because from is clamped to 0. A page past the end gives an empty data list in both.
     */
    static Map<String, Object> page(List<Object> all, int page, int perPage) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * perPage));
        int to = Math.min(all.size(), from + perPage);
        return map("current_page", page, "per_page", perPage, "total", all.size(),
                "last_page", Math.max(1, (all.size() + perPage - 1) / perPage), "data", all.subList(from, to));
    }

    // ---------------------------------------------------------------- texts, search, reports

    /** Stored blocks for names=a,b,c and code, in the order asked; unknown names are left out. */
    List<Object> lookup(Map<String, String> store, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (String name : q.getOrDefault("names", "").split(",")) {
            String content = store.get(name + "|" + q.get("code"));
            if (content != null) list.add(map("name", name, "content", content));
        }
        return list;
    }

    void searchKeywords(HttpExchange ex, Map<String, String> q) throws IOException {
        List<Object> list = new ArrayList<>();
        for (String[] k : keywords) {
            if (k[3].equals(q.get("ngonngu"))) {
                list.add(map("key_ID", Integer.parseInt(k[0]), "key_code", k[1], "keyword", k[2]));
            }
        }
        json(ex, 200, map("data", list));
    }

    void searchContents(HttpExchange ex, Map<String, String> q) throws IOException {
        List<String> codes = List.of(q.getOrDefault("key_codes", "").split(","));
        List<Object> list = new ArrayList<>();
        for (String[] c : contents) {
            if (codes.contains(c[0]) && c[1].equals(q.get("ngonngu"))) {
                list.add(map("key_code", c[0], "noidung", c[2]));
            }
        }
        json(ex, 200, page(list, Integer.parseInt(q.getOrDefault("page", "1")),
                Integer.parseInt(q.getOrDefault("per_page", "10"))));
    }

    void report(HttpExchange ex, Map<String, String> f) throws IOException {
        Map<String, Object> r = map("received", System.currentTimeMillis());
        for (String key : new String[]{"style", "app_name", "country", "content", "device"}) {
            r.put(key, f.getOrDefault(key, ""));
        }
        reports.add(r);
        send(ex, 200, "text/plain", "Registered");
    }

    void file(HttpExchange ex, String path) throws IOException {
        Path root = data.resolve("files").toAbsolutePath().normalize();
        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found: " + path);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- HTTP helpers

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    void json(HttpExchange ex, int code, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(sb, value);
        send(ex, code, "application/json", sb.toString());
    }

    void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        switch (c) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(c);
                        }
                    } else {
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            switch (word) {
                case "true": return true;
                case "false": return false;
                case "null": return null;
                default:
                    return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
            }
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static void write(StringBuilder sb, Object v) {
            if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }
}
