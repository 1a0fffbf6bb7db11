/*
 * Sends analytics for a viewer's visit to a live room: entry, the room view, a delayed "effective"
 * entry, list click-through and exit with stay time. Each reporter reads the launching Intent's
 * extras, the entry Source with its tab and zone types, and the static LiveRoomState, then builds
 * string maps for EventReporter, RoomListBiReporter and StatManager. reportRoomView and
 * reportExitRoom share the lazily created commonParams map. The exit path measures stay time from
 * an elapsedRealtime timestamp passed in by the caller and clears base parameters as its final
 * step.
 */
package com.zaltatro.fanxing.allinone.provider.settings;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.zaltatro.android.app.setting.PermissionCallback;
import com.zaltatro.common.apm.tracker.ApmTracker;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.msgcenter.entity.FxArtistOnlineMsg;
import com.zaltatro.common.utils.PermissionHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.LiveRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity.ArtPkInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.stats.RoomBiReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.stats.RoomListBiReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraLongParams;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraParams;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.stat.StatKeys;
import com.zaltatro.fanxing.stat.StatManager;
import com.zaltatro.fanxing.ums.push.PushJumpReporter;
import com.zaltatro.fanxing.user.UserStatusManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.util.RedTagUtil;
import com.zaltatro.fanxing.util.SessionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the RoomBiReporter hooks; reportEnterRoom and reportExitRoom call the superclass
 * first, so its base reporting runs before the extra events added here.
 */
public class RoomEnterStatReporter extends RoomBiReporter
{
  /**
   * Reused across calls: getCommonParams refreshes rid, lt, aid and isfl in place, while keys
   * added by callers, such as p2 and p3 from reportRoomView, stay in the map for later calls.
   */
  private Map<String, String> commonParams;

  @Override
  public void reportEnterRoom(Context paramContext, Intent paramIntent, LiveRoomType paramLiveRoomType, long paramLong1, long paramLong2, long paramLong3)
  {
    super.reportEnterRoom(paramContext, paramIntent, paramLiveRoomType, paramLong1, paramLong2, paramLong3);
    // The Source extra gates everything below, so an Intent without "KEY_SOURCE_KEY" gets only the
    // superclass report; paramIntent itself must be non-null.
    Source localSource = (Source)paramIntent.getSerializableExtra("KEY_SOURCE_KEY");
    if (localSource != null)
    {
      reportSongSource(paramContext, paramIntent, localSource);
      // An inner source counts as a no-guide entry; any other source counts as a guided entry.
      if (localSource.isInner())
        EventReporter.reportEvent(paramContext, "fx_no_guide_to_liveroom");
      else
        EventReporter.reportEvent(paramContext, "fx_guide_to_liveroom");
      // The map below is always built, but it is sent only when the Intent carries a push message.
      FxArtistOnlineMsg localFxArtistOnlineMsg = (FxArtistOnlineMsg)paramIntent.getSerializableExtra("pushMessage");
      HashMap<String, String> localHashMap1 = new HashMap<>();
      localHashMap1.put("jp", "1");
      localHashMap1.put("rmid", String.valueOf(paramLong2));
      localHashMap1.put("isfw", String.valueOf(getFollowFlag()));
      // Room type maps to a code: PC gives "1", MOBILE gives "2", and any other type gives "0".
      localHashMap1.put("rmtype", paramLiveRoomType != LiveRoomType.PC ? (paramLiveRoomType == LiveRoomType.MOBILE ? "2" : "0") : "1");
      localHashMap1.put("tkgid", String.valueOf(paramLong3));
      localHashMap1.put("tfxid", String.valueOf(LiveRoomState.getStarFxId()));
      if (localFxArtistOnlineMsg != null)
        PushJumpReporter.report("fx_push_jump", localFxArtistOnlineMsg, localHashMap1);
      if ((localSource == Source.KAN_MAIN) || (localSource == Source.KAN_MAIN_OUT))
      {
        // A missing recommend-source extra reads as 0, and only positive values produce the
        // recommend entry event.
        int j = paramIntent.getIntExtra("KEY_ENTER_ROOM_REC_SOURCE", 0);
        if (j > 0)
        {
          Map<String, String> localHashMap2 = new HashMap<>();
          localHashMap2.put("p1", String.valueOf(j));
          localHashMap2.put("aid", String.valueOf(paramLong3));
          // p2 encodes the entry tab: 2 for KAN_MAIN_OUT and 1 for KAN_MAIN, the only two sources
          // that reach this line.
          localHashMap2.put("p2", String.valueOf(localSource == Source.KAN_MAIN_OUT ? 2 : 1));
          localHashMap2.put("rid", String.valueOf(paramLong2));
          EventReporter.reportEventWithMap(paramContext, "fx_hmpg_rm_recommend_enter_room", "", null, localHashMap2);
        }
      }
    }
  }

