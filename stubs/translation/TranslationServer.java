/*
 * Stand-in for the online translation service that AsyncTranslator posts to (it can't be reached
 * here). A small HTTP server on 127.0.0.1: it takes the form POST (appid, q, from, to, salt, sign),
 * checks that sign is the MD5 of appid + q + salt + the key it was started with, and answers
 * {"from":..., "to":..., "trans_result":[{"src": q, "dst": ...}]}, translating zh -> yue or
 * yue -> zh with a small word table, longest match first, other characters kept as they are.
 * A wrong sign or a missing field gets {"error_code":...} without trans_result.
 * Runs point the app at it with -Dtranslate.url=http://127.0.0.1:<port>/.
 */
package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class TranslationServer implements HttpHandler {
    /** Mandarin and Cantonese words, in pairs. */
    private static final String[] WORDS = {
            "不是", "唔係", "是", "係", "的", "嘅", "他们", "佢哋", "他", "佢", "她", "佢", "我们", "我哋",
            "你们", "你哋", "没有", "冇", "什么", "乜嘢", "这里", "呢度", "那里", "嗰度", "这", "呢",
            "那", "嗰", "看", "睇", "说话", "讲嘢", "吃饭", "食饭", "吃", "食", "在", "喺", "给", "畀",
            "了", "咗", "不", "唔", "漂亮", "靓", "怎么样", "点样", "谢谢", "多谢", "现在", "而家",
            "睡觉", "瞓觉", "东西", "嘢"};
    private final String key;
    private final HttpServer server;

    public TranslationServer(String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address for -Dtranslate.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        JSONObject reply = new JSONObject();
        try {
            String from = form.get("from");
            String to = form.get("to");
            String q = form.get("q");
            if (from == null || to == null || q == null || form.get("appid") == null
                    || form.get("salt") == null || form.get("sign") == null) {
                reply.put("error_code", "54000").put("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
            } else if (!md5(form.get("appid") + q + form.get("salt") + key).equals(form.get("sign"))) {
                reply.put("error_code", "54001").put("error_msg", "Invalid Sign");
            } else if (!(from.equals("zh") && to.equals("yue")) && !(from.equals("yue") && to.equals("zh"))) {
                reply.put("error_code", "58001").put("error_msg", "INVALID_TO_OR_FROM_LANGUAGE");
            } else {
                JSONObject result = new JSONObject().put("src", q).put("dst", translate(q, from.equals("zh") ? 0 : 1));
                reply.put("from", from).put("to", to).put("trans_result", new JSONArray().put(result));
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** side 0 reads the table from Mandarin to Cantonese, side 1 the other way. */
    static String translate(String text, int side) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String match = null;
            String replacement = null;
            for (int w = side; w < WORDS.length; w += 2) {
                if (text.startsWith(WORDS[w], i) && (match == null || WORDS[w].length() > match.length())) {
                    match = WORDS[w];
                    replacement = WORDS[w + 1 - 2 * side];
                }
            }
            if (match == null) {
                out.append(text.charAt(i));
                i++;
            } else {
                out.append(replacement);
                i += match.length();
            }
        }
        return out.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, len);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
