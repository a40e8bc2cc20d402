package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the school's REST server (the app's Api/ApiInterface.java), which is not available
 * here: a small working replacement on the JDK's own HTTP server, bound to 127.0.0.1. Its tables live
 * in memory, seeded at start from school.json beside this class; each table is named by its rows' id
 * key ("Report" holds ID_Report, Date_Report, Active_Report). Uploaded duty images and ready-exam
 * PDFs are kept in a temp folder and served back under /uploads/. Every request is answered with
 * HTTP 200 and the JSON envelope {success, message, items}, errors included.
 */
public class SchoolServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Map<String, String> TABLES = new HashMap<>();

    static {
        String[] pairs = {"report", "Report", "zoomlink", "Zoomlink", "suggestion", "Suggestion",
                "adminnote", "Adminnote", "about", "About", "conditions", "Condition", "class", "Class",
                "sections", "Section", "material", "Material", "month", "Month", "student", "Student",
                "absence", "Absence", "mark", "Mark", "duty", "Duty", "notification", "Notification",
                "readyexam", "Ready_Exam", "global", "Notification", "exam", "Ready_Exam"};
        for (int i = 0; i < pairs.length; i += 2) {
            TABLES.put(pairs[i], pairs[i + 1]);
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Path uploads;
    private final HttpServer http;
    private int savedFiles = 0;

    private SchoolServer(int port) throws IOException {
        uploads = Files.createTempDirectory("school-uploads");
        JsonObject seed;
        try (InputStream in = SchoolServer.class.getResourceAsStream("school.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            if (table.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> file : table.getValue().getAsJsonObject().entrySet()) {
                    Path path = uploads.resolve(file.getKey());
                    Files.createDirectories(path.getParent());
                    Files.write(path, Base64.getDecoder().decode(file.getValue().getAsString()));
                }
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(table.getKey(), rows);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded fresh from the data file on 127.0.0.1; port 0 takes a free port. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        String type = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            byte[] raw = read(exchange.getRequestBody());
            Path file = uploads.resolve(path.replaceFirst("^uploads/", "")).normalize();
            if (path.startsWith("uploads/") && file.startsWith(uploads) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
                type = URLConnection.guessContentTypeFromName(file.toString());
                type = type == null ? "application/octet-stream" : type;
            } else {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                String query = exchange.getRequestURI().getQuery();
                int page = query != null && query.matches("(.*&)?page=\\d+(&.*)?")
                        ? Integer.parseInt(query.replaceAll("(.*&)?page=(\\d+)(&.*)?", "$2")) : 0;
                answer = GSON.toJson(route(exchange.getRequestMethod() + " " + path, page, raw, contentType))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            answer = GSON.toJson(reply(0, "Bad request: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject route(String call, int page, byte[] raw, String contentType) {
        String path = call.substring(call.indexOf(' ') + 1);
        if (call.equals("POST readyexam/post") || call.equals("POST readyexam/put")) {
            return exam(call.endsWith("post"), raw, contentType);
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        String[] parts = path.split("/");
        String table = TABLES.get(parts[0].equals("notify") && parts.length > 1 ? parts[1] : parts[0]);
        switch (call) {
            case "POST user/login":
                return login(body);
            case "POST user/activation":
                return activation(body);
            case "PUT setting/put":
                JsonObject school = find("School", num(body, "ID_School"));
                return school == null ? reply(0, "Unknown school", null) : reply(1, school.get("Setting_School").getAsString(), null);
            case "POST notify/duty": case "POST notify/report": case "POST notify/absence": case "POST notify/global":
            case "POST notify/exam": case "POST notify/adminnote": case "POST notify/zoomlink":
                return list(table, body, 0, null);
            case "POST notify/duty/post": case "POST notify/report/post": case "POST notify/absence/post":
            case "POST notify/global/post": case "POST notify/exam/post": case "POST notify/adminnote/post":
            case "POST notify/zoomlink/post":
                return find(table, num(body, "ID_" + table)) == null ? reply(0, "Nothing to notify about", null)
                        : reply(1, "The notification has been sent", null);
            case "POST report/get": case "POST zoomlink/get": case "POST suggestion/get": case "POST adminnote/get":
            case "POST absence/get": case "POST mark/get": case "POST duty/get": case "POST notification/get":
            case "POST readyexam/get": case "POST student/get/studentreport":
                return list(table, body, page, null);
            case "POST adminnote/get/typeteacher":
                return list(table, body, page, row -> num(row, "Type_Adminnote") == 1 || num(row, "Type_Adminnote") == 3);
            case "POST class/get": case "POST sections/get": case "POST material/get":
                return reply(1, "", rows(table, row -> num(row, "ID_School") == num(body, "ID_School")));
            case "POST month/get":
                return reply(1, "", rows(table, row -> true));
            case "POST about/get": case "POST conditions/get": case "POST about/get/admin": case "POST conditions/get/admin":
                JsonArray record = rows(table, row -> num(row, "ID_School") == num(body, "ID_School")
                        && (path.endsWith("admin") || num(row, "Active_" + table) == 1));
                return record.size() == 0 ? reply(0, "Nothing has been written here yet", null) : reply(1, "", record);
            case "POST absence/post": case "POST mark/post":
                JsonArray students = rows("Student", row -> num(row, "ID_School") == num(body, "ID_School")
                        && num(row, "ID_Class") == num(body, "ID_Class") && num(row, "ID_Section") == num(body, "ID_Section"));
                return students.size() == 0 ? reply(0, "No students in this class and section", null) : reply(1, "", students);
            case "POST absence/post/student": case "POST mark/post/student":
                return addSheet(table, body);
            case "POST absence/put": case "POST mark/put":
                JsonArray sheet = rows("Group_" + table, row -> num(row, "ID_" + table) == num(body, "ID_" + table));
                return sheet.size() == 0 ? reply(0, "No such sheet", null) : reply(1, "", sheet);
            case "PUT absence/put": case "PUT mark/put":
                return saveSheet(table, body);
            case "POST report/post": case "POST zoomlink/post": case "POST adminnote/post": case "POST about/post":
            case "POST duty/post": case "POST notification/post": case "POST conditions/post":
                return add(table, body);
            case "PUT report/put": case "PUT zoomlink/put": case "PUT suggestion/put": case "PUT adminnote/put":
            case "PUT about/put": case "PUT duty/put": case "PUT notification/put": case "PUT conditions/put":
                return edit(table, body);
            case "PUT report/active": case "PUT zoomlink/active": case "PUT adminnote/active": case "PUT mark/active":
            case "PUT duty/active": case "PUT notification/active": case "PUT readyexam/active":
                JsonObject row = find(table, num(body, "ID_" + table));
                if (row == null) {
                    return reply(0, "Not found", null);
                }
                row.addProperty("Active_" + table, 1);
                return reply(1, "Activated", null);
            case "PUT report/delete": case "POST zoomlink/delete": case "POST suggestion/delete": case "POST adminnote/delete":
            case "PUT absence/delete": case "PUT mark/delete": case "PUT duty/delete": case "POST notification/delete":
            case "POST readyexam/delete":
                long id = num(body, "ID_" + table);
                if (!tables.get(table).removeIf(r -> num(r, "ID_" + table) == id)) {
                    return reply(0, "Not found", null);
                }
                if (tables.containsKey("Group_" + table)) {
                    tables.get("Group_" + table).removeIf(r -> num(r, "ID_" + table) == id);
                }
                return reply(1, "Deleted", null);
            default:
                return reply(0, "Unknown path: " + call, null);
        }
    }

    private JsonObject login(JsonObject body) {
        boolean driver = body.has("Username_Maps_Drivers");
        String kind = driver ? "Maps_Drivers" : "User";
        for (JsonObject user : tables.get(kind)) {
            if (user.get("Username_" + kind).equals(body.get("Username_" + kind))
                    && user.get("Password_" + kind).equals(body.get("Password_" + kind))) {
                JsonObject items = user.deepCopy();
                items.remove("Password_" + kind);
                items.remove("Links_User");
                return reply(driver ? 150 : 1, "Welcome " + user.get("Fullname_" + kind).getAsString(), items);
            }
        }
        return reply(0, "Wrong username or password", null);
    }

    private JsonObject activation(JsonObject body) {
        JsonObject user = find("User", num(body, "ID_User"));
        if (user == null || num(user, "Active_User") == 0) {
            return reply(0, "This account has been deactivated, please contact the school administration", null);
        }
        JsonArray permissions = new JsonArray();
        for (JsonElement link : user.getAsJsonArray("Links_User")) {
            JsonObject permission = new JsonObject();
            permission.add("link_Permission", link);
            permissions.add(permission);
        }
        JsonObject answer = reply(1, "The account is active", permissions);
        answer.add("permissions", permissions);
        return answer;
    }

    /** The school's rows of a table, newest first, as one page of 10 (page 0: all); a teacher sees his own. */
    private JsonObject list(String table, JsonObject body, int page, Predicate<JsonObject> filter) {
        JsonObject user = find("User", num(body, "ID_User"));
        boolean own = body.has("ID_User") && (user == null || !user.get("ID_Staff").isJsonNull());
        JsonArray all = rows(table, row -> num(row, "ID_School") == num(body, "ID_School")
                && (!own || num(row, "ID_User") == num(body, "ID_User")) && (filter == null || filter.test(row)));
        List<JsonElement> rows = new ArrayList<>();
        all.forEach(rows::add);
        if (!table.equals("Student")) {
            Collections.reverse(rows);
        }
        if (page > 0) {
            rows = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
        }
        JsonArray items = new JsonArray();
        rows.forEach(items::add);
        return reply(1, "", items);
    }

    private JsonObject add(String table, JsonObject body) {
        JsonObject row = new JsonObject();
        long id = 0;
        for (JsonObject other : tables.get(table)) {
            id = Math.max(id, num(other, "ID_" + table));
        }
        row.addProperty("ID_" + table, id + 1);
        if (!table.matches("Group_.*|About|Condition")) {
            row.addProperty("Date_" + table, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        tables.get(table).add(row);
        set(table, row, body);
        return reply(1, "Added", null);
    }

    private JsonObject edit(String table, JsonObject body) {
        JsonObject row = find(table, num(body, "ID_" + table));
        if (row == null) {
            return reply(0, "Not found", null);
        }
        set(table, row, body);
        return reply(1, "Saved", null);
    }

    /** Copies the body's values into the row; a duty's Base64 image is kept as a file and named by it. */
    private void set(String table, JsonObject row, JsonObject body) {
        for (Map.Entry<String, JsonElement> value : body.entrySet()) {
            if (!value.getValue().isJsonNull() && !value.getKey().equals("ID_" + table)) {
                row.add(value.getKey(), value.getValue());
            }
        }
        if (table.equals("Duty") && body.has("Image_Duty") && !body.get("Image_Duty").isJsonNull()) {
            byte[] image = Base64.getMimeDecoder().decode(body.get("Image_Duty").getAsString());
            row.addProperty("Image_Duty", save("images/imgduty", "duty.jpg", image));
        }
    }

    /** absence/post/student and mark/post/student: {"items": {sheet}, "item": [{ID_Student, value}, ...]}. */
    private JsonObject addSheet(String table, JsonObject body) {
        JsonObject header = (body.has("items") ? body.getAsJsonObject("items") : body).deepCopy();
        header.remove("item");
        JsonArray students = body.getAsJsonArray("item");
        if (students == null || students.size() == 0) {
            return reply(0, "No students to save", null);
        }
        add(table, header);
        long id = num(tables.get(table).get(tables.get(table).size() - 1), "ID_" + table);
        for (JsonElement student : students) {
            JsonObject value = student.getAsJsonObject().deepCopy();
            value.addProperty("ID_" + table, id);
            add("Group_" + table, value);
        }
        return reply(1, "Saved", null);
    }

    /** absence/put and mark/put (PUT): the values in the order of the rows that the read returned. */
    private JsonObject saveSheet(String table, JsonObject body) {
        long id = num(body.getAsJsonObject("items"), "ID_" + table);
        JsonArray values = body.getAsJsonArray("item");
        int i = 0;
        for (JsonObject row : tables.get("Group_" + table)) {
            if (num(row, "ID_" + table) == id && i < values.size()) {
                JsonElement value = values.get(i++).getAsJsonObject().get("Value_Group_" + table);
                if (value != null && !value.isJsonNull()) {
                    row.add("Value_Group_" + table, value);
                }
            }
        }
        return i == 0 ? reply(0, "No such sheet", null) : reply(1, "Saved", null);
    }

    /** readyexam/post and readyexam/put: multipart with the JSON part sender_information and two PDFs. */
    private JsonObject exam(boolean add, byte[] raw, String contentType) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.UTF_8);
        JsonObject info = null;
        Map<String, String> files = new HashMap<>();
        for (int at = indexOf(raw, boundary, 0), next; at >= 0; at = next) {
            next = indexOf(raw, boundary, at + boundary.length);
            int head = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(raw, at, head - at, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, head + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (name.group(1).equals("sender_information")) {
                info = new JsonParser().parse(new String(content, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (fileName.find()) {
                String folder = name.group(1).equals("file_Quastion") ? "documents/quastion" : "documents/answer";
                files.put(name.group(1), save(folder, fileName.group(1), content));
            }
        }
        if (info == null) {
            return reply(0, "The exam's information is missing", null);
        }
        if (files.containsKey("file_Quastion")) {
            info.addProperty("Quastion_Ready_Exam", files.get("file_Quastion"));
        }
        if (files.containsKey("file_Answer")) {
            info.addProperty("Answer_Ready_Exam", files.get("file_Answer"));
        }
        return add ? add("Ready_Exam", info) : edit("Ready_Exam", info);
    }

    /** Keeps an upload under /uploads/folder/ and answers the name it is served by. */
    private String save(String folder, String fileName, byte[] content) {
        String name = (++savedFiles) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Path path = uploads.resolve(folder).resolve(name);
            Files.createDirectories(path.getParent());
            Files.write(path, content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /** The table's rows that pass, each with the names of the class, section, material, month, user and student it points to. */
    private JsonArray rows(String table, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : tables.get(table)) {
            if (filter.test(row)) {
                JsonObject view = row.deepCopy();
                join(view, "Class", "Name_Class", "Typemarks_Class");
                join(view, "Section", "Name_Section");
                join(view, "Material", "Name_Material");
                join(view, "Month", "Name_Month");
                join(view, "User", "Fullname_User");
                join(view, "Student", "Fullname_Student");
                rows.add(view);
            }
        }
        return rows;
    }

    private void join(JsonObject view, String table, String... keys) {
        JsonObject other = view.has("ID_" + table) ? find(table, num(view, "ID_" + table)) : null;
        for (int i = 0; other != null && i < keys.length; i++) {
            view.add(keys[i], other.get(keys[i]));
        }
    }

    private JsonObject find(String table, long id) {
        for (JsonObject row : tables.get(table)) {
            if (num(row, "ID_" + table) == id) {
                return row;
            }
        }
        return null;
    }

    private static long num(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static JsonObject reply(int success, String message, JsonElement items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        if (items != null) {
            answer.add("items", items);
        }
        return answer;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
