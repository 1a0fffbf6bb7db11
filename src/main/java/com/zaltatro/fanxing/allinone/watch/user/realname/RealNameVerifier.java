/*
 * Asks RealNameProtocol for the user's verification requirements for a live room type and turns
 * the JSON reply into either onPass or onBlock with a code and message. Two static flags, set by
 * the mark methods or by a reply with realNameStatus 1, suppress the phone-binding and real-name
 * prompts on later calls. Network errors, request failures, a null reply and unrecognised
 * identifyCode values all pass.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import android.content.Context;

import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.common.protocol.user.RealNameProtocol;

import org.json.JSONObject;

/**
 * 实名认证器
 */
public class RealNameVerifier {
	/**
	 * 标记实名认证通过
	 */
	private static boolean realNameChecked;
	/**
	 * 标记手机认证
	 */
	private static boolean mobileBindChecked;

	/**
	 * 标记实名认证通过
	 */
	public static void markRealNameChecked() {
		// Makes later level-2 checks skip the realNameStatus test entirely; nothing in this class
		// clears the flag.
		realNameChecked = true;
	}

	/**
	 * 标记手机绑定已检查
	 */
	public static void markMobileBindChecked() {
		// Read only for identifyLevel 1, where it suppresses the unbound-phone block, code 16.
		mobileBindChecked = true;
	}

	/**
	 * 查询用户的实名信息并回调结果
	 */
	public static void checkRealName(final Context context, int liveRoomType,
	                                 final RealNameCallback callback) {
		RealNameProtocol protocol = new RealNameProtocol(context);
		protocol.request(liveRoomType, new HttpCallbacks.JsonObjectCallback() {

			@Override
			public void onObjectJsonResult(JSONObject json) {
				// next stays true unless the reply counts as a pass, so every other path ends in
				// onBlock, even when blockCode is still 0 and msg is empty.
				boolean next = true;
				int blockCode = 0;
				String msg = "";
				if (json != null) {
					/* 实名认证状态 */
					int realNameStatus;
					/* 接口状态码，0表示正常 */
					int identifyCode = json.optInt("identifyCode");
					/** 绑定手机号状态 0:未绑定手机 */
					int mobileBindStatus;
					/** 认证级别：1绑定手机 2实名认证 */
					int identifyLevel;
					// The level is tested before identifyCode, so a level of 0 reaches onBlock
					// with code 0 whatever identifyCode holds.
					if ((identifyLevel = json.optInt("identifyLevel")) == 0) {
						//不需要实名认证
					} else if ((identifyCode == 10007 || identifyCode == 10008)) {
						//用户未登录
						if (!GlobalUserFacade.isLogin()) {
							blockCode = 4096;
							msg = "\u5e94\u56fd\u5bb6\u4e3b\u7ba1\u90e8\u95e8\u8981\u6c42\n\u9700\u8981\u767b\u5f55\u68c0\u67e5\u60a8\u7684\u5b9e\u540d\u4fe1\u606f";
						}
					} else if (identifyCode == 0) {
						//判断是否登录
						if (!GlobalUserFacade.isLogin()) {
							blockCode = 4096;
							msg = "\u5e94\u56fd\u5bb6\u4e3b\u7ba1\u90e8\u95e8\u8981\u6c42\n\u9700\u8981\u767b\u5f55\u68c0\u67e5\u60a8\u7684\u5b9e\u540d\u4fe1\u606f";
						} else {
							//判断手机号认证
							mobileBindStatus = json.optInt("mobileBindStatus");
							if (1 == identifyLevel) {//判断手机号
								if (mobileBindStatus == 0/*手机号未绑定*/ && !mobileBindChecked) {
									blockCode = 16;
									msg = "\u5e94\u56fd\u5bb6\u4e3b\u7ba1\u90e8\u95e8\u8981\u6c42\n\u89c2\u770b\u76f4\u64ad\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7";
								}
							} else if (2 == identifyLevel && !realNameChecked) {//实名认证
								//实名认证状态
								realNameStatus = json.optInt("realNameStatus");
								// Example: level 2, realNameStatus 3 and mobileBindStatus 0 give
								// 272, which is 256 plus the 16 used for an unbound phone; status
								// 4 likewise gives 17 or 1, and other statuses leave code 0.
								if (realNameStatus == 0 || realNameStatus == 3) {//需要实名认证
									if (mobileBindStatus == 0) {//手机号未绑定
										blockCode = 272;
									} else {
										blockCode = 256;
									}
									msg = "\u5e94\u56fd\u5bb6\u4e3b\u7ba1\u90e8\u95e8\u8981\u6c42\n\u89c2\u770b\u76f4\u64ad\u9700\u8981\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1";
								} else if (realNameStatus == 4) {//认证审核不通过
									if (mobileBindStatus == 0) {//手机号未绑定
										blockCode = 17;
									} else {
										blockCode = 1;
									}
									msg = "\u60a8\u7684\u5b9e\u540d\u8ba4\u8bc1\u5ba1\u6838\u4e0d\u901a\u8fc7\n\u5982\u6709\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d";
								} else if (realNameStatus == 1) {//认证通过
									realNameChecked = true;
								}
							}
						}
					} else {//接口异常时通过
						// A non-zero level with identifyCode other than 0, 10007 or 10008 passes,
						// and clearing next skips the onBlock below.
						notifyPass();
						next = false;
					}
					if (next) {
						callback.onBlock(blockCode, msg);
					}
				} else {
					notifyPass();
				}
			}

			@Override
			public void onNetworkError() {
				notifyPass();
			}

			@Override
			public void onFailure2(Integer errorCode, String errorMsg) {
				notifyPass();
			}

			private void notifyPass() {//通过
				if (null != callback) {
					callback.onPass();
				}
			}
		});
	}

	/**
	 * 用户实名认证回调
	 */
	public interface RealNameCallback {
		/**
		 * 通过不需要继续操作
		 */
		void onPass();

		/**
		 * 主要是实名认证弹框警告信息
		 */
		void onBlock(int type, String msg);
	}
}
