/*
 * Backs the horizontal guide list. It holds star entities, binds each one to an avatar, name, live
 * indicator and follow button, and forwards taps to a GuideStarClickListener. The owner replaces
 * the data with clearStars and addStars. After changing one entity's follow flag, the owner calls
 * refreshItem so only that row is rebound. Each bind sends a show report tagged with sourceType,
 * and avatars keep their last loaded URL as a view tag to avoid reloading the same image.
 */
package com.zaltatro.fanxing.allinone.watch.recGuide.star.adapter;

import com.zaltatro.fanxing.R;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.image.ImageCallback;
import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.widget.common.roundedimageview.RoundedImageView;
import com.zaltatro.fanxing.allinone.watch.recGuide.helper.GuideStatReporter;
import com.zaltatro.fanxing.allinone.watch.recGuide.entity.HomeGuideStarEntity;

import java.util.ArrayList;
import java.util.List;

public class GuideStarAdapter extends RecyclerView.Adapter<GuideStarAdapter.GuideStarViewHolder> {
    /**
     * Holds the same entity objects the owner passes in, so the owner's changes to an entity
     * appear on the next rebind.
     */
    private List<HomeGuideStarEntity> stars = new ArrayList<>();
    private GuideStarClickListener clickListener;
    /**
     * Stays 0 until setSourceType is called, and is used only in show reports.
     */
    private int sourceType;

