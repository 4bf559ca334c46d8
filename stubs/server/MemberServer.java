/*
 * Stand-in for the chain's member server, which can't be had here: the JDK's HTTP server on this
 * machine, members from members.csv beside this file, registrations held while it runs.
 * Run: java stubs/server/MemberServer.java [port] (default 8080).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MemberServer {
  public static final String OK = "BCMN0000";
  public static final String NOT_FOUND = "BCMN0001";
  public static final String[] KEYS = {"mmbrshpNmbr", "fmlyName", "frstName", "brthdy", "mmbrshpInfoFafUid", "pntEffctve"};

  public final List<Map<String, String>> members = new ArrayList<Map<String, String>>();
  /** indvdlId by mmbrshpInfoFafUid. */
  public final Map<String, String> registrations = new ConcurrentHashMap<String, String>();

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
  }

  public static HttpServer start(int port) throws IOException {
    MemberServer members = new MemberServer();
    for (String line : Files.readAllLines(Paths.get("stubs/server/members.csv"))) {
      String[] values = line.split(",");
      if (!values[0].equals(KEYS[0])) {
        Map<String, String> member = new HashMap<String, String>();
        for (int i = 0; i < KEYS.length; i++) {
          member.put(KEYS[i], values[i]);
        }
        members.members.add(member);
      }
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", members::handle);
    server.start();
    return server;
  }

  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String body;
    String type = "application/json";
    if (path.startsWith("/api/")) {
      Map<String, String> form = new HashMap<String, String>();
      for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        String[] keyValue = pair.split("=", 2);
        form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
      }
      body = json(this.api(path, form));
    } else {
      type = "text/html; charset=UTF-8";
      StringBuilder links = new StringBuilder("<a href=\"/sp/\">Home</a> <a href=\"/sp/reserve/\">Stay</a> <a href=\"/sp/digital_club_card/\">Card</a>");
      if (path.equals("/sp/digital_club_card/")) {
        TreeSet<String> types = new TreeSet<String>();
        for (Map<String, String> member : this.members) {
          types.add(member.get("mmbrshpNmbr").substring(0, 1));
        }
        for (String prefix : types) {
          links.append(" <a href=\"/sp/digital_club_card/input?prefix=").append(prefix).append("\">").append(prefix).append("</a>");
        }
      }
      body = "<html><body><h1>" + path + "</h1>" + links + "</body></html>";
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public Map<String, String> api(String path, Map<String, String> form) {
    Map<String, String> reply = new LinkedHashMap<String, String>();
    reply.put("errrCode", NOT_FOUND);
    if (path.endsWith("/individualId_delete")) {
      if (this.registrations.remove(form.getOrDefault("mmbrshpInfoFafUid", "")) != null) {
        reply.put("errrCode", OK);
      }
      return reply;
    }
    Map<String, String> member = this.find(form);
    if (member == null) {
      return reply;
    }
    String uid = member.get("mmbrshpInfoFafUid");
    if (path.endsWith("/individualId_register") && form.containsKey("brthdy") && form.containsKey("mmbrshpInfoFafUid")) {
      String individualId = UUID.randomUUID().toString();
      this.registrations.put(uid, individualId);
      reply.put("errrCode", OK);
      reply.put("indvdlId", individualId);
    } else if (path.endsWith("/search_members")) {
      String individualId = this.registrations.getOrDefault(uid, "");
      reply.put("errrCode", OK);
      for (String key : new String[] {"mmbrshpNmbr", "fmlyName", "frstName", "mmbrshpInfoFafUid", "pntEffctve"}) {
        reply.put(key, member.get(key));
      }
      reply.put("indvdlId", individualId);
      reply.put("qrCode", individualId.isEmpty() ? "" : member.get("mmbrshpNmbr") + ":" + individualId + ":" + System.currentTimeMillis() / 1000);
    }
    return reply;
  }

  /**
   * The member whose number and names match, and its birthday and uid where the form sends them.
   */
  public Map<String, String> find(Map<String, String> form) {
    for (Map<String, String> member : this.members) {
      boolean match = true;
      for (String key : new String[] {"mmbrshpNmbr", "fmlyName", "frstName"}) {
        match &= member.get(key).equals(form.get(key));
      }
      for (String key : new String[] {"brthdy", "mmbrshpInfoFafUid"}) {
        match &= !form.containsKey(key) || member.get(key).equals(form.get(key));
      }
      if (match) {
        return member;
      }
    }
    return null;
  }

  public static String json(Map<String, String> values) {
    StringBuilder json = new StringBuilder();
    for (Map.Entry<String, String> entry : values.entrySet()) {
      json.append(json.length() == 0 ? "{" : ",").append('"').append(entry.getKey()).append("\":\"")
          .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }
    return json.append('}').toString();
  }
}
