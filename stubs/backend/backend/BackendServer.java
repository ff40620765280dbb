/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on this
 * machine. It reads its tags, posts, sources, post types, media, comments and users from
 * stubs/backend/data.json and serves only what the app calls:
 *   GET tag/list                                  all tags
 *   GET post/list?tags=NAME&limit=N&offset=M      {count, next, previous, results}: the posts
 *                                                 carrying that tag, newest first
 *   GET post/get?ids=ID[,ID...]                   those posts, complete, with comments and likes
 *   GET images/NAME                               the image files in stubs/backend/images
 * Run alone: java backend.BackendServer PORT (the port of the app's base_url setting).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** The folder of data.json and images/. */
    public static final Path DIR = Paths.get("stubs", "backend");

    private final HttpServer server;
    private final JsonObject data;

    public BackendServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.equals("tag/list")) {
                send(exchange, 200, "application/json", data.get("tags").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("post/list")) {
                send(exchange, 200, "application/json", postList(base, query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("post/get")) {
                JsonArray posts = new JsonArray();
                for (String id : query.getOrDefault("ids", "").split(",")) {
                    JsonObject post = byId("posts", Long.parseLong(id.trim()));
                    if (post != null) {
                        posts.add(post(base, post, true));
                    }
                }
                send(exchange, 200, "application/json", posts.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("images/") && !path.contains("..") && Files.isRegularFile(DIR.resolve(path))) {
                send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject postList(String base, Map<String, String> query) {
        String tag = query.get("tags");
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            for (JsonElement tagId : post.getAsJsonArray("tags")) {
                if (byId("tags", tagId.getAsLong()).get("name").getAsString().equals(tag)) {
                    tagged.add(post);
                    break;
                }
            }
        }
        // Newest first: the dates are ISO 8601 in UTC, which sorts as time does.
        tagged.sort((a, b) -> b.get("last_modified_on").getAsString().compareTo(a.get("last_modified_on").getAsString()));
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(tagged.size(), offset + limit); i++) {
            results.add(post(base, tagged.get(i), false));
        }
        String page = base + "post/list?tags=" + tag + "&limit=" + limit + "&offset=";
        JsonObject response = new JsonObject();
        response.addProperty("count", tagged.size());
        response.addProperty("next", offset + limit < tagged.size() ? page + (offset + limit) : null);
        response.addProperty("previous", offset > 0 ? page + Math.max(0, offset - limit) : null);
        response.add("results", results);
        return response;
    }

    /**
     * The post as the app reads it: its tags, source, type and media as objects. Only a complete
     * post has its content, comments and likes.
     */
    private JsonObject post(String base, JsonObject stored, boolean complete) {
        long id = stored.get("id").getAsLong();
        JsonObject post = new JsonObject();
        for (String field : new String[]{"id", "title", "summary", "share_count", "last_modified_on"}) {
            post.add(field, stored.get(field));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement tagId : stored.getAsJsonArray("tags")) {
            tags.add(byId("tags", tagId.getAsLong()));
        }
        post.add("tags", tags);
        JsonObject source = byId("sources", stored.get("source").getAsLong()).deepCopy();
        source.addProperty("icon", base + source.get("icon").getAsString());
        post.add("source", source);
        post.add("post_type", byId("post_types", stored.get("post_type").getAsLong()));
        JsonArray media = new JsonArray();
        for (JsonElement element : stored.getAsJsonArray("media")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("image", base + item.get("image").getAsString());
            item.add("media_type", byId("media_types", item.get("media_type").getAsLong()));
            media.add(item);
        }
        post.add("media_items", media);
        JsonArray comments = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("post").getAsLong() == id) {
                JsonObject shown = new JsonObject();
                shown.add("id", comment.get("id"));
                shown.add("content", comment.get("content"));
                shown.add("last_modified_on", comment.get("last_modified_on"));
                shown.add("user", user(base, comment.get("user").getAsLong()));
                comments.add(shown);
            }
        }
        JsonArray likes = new JsonArray();
        for (JsonElement userId : stored.getAsJsonArray("likes")) {
            likes.add(user(base, userId.getAsLong()));
        }
        post.addProperty("comments_count", comments.size());
        post.addProperty("likes_count", likes.size());
        if (complete) {
            post.add("content", stored.get("content"));
            post.add("comments", comments);
            post.add("likes", likes);
        }
        return post;
    }

    private JsonObject user(String base, long id) {
        JsonObject user = byId("users", id).deepCopy();
        user.addProperty("profile_pic", base + user.get("profile_pic").getAsString());
        return user;
    }

    private JsonObject byId(String table, long id) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
