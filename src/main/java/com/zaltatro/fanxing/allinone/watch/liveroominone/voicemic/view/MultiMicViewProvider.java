/*
 * Shows up to eight linked-mic seats in a four-column grid and drives a talking animation per
 * seat. attachView inflates the layout and builds the list, adapter and click forwarding.
 * updateMics rewrites the shared seat list to exactly eight entries, refreshes the adapter, then
 * syncs animations after the next layout pass. updateTalking flips one seat's flag and its visible
 * animation, while reset and onDestroy stop and release the animations of laid-out rows.
 * updateMics and reset both post a MultiMicCountUpdateEvent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.LinkedMicAdapter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.event.MultiMicCountUpdateEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget.LiveAnimSurfaceView;
import com.zaltatro.fanxing.media.R;

import java.util.ArrayList;
import java.util.List;

public class MultiMicViewProvider extends ViewDelegate {
    private View micLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter by reference; after initViews it is changed in place
     * and the adapter is notified.
     */
    private List<VoiceMicRoomInfo.LinkedBean> micList;
    private LinkedMicAdapter adapter;
    /**
     * Read at click time, so setListener may be called before or after attachView.
     */
    private VoiceMicViewProvider.MicClickListener micClickListener;

    public void setListener(VoiceMicViewProvider.MicClickListener listener) {
        this.micClickListener = listener;
    }

    public MultiMicViewProvider(Activity activity, MediaHost host) {
        super(activity, host);
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        initViews();
    }

    /**
     * micLayout is looked up only once, but the list, adapter and layout manager are rebuilt on
     * every attach, which discards earlier seat data.
     */
    private void initViews() {
        if (micLayout == null) {
            View view = mView.findViewById(R.id.voice_mic_multi_layout);
            if (view instanceof ViewStub) {
                view = ((ViewStub) view).inflate();
            }
            micLayout = view;
        }
        recyclerView = micLayout.findViewById(R.id.rv_multi_mic);
        // Four columns, so eight seats render as two rows of four.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);

        micList = new ArrayList<>();
        adapter = new LinkedMicAdapter(micList);
        // The adapter gets a fixed forwarder, not the outer listener itself, so a later
        // setListener takes effect without touching the adapter.
        adapter.setListener(new VoiceMicViewProvider.MicClickListener() {
            @Override
            public void onMicClick(int index, View view) {
                if (micClickListener != null) {
                    micClickListener.onMicClick(index, view);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void reset() {
        hideViews(micLayout);
        releaseAnimations();
        EventBusHelper.getInstance().post(new MultiMicCountUpdateEvent());
    }

    /**
     * Requires attachView first, because micList and recyclerView are created there, and
     * roomInfo.getLinked() must be non-null for addAll. Example: 3 linked users get 5 padding
     * beans built with 0 to 4, giving 8 seats; 10 linked users are trimmed from the end back to 8.
     */
    public void updateMics(VoiceMicRoomInfo roomInfo) {
        micList.clear();
        micList.addAll(roomInfo.getLinked());
        if (micList.size() < 8) {
            int n = 8 - micList.size();
            for (int i = 0; i < n; i++) {
                micList.add(new VoiceMicRoomInfo.LinkedBean(i));
            }
        } else if (micList.size() > 8) {
            // Removing from the last index downward keeps the lower indices valid while the list
            // shrinks.
            for (int i = micList.size() - 1; i >= 8; i--) {
                micList.remove(i);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // 等列表重新布局后再同步说话动画
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the rows are bound, so each seat's animation matches the talking
                // flags kept in micList.
                syncTalkingState();
            }
        });
        micLayout.setVisibility(View.VISIBLE);
        EventBusHelper.getInstance().post(new MultiMicCountUpdateEvent());
    }

    public void refreshMics() {
        // Does nothing until updateMics has shown the layout; a hidden layout is not rebound.
        if (micLayout == null || micLayout.getVisibility() != View.VISIBLE || recyclerView == null) {
            return;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void updateTalking(String uid, boolean talking) {
        if (micLayout == null || micLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Updates whose uid equals the room id string are ignored here.
        if (micList == null || TextUtils.equals(uid, LiveRoomState.getRoomIdString())) {
            return;
        }
        for (int i = 0; i < micList.size(); i++) {
            VoiceMicRoomInfo.LinkedBean bean = micList.get(i);
            // Seats match on the string form of their numeric user id. Only the first match is
            // updated, because the loop breaks.
            if (TextUtils.equals(String.valueOf(bean.getUserId()), uid)) {
                bean.setTalking(talking);
                if (recyclerView != null) {
                    // findViewByPosition returns null for rows that are not laid out. Their flag
                    // is still set, and syncTalkingState applies it after the next updateMics.
                    View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                    if (itemView != null) {
                        View view = itemView.findViewById(R.id.voice_mic_anim_view);
                        LiveAnimSurfaceView surfaceView = (LiveAnimSurfaceView) view;
                        if (bean.isTalking()) {
                            surfaceView.startAnim();
                        } else {
                            surfaceView.stopAnim();
                        }
                    }
                }
                break;
            }
        }
    }

    public void releaseAnimations() {
        if (micList == null || recyclerView == null) {
            return;
        }

        for (int i = 0; i < micList.size(); i++) {
            // Only rows the layout manager currently holds are reached.
            View view = recyclerView.getLayoutManager().findViewByPosition(i);
            if (view != null) {
                LiveAnimSurfaceView surfaceView = view.findViewById(R.id.voice_mic_anim_view);
                if (surfaceView != null) {
                    surfaceView.stopAnim();
                    surfaceView.release();
                }
            }
        }
    }

    private void syncTalkingState() {
        if (micList == null || recyclerView == null) {
            return;
        }

        for (int i = 0; i < micList.size(); i++) {
            VoiceMicRoomInfo.LinkedBean bean = micList.get(i);
            View view = recyclerView.getLayoutManager().findViewByPosition(i);
            if (view != null) {
                LiveAnimSurfaceView surfaceView = view.findViewById(R.id.voice_mic_anim_view);
                if (surfaceView != null) {
                    if (bean.isTalking()) {
                        surfaceView.startAnim();
                    } else {
                        surfaceView.stopAnim();
                    }
                }
            }
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; the guards make it a no-op if attachView never ran.
        releaseAnimations();
    }

    @Override
    public void refreshUi() {
        AppLog.debug("voicelive", "VoiceMicMultipleMicViewProvider: onViewReset: ");
    }

}
