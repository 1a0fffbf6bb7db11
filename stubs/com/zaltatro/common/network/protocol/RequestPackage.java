/*
 * Stand-in for the host app's RequestPackage (also reached as BaseRequest): one request of the
 * host's HTTP client. Its URL is the host config value under its config key; GET parameters go
 * into the query string.
 */
package com.zaltatro.common.network.protocol;

import com.zaltatro.common.config.ConfigKey;

import org.apache.http.HttpEntity;

import java.util.Hashtable;

public abstract class RequestPackage {
    private Hashtable<String, Object> params;

    public void setParams(Hashtable<String, Object> params) {
        this.params = params;
    }

    public Hashtable<String, Object> getParams() {
        return params;
    }

    public abstract String getRequestModuleName();

    /** "GET" or "POST". */
    public abstract String getRequestType();

    public abstract HttpEntity getPostRequestEntity();

    public abstract ConfigKey getConfigKey();
}
