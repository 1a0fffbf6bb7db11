/*
 * Stand-in for the host app's HTTP client (also reached as NetworkClient): sends a request on
 * the calling thread and hands the body to the response package; a non-2xx answer goes to
 * onContentException, a failed connection is thrown.
 */
package com.zaltatro.common.network;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.protocol.RequestPackage;
import com.zaltatro.common.network.protocol.ResponsePackage;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    static String buildUrl(RequestPackage request) throws IOException {
        StringBuilder url = new StringBuilder(ConfigManager.getInstance().getConfig(request.getConfigKey()));
        if (!"POST".equalsIgnoreCase(request.getRequestType()) && request.getParams() != null) {
            char sep = url.indexOf("?") >= 0 ? '&' : '?';
            for (Map.Entry<String, Object> e : request.getParams().entrySet()) {
                url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        return url.toString();
    }

    public void request(RequestPackage request, ResponsePackage<?> response) throws Exception {
        URL target = new URL(buildUrl(request));
        // The backend stand-in, when running, answers for every host (see BackendServer).
        String backend = System.getProperty("fx.backend.url");
        if (backend != null && !backend.isEmpty()) {
            target = new URL(backend + target.getFile());
        }
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            boolean post = "POST".equalsIgnoreCase(request.getRequestType());
            conn.setRequestMethod(post ? "POST" : "GET");
            HttpEntity entity = post ? request.getPostRequestEntity() : null;
            if (entity != null) {
                conn.setDoOutput(true);
                if (entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    entity.writeTo(out);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            byte[] body = read(in);
            if (code / 100 == 2) {
                response.setContext(body);
            } else {
                response.onContentException(code, new String(body, "UTF-8"), code, body);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
