/*
 * Stand-in, under the name the app code uses, for the app framework's HTTP client: posts JSON on a
 * background thread and hands the answer to its listener on the main thread.
 */
package rn_477.rn_478.rn_479;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class rn_4153 {

    public interface rn_4261_r {
        void dispatch(String text, byte[] content, String url);
    }

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private volatile rn_4261_r successListener;

    public void rn_4156(String name, String value) {
        headers.put(name, value);
    }

    public void rn_4261_s(rn_4261_r listener) {
        successListener = listener;
    }

    public void rn_4186Async(final String url, final JSONObject body, final String cookie, final int timeout,
            final String charset) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (cookie != null) {
                        connection.setRequestProperty("Cookie", cookie);
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(Charset.forName(charset)));
                    }
                    final byte[] content;
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            buffer.write(chunk, 0, n);
                        }
                        content = buffer.toByteArray();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (successListener != null) {
                                successListener.dispatch(new String(content, Charset.forName(charset)), content, url);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("rn_4153", "request to " + url + " failed", e);
                }
            }
        }).start();
    }
}
