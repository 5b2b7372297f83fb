// Stand-in for the ad network's server (dev.adnetwork.example:4004), not the real service: a plain
// local HTTP server on 127.0.0.1:4004 that answers the requests com.ads makes, in the form the SDK
// reads, from the inventory file beside it (stubs/adserver/inventory.txt, read relative to the
// working directory) and what it keeps in memory.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AdServer {
  static final Path DIR = Path.of("stubs", "adserver");
  static HttpServer server;
  /** The form of each app id's latest check-in; an app id not yet here gets "created". */
  public static final Map<String, Map<String, String>> checkIns = new ConcurrentHashMap<>();
  /** Impression ids whose tap URL was called, in order. */
  public static final List<String> taps = Collections.synchronizedList(new ArrayList<>());
  static final Map<String, String[]> impressions = new ConcurrentHashMap<>();
  static final Map<String, Integer> nextAd = new ConcurrentHashMap<>();
  static int impressionCount;

  private AdServer() {}

  public static void main(String[] args) {
    start();
    System.out.println("ad server stand-in on http://127.0.0.1:4004 (dev.adnetwork.example)");
  }

  /** Starts the server on 127.0.0.1:4004 once per JVM; later calls return the running one. */
  public static synchronized HttpServer start() {
    if (server == null) {
      try {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4004), 0);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      server.createContext("/", AdServer::handle);
      server.setExecutor(Executors.newCachedThreadPool());
      server.start();
    }
    return server;
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  static void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath().replaceFirst("^/v1/", "");
      String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/v1/";
      Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      String appId = form.get("app_id");
      String[] ad = impressions.get(path.replaceFirst("^[^/]*/", ""));
      if (path.startsWith("images/") && Files.isRegularFile(DIR.resolve(path.substring(7)))) {
        reply(ex, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(7))));
      } else if (path.startsWith("go/") && ad != null && !ad[3].equals("-")) {
        ex.getResponseHeaders().set("Location", "market://details?id=" + ad[3]);
        reply(ex, 302, "text/plain", new byte[0]);
      } else if (path.startsWith("tap/") && ad != null) {
        taps.add(path.substring(4));
        text(ex, "ok\n");
      } else if (path.startsWith("page/") && ad != null) {
        reply(ex, 200, "text/html", ("<html><body><h1>" + ad[6] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
      } else if (!path.equals("check-in") && !path.equals("ad/fill") && !path.equals("ad/app-wall")) {
        reply(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
      } else if (appId == null || appId.isEmpty()) {
        text(ex, "error\nreason=" + enc("invalid app id") + "\n");
      } else if (path.equals("check-in")) {
        boolean created = checkIns.put(appId, form) == null;
        text(ex, "ok\n" + (created ? "created\n" : "") + "assets/1 app=" + enc(page("App"))
            + "&app-wall=" + enc(page("App wall")) + "\n");
      } else if (path.equals("ad/app-wall")) {
        text(ex, "ok\napp_wall=" + enc(wall(base)) + "\n");
      } else {
        text(ex, "ok\n" + fill(appId, base));
      }
    } finally {
      ex.close();
    }
  }

  /** Two ads side by side, taking the inventory in turn for each app id, then the refresh line. */
  static String fill(String appId, String base) throws IOException {
    List<String[]> ads = inventory();
    StringBuilder sb = new StringBuilder();
    int first = nextAd.merge(appId, 2, Integer::sum) - 2;
    for (int i = first; i < first + 2; i++) {
      String[] ad = ads.get(i % ads.size());
      String id;
      synchronized (AdServer.class) {
        id = "" + ++impressionCount;
      }
      impressions.put(id, ad);
      sb.append("type=" + ad[0] + "&image_url=" + enc(base + "images/" + ad[1]) + "&width=" + ad[2]);
      if (ad[4].equals("page")) {
        sb.append("&url=" + enc(base + "page/" + id) + "&internal=" + ad[5]);
      }
      sb.append("&impression_id=" + id + "&tapUrl=" + enc(base + "tap/" + id)
          + "&json=" + enc(ad[0].equals("more") ? wall(base) : app(ad, base)) + "\n");
    }
    return sb + "refresh " + setting("refresh") + "\n";
  }

  static String wall(String base) throws IOException {
    List<String> apps = new ArrayList<>();
    for (String[] ad : inventory()) {
      if (!ad[3].equals("-")) {
        apps.add(app(ad, base));
      }
    }
    return "{\"apps\":[" + String.join(",", apps) + "]}";
  }

  static String app(String[] ad, String base) {
    return "{\"name\":\"" + ad[6] + "\",\"package\":\"" + ad[3] + "\",\"url\":\"market://details?id="
        + ad[3] + "\",\"image\":\"" + base + "images/" + ad[1] + "\"}";
  }

  /** A plain page whose render(json) shows the json it is given. */
  static String page(String title) {
    return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
        + "<pre id=\"json\"></pre>\n<script>function render(json) {"
        + " document.getElementById('json').textContent = JSON.stringify(json, null, 2); }"
        + "</script></body></html>";
  }

  /** Ad lines: type image width package url internal name; "-" for none. */
  static List<String[]> inventory() throws IOException {
    List<String[]> ads = new ArrayList<>();
    for (String line : Files.readAllLines(DIR.resolve("inventory.txt"))) {
      String[] f = line.trim().split("\\s+", 7);
      if (f.length == 7 && !line.startsWith("#")) {
        ads.add(f);
      }
    }
    return ads;
  }

  static String setting(String name) throws IOException {
    for (String line : Files.readAllLines(DIR.resolve("inventory.txt"))) {
      if (line.startsWith(name + " ")) {
        return line.substring(name.length() + 1).trim();
      }
    }
    return null;
  }

  static Map<String, String> parse(String query) {
    Map<String, String> map = new HashMap<>();
    for (String pair : query.split("&")) {
      String[] kv = pair.split("=", 2);
      if (!kv[0].isEmpty()) {
        map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
    }
    return map;
  }

  static String enc(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  static void text(HttpExchange ex, String body) throws IOException {
    reply(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
  }

  static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
