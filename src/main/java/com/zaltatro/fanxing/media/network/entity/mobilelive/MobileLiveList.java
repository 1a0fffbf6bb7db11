/*
 * Holds one list of MobileLive items. The getter returns the same list reference, which may be
 * null.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class MobileLiveList implements BaseEntity{
    public List <MobileLive> liveStarTypeList;

    public List<MobileLive> getMobileLiveList() {
        return liveStarTypeList;
    }

}
