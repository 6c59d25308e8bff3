/*
 * Stand-in for the chat-completions server that ChatPage calls: ChatPage.sendToAi POSTs
 * {"model":"lite","messages":[{"role":"system",...},{"role":"user","content":...}]} with
 * "Authorization: Bearer ..." to https://spark-api-open.xf-yun.com/v1/chat/completions and reads
 * choices[i].message.content. The build points that host name at 127.0.0.1 (surefire argLine
 * -Djdk.net.hosts.file=target/chat-hosts) and trusts the self-signed certificate made by keytool
 * in target/chat-server.p12 (-Djavax.net.ssl.trustStore=target/chat-trust.p12). This server
 * answers 401 without a Bearer token, 400 on a body it cannot read, else 200 with a reply that
 * quotes the last "user" message and gives its length in characters (code points).
 * It runs as a child JVM (see ensureRunning): a JDK HttpsServer inside the Robolectric JVM fails
 * its first handshake once Conscrypt is installed there.
 * Usage: java -cp target/classes chatserver.ChatCompletionsServer <keystore.p12> <password> [port]
 */
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ChatCompletionsServer {
    public static final String KEYSTORE = "target/chat-server.p12"; // relative to the project folder
    public static final String PASSWORD = "foxnote-chat";           // = <chat.storepass> in pom.xml
    public static final int PORT = 443;
    private static final AtomicLong IDS = new AtomicLong();
    private static Process child;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) throw new IllegalArgumentException("args: <keystore> <password> [port]");
        char[] pass = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[0]))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        SSLContext ssl = SSLContext.getInstance("TLS");
        kmf.init(ks, pass); ssl.init(kmf.getKeyManagers(), null, null);
        int port = args.length > 2 ? Integer.parseInt(args[2]) : PORT;
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v1/chat/completions", ChatCompletionsServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        String parent = System.getProperty("chatserver.parentPid"); // exit with the JVM that started us
        if (parent != null) ProcessHandle.of(Long.parseLong(parent)).ifPresentOrElse(
                p -> p.onExit().thenRun(() -> System.exit(0)), () -> System.exit(0));
        System.out.println("chat-completions stand-in on https://127.0.0.1:" + port + "/v1/chat/completions");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/v1/chat/completions") && !path.equals("/v1/chat/completions/")) { send(ex, 404, error("not found")); return; }
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, error("use POST")); return; }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-blank token passes here, since the stub never checks the key's value,
            // whereas the real service rejects keys it does not know.
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) || auth.substring(7).isBlank()) {
                send(ex, 401, error("missing Authorization: Bearer token")); return;
            }
            String user = null, model;
            try {
                String body = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(ex.getRequestBody().readAllBytes())).toString();
                Map<?, ?> req = (Map<?, ?>) new Json(body).parseAll();
                // The model name is only echoed back, and system messages and earlier turns are
                // ignored. The reply depends on the last user message alone, whereas the real
                // service answers with model-generated text drawn from the whole conversation.
                model = req.get("model") instanceof String ? (String) req.get("model") : "lite";
                for (Object m : (List<?>) req.get("messages")) // the last message with role "user" wins
                    if ("user".equals(((Map<?, ?>) m).get("role"))) user = (String) Objects.requireNonNull(((Map<?, ?>) m).get("content"));
                if (user == null) throw new IllegalArgumentException("no user message");
            } catch (Exception e) { // bad UTF-8, bad JSON, wrong shapes, no user message
                send(ex, 400, error("cannot read request: " + e)); return;
            }
            String reply = "收到你的消息：「" + user + "」（共 " + user.codePointCount(0, user.length()) + " 个字符）";
            send(ex, 200, "{\"id\":\"chatcmpl-" + IDS.incrementAndGet() + "\",\"object\":\"chat.completion\",\"created\":"
                    + System.currentTimeMillis() / 1000 + ",\"model\":" + quote(model)
                    + ",\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":" + quote(reply)
                    + "},\"finish_reason\":\"stop\"}]}");
        }
    }

    private static String error(String msg) { return "{\"error\":{\"message\":" + quote(msg) + "}}"; }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;  case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** Minimal JSON reader: objects become LinkedHashMap, arrays ArrayList, numbers Double. */
    static final class Json {
        private final String s; private int i;
        Json(String s) { this.s = s; }
        Object parseAll() { Object v = value(); ws(); if (i != s.length()) throw err("trailing data"); return v; }
        private void ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; }
        private IllegalArgumentException err(String m) { return new IllegalArgumentException(m + " at " + i); }
        private char next() { if (i >= s.length()) throw err("unexpected end"); return s.charAt(i++); }
        private void expect(char c) { ws(); if (next() != c) throw err("expected '" + c + "'"); }
        private Object value() {
            ws();
            char c = i < s.length() ? s.charAt(i) : 0;
            if (c == '{') {
                i++; Map<String, Object> m = new LinkedHashMap<>(); ws();
                if (i < s.length() && s.charAt(i) == '}') { i++; return m; }
                do { ws(); if (s.startsWith("\"", i)) i++; else throw err("expected key"); String k = string(); expect(':'); m.put(k, value()); ws(); }
                while (next() == ',' || back("expected ',' or '}'", '}'));
                return m;
            }
            if (c == '[') {
                i++; List<Object> l = new ArrayList<>(); ws();
                if (i < s.length() && s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (next() == ',' || back("expected ',' or ']'", ']'));
                return l;
            }
            if (c == '"') { i++; return string(); }
            for (String w : new String[] {"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            try { return Double.valueOf(s.substring(st, i)); } catch (NumberFormatException e) { throw err("bad value"); }
        }
        /** After a failed ',' check: the char just read must be the closer, else it is an error; ends the loop. */
        private boolean back(String m, char closer) { if (s.charAt(i - 1) != closer) throw err(m); return false; }
        private String string() { // opening quote already consumed
            StringBuilder sb = new StringBuilder();
            for (char c; (c = next()) != '"';) {
                if (c < 0x20) throw err("control character in string");
                if (c != '\\') { sb.append(c); continue; }
                char e = next();
                switch (e) {
                    case '"': case '\\': case '/': sb.append(e); break;
                    case 'b': sb.append('\b'); break;  case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;  case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw err("short \\u escape");
                        try { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); } catch (NumberFormatException x) { throw err("bad \\u escape"); }
                        i += 4; break;
                    default: throw err("bad escape");
                }
            }
            return sb.toString();
        }
    }

    /** Starts the server as a child JVM unless something already listens on 127.0.0.1:443. */
    public static void ensureRunning() {
        synchronized ("chatserver.ChatCompletionsServer.lock".intern()) { // one JVM-wide lock, also across Robolectric sandboxes
            if (listening()) return;
            if (child != null && child.isAlive()) child.destroy();
            try {
                Path keystore = Paths.get(KEYSTORE).toAbsolutePath(), log = keystore.resolveSibling("chat-server.log");
                if (!Files.isRegularFile(keystore)) throw new IllegalStateException("missing " + keystore + " (made by mvn initialize)");
                ProcessBuilder pb = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "-Dchatserver.parentPid=" + ProcessHandle.current().pid(), "-cp", classRoot(),
                        ChatCompletionsServer.class.getName(), keystore.toString(), PASSWORD);
                pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log.toFile()));
                Process p = pb.start();
                child = p;
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy, "chat-server-stop"));
                // counted sleeps, not System.nanoTime: Robolectric may route the clock to its paused SystemClock
                for (int tries = 0; !listening(); tries++, Thread.sleep(100)) {
                    if (!p.isAlive()) throw new IllegalStateException("chat server exited with " + p.exitValue() + ", see " + log);
                    if (tries == 100) { p.destroy(); throw new IllegalStateException("chat server not up after ~10 s, see " + log); }
                }
            } catch (IOException | URISyntaxException | InterruptedException e) {
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                throw new IllegalStateException("cannot start chat server", e);
            }
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), PORT), 500);
            return true;
        } catch (IOException e) { return false; }
    }

    /** The directory or jar this class was loaded from. */
    private static String classRoot() throws URISyntaxException {
        URL u = ChatCompletionsServer.class.getResource("ChatCompletionsServer.class");
        String s = u == null ? "" : u.toString();
        if (s.startsWith("jar:file:")) return Paths.get(new URI(s.substring(4, s.indexOf("!/")))).toString();
        if (s.startsWith("file:")) return Paths.get(u.toURI()).getParent().getParent().toString();
        return Paths.get(ChatCompletionsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}
