/*
 * 替身：成语词典网络服务在此不可得。这是一个小型 HTTP 服务，从 stubs/chengyu.txt 查词，
 * 按 util.Util 所读的 JSON 回答：查到时 {"result":{...}}，查不到时 {"result":null}。
 * 端口取自应用的设置 R.string.chengyu_url，只监听 127.0.0.1。
 * 运行：java stubs/Server.java（在项目根目录）
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    private static final String[] FIELDS = {"pinyin", "chengyujs", "from_", "example", "yufa", "ciyujs"};

    public static void main(String[] args) throws Exception {
        Map<String, String> entries = new HashMap<>();
        for (String line : Files.readAllLines(Path.of("stubs/chengyu.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] f = line.split("\\|", -1);
                entries.put(f[0], toJson(f));
            }
        }
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"chengyu_url\">([^<]*)<").matcher(strings);
        if (!m.find()) {
            throw new IllegalStateException("chengyu_url not found in strings.xml");
        }
        int port = URI.create(m.group(1)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String word = "";
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("word=")) {
                        word = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                    }
                }
            }
            byte[] body = ("{\"result\":" + entries.getOrDefault(word.trim(), "null") + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("chengyu server on 127.0.0.1:" + port + ", " + entries.size() + " entries");
    }

    private static String toJson(String[] f) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < FIELDS.length; i++) {
            sb.append(quote(FIELDS[i])).append(':').append(quote(f[i + 1])).append(',');
        }
        sb.append("\"tongyi\":").append(list(f[7])).append(",\"fanyi\":").append(list(f[8])).append('}');
        return sb.toString();
    }

    private static String list(String field) {
        StringBuilder sb = new StringBuilder("[");
        for (String s : field.split("\u3001")) { // 、
            if (!s.isBlank()) {
                sb.append(sb.length() > 1 ? "," : "").append(quote(s.trim()));
            }
        }
        return sb.append(']').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
