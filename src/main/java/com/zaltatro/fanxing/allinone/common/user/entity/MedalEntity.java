/*
 * Medal record whose image URL is resolved by getMedalUrl, which prefers the newer image field.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class MedalEntity implements BaseEntity {
    public int medalId; // 勋章Id
    public String medalName = ""; // 勋章名称
    public int medallight;//勋章等级
    public int metalValue; // 勋章值
    public String extContent = ""; // 拓展内容
    public String content = ""; // 勋章描述
    private String imgurl = ""; // 勋章大图
    private String imgurlv2 = ""; // 新版勋章大图

    /**
     * Returns imgurl when imgurlv2 is null or empty; otherwise passes imgurlv2 to
     * CloudImageHelper.applyImageSize with "48x48".
     */
    public String getMedalUrl() {
        return TextUtils.isEmpty(imgurlv2) ? imgurl :
                com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper.applyImageSize(imgurlv2, "48x48");
    }


}
