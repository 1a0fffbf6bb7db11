/*
 * Dialog-styled activity that asks the user to bind a phone, complete real-name verification or
 * log in, depending on the authCode passed to start(). onCreate picks the title and button labels
 * from authCode. The buttons lead to phone binding, login or real-name verification, and the
 * negative button closes the dialog and posts a UserRealNameEvent with 0. The activity listens on
 * the event bus between onCreate and onDestroy for binding, login and verification results. On
 * success it closes and posts a UserRealNameEvent with 1. onDestroy always posts a
 * RealNameDialogHideEvent.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.common.base.page.PageId;
import com.zaltatro.fanxing.allinone.common.base.PageRouter;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalNavigator;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.user.event.BindPhoneEvent;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.common.utils.ActivityUtils;
import com.zaltatro.fanxing.allinone.watch.user.idauth.IDAuthEvent;

@PageId(id = 150878197)
public class UserRealNameAuthActivity extends Activity {
    /**
     * Read as bits or as exact values. Exactly 16 means phone binding and exactly 4096 means
     * login. Bit 256 or bit 1 means real-name verification, and bit 16 also feeds the noReplace
     * flag.
     */
    private int authCode;

    private String authMessage;

    /**
     * 2 means recharge and 1 means entering a room. Any other value gives empty stats and source
     * strings and a real-name type of 0.
     */
    private int bizType;

    private TextView messageView;

    private Button secondaryButton;

    private Button primaryButton;

    /**
     * Only FinishRealNameDialogEvent sets this flag. It is reported in onDestroy.
     */
    private boolean hiddenByOther;

    /**
     * The extra keys must match the ones onCreate reads. If an int extra is missing, it reads as
     * 0.
     */
    public static void start(Activity location, int type, int authCode, String authMessage) {
        Intent intent = new Intent(location, UserRealNameAuthActivity.class);
        intent.putExtra("key.auth.code", authCode);
        intent.putExtra("key.auth.mg", authMessage);
        intent.putExtra("key.auth.biz", type);
        location.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.beforeCreate(this);
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        // Touching outside the dialog does not close it. Together with the swallowed back key,
        // this means only the buttons or incoming events can close it.
        setFinishOnTouchOutside(false);
        authCode = getIntent().getIntExtra("key.auth.code", 0);
        authMessage = getIntent().getStringExtra("key.auth.mg");
        bizType = getIntent().getIntExtra("key.auth.biz", 0);
        setContentView(R.layout.real_name_auth_dialog);
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
        TextView title = (TextView) findViewById(android.R.id.title);
        TextView message = (TextView) findViewById(android.R.id.message);
        Button positiveButton = (Button) findViewById(android.R.id.button1);
        Button negativeButton = (Button) findViewById(android.R.id.button3);
        messageView = message;
        secondaryButton = negativeButton;
        primaryButton = positiveButton;
        String newtitle = "实名认证提示";
        String newnegativeText = "离开";
        String newpositiveText = "前往实名";
        // Phone binding is checked first, as an exact match on 16. Bit 256 is checked before bit
        // 1, so 257 gets the "暂不实名" label. Login needs exactly 4096, so 4097 falls into the bit-1
        // branch. Any other code, such as 0, keeps "离开" and shows "确定" under "提示".
        if (! isPhoneBinding()) {
            if ((authCode & 256) == 256) {
                FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_box_show", getBizFrom());
                newpositiveText = "前往实名";
                newnegativeText = "暂不实名";
            } else if ((authCode & 1) == 1) {
                FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_box_show", getBizFrom());
                newpositiveText = "重新实名";
            } else if (authCode == 4096) {
                newpositiveText = "登录";
                newtitle = "提示";
            } else {
                newpositiveText = "确定";
                newtitle = "提示";
            }
        } else {
            FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_phonebinding_box_show", getBizFrom());
            newtitle = "绑定手机提示";
            newnegativeText = "暂不绑定";
            newpositiveText = "前往绑定";
        }
        title.setText(newtitle);
        message.setText(authMessage);
        // 17 is Gravity.CENTER.
        message.setGravity(17);
        negativeButton.setText(newnegativeText);
        positiveButton.setText(newpositiveText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone-binding and real-name cases are tracked here. The login and
                // plain-notice dialogs just close and post 0.
                finish();
                EventBusHelper.getInstance().post(new UserRealNameEvent(bizType, 0));
                if (isPhoneBinding()) {
                    FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_phonedinling_rufuse_click", getBizFrom());
                } else if (isRealNameAuth()) {
                    FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_rufuse_click", getBizFrom());
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhoneBinding()) {
                    GlobalNavigator.startBindPhone(UserRealNameAuthActivity.this, getAuthSource());
                    FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_phonedinling_accept_click", getBizFrom());
                } else {
                    // The login path returns without closing the dialog. It stays open until a
                    // LoginEvent with what 257 closes it.
                    if (authCode == 4096) {
                        PageRouter.startLogin(UserRealNameAuthActivity.this);
                        return;
                    }
                    int type = bizType == 2 ? 2: (bizType == 1 ? 1: 0);
                    // A code of exactly 16 has already gone to phone binding, so this flag is set
                    // only when bit 16 comes with other bits. For example, 272 (256 + 16) passes
                    // "" instead of "*".
                    boolean noReplace = (authCode & 16) == 16;
                    PageRouter.startRealNameAuth(UserRealNameAuthActivity.this, type, true, 2,
                            noReplace ? "": "*");
                    FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_accept_click", getBizFrom());
                }
            }
        });
    }

    public void onEventMainThread(BindPhoneEvent event) {
        if (event.succeed) {
            // Only the phone-binding dialog closes and posts success, but
            // RealNameChecker.setMobileBound runs on any successful binding.
            if (authCode == 16) {
                finish();
                EventBusHelper.getInstance().post(new UserRealNameEvent(bizType, 1));
                FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_phonedinling_success_click", getBizFrom());
            }
            RealNameChecker.setMobileBound();
        } else {
            // A failed binding is only tracked, and the dialog stays open so the user can try
            // again.
            if (authCode == 16) {
                FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_phonedinling_failed_click", getBizFrom());
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Only the login dialog closes here, and no UserRealNameEvent is posted.
        if (event.what == 257) {
            if (authCode == 4096) {
                finish();
            }
        }
    }

    public void onEventMainThread(IDAuthEvent event) {
        // Success is handled whatever authCode the dialog was opened with. Code 3 turns the dialog
        // into a final notice: the secondary button now reads "确定" but still posts 0 when clicked.
        // Code 1 is only tracked, and the dialog stays open.
        if (event.mEvent == 2) {
            finish();
            EventBusHelper.getInstance().post(new UserRealNameEvent(bizType, 1));
            RealNameChecker.setRealNameVerified();
            FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_success_click", getBizFrom());
        } else if (event.mEvent == 3) {
            messageView.setText("今日实名认证次数已用完\n如有问题请联系客服");
            secondaryButton.setText("确定");
            primaryButton.setVisibility(View.GONE);
            FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_failed_click", getBizFrom());
        } else if (event.mEvent == 1) {
            FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_realname_failed_click", getBizFrom());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the dialog cannot be dismissed without a choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including after a button press. hiddenByOther stays false
        // unless FinishRealNameDialogEvent set it first.
        EventBusHelper.getInstance().post(new RealNameDialogHideEvent(bizType, hiddenByOther));
        EventBusHelper.getInstance().unregister(this);
    }

    private boolean isPhoneBinding() {
        return authCode == 16;
    }

    private String getAuthSource() {
        return bizType == 2 ?
            "RECHARGE_REAL_NAME_AUTH": (bizType == 1 ? "ROOM_REAL_NAME_AUTH": "");
    }

    private boolean isRealNameAuth() {
        return (authCode & 256) == 256 || (authCode & 1) == 1;
    }

    private String getBizFrom() {
        return bizType == 2 ?
            "recharge": (bizType == 1 ? "enterroom": "");
    }


    // 进房场景下由其他弹窗要求关闭时，记录原因并关闭
    public void onEventMainThread(FinishRealNameDialogEvent event){
        // In any scenario other than room entry, the event is ignored and the dialog stays open.
        if (bizType==1) {
            hiddenByOther = event.hideByOtherDialog;
            finish();
        }
    }
}
