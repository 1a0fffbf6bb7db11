/*
 * Card view for one room. It sizes its cover image from the screen width, then fills the name,
 * subtitle, cover and activity icon from a RoomInfo. onFinishInflate must run before setRoomInfo,
 * because it looks up the child views and applies the cover size. Images load through Glide with
 * placeholders. The tag and badge views are always hidden.
 */
package com.zaltatro.fanxing.livehall.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.SelectableRoundedImageView;
import com.zaltatro.common.utils.CommonUiUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.ImageViewCompat;
import com.zaltatro.fanxing.livehall.adapter.ImageUrlAdapter;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;

public class FxRoomItemView extends FrameLayout {
    private RoomInfo roomInfo;
    private SelectableRoundedImageView coverImage;
    private ImageView liveTag;
    private ImageViewCompat badgeView;
    private ImageView activityIcon;
    private TextView nameView;
    private TextView subtitleView;
    private TextView tagView;

    private int itemWidth = 0;
    private int itemHeight = 0;
    private int smallPadding;
    private int mediumPadding;
    private int largePadding;

    public FxRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public FxRoomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    private void initSizes() {
        Context context = getContext();
        // The card takes four ninths of the screen width minus 4dp, and the cover is 8:5. Example:
        // width 1080 with 4dp as 12px gives (1080-12)*4/9 = 474 after integer division, and a
        // height of 474*5/8 = 296.
        itemWidth = ((CommonUiUtils.getScreenWidth(context) - CommonUiUtils.dipToPx(context, 4.0f)) * 4) / 9;
        itemHeight = (itemWidth * 5) / 8;
        smallPadding = DisplayUtils.dpToPx(context, 3.0f);
        mediumPadding = DisplayUtils.dpToPx(context, 5.0f);
        largePadding = DisplayUtils.dpToPx(context, 7.0f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.nameView = (TextView) findViewById(R.id.room_nickname);
        this.tagView = (TextView) findViewById(R.id.room_tag);
        this.subtitleView = (TextView) findViewById(R.id.room_subtitle);
        this.coverImage = (SelectableRoundedImageView) findViewById(R.id.room_cover);
        this.liveTag = (ImageView) findViewById(R.id.room_live_tag);
        this.badgeView = (ImageViewCompat) (Object) findViewById(R.id.room_badge);
        this.activityIcon = (ImageView) findViewById(R.id.room_activity_icon);
        // This assumes the cover already has layout params from inflation; the fixed size
        // overrides the layout values.
        ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        coverImage.setLayoutParams(layoutParams);
    }

    public void setRoomInfo(RoomInfo info, boolean isFirst) {
        this.roomInfo = info;
        bindData();
        // Live tag visibility is applied even when info is null, because bindData returns early on
        // null.
        liveTag.setVisibility(isFirst ? VISIBLE : GONE);
    }

    private void bindData() {
        // With no room, the views keep whatever they showed before.
        if (roomInfo == null) {
            return;
        }
        this.coverImage.setCropTop(false);
        nameView.setText(roomInfo.getNickName());
        bindSubtitle(subtitleView, roomInfo);
        tagView.setVisibility(GONE);
        // The raw image path is resolved first and then formatted by the adapter before loading.
        String imgUrl = ImageUrlResolver.resolveUrl(roomInfo.getImgPath());
        loadImage(activityIcon, roomInfo.activityPic);
        String url = ImageUrlAdapter.formatImageUrl(imgUrl);
        Glide.with(getContext()).load(url).placeholder(R.drawable.room_cover_default).into(coverImage);
        badgeView.setVisibility(GONE);
    }

    /**
     * Mobile live rooms without a song show "#topic#" followed by liveTitle, or title when
     * liveTitle is empty. Example: liveTopic "music" with an empty liveTitle and title "Night"
     * gives "#music#Night". When a song is present, one of two prefixes is chosen: isSing 1
     * selects the second. INVISIBLE keeps the line's space, so card heights stay equal.
     */
    private void bindSubtitle(TextView textView, RoomInfo roomInfo) {
        String songName;
        if (roomInfo.isMobileLive == 1) {
            String topic = "";
            if (TextUtils.isEmpty(roomInfo.songName)) {
                if (!TextUtils.isEmpty(roomInfo.liveTopic)) {
                    topic = "#" + roomInfo.liveTopic + "#";
                }
                String title = roomInfo.liveTitle;
                if (TextUtils.isEmpty(title)) {
                    title = roomInfo.title;
                }
                if (!TextUtils.isEmpty(title)) {
                    topic += title;
                }
                if (TextUtils.isEmpty(topic)) {
                    textView.setVisibility(INVISIBLE);
                } else {
                    textView.setVisibility(VISIBLE);
                }
                textView.setText(topic);
                return;
            }
            songName = (roomInfo.isSing != 1 ? "在播:" : "在唱:") + roomInfo.songName;
            textView.setText(songName);
            textView.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(roomInfo.getSongName())) {
            textView.setText("");
            textView.setVisibility(INVISIBLE);
        } else {
            songName = (roomInfo.isSing != 1 ? "在播:" : "在唱:") + roomInfo.getSongName();
            textView.setText(songName);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty or null url hides the icon instead of showing the placeholder.
     */
    private void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(ImageUrlResolver.resolveUrl(url)).placeholder(R.drawable.activity_icon_default).into(imageView);
    }
}
