/*
 * Binds a list of mic-seat entries into RecyclerView rows, showing each row either as a vacant
 * waiting seat (id 0) or as an occupied seat. An occupied seat shows a nickname, a sex icon, an
 * avatar and a heart score read from the shared MicScoreCache singleton. The list given to the
 * constructor is held by reference and read on every bind and count, so callers change seats by
 * mutating it and notifying the adapter. Row taps are passed, with the row's bound position, to
 * the listener set through setListener.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view.VoiceMicViewProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget.LiveAnimSurfaceView;
import com.zaltatro.fanxing.media.R;

import java.util.List;

public class LinkedMicAdapter extends RecyclerView.Adapter<LinkedMicAdapter.MicViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so its size must
     * match what the adapter was last notified of.
     */
    private List<VoiceMicRoomInfo.LinkedBean> linkedBeans;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private VoiceMicViewProvider.MicClickListener listener;

    public LinkedMicAdapter(List<VoiceMicRoomInfo.LinkedBean> linkedBeans) {
        this.linkedBeans = linkedBeans;
    }

    public void setListener(VoiceMicViewProvider.MicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_mic_linked_item, parent, false);
        return new MicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MicViewHolder holder, int position) {
        VoiceMicRoomInfo.LinkedBean linkedBean = linkedBeans.get(position);
        // An id of 0 marks a vacant seat: the frame animation is stopped, the name, sex icon and
        // score block are hidden, and the status text and waiting avatar are shown instead.
        if (linkedBean.getKugouId() == 0) {
            holder.animView.stopAnim();
            holder.nameView.setVisibility(View.GONE);
            holder.sexIcon.setVisibility(View.GONE);
            holder.container.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("等待连线");
            holder.avatarView.setImageResource(R.drawable.voice_mic_waiting_avatar);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
            holder.nameView.setText(linkedBean.getNickName());
            // Sex 0 hides the icon, 1 shows the male drawable and 2 shows the female drawable.
            if (linkedBean.getSex() == 0) {
                holder.sexIcon.setVisibility(View.GONE);
            } else if (linkedBean.getSex() == 1) {
                holder.sexIcon.setVisibility(View.VISIBLE);
                holder.sexIcon.setImageResource(R.drawable.voice_mic_sex_male);
            } else if (linkedBean.getSex() == 2) {
                holder.sexIcon.setVisibility(View.VISIBLE);
                holder.sexIcon.setImageResource(R.drawable.voice_mic_sex_female);
            }
            // Only unlocked seats load the user's avatar; locked seats get the lock drawable
            // further down.
            if (linkedBean.getLocked() == 0) {
                if (TextUtils.isEmpty(linkedBean.getUserLogo())) {
                    holder.avatarView.setImageResource(R.drawable.voice_mic_default_avatar);
                } else {
                    // The logo URL is resolved, sized to 85x85 through CloudImageHelper and
                    // cropped to a circle, with the default avatar shown if loading fails.
                    ImageLoader.with(holder.itemView.getContext()).load(CloudImageHelper.applyImageSize(ImageUrlResolver.resolveUrl(linkedBean.getUserLogo()), "85x85")).circleCrop().error(R.drawable.voice_mic_default_avatar).into(holder.avatarView);
                }
            }
            Context context = holder.itemView.getContext();
            //从缓存获取当前麦位用户的心动分数
            MicHeartScoreEntity entity = MicScoreCache.getInstance().getEntity(linkedBean.getKugouId());
            // With no cached entry the row shows "0" with the positive icon, the same as a cached
            // score of 0.
            if (entity != null) {
                long score = entity.getScore();
                // Zero counts as non-negative: scores of 0 or 12 get the positive icon, -3 gets
                // the negative one, and the number is shown as is, e.g. "-3".
                if (score >= 0) {
                    if (context != null) {
                        holder.scoreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_mic_score_positive));
                    }
                } else {
                    if (context != null) {
                        holder.scoreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_mic_score_negative));
                    }
                }
                holder.scoreView.setText(String.valueOf(score));
            } else {
                if (context != null) {
                    holder.scoreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_mic_score_positive));
                }
                holder.scoreView.setText(String.valueOf("0"));
            }
        }

        // Applied after both branches, so a locked seat, vacant or occupied, always gets the lock
        // avatar and locked status text; on an occupied seat the status view stays hidden, so only
        // the avatar visibly changes.
        if (linkedBean.getLocked() == 1) {
            holder.avatarView.setImageResource(R.drawable.voice_mic_locked_avatar);
            holder.statusView.setText("已锁定");
        }

        // Shown only when the seat's silent flag is 1; the view behind lockIcon is the layout's
        // silent icon.
        holder.lockIcon.setVisibility(linkedBean.getSilent() == 1 ? View.VISIBLE : View.GONE);
        // The position is stored on the view at bind time and read back in the click handler, so
        // each freshly set click listener reports this row's index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onMicClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return linkedBeans.size();
    }

    /**
     * Looks up the row's child views once per inflated layout so binding needs no further lookups;
     * each id must exist in voice_mic_linked_item, otherwise findViewById leaves that field null.
     */
    class MicViewHolder extends RecyclerView.ViewHolder {
        private LiveAnimSurfaceView animView;
        private ImageView avatarView;
        private ImageView lockIcon;
        private ImageView sexIcon;
        private TextView nameView;
        private TextView statusView;
        private RelativeLayout container;
        private ImageView scoreIcon;
        private TextView scoreView;

        public MicViewHolder(View itemView) {
            super(itemView);
            animView = (LiveAnimSurfaceView) itemView.findViewById(R.id.voice_mic_anim_view);
            avatarView = (ImageView) itemView.findViewById(R.id.voice_mic_avatar);
            lockIcon = (ImageView) itemView.findViewById(R.id.voice_mic_silent_icon);
            sexIcon = (ImageView) itemView.findViewById(R.id.voice_mic_sex_icon);
            nameView = (TextView) itemView.findViewById(R.id.voice_mic_nickname);
            statusView = (TextView) itemView.findViewById(R.id.voice_mic_status);
            container = (RelativeLayout) itemView.findViewById(R.id.voice_mic_score_layout);
            scoreIcon = (ImageView) itemView.findViewById(R.id.voice_mic_score_icon);
            scoreView = (TextView) itemView.findViewById(R.id.voice_mic_score_text);
        }
    }
}
