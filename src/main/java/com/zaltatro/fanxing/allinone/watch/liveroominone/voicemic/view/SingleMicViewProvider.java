/*
 * Shows a one-on-one voice layout: a host seat and one guest seat with talking animations, a wave
 * view and a guest silence icon. attachView inflates the layout and reports avatar taps to the
 * shared listener as positions 0 and 1. updateInfo fills the host from either the current user or
 * the room state, chosen by isSelfRoom, and the guest from the first linked entry. Talking
 * animations change through updateTalking or TalkingEvent, and only while the layout is visible.
 * resetViews stops everything and hides it, and onDestroy releases the surfaces.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget.LiveAnimSurfaceView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget.LiveWaveSurfaceView;
import com.zaltatro.fanxing.allinone.watch.playermanager.TalkingEvent;
import com.zaltatro.fanxing.media.R;

import java.util.List;

public class SingleMicViewProvider extends ViewDelegate {
    private View micLayout;
    private LiveAnimSurfaceView hostAnimView;
    private LiveAnimSurfaceView guestAnimView;
    private LiveWaveSurfaceView waveView;
    private TextView hostNameView;
    private TextView guestNameView;
    private ImageView hostAvatarView;
    private ImageView guestAvatarView;
    private ImageView guestSilentView;
    private VoiceMicViewProvider.MicClickListener micClickListener;
    /**
     * Fixed at construction; decides whose name, avatar and talking events count as the host.
     */
    private boolean isSelfRoom;

    public void setListener(VoiceMicViewProvider.MicClickListener listener) {
        this.micClickListener = listener;
    }

    public SingleMicViewProvider(Activity activity, MediaHost host, boolean isSelfRoom) {
        super(activity, host);
        this.isSelfRoom = isSelfRoom;
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        initViews();
    }

    /**
     * micLayout is cached after the first lookup, while the child views and click listeners are
     * looked up and set again on each attach.
     */
    private void initViews() {
        if (micLayout == null) {
            View view = mView.findViewById(R.id.voice_mic_single_layout);
            if (view instanceof ViewStub) {
                view = ((ViewStub) view).inflate();
            }
            micLayout = view;
        }
        micLayout.setVisibility(View.VISIBLE);
        hostAnimView = micLayout.findViewById(R.id.anim_host);
        guestAnimView = micLayout.findViewById(R.id.anim_guest);
        waveView = micLayout.findViewById(R.id.wave_view);
        hostNameView = micLayout.findViewById(R.id.tv_host_name);
        guestNameView = micLayout.findViewById(R.id.tv_guest_name);
        hostAvatarView = micLayout.findViewById(R.id.iv_host_avatar);
        guestAvatarView = micLayout.findViewById(R.id.iv_guest_avatar);
        guestSilentView = micLayout.findViewById(R.id.iv_guest_silent);
        hostAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micClickListener != null) {
                    // The host seat is reported as position 0 and the guest as 1, as
                    // MicClickListener's position argument.
                    micClickListener.onMicClick(0, v);
                }
            }
        });
        guestAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micClickListener != null) {
                    micClickListener.onMicClick(1, v);
                }
            }
        });
    }

    /**
     * Requires attachView first, and getLinked() must be non-null. The host part is always
     * refreshed. The guest part is refreshed only when the linked list is non-empty and its first
     * entry is non-null; an empty logo or nickname leaves the previous guest image or name in
     * place.
     */
    public void updateInfo(VoiceMicRoomInfo info) {
        if (info == null) {
            return;
        }
        String nickName;
        String logoUrl;
        if (isSelfRoom) {
            nickName = GlobalUserFacade.getCurrentUser().getNickName();
            logoUrl = CloudImageHelper.applyImageSize(ImageUrlResolver.resolveUrl(getActivity(), GlobalUserFacade.getCurrentUser().getUserLogo()), "200x200");
        } else {
            nickName = LiveRoomState.getNickName();
            logoUrl = CloudImageHelper.applyImageSize(ImageUrlResolver.resolveUrl(getActivity(), LiveRoomState.getUserLogo()), "200x200");
        }
        hostNameView.setText(nickName);

        // The default avatar shows until the resized host logo loads.
        ImageLoader.with(getActivity())
                .load(logoUrl)
                .circleCrop().placeholder(R.drawable.default_avatar)
                .into(hostAvatarView);

        List<VoiceMicRoomInfo.LinkedBean> bean = info.getLinked();
        if (!bean.isEmpty()) {
            VoiceMicRoomInfo.LinkedBean linkedBean = bean.get(0);
            if (linkedBean != null) {
                if (!TextUtils.isEmpty(linkedBean.getUserLogo())) {
                    String logo = CloudImageHelper.applyImageSize(ImageUrlResolver.resolveUrl(getActivity(), linkedBean.getUserLogo()), "200x200");
                    ImageLoader.with(getActivity())
                            .load(logo)
                            .circleCrop().placeholder(R.drawable.default_avatar)
                            .into(guestAvatarView);
                }
                if (!TextUtils.isEmpty(linkedBean.getNickName())) {
                    guestNameView.setText(linkedBean.getNickName());
                }
                // 会持续发音波的
                waveView.setPlaying(true);
                // Visibility is set again because resetViews may have hidden the layout, and
                // updateTalking ignores calls while it is hidden.
                micLayout.setVisibility(View.VISIBLE);
                // A silent value of 1 shows the guest silence icon; any other value hides it.
                guestSilentView.setVisibility(linkedBean.getSilent() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void updateTalking(boolean talking, boolean isHost) {
        // Calls while the layout is hidden or not yet attached do nothing.
        if (micLayout == null || micLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        LiveAnimSurfaceView surfaceView = isHost ? hostAnimView : guestAnimView;
        if (surfaceView != null) {
            if (talking) {
                surfaceView.startAnim();
            } else {
                surfaceView.stopAnim();
            }
        }
    }

    /**
     * Event state 1 means talking; any other state stops the animation. The id compared depends on
     * isSelfRoom: the star id from LiveRoomState in another user's room, the viewer's own id
     * otherwise. A match updates the host animation.
     */
    public void onEventMainThread(TalkingEvent event) {
        if (event == null || micLayout == null || micLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!isSelfRoom) {// 检查房主的情况
            if (event.userId == LiveRoomState.getStarFxId()) {
                updateTalking(event.state == 1, true);
            }
        } else {// 检查用户自己的情况
            if (event.userId == GlobalUserFacade.getFanxingId()) {
                updateTalking(event.state == 1, true);
            }
        }
    }

    /**
     * Requires attachView, since waveView is used without a null check. Animations are stopped
     * before hiding, because updateTalking ignores calls once the layout is hidden.
     */
    public void resetViews() {
        waveView.setPlaying(false);
        updateTalking(false, true);
        updateTalking(false, false);

        hideViews(micLayout);
    }

    private void hideViews(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshUi() {
        // Only the avatars are reset; names and the silence icon keep their last values until the
        // next updateInfo.
        hostAvatarView.setImageResource(R.drawable.default_avatar);
        guestAvatarView.setImageResource(R.drawable.default_avatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each surface is null-checked, so onDestroy also works when attachView never ran.
        if (waveView != null) {
            waveView.release();
        }
        if (hostAnimView != null) {
            hostAnimView.release();
        }
        if (guestAnimView != null) {
            guestAnimView.release();
        }
    }

}
