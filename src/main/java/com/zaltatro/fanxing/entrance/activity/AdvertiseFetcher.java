/*
 * Fetches the promoted-app list: fetch builds a GET request with client details taken from the app
 * context, sends it through the shared NetworkClient, and then has AdvertiseResponseParser fill a
 * new AdvertiseResult. The parser keeps the bytes handed to setContext as a UTF-8 string in its
 * body field, and parse reads only that field. So getResponseData must run after client.request:
 * until body is set, parse returns and the result keeps its defaults. A failed request makes fetch
 * throw a plain Exception, while bad or error-status JSON shows up only inside the returned
 * result.
 */
package com.zaltatro.fanxing.entrance.activity;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.HttpTypes;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.utils.AppUtils;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.pro.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推广入口数据获取
 */
public class AdvertiseFetcher {

    /**
     * Request description with a fixed module name and the GET method, so it has no post entity.
     * The address comes from the advertiseAppList config key.
     */
    public static class AdvertiseRequest extends BaseRequest {

        @Override
        public String getRequestModuleName() {
            return "NetMusic";
        }

        @Override
        public String getRequestType() {
            return "GET";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }

        @Override
        public ConfigKey getConfigKey() {
            return com.zaltatro.fanxing.config.FxConfigKeys.advertiseAppList;
        }

    }

    public static class AdvertiseResponseParser implements ResponseHandler<AdvertiseResult> {

        /**
         * Holds the decoded response text. It stays null until setContext succeeds, and parse
         * treats null or empty as "nothing to parse".
         */
        private String body;

        @Override
        public void getResponseData(Object obj) {
            // The object must be an AdvertiseResult or the cast throws ClassCastException. A null
            // passes through, and parse then ignores it.
            parse((AdvertiseResult)obj);
        }

        @Override
        public HttpTypes.ResponseType getResponseType() {
            return HttpTypes.ResponseType.STRING;
        }

        @Override
        public void onContentException(int arg0, String arg1, int arg2,
                                       byte[] arg3) {

        }

        @Override
        public void onHeaderException(int arg0, String arg1, int arg2,
                                      Header[] arg3) {

        }

        @Override
        public void setContext(byte[] arg0) {
            try {
                // UTF-8 is a charset every Java platform must support, so this decode does not
                // fail on the charset name.
                body = new String(arg0, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {

            }

        }

        /**
         * 解析返回的Json数据，并将解析结果赋值给 result 对象。
         */
        public void parse(AdvertiseResult result) {
            // Missing input leaves the result untouched, so success keeps whatever default
            // AdvertiseResult has.
            if (result == null || TextUtils.isEmpty(body))
                return;

            try {
                JSONObject json = new JSONObject(body);
                if (json.getString("status") == null) {
                    return;
                }
                // Any status other than "1" (compared ignoring case) copies errcode and error into
                // the result. If either key is missing, getInt or getString throws and the catch
                // below marks the result failed.
                if (!"1".equalsIgnoreCase(json.getString("status"))) {
                    result.setErrorCode(json.getInt("errcode"));
                    result.setError(json.getString("error"));
                    return;
                }

                // Success is set before data.info is read. A missing key there or in any entry
                // throws, and the catch turns success back to false.
                result.setSuccess(true);
                JSONArray array = json.getJSONObject("data").getJSONArray(
                        "info");
                AdvertiseAppInfo info = null;
                ArrayList<AdvertiseAppInfo> list = new ArrayList<AdvertiseAppInfo>();
                // Every entry must carry every field read below; one missing field aborts the
                // loop, and setAppList is then never called. The flags are true only for exactly
                // 1, so "isnew": 2 gives false.
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    info = new AdvertiseAppInfo();
                    info.setType(object.getInt("type"));
                    info.setSubtype(object.getInt("subtype"));
                    info.setName(object.getString("name"));
                    info.setVersion(object.getInt("version"));
                    info.setPackageName(object.getString("package"));
                    info.setIntro(object.getString("intro"));
                    info.setIconUrl(object.getString("iconurl"));
                    info.setImgUrl(object.getString("imgurl"));
                    info.setUrl(object.getString("url"));
                    info.setNew(object.getInt("isnew") == 1);
                    info.setAhead(object.getInt("isahead") == 1);
                    info.setPackageSize(JsonUtil.getLong(object, "packagesize"));
                    list.add(info);
                }
                result.setAppList(list);
            }
            catch (Exception e) {
                result.setSuccess(false);
                AppLog.printException(e);
            }

        }

    }

    /**
     * Parse errors do not throw here; callers must check the result's success flag. Only a failing
     * network call throws.
     */
    public static AdvertiseResult fetch() throws Exception {
        AdvertiseRequest request = new AdvertiseRequest();
        ResponseHandler responseParser = new AdvertiseResponseParser();

        Hashtable<String, Object> params = new Hashtable<String, Object>();
        // Query parameters sent with the request: a fixed plat of 0, plus the app version, channel
        // and operator read from the application context.
        params.put("plat", 0);
        params.put("version",
                AppUtils.getVersion(KGCommonApplication.getContext()));
        params.put("channel",
                AppUtils.getChannel(KGCommonApplication.getContext()));
        String operator = AppUtils
                .getOperator(KGCommonApplication.getContext());
        // TextUtils.isEmpty covers both null and "", so either case sends "00000" as the operator.
        if (TextUtils.isEmpty(operator)) {
            operator = "00000";
        }
        params.put("operator", operator);

        request.setParams(params);

        AdvertiseResult targetResult = new AdvertiseResult();
        NetworkClient client = NetworkClient.getInstance();
        try {
            client.request(request, responseParser);

        }
        catch (Exception e) {
            // The new Exception carries no message or cause, so the original network error is not
            // passed on to callers.
            throw new Exception();
        }

        // Runs only after a successful request, so by now the parser has whatever body setContext
        // received.
        responseParser.getResponseData(targetResult);

        return targetResult;
    }
}
