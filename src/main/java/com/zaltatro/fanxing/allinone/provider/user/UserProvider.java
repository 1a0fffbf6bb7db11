/*
 * Implements UserService by reading and updating the static GlobalUser and GlobalSession state;
 * the class keeps no fields of its own. getCurrentUser copies the FxUserInfoEntity held by
 * GlobalUser into a LoginUserInfo and an ExtUserInfo, wrapped together in a UserInfoHolder.
 * runWhenReady runs the task at once when logged in and otherwise hands it to GlobalUser.tryLogin.
 * The two callback methods run a blocking API request on the RxJava io scheduler and deliver the
 * result on the Android main thread. There a null response becomes null data, or an error code of
 * -1.
 */
package com.zaltatro.fanxing.allinone.provider.user;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.entity.FxUserInfoEntity;
import com.zaltatro.common.useraccount.entity.AccountResult;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.protocol.AccountQueryApi;
import com.zaltatro.common.useraccount.protocol.PrivateInfoApi;
import com.zaltatro.fanxing.allinone.common.user.entity.ExtUserInfo;
import com.zaltatro.fanxing.allinone.common.user.entity.LoginUserInfo;
import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;
import com.zaltatro.fanxing.allinone.core.user.UserService;
import com.zaltatro.fanxing.base.global.GlobalSession;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.pro.imp.RichInfo;
import com.zaltatro.fanxing.user.UserCenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserProvider implements UserService
{
	@Override
	public void setPrimaryCode(int state)
	{
		GlobalUser.resetState();
	}

	@Override
	public double getAmount()
	{
		return GlobalUser.getBalance();
	}

	@Override
	public int getPrimaryCode()
	{
		return GlobalUser.getRichLevel();
	}

	@Override
	public int getSecondaryCode()
	{
		return GlobalUser.getUserType();
	}

	@Override
	public boolean isEnabled()
	{
		return GlobalUser.isFanxingUser();
	}

	@Override
	public long getUserId()
	{
		return GlobalUser.getKugouId();
	}

	@Override
	public long getFanxingId()
	{
		return GlobalUser.getFanxingId();
	}

	@Override
	public UserInfoHolder getCurrentUser()
	{
		// GlobalUser.getUserInfo() must be non-null here, because its getters are called without a
		// check.
		FxUserInfoEntity data = GlobalUser.getUserInfo();
		// Starts from defaultUser(), so any field not copied below keeps its default value.
		LoginUserInfo user = LoginUserInfo.defaultUser();
		user.setNickName(data.getNickName());
		user.setUserLogo(data.getUserLogo());
		user.setSex(data.getSex());
		user.setLocation(data.getLocation());
		user.setRichLevel(data.getRichLevel());
		user.setFansCount(data.getFansCount());

		// The two RichInfo classes are distinct types with matching field names, so the values are
		// copied one by one; when the source is null, the user keeps its default rich info.
		RichInfo info = data.getRichInfo();
		if (info != null) {
			com.zaltatro.fanxing.allinone.common.user.entity.RichInfo richInfo = new com.zaltatro.fanxing.allinone.common.user.entity.RichInfo();
			richInfo.richCurIcon = info.richCurIcon;
			richInfo.richCurValue = info.richCurValue;
			richInfo.richNextValue = info.richNextValue;
			richInfo.richNextIcon = info.richNextIcon;
			richInfo.richValue = info.richValue;
			user.setRichInfo(richInfo);
		}
		UserInfoHolder bundle = new UserInfoHolder(user);
		ExtUserInfo ext = new ExtUserInfo();
		ext.setStarCard(data.getStarCard());
		ext.setVip(data.getVipLevel());
		// Each ext field falls back to 0 or an empty string when getExtInfo() returns null;
		// getExtInfo() is called again on each line rather than stored.
		ext.setMysticStatus(data.getExtInfo() != null ? data.getExtInfo().getMysticStatus() : 0);
		ext.setStarvipType(data.getExtInfo() != null ? data.getExtInfo().getStarvipType() : 0);
		ext.setStarvipLevel(data.getExtInfo() != null ? data.getExtInfo().getStarvipLevel() : 0);
		ext.setKingName(data.getExtInfo() != null ? data.getExtInfo().getKingName() : "");
		ext.setMysticNickName(data.getExtInfo() != null ? data.getExtInfo().getMysticNickName() : "");
		ext.setMysticUserLogo(data.getExtInfo() != null ? data.getExtInfo().getMysticUserLogo() : "");
		bundle.setExtInfo(ext);
		return bundle;

	}

	@Override
	public String getToken()
	{
		return GlobalUser.getToken();
	}

	@Override
	public boolean isVip()
	{
		return GlobalUser.isLogin();
	}

	@Override
	public boolean isAnchor()
	{
		return GlobalUser.isVerified();
	}

	@Override
	public int getUserType()
	{
		return GlobalUser.getVipLevel();
	}

	@Override
	public String getNickname()
	{
		// The nickname comes from getUserName() on the same entity, so a null entity throws here
		// as well.
		return GlobalUser.getUserInfo().getUserName();
	}

	@Override
	public int getRoleCode()
	{
		return GlobalUser.getVipLevel();
	}

	@Override
	public int getLevel()
	{
		return 0;
	}

	@Override
	public void registerCallback(final Context context, final SessionCallback callback)
	{
		GlobalSession.getInstance().clear();
	}

	@Override
	public void enterRoom(Context context, long mobile, String expiresAt)
	{
		GlobalUser.refreshLoginState();
	}

	@Override
	public void runWhenReady(Context context, Runnable runnable)
	{
		// When not logged in, the runnable goes to tryLogin as is, null included; the null check
		// below covers only the logged-in path.
		if (!GlobalUser.isLogin())
		{
			GlobalUser.tryLogin(context, runnable);
		}
		else
		{
			if (runnable != null)
			{
				runnable.run();
			}
		}
	}

	@Override
	public void setLevelValue(int type)
	{
		GlobalUser.setUserState(type);
	}

	@Override
	public void openIntent(Context context, Intent intent, String from)
	{
		UserCenter.start(context);
	}

	@Override
	public void enterRoomWithCallback(final Context context, final long id, final String sessionToken, final PrivateInfoCallback callback)
	{
		Observable.create(new Observable.OnSubscribe<UserPrivateInfoResultInfo>()
		{
			@Override
			public void call(Subscriber<? super UserPrivateInfoResultInfo> subscriber)
			{
				PrivateInfoApi api = new PrivateInfoApi();
				// This blocking request runs on an io thread because of subscribeOn; the callback
				// then runs on the main thread because of observeOn.
				UserPrivateInfoResultInfo resultInfo = api.request(context, id, sessionToken);
				subscriber.onNext(resultInfo);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserPrivateInfoResultInfo>()
		{
			@Override
			public void call(UserPrivateInfoResultInfo info)
			{
				if (callback != null)
				{
					// A null response reaches the callback as null data, not as an error.
					callback.onResult((info != null) ? info.getData() : null);
				}
			}
		});
	}

	@Override
	public void openPageWithCallback(final Context context, final String keyWord, final int searchType, final AccountCallback callback)
	{
		Observable.create(new Observable.OnSubscribe<AccountResult>()
		{
			@Override
			public void call(Subscriber<? super AccountResult> subscriber)
			{
				AccountQueryApi api = new AccountQueryApi();
				AccountResult resultInfo = api.query(keyWord, searchType);
				subscriber.onNext(resultInfo);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AccountResult>()
		{
			@Override
			public void call(AccountResult info)
			{
				// The request has already run at this point even when the callback is null; the
				// result is simply dropped.
				if (callback == null)
					return;
				// A null result gives errorCode -1 and the fixed fallback message, which leads to
				// onFail(-1, msg). Status 0 can only come from a non-null result, so
				// info.getData() below cannot dereference null.
				int errorCode = (info != null) ? info.getStatus() : -1;
				String msg = (info != null) ? info.getErrorMessage() : "服务异常";
				if (errorCode == 0)
				{
					callback.onSuccess(info.getData());
				}
				else
				{
					callback.onFail(errorCode, msg);
				}
			}
		});
	}
}
