/*
 * Backs a rank list whose entries are objects of mixed classes. getItemViewType picks a row kind
 * from each entry's class. getView builds the matching row view, sets the fields every kind
 * shares, then calls that kind's bindData. The class checks run in the order rich, pop, song,
 * AbsStarInfo, and anything else is treated as a star entry. dataList is public and kept as given,
 * so callers edit it directly and then notify.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltatro.fanxing.livehall.bean.view.AbsStarkRankDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.RankPopDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.RankRichDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.RankSongDetailItemView;
import com.zaltatro.fanxing.livehall.bean.view.RankStarDetailItemView;
import com.zaltatro.fanxing.pro.imp.rank.AbsStarInfo;
import com.zaltatro.fanxing.pro.imp.rank.RankUserVO;
import com.zaltatro.fanxing.pro.imp.rank.SPop;
import com.zaltatro.fanxing.pro.imp.rank.SRich;
import com.zaltatro.fanxing.pro.imp.rank.SSong;
import com.zaltatro.fanxing.pro.imp.rank.SStar;

import java.util.List;

/**
 * The rows of a star / rich / popularity / song / new-star rank: one row view per kind, with
 * its place, live state, follow state and room. The rich rank is the only list of viewers, the
 * others list stars.
 */
public class RankDetailAdapter extends BaseAdapter {

    private static final int TYPE_STAR = 0;
    private static final int TYPE_RICH = 1;
    private static final int TYPE_POP = 2;
    private static final int TYPE_SONG = 3;
    private static final int TYPE_NEW_STAR = 4;

    /**
     * May be null; getCount then reports no rows.
     */
    public List<Object> dataList;
    private final Context context;
    private boolean scrolling;

    public RankDetailAdapter(List<Object> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the five TYPE_ constants. The list recycles a convertView only within its
        // type, and the casts in getView depend on that.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins, so an entry that matches more than one class takes the
        // earliest type.
        Object item = getItem(position);
        if (item instanceof SRich.RichVO) {
            return TYPE_RICH;
        } else if (item instanceof SPop.PopVO) {
            return TYPE_POP;
        } else if (item instanceof SSong.SongVO) {
            return TYPE_SONG;
        } else if (item instanceof AbsStarInfo) {
            return TYPE_NEW_STAR;
        }
        // Any entry that matches none of the checks, including null, becomes a star row and is
        // later cast to SStar.StarVO.
        return TYPE_STAR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int type = getItemViewType(position);
        BaseRankDetailItemView view = (BaseRankDetailItemView) convertView;
        if (view == null) {
            switch (type) {
                case TYPE_RICH:
                    view = new RankRichDetailItemView(context);
                    break;
                case TYPE_POP:
                    view = new RankPopDetailItemView(context);
                    break;
                case TYPE_SONG:
                    view = new RankSongDetailItemView(context);
                    break;
                case TYPE_NEW_STAR:
                    view = new AbsStarkRankDetailItemView(context);
                    break;
                default:
                    view = new RankStarDetailItemView(context);
                    break;
            }
        }
        // Only rich rows are bound as viewer rows; every other type is bound as a star row.
        boolean star = type != TYPE_RICH;
        view.setStar(star);
        view.setRank(position);
        view.setIndex(position + 1);
        Integer followStatus;
        // AbsStarInfo entries carry their own follow and room fields. Every other entry is read as
        // a RankUserVO, so rich, pop, song and star entries must be of that type.
        if (item instanceof AbsStarInfo) {
            AbsStarInfo info = (AbsStarInfo) item;
            followStatus = info.followStatus;
            view.roomId = info.roomId;
        } else {
            RankUserVO vo = (RankUserVO) item;
            followStatus = vo.followStatus;
            view.roomId = vo.roomId;
        }
        // A missing follow status is shown as 0.
        view.setFollowStatus(followStatus == null ? 0 : followStatus);
        switch (type) {
            case TYPE_RICH:
                ((RankRichDetailItemView) view).bindData((SRich.RichVO) item, star);
                break;
            case TYPE_POP:
                ((RankPopDetailItemView) view).bindData((SPop.PopVO) item, star);
                break;
            case TYPE_SONG:
                ((RankSongDetailItemView) view).bindData((SSong.SongVO) item, star);
                break;
            case TYPE_NEW_STAR:
                ((AbsStarkRankDetailItemView) view).bindData((AbsStarInfo) item, star);
                break;
            default:
                ((RankStarDetailItemView) view).bindData((SStar.StarVO) item, star);
                break;
        }
        // While scrolling, the level icon is not refreshed; it is refreshed on the row's next bind
        // outside a scroll.
        if (!scrolling) {
            view.refreshLevelIcon();
        }
        return view;
    }
}