    public GuideStarAdapter(GuideStarClickListener listener) {
        this.clickListener = listener;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public GuideStarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per holder here rather than in onBindViewHolder. They look
        // up the star by adapter position at tap time, so a recycled holder needs no new
        // listeners.
        GuideStarViewHolder holder = new GuideStarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fx_home_guide_star_item, parent, false));
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The adapter position is read at click time, not at bind time, so it follows
                    // later inserts and removals. It can be NO_POSITION (-1) during a layout
                    // change; getStar then returns null and the click is ignored.
                    HomeGuideStarEntity homeGuideStarEntity = getStar(holder.getAdapterPosition());
                    if (homeGuideStarEntity != null) {
                        clickListener.onStarItemClick(holder.getAdapterPosition(), homeGuideStarEntity);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    HomeGuideStarEntity homeGuideStarEntity = getStar(holder.getAdapterPosition());
                    clickListener.onStarRoomClick(holder.getAdapterPosition(), homeGuideStarEntity);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GuideStarViewHolder holder, int position) {
        // getStar returns null for an out-of-range position, in which case nothing is bound and no
        // report is sent.
        HomeGuideStarEntity homeGuideStarEntity = getStar(position);
        if (homeGuideStarEntity == null) {
            return;
        }
        bindStar(holder, homeGuideStarEntity);
        // Reported on every bind, including rebinds after refreshItem and when a row scrolls back
        // into view, so one star can be reported several times.
        GuideStatReporter.reportShow("fx_follow_recommend_room_show", homeGuideStarEntity, sourceType);
    }

    /**
     * Skips the load when the view's tag already holds the same non-empty URL. The tag is written
     * only when the loader's callback fires, so two binds with the same URL before then both start
     * a load. An empty URL shows the placeholder and clears the tag, so the next real URL always
     * loads.
     */
    public void loadAvatar(final ImageView imageView, final String imgUrl, int image_holder_id) {
        String tagUrl = (String) imageView.getTag(R.id.kg_rank_image_url);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!TextUtils.isEmpty(tagUrl) && imgUrl.equals(tagUrl)) {
                return;
            }

            ImageLoader.with(imageView.getContext())
                    .load(imgUrl)
                    .placeholder(image_holder_id)
                    .listener(new ImageCallback() {
                        @Override
                        public void onResult(Object obj) {
                            // The result is cast to Drawable. Only the URL tag is updated here.
                            onDrawableLoaded((Drawable) obj);
                        }

                        public void onDrawableLoaded(Drawable drawable) {
                            imageView.setTag(R.id.kg_rank_image_url, imgUrl);
                        }
                    })
                    .into(imageView);
        } else {
            imageView.setImageResource(image_holder_id);
            imageView.setTag(R.id.kg_rank_image_url, null);
        }
    }

    private void bindStar(GuideStarViewHolder viewHolder, HomeGuideStarEntity star) {
        // For a null star, shows the default avatar, empty name and an invisible follow button
        // that still takes up its space. onBindViewHolder never passes null, because it returns
        // before this call.
        if (star == null) {
            viewHolder.avatarView.setImageResource(R.drawable.fx_default_star_avatar);
            viewHolder.liveIndicator.setVisibility(View.GONE);
            viewHolder.nameView.setText("");

            viewHolder.followButton.setVisibility(View.INVISIBLE);
            return;
        }
        // Requests a 480x480 variant of the image path through CloudImageHelper.
        String imageUrl = CloudImageHelper.getSizedUrl(star.imgPath, "480x480");
        loadAvatar(viewHolder.avatarView, imageUrl, R.drawable.fx_default_star_avatar);
        viewHolder.nameView.setText(star.nickName);

        AnimationDrawable animationDrawable = null;
        // The wave animates only if its background is an AnimationDrawable. Any other background
        // is left untouched.
        Drawable drawable = viewHolder.waveView.getBackground();
        if(drawable != null && drawable instanceof AnimationDrawable){
            animationDrawable = (AnimationDrawable)drawable;
        }

        // Status 0 hides the live indicator and stops the wave, while any other status shows it
        // and starts the wave. A recycled holder therefore never keeps a previous star's animation
        // state.
        if(star.status == 0){
            viewHolder.liveIndicator.setVisibility(View.GONE);
            if(animationDrawable != null){
                animationDrawable.stop();
            }
        }else{
            viewHolder.liveIndicator.setVisibility(View.VISIBLE);
            if(animationDrawable != null){
                animationDrawable.start();
            }
        }

        setFollowState(viewHolder.followButton, star.isFollowed());
    }

    /**
     * Both branches set the text, selected state, text colour and background, so a recycled button
     * never mixes the followed and unfollowed looks.
     */
    public void setFollowState(TextView followButton, boolean isFollowed) {
        if (isFollowed) {
            followButton.setText("已关注");
            followButton.setSelected(true);
            followButton.setTextColor(followButton.getContext().getResources().getColor(R.color.fx_color_ffa7a7a7));
            followButton.setBackgroundResource(R.drawable.fx_bg_shape_stroke_gray_circle);
        } else {
            followButton.setText("关注");
            followButton.setSelected(false);
            followButton.setTextColor(Color.WHITE);
            followButton.setBackgroundResource(R.drawable.fx_bg_shape_solid_red_circle);
        }
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    public boolean isEmpty() {
        return stars.isEmpty();
    }

    public HomeGuideStarEntity getStar(int position) {
        // Range-checked lookup that returns null instead of throwing. Example: with 3 stars,
        // getStar(3) and getStar(-1) both return null.
        return position >= 0 && position < getItemCount() ? stars.get(position) : null;
    }

    public void addStars(List<HomeGuideStarEntity> starEntity) {
        // Appends to the current list, and a null argument makes addAll throw.
        // notifyDataSetChanged rebinds every visible row.
        stars.addAll(starEntity);
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        // Only the upper bound is checked. A position at or past the end, for example after
        // clearStars, is ignored.
        if (position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void clearStars() {
        // Used with addStars by the owner, so one replacement sends two full change notifications.
        stars.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds each row's child views once per inflated item, so later binds reuse them.
     */
    public static class GuideStarViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        View liveIndicator;
        ImageView waveView;
        TextView nameView;
        TextView followButton;

        public GuideStarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.fx_home_guide_star_avatar);
            liveIndicator = itemView.findViewById(R.id.fx_home_guide_star_living);
            waveView = itemView.findViewById(R.id.fx_home_guide_star_wave);
            nameView = itemView.findViewById(R.id.fx_home_guide_star_name);
            followButton = itemView.findViewById(R.id.fx_home_guide_star_follow);
        }
    }

    /**
     * onStarItemClick serves the follow button and always gets a non-null star. onStarRoomClick
     * serves a tap anywhere on the card.
     */
    public interface GuideStarClickListener {
        void onStarItemClick(int position, HomeGuideStarEntity star);

        void onStarRoomClick(int position, HomeGuideStarEntity star);
    }
}
