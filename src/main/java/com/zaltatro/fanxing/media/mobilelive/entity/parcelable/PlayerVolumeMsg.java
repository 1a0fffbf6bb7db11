/*
 * Carries a float volume taken as given. No range is enforced here, so callers and receivers must
 * agree on the scale.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class PlayerVolumeMsg implements BaseInterModuleMsg {

    public float volume;

    public PlayerVolumeMsg(float volume) {
        this.volume = volume;
    }

}