  @Override
  public void reportRoomView(Context paramContext, long paramLong, ILiveRoomListEntity paramILiveRoomListEntity)
  {
    // Writes go straight into the shared commonParams map, so p2 and p3 set here are still present
    // when reportExitRoom later copies it.
    Map<String, String> localMap = getCommonParams();
    // p2 joins the passed value and the follow flag, e.g. 123 becomes "123#" followed by the flag.
    localMap.put("p2", String.valueOf(paramLong) + "#" + getFollowFlag());
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(LiveRoomState.getRoomKey());
    // p3 is the room key plus a stream tag and an orientation tag: vertical-capable dual stream in
    // a non-landscape room gives "key#dual#portrait", and no vertical support in a landscape room
    // gives "key#landscape#landscape".
    if ((LiveRoomState.supportsVerticalStream()) && (LiveRoomState.isDualStream()))
      localStringBuilder.append("#dual");
    else if (LiveRoomState.supportsVerticalStream())
      localStringBuilder.append("#portrait");
    else
      localStringBuilder.append("#landscape");
    if (!LiveRoomState.isLandscapeRoom())
      localStringBuilder.append("#portrait");
    else
      localStringBuilder.append("#landscape");
    localMap.put("p3", localStringBuilder.toString());
    localMap.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
    localMap.put("rid", String.valueOf(LiveRoomState.getRoomId()));
    // addPlatformParam returns the map that is actually sent, so its result is used instead of
    // localMap.
    Map<String, String> localMap1 = LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), localMap);
    EventReporter.reportEventWithMap(paramContext, StatKeys.ROOM_VIEW, null, null, localMap1);
    ApmTracker.getInstance().mark(8);
    BiExtraParams localBiExtraParams = new BiExtraParams();
    // paramILiveRoomListEntity must be non-null here, because its slide source id is read without
    // a check.
    localBiExtraParams.setText(paramILiveRoomListEntity.getSlideSourceId());
    ArtPkInfo localArtPkInfo = LiveRoomState.getArtPkInfo();
    // The flag is set only when art PK info exists; otherwise the BI params leave it unset.
    if (localArtPkInfo != null)
      localBiExtraParams.setFlag(Boolean.valueOf(RoomListBiReporter.isSpecialRoomType(localArtPkInfo.stage)));
    RoomListBiReporter.reportEnterRoom(paramILiveRoomListEntity, localBiExtraParams);
    // This is paired with onRoomExit in reportExitRoom, and both are keyed by
    // LiveRoomState.getRoomKey().
    StatManager.getInstance().onRoomEnter(LiveRoomState.getRoomKey());
    // Slide-list entries get a second, slide-specific report with the same extra params.
    if (LiveRoomState.isFromSlideList())
      RoomListBiReporter.reportSlideEnterRoom(paramILiveRoomListEntity, localBiExtraParams);
  }

  /**
   * Besides the delayed effective-entry events, this also schedules and triggers user-status
   * updates through UserStatusManager.
   */
  @Override
  public void reportDelayedEnter(final Context paramContext, Handler paramHandler, final Source paramSource, final int paramInt, ILiveRoomListEntity paramILiveRoomListEntity)
  {
    // Entry statistics are sent only after a 10 second delay
    paramHandler.postDelayed(new Runnable()
    {
      public void run()
      {
        Source localSource = paramSource;
        // With a null source the delayed task sends nothing, though the status steps after it
        // still run.
        if (localSource != null)
        {
          // These source events are independent of the tab checks below, so a KAN_MAIN entry on
          // tab 9 sends both sets.
          if (localSource == Source.KAN_MAIN)
          {
            EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively");
            EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively");
            if (RedTagUtil.isShowing())
              EventReporter.reportEvent(paramContext, "fx_live_tab_redtag_venterroom");
          }
          else if (paramSource == Source.KAN_MAIN_OUT)
          {
            EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively");
            EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively");
          }
          // Tab 9 reports per-zone live-tab events; zones 7, 9, 10 and any other unlisted zone
          // send nothing.
          if (paramSource.getTabType() == 9)
          {
            switch (paramSource.getZoneType())
            {
            case 0:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_follow");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_follow");
              break;
            case 1:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_same_city");
              break;
            case 2:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_singer");
              break;
            case 3:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_goddess");
              break;
            case 4:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_man");
              break;
            case 5:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_new_comer");
              break;
            case 6:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_mobile_live");
              break;
            case 8:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_hot");
              break;
            case 11:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_recommend");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_recommend");
              // The event name gets P1 appended, e.g. P1 "3" gives "..._new_rec_stars_3"; the
              // parameters are "1", the tab name ("splendid" or "live") and paramInt.
              EventReporter.reportEventWithThreeParams(paramContext, "fx_live_tab_enter_room_effectively_in_new_rec_stars_" + paramSource.getP1(), "1", paramSource == Source.KAN_MAIN_OUT ? "splendid" : "live", String.valueOf(paramInt));
              break;
            case 12:
              EventReporter.reportEvent(paramContext, "fx_live_tab_enter_room_effectively_in_hourrank");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_hourrank");
              break;
            default:
              break;
            }
          }
          else if (paramSource.getTabType() == 10)
          {
            // Tab 10 mirrors tab 9 with splendid-tab names, but zone 11 here has no per-P1 event.
            switch (paramSource.getZoneType())
            {
            case 0:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_follow");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_follow");
              break;
            case 1:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_same_city");
              break;
            case 2:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_singer");
              break;
            case 3:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_goddess");
              break;
            case 4:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_man");
              break;
            case 5:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_new_comer");
              break;
            case 6:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_mobile_live");
              break;
            case 8:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_hot");
              break;
            case 11:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_recommend");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_recommend");
              break;
            case 12:
              EventReporter.reportEvent(paramContext, "fx_splendid_tab_enter_room_effectively_in_hourrank");
              EventReporter.reportEvent(paramContext, "fx_live_tab_or_splendid_tab_enter_room_effectively_in_hourrank");
              break;
            default:
              break;
            }
          }
          else if (paramSource.getTabType() == 15)
          {
            // Topic list and topic detail entries send paramInt as the second parameter.
            EventReporter.reportEventWithThreeParams(paramContext, "fx_topic_list_enter_room_sucess", "1", String.valueOf(paramInt), null);
          }
          else if (paramSource.getTabType() == 14)
          {
            EventReporter.reportEventWithThreeParams(paramContext, "fx_topic_detail_enter_room_sucess", "1", String.valueOf(paramInt), null);
          }
          else
          {
            // Tab 11 reports the recommend zone; every other tab type falls through to the
            // classification zones 1 to 6.
            int i = paramSource.getTabType();
            if (i != 11)
            {
              switch (i)
              {
              case 1:
                EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_same_city_zone_enter_room_effectively");
                break;
              case 2:
                EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_singer_zone_enter_room_effectively");
                break;
              case 3:
                EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_goddess_zone_enter_room_effectively");
                break;
              case 4:
                EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_man_zone_enter_room_effectively");
                break;
              case 5:
                // The new-comer zone alone sends a user map, built fresh by getUserParams when the
                // task runs.
                EventReporter.reportEventWithMap(KGCommonApplication.getContext(), "fx_classification_new_comer_zone_enter_room_effectively", null, null, RoomEnterStatReporter.this.getUserParams());
                break;
              case 6:
                EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_mobile_live_zone_enter_room_effectively");
                break;
              default:
                break;
              }
            }
            else
            {
              EventReporter.reportEvent(KGCommonApplication.getContext(), "fx_classification_recommend_zone_enter_room_effectively");
            }
          }
        }
      }
    }
    , 10000L);
    // The status is checked now, at call time, not when the delayed task fires; only status 0
    // schedules the change to 10 after 15 seconds.
    if (UserStatusManager.getInstance().getStatus() == 0)
      paramHandler.postDelayed(new Runnable()
      {
        public void run()
        {
          UserStatusManager.getInstance().setStatus(10);
        }
      }
      , 15000L);
    // Any status other than 100 triggers an immediate refresh, even when the delayed change above
    // was also scheduled.
    if (UserStatusManager.getInstance().getStatus() != 100)
      UserStatusManager.getInstance().refresh();
  }

  @Override
  public void reportClickEnter(Context paramContext, Intent paramIntent, Source paramSource)
  {
    // List position defaults to 0 when the Intent does not carry it.
    int i = paramIntent.getIntExtra("listLocation", 0);
    if ((paramSource == Source.KAN_MAIN) || (paramSource == Source.KAN_MAIN_OUT))
    {
      Map<String, String> localHashMap5 = new HashMap<>();
      localHashMap5.put("p1", paramSource == Source.KAN_MAIN_OUT ? "splendid" : "live");
      localHashMap5.put("p2", String.valueOf(i));
      localHashMap5.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
      localHashMap5.put("rid", String.valueOf(LiveRoomState.getRoomId()));
      // Only tabs 9, 10 and 11 report, and only for zones 0, 11 and 12.
      if ((paramSource.getTabType() == 9) || (paramSource.getTabType() == 10) || (paramSource.getTabType() == 11))
      {
        switch (paramSource.getZoneType())
        {
        case 0:
          EventReporter.reportEventWithMap(paramContext, "fx_live_tab_user_valid_enter_room_follow", null, null, localHashMap5);
          break;
        case 11:
          // P1 is appended directly to "..._enter_roomrecommend_" with no separator.
          EventReporter.reportEventWithMap(paramContext, "fx_live_tab_user_valid_enter_roomrecommend_" + paramSource.getP1(), null, null, localHashMap5);
          break;
        case 12:
          EventReporter.reportEventWithMap(paramContext, "fx_live_tab_user_valid_enter_room_hour", null, null, localHashMap5);
          break;
        default:
          break;
        }
      }
    }
    else if (paramSource == Source.KAN_MAIN_REC)
    {
      // KAN_MAIN_REC reports only on tab 11; other tabs send nothing.
      if (paramSource.getTabType() == 11)
      {
        Map<String, String> localHashMap4 = new HashMap<>();
        localHashMap4.put("p1", String.valueOf(i));
        localHashMap4.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
        localHashMap4.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        EventReporter.reportEventWithMap(paramContext, "fx_recommend_tab_user_valid_enter_room", null, null, localHashMap4);
      }
    }
    else if (paramSource == Source.KAN_CLASS)
    {
      Map<String, String> localHashMap1 = new HashMap<>();
      localHashMap1.put("p1", String.valueOf(i));
      localHashMap1.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
      localHashMap1.put("rid", String.valueOf(LiveRoomState.getRoomId()));
      // Tab types 17 to 25 share one general event and tell themselves apart by adding the
      // source's P2 as p2.
      switch (paramSource.getTabType())
      {
      case 1:
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_city", null, null, localHashMap1);
        break;
      case 5:
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_nova", null, null, localHashMap1);
        break;
      case 6:
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_mobile", null, null, localHashMap1);
        break;
      case 7:
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_nearby", null, null, localHashMap1);
        break;
      case 16:
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_goodvoice", null, null, localHashMap1);
        break;
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
        localHashMap1.put("p2", paramSource.getP2());
        EventReporter.reportEventWithMap(paramContext, "fx_classify_tab_user_valid_enter_room_general", null, null, localHashMap1);
        break;
      default:
        break;
      }
    }
  }

  @Override
  public void reportExitRoom(Context paramContext, Source paramSource, long paramLong1, LiveRoomType paramLiveRoomType, Intent paramIntent, boolean paramBoolean, ILiveRoomListEntity paramILiveRoomListEntity)
  {
    super.reportExitRoom(paramContext, paramSource, paramLong1, paramLiveRoomType, paramIntent, paramBoolean, paramILiveRoomListEntity);
    // paramLong1 is the entry time from SystemClock.elapsedRealtime; a value of 0 or less skips
    // every exit report below, including clearBaseParams.
    if (paramLong1 > 0L)
    {
      // Stay time in milliseconds, e.g. entry at 50000 and exit at 110000 gives 60000.
      long l2 = SystemClock.elapsedRealtime() - paramLong1;
      // Copies commonParams, so the stay-time report cannot change the shared map.
      HashMap<String, String> localHashMap = new HashMap<>(getCommonParams());
      // paramLiveRoomType must be non-null here, since switching on a null enum throws
      // NullPointerException; types other than PC and MOBILE send no stay-time report.
      switch (paramLiveRoomType)
      {
      case PC:
        EventReporter.reportStayTime("com.zaltatro.fanxing.liveroom.activity.LiveRoomActivity", l2, localHashMap);
        break;
      case MOBILE:
        EventReporter.reportStayTime("com.zaltatro.fanxing.mobilelive.viewer.ui.ViewerMobileLiveRoomActivity", l2, localHashMap);
        break;
      default:
        break;
      }
      if (paramLiveRoomType == LiveRoomType.MOBILE)
        AppLog.debug("pxfd-stat-mobile", "进房时长：" + l2);
      else
        AppLog.debug("pxfd-stat-liveroom", "进房时长：" + l2);
      // i is the p2 value for KAN_MAIN in the recommend quit event; KAN_MAIN_OUT uses 2 instead,
      // matching the entry event.
      int i = 1;
      Map<String, String> localMap = buildReportParams(paramLong1, false, paramSource, paramIntent);
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(LiveRoomState.getRoomKey());
      if ((LiveRoomState.supportsVerticalStream()) && (LiveRoomState.isDualStream()))
        localStringBuilder.append("#dual");
      else if (LiveRoomState.supportsVerticalStream())
        localStringBuilder.append("#portrait");
      else
        localStringBuilder.append("#landscape");
      // p3 is built the same way as in reportRoomView, so entry and exit records carry matching
      // room descriptors.
      if (!LiveRoomState.isLandscapeRoom())
        localStringBuilder.append("#portrait");
      else
        localStringBuilder.append("#landscape");
      localMap.put("p3", localStringBuilder.toString());
      EventReporter.reportEventWithMap(paramContext, "fx_liveroom_stay_time", null, null, LiveRoomProtocol.addPlatformParam(LiveRoomProtocol.isKuMaoStar(), localMap));
      // Only the listed KAN_CLASS tab types set an event name; the empty default skips the send at
      // the check below.
      if ((paramSource != null) && (paramSource == Source.KAN_CLASS))
      {
        String str1;
        String str2;
        switch (paramSource.getTabType())
        {
        case 1:
          str1 = "fx_classification_same_city_zone_exit_room";
          str2 = "";
          break;
        case 5:
          str1 = "fx_classification_new_comer_zone_exit_room";
          str2 = "";
          break;
        case 6:
          str1 = "fx_classification_mobile_live_zone_exit_room";
          str2 = "";
          break;
        case 7:
          str1 = "fx_classification_nearby_zone_exit_room";
          str2 = "";
          break;
        case 16:
          str1 = "fx_classification_singer_zone_exit_room";
          str2 = "";
          break;
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          str2 = paramSource.getP2();
          str1 = "fx_tag_exit_room";
          break;
        default:
          str1 = "";
          str2 = "";
          break;
        }
        // The stay time goes in the second parameter and the tag P2 (empty for fixed zones) in the
        // third.
        if (!str1.equals(""))
          EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), str1, null, String.valueOf(l2), str2);
      }
      if ((paramSource == Source.TING_BUBBLE) || (paramSource == Source.SCREEN_LOCK))
      {
        // Music-sourced exits report the fxid extra (0 if missing) with the stay time, split by
        // playback or live.
        long l1 = paramIntent.getLongExtra("KEY_FXID", 0L);
        String str4 = paramIntent.getBooleanExtra("KEY_IS_PLAYBACK", false) ? "fx_music_playback_exit_room" : "fx_music_live_exit_room";
        EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), str4, null, String.valueOf(l1), String.valueOf(l2));
      }
      if ((paramSource == Source.KAN_MAIN) || (paramSource == Source.KAN_MAIN_OUT))
      {
        // As on entry, only a positive recommend-source extra sends the quit event.
        int j = paramIntent.getIntExtra("KEY_ENTER_ROOM_REC_SOURCE", 0);
        if (j > 0)
          EventReporter.reportEventWithFourParams(KGCommonApplication.getContext(), "fx_hmpg_rm_recommend_quit", "", String.valueOf(j), String.valueOf(paramSource == Source.KAN_MAIN_OUT ? 2 : i), String.valueOf(l2));
      }
      BiExtraLongParams localBiExtraLongParams = new BiExtraLongParams();
      // BI duration is in whole seconds, truncated by integer division, e.g. 60999 ms gives 60.
      localBiExtraLongParams.setDuration(l2 / 1000L);
      ArtPkInfo localArtPkInfo = LiveRoomState.getArtPkInfo();
      if (localArtPkInfo != null)
        localBiExtraLongParams.setFlag(Boolean.valueOf(RoomListBiReporter.isSpecialRoomType(localArtPkInfo.stage)));
      // All four list, slide and broadcast exit reports get the same entity and params; each is
      // called regardless of how the room was entered.
      RoomListBiReporter.reportExitRoom(paramILiveRoomListEntity, localBiExtraLongParams);
      RoomListBiReporter.reportSlideExitRoom(paramILiveRoomListEntity, localBiExtraLongParams);
      RoomListBiReporter.onBroadcastRoomExit(paramILiveRoomListEntity, localBiExtraLongParams);
      RoomListBiReporter.onScrollBroadcastRoomExit(paramILiveRoomListEntity, localBiExtraLongParams);
      StatManager.getInstance().onRoomExit(LiveRoomState.getRoomKey());
      // Runs last so that every report above still sees the base params before they are cleared.
      clearBaseParams();
    }
  }

  @Override
  public boolean confirmAndFinish(final Activity paramActivity)
  {
    // Granted and denied both finish the activity, so the permission outcome does not decide
    // whether it closes; the check's own result is returned.
    return PermissionHelper.check(paramActivity, new PermissionCallback()
    {
      public void onGranted()
      {
        Activity localActivity = paramActivity;
        if (localActivity != null)
          localActivity.finish();
      }

      public void onDenied()
      {
        Activity localActivity = paramActivity;
        if (localActivity != null)
          localActivity.finish();
      }
    }
    , true);
  }

  @Override
  public boolean isInRoom()
  {
    // Delegates directly to EnvironmentConfig.
    return EnvironmentConfig.isInRoom();
  }

  @Override
  public boolean isRoomActive()
  {
    // Delegates directly to EnvironmentConfig.
    return EnvironmentConfig.isRoomActive();
  }

  /**
   * Ting sources send the song-click event with P1 and P2; bubble and screen-lock sources, which
   * are also ting sources, additionally send a music enter event.
   */
  private void reportSongSource(Context paramContext, Intent paramIntent, Source paramSource)
  {
    boolean bool = isTingSource(paramSource);
    // Logs whether the source is TING_SEARCH alongside the combined ting check.
    AppLog.debug("reportTingSource", "reportTingSource: " + (paramSource == Source.TING_SEARCH) + "flag:" + bool);
    if (isTingSource(paramSource))
      EventReporter.reportEventWithThreeParams(KGCommonApplication.getContext(), "fx_click_enterroom_from_song", null, paramSource.getP1(), paramSource.getP2());
    long l = paramIntent.getLongExtra("KEY_FXID", 0L);
    String str = paramIntent.getStringExtra("KEY_SONG_NAME");
    // The song name extra may be absent, in which case null is passed as the third parameter.
    if ((paramSource == Source.TING_BUBBLE) || (paramSource == Source.SCREEN_LOCK))
    {
      String str1 = paramIntent.getBooleanExtra("KEY_IS_PLAYBACK", false) ? "fx_music_playback_enter_room" : "fx_music_live_enter_room";
      EventReporter.reportEventWithThreeParams(paramContext, str1, null, String.valueOf(l), str);
    }
  }

  /**
   * Four sources count as ting sources; each is compared by identity.
   */
  private boolean isTingSource(Source paramSource)
  {
    return (paramSource == Source.TING_SEARCH) || (paramSource == Source.TING_BUBBLE) || (paramSource == Source.SCREEN_LOCK) || (paramSource == Source.TING_LOCAL_MUSIC);
  }

  /**
   * Creates the map on first use, then overwrites the four keys on every call with current room
   * state and returns the same shared instance.
   */
  private Map<String, String> getCommonParams()
  {
    if (this.commonParams == null)
      this.commonParams = new HashMap<>();
    this.commonParams.put("rid", String.valueOf(LiveRoomState.getRoomId()));
    this.commonParams.put("lt", String.valueOf(LiveRoomState.getRoomType().ordinal()));
    this.commonParams.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
    this.commonParams.put("isfl", String.valueOf(getFollowFlag()));
    return this.commonParams;
  }

  /**
   * Builds a new map on each call; unlike getCommonParams, lt is "1" for MOBILE and "2" otherwise,
   * and isfl comes from LiveRoomState.isFollowed.
   */
  public Map<String, String> getUserParams()
  {
    Map<String, String> localHashMap = new HashMap<>(10);
    localHashMap.put("fanxid", String.valueOf(GlobalUser.getFanxingId()));
    localHashMap.put("kugouid", String.valueOf(GlobalUser.getKugouId()));
    localHashMap.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
    localHashMap.put("isfl", LiveRoomState.isFollowed() ? "1" : "0");
    localHashMap.put("rid", String.valueOf(LiveRoomState.getRoomId()));
    localHashMap.put("lt", LiveRoomState.getRoomType() != LiveRoomType.MOBILE ? "2" : "1");
    return localHashMap;
  }

  @Override
  public void onExit()
  {
    // Turns on the debugEnabled flag before SessionUtil is reinitialised.
    FxLog.debugEnabled = true;
    SessionUtil.init();
  }

  @Override
  public void onLiveRoomOpened(Context paramContext, LiveRoomType paramLiveRoomType)
  {
  }

  /**
   * Returning false means no URL is ever intercepted by this reporter.
   */
  @Override
  public boolean interceptUrl(Activity paramActivity, String paramString)
  {
    return false;
  }

  /**
   * Left empty; the exit reporting is done in reportExitRoom.
   */
  @Override
  public void onRoomExit(Context paramContext, Source paramSource, long paramLong, LiveRoomType paramLiveRoomType, Intent paramIntent, boolean paramBoolean, ILiveRoomListEntity paramILiveRoomListEntity)
  {
  }
}
