/*
 * Stand-in for the maker's net SDK request builder (base.net): builds one HTTP call and sends it
 * for real with HttpURLConnection, off the main thread, and tells the callback on the main thread.
 * When the URL is blank the config key's URL is taken from the remote config (the host's config
 * store, else the backend stand-in's "config" table); cacheMode 1 keeps answers, 2 reads the kept answer first. When the
 * system property "fx.backend.url" is set (the backend stand-in sets it), scheme and host of every
 * URL are replaced by it, the path is kept and the original host goes in the header
 * "X-Original-Host"; otherwise a literal IP address is refused.
 */
package com.zaltatro.fanxing.allinone.base.net.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Answers kept for cacheMode 1 (store) and 2 (read the store first), by method, URL and body. */
    private static final Map<String, byte[]> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    private String url;
    private String method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Header[] headers;
    private HttpEntity entity;
    private String contentType;
    private Object configKey;
    private int clientType;
    private int cacheMode;
    private boolean enableSsa;
    private int protocolId;
    private boolean asJson;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    public RequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setMethod(String method) {
        return method(method);
    }

    /** Sends the parameters as one JSON body instead of a form. */
    public RequestBuilder asJson() {
        this.asJson = true;
        return this;
    }

    public RequestBuilder get() {
        return method("GET");
    }

    public RequestBuilder post() {
        return method("POST");
    }

    public RequestBuilder params(JSONObject json) {
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, String.valueOf(json.opt(k)));
            }
        }
        return this;
    }

    public RequestBuilder setParams(JSONObject json) {
        return params(json);
    }

    public RequestBuilder params(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return this;
    }

    public RequestBuilder param(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestBuilder addParam(String key, Object value) {
        return param(key, value);
    }

    public RequestBuilder headers(Header[] headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder setHeaders(Header[] headers) {
        return headers(headers);
    }

    public RequestBuilder entity(HttpEntity entity) {
        this.entity = entity;
        return this;
    }

    public RequestBuilder setEntity(HttpEntity entity) {
        return entity(entity);
    }

    public RequestBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder configKey(Object configKey) {
        this.configKey = configKey;
        return this;
    }

    public RequestBuilder setConfigKey(Object configKey) {
        return configKey(configKey);
    }

    public RequestBuilder clientType(int clientType) {
        this.clientType = clientType;
        return this;
    }

    public RequestBuilder cacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public RequestBuilder enableSsa(boolean enableSsa) {
        this.enableSsa = enableSsa;
        return this;
    }

    public RequestBuilder protocolId(int protocolId) {
        this.protocolId = protocolId;
        return this;
    }

    public RequestBuilder build() {
        return this;
    }

    public <T> void enqueue(final ResponseCallback<T> callback) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                perform(callback);
            }
        });
    }

    /** Blocking on a worker thread; from the main thread it is handed to a worker. */
    public <T> void execute(final ResponseCallback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enqueue(callback);
        } else {
            perform(callback);
        }
    }

    public <T> void request(ResponseCallback<T> callback) {
        enqueue(callback);
    }

    private <T> void perform(final ResponseCallback<T> callback) {
        final NetResult<T> result = new NetResult<>();
        boolean ok;
        try {
            String target = url;
            if ((target == null || target.trim().isEmpty()) && configKey != null) {
                target = configUrl(String.valueOf(configKey));
            }
            if (target == null || target.trim().isEmpty()) {
                throw new IOException("no url for config key " + configKey);
            }
            String m = method != null ? method : (target.contains("/cdn/") ? "GET" : "POST");
            byte[] body = null;
            String type = contentType;
            if ("GET".equalsIgnoreCase(m)) {
                String q = encode(params);
                if (!q.isEmpty()) {
                    target += (target.contains("?") ? "&" : "?") + q;
                }
            } else if (entity != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                entity.writeTo(out);
                body = out.toByteArray();
                if (type == null && entity.getContentType() != null) {
                    type = entity.getContentType().getValue();
                }
            } else if (asJson) {
                body = new JSONObject(params).toString().getBytes("UTF-8");
                if (type == null) {
                    type = "application/json";
                }
            } else {
                body = encode(params).getBytes("UTF-8");
                if (type == null) {
                    type = "application/x-www-form-urlencoded";
                }
            }
            Map<String, String> hs = new LinkedHashMap<>();
            if (headers != null) {
                for (Header h : headers) {
                    hs.put(h.getName(), h.getValue());
                }
            }
            if (type != null) {
                hs.put("Content-Type", type);
            }
            Map<String, String> keyParams = new java.util.TreeMap<>(params);
            keyParams.keySet().removeAll(java.util.Arrays.asList("times", "reqNo", "sign"));
            String cacheKey = m + " " + url + " " + configKey + " " + keyParams;
            Response r = null;
            if (cacheMode == 2 && CACHE.containsKey(cacheKey)) {
                r = new Response();
                r.status = 200;
                r.body = CACHE.get(cacheKey);
                result.fromCache = true;
            }
            if (r == null) {
                r = send(m, target.trim(), hs, body);
                if (cacheMode != 0 && r.status == 200) {
                    CACHE.put(cacheKey, r.body);
                }
            }
            result.statusCode = r.status;
            result.bytes = r.body;
            ok = r.status >= 200 && r.status < 300;
            result.data = parse(r.body, dataType(callback));
        } catch (Throwable e) {
            result.throwable = e;
            ok = false;
        }
        final boolean success = ok;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
    }

    /** The URL the remote config holds for a key: the host's config store, else the stand-in's table. */
    private static String configUrl(String key) {
        String url = null;
        try {
            url = com.zaltatro.common.config.ConfigManager.getInstance()
                    .getConfig(new com.zaltatro.common.config.ConfigKey(key));
        } catch (RuntimeException e) {
            // no host application
        }
        return url == null || url.trim().isEmpty() ? BackendServer.configUrl(key) : url;
    }

    public static class Response {
        public int status;
        public byte[] body;
    }

    /** One HTTP exchange, routed to the backend stand-in when the setting is on. */
    public static Response send(String method, String target, Map<String, String> headers, byte[] body) throws IOException {
        URL u = new URL(target);
        String backend = System.getProperty(BackendServer.URL_PROPERTY);
        String originalHost = u.getHost();
        if (backend != null && !backend.isEmpty()) {
            String file = u.getFile();
            u = new URL(backend + (file.startsWith("/") ? file : "/" + file));
        } else if (originalHost.matches("[0-9.]+|\\[.*\\]|.*:.*") && !originalHost.startsWith("127.")) {
            throw new IOException("fixed address not called: " + originalHost);
        }
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(15000);
        c.setRequestMethod(method.toUpperCase());
        c.setRequestProperty(BackendServer.ORIGINAL_HOST_HEADER, originalHost);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (!"Host".equalsIgnoreCase(h.getKey()) && !"Content-Length".equalsIgnoreCase(h.getKey())) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
        }
        Response r = new Response();
        r.status = c.getResponseCode();
        InputStream in = r.status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        r.body = out.toByteArray();
        c.disconnect();
        return r;
    }

    public static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(byte[] body, Type type) {
        if (body == null) {
            return null;
        }
        if (type == byte[].class) {
            return (T) body;
        }
        String text = new String(body, java.nio.charset.StandardCharsets.UTF_8);
        if (type == null || type == String.class || type == Object.class) {
            return (T) text;
        }
        try {
            return new Gson().fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The callback's type argument of ResponseCallback, resolved through its class hierarchy. */
    static Type dataType(Object callback) {
        if (callback == null) {
            return String.class;
        }
        Class<?> c = callback.getClass();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            Type found = find(k);
            if (found != null) {
                Type t = $Gson$Types.resolve(c, c, found);
                return t instanceof Class || t instanceof ParameterizedType ? t : String.class;
            }
        }
        return String.class;
    }

    private static Type find(Class<?> k) {
        for (Type gi : k.getGenericInterfaces()) {
            Class<?> raw = $Gson$Types.getRawType(gi);
            if (ResponseCallback.class.isAssignableFrom(raw)) {
                if (gi instanceof ParameterizedType) {
                    return ((ParameterizedType) gi).getActualTypeArguments()[0];
                }
                return String.class;
            }
        }
        return null;
    }
}
