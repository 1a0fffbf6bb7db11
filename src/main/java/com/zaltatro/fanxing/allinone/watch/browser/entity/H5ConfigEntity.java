package com.zaltatro.fanxing.allinone.watch.browser.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * A web page's config: the URL prefixes that, besides weixin:// and alipays://, hand the page
 * to the chat app (evokeWX) or the pay app (evokeAL).
 */
public class H5ConfigEntity implements BaseEntity {
    /**
     * Both start as empty text, not null.
     */
    public String evokeWX = "";
    public String evokeAL = "";
}
