/*
 * Collects upload parameters through create() and chained setters, each of which returns the same
 * instance. appendParamsAfter turns some of them into a query string appended to an upload key.
 * The getters expose the authorization and content type, which are kept out of that query. type,
 * serverId and appId have no setter, and the query never uses them.
 */
package com.zaltatro.fanxing.allinone.watch.upload.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadParamData  implements BaseEntity {

    private String authorization = "";
    private String extendName = "";
    private String bucket = "";
    private String contentType = "";
    /**
     * There is no setter for this field, so the query always carries use_ext=1.
     */
    private int useExt = 1;
    private String fileName = "";
    private String type = "";

    private String serverId = "";
    private String appId = "";



    public static UploadParamData create() {
        return new UploadParamData();
    }


    public UploadParamData authorization(String authorization) {
        this.authorization = authorization;
        return this;
    }



    public UploadParamData extendName(String extendName) {
        this.extendName = extendName;
        return this;
    }



    public UploadParamData bucket(String bucket) {
        this.bucket = bucket;
        return this;
    }



    public UploadParamData fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }


    public UploadParamData contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }








    /**
     * 补充参数到url后
     */
    public String appendParamsAfter(String uploadKey) {

        // An empty or null key gives "" rather than a bare query string.
        if (TextUtils.isEmpty(uploadKey)) {
            return "";
        }

        // Entries come from a HashMap, so their order in the final query is not fixed. filename is
        // added only when it is set, while extendname, use_ext and bucket are always added, even
        // when empty.
        HashMap<String, String> paramsMap = new HashMap<>();
        if (! TextUtils.isEmpty(fileName)) {
            paramsMap.put("filename", fileName);
        }
        paramsMap.put("extendname", this.extendName);
        paramsMap.put("use_ext", useExt + "");
        paramsMap.put("bucket", bucket);


        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Each value is URL-encoded with URLEncoder before it goes to RequestParams.
            params.put(entry.getKey(), URLEncoder.encode(entry.getValue()));
        }

        uploadKey = uploadKey + "?" + params.toString();

        return uploadKey;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getContentType() {
        return contentType;
    }
}
