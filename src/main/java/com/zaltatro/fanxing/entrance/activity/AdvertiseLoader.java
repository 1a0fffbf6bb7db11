/*
 * Fetches the advertised-app list from the server and parses it into an AdvertiseResponse.
 * fetchAdvertiseList fills the query parameters (platform, version code, channel, operator) and
 * sends an AdvertiseRequest through the NetworkManager singleton with a new
 * AdvertiseJsonResponseHandler. It then asks that handler to parse the body it captured into a
 * fresh response. The handler holds the raw body as a UTF-8 string between setContext and
 * getResponseData, and each fetch creates its own handler.
 */
package com.zaltatro.fanxing.entrance.activity;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.NetworkConstants;
import com.zaltatro.common.network.NetworkManager;
import com.zaltatro.common.network.protocol.RequestPackage;
import com.zaltatro.common.network.protocol.ResponsePackage;
import com.zaltatro.common.utils.AppDebugConfig;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.util.JsonHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取广告列表
 */
public class AdvertiseLoader {

    /**
     * 加载广告列表
     */

    public static AdvertiseResponse fetchAdvertiseList() throws Exception {
        AdvertiseRequest request = new AdvertiseRequest();
        ResponsePackage<AdvertiseResponse> rsp = new AdvertiseJsonResponseHandler();
        
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        
        // Hashtable throws on a null value, so a null channel id or operator would fail here
        // before any request is sent.
        table.put("plat", 0);
        table.put("version", SystemUtils.getVersionCode(KGCommonApplication.getContext()));
        table.put("channel", SystemUtils.getChannelId(KGCommonApplication.getContext()));
        String operator=SystemUtils.getOperator(KGCommonApplication.getContext());
        // A missing or empty operator is sent as five zeros, so the parameter is always present.
        if(TextUtils.isEmpty(operator))
        	operator="00000";
        table.put("operator", operator);
        request.setParams(table);
		AdvertiseResponse res=new AdvertiseResponse();
		NetworkManager netManager = NetworkManager.getInstance();
		// Any network exception is rethrown as a new Exception with no message or cause, so
		// callers learn only that the request failed.
		try {
			netManager.request(request, rsp);
		} catch (Exception e) {
			throw new Exception();
		}
		// Parsing runs after request returns and reads the body the handler stored in setContext;
		// if no body was stored, res is returned untouched.
		rsp.getResponseData(res);
        return res;
    }

    /**
     * Describes a GET to the endpoint configured under advertiseAppList; no body is sent, hence
     * the null entity.
     */
    public static class AdvertiseRequest extends RequestPackage {

        @Override
        public String getRequestModuleName() {
            return "NetMusic";
        }

        @Override
        public String getRequestType() {
            return "GET";
        }

        @Override
        public ConfigKey getConfigKey() {
            return FxConfigKeys.advertiseAppList;
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }
    }


    public static class AdvertiseJsonResponseHandler implements ResponsePackage<AdvertiseResponse> {

    	/**
    	 * Raw response body; while it is null or empty, parseResponse returns without touching the
    	 * response.
    	 */
    	private String json; 
    	
        public void setContext(byte[] contenxt) {
        	try {
				json = new String(contenxt, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				//Ignore
			}
        }

        public void onHeaderException(int statusCode, String statusLine, int httpCode,
                Header[] headers) {
        }

        public void onContentException(int statusCode, String content, int httpCode, byte[] context) {
        }
        
		@Override
		public void getResponseData(AdvertiseResponse result) {
			parseResponse(result);
		}
		
		public NetworkConstants.ResponseType getResponseType() {
			return NetworkConstants.ResponseType.JSON;
		}

        /**
         * Success requires the status field to equal "1". Any other value copies errcode and error
         * into the response and leaves success unset. Because getString and getInt throw on a
         * missing key, a body without status, or any entry lacking a required field, ends in the
         * catch, which marks failure and leaves the info list unset.
         */
        public void parseResponse(AdvertiseResponse response) {
        	if(response==null || TextUtils.isEmpty(json))
        		return;
        	try{
	        	JSONObject obj = new JSONObject(json);
	        	if(obj.getString("status")==null)
        			return;
		        if(!"1".equalsIgnoreCase(obj.getString("status"))){
		        	response.setErrorCode(obj.getInt("errcode"));
		        	response.setError(obj.getString("error"));
		        	return;
		        }
		        // Success is set before the data is read, so a later parse error flips it back to
		        // false in the catch.
		        response.setSuccess(true);
		        JSONObject objData=obj.getJSONObject("data");
		        JSONArray arr=objData.getJSONArray("info");
		        List<AdvertiseAppInfo> tempList=new ArrayList<AdvertiseAppInfo>();
		        // Every field is required for each entry except packagesize, which defaults to 0
		        // through JsonHelper.optLong; isnew and isahead become true only when they equal
		        // 1.
		        for(int i=0;i<arr.length();i++){
		        	JSONObject objInfo=arr.getJSONObject(i);
        	        AdvertiseAppInfo info=new AdvertiseAppInfo();
        	        info.setAdType(objInfo.getInt("type"));
        	        info.setSourceType(objInfo.getInt("subtype"));
        	        info.setAppName(objInfo.getString("name"));
        	        info.setAppVersionCode(objInfo.getInt("version"));
        	        info.setAppPackage(objInfo.getString("package"));
        	        info.setIntro(objInfo.getString("intro"));
        	        info.setIconUrl(objInfo.getString("iconurl"));
        	        info.setImgUrl(objInfo.getString("imgurl"));
        	        info.setDownloadUrl(objInfo.getString("url"));
        	        info.setNew(objInfo.getInt("isnew")==1);
        	        info.setAhead(objInfo.getInt("isahead")==1);
        	        info.setPackageSize(JsonHelper.optLong(objInfo, "packagesize", 0));
        	        tempList.add(info);
        	    }
		        // The list is attached only after every entry parsed, so a response never carries
		        // a partial list.
		        response.setInfoList(tempList);
        	}catch(Exception e){
        		response.setSuccess(false);
        		AppDebugConfig.e(e);
        	}

        }
    }
}
