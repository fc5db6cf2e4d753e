/*
 * Shows the membership screen and drives member query, opening and cancelling through the SDK.
 * onCreate initialises the SDK and starts a background query for the stored phone number. Work
 * that blocks runs on worker threads, and SDK callbacks report as well, by sending messages to
 * UIHandler, which updates the open, cancel and prize-code views on the UI thread. Opening starts
 * from the agree button of UserAuthFragment and passes through user initialisation and a policy
 * query before the order. Cancelling calls the SDK directly with the current assMemberkey, which a
 * successful order may replace.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.utils.ValueUtil;

import io.reactivex.disposables.CompositeDisposable;

public class MusicActivity extends BaseActivity {

    @BindView(R.id.tv_quit_vip)
    TextView tv_quit_vip;
    @BindView(R.id.tv_lrts_prize_code)
    TextView tv_lrts_prize_code;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    /**
     * Set to this in onCreate and used by the worker threads and SDK calls, so none of them may
     * start before onCreate.
     */
    private Context context;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Created while the activity is constructed on the main thread, so the handler belongs to the
     * main looper. Every message or posted runnable below therefore runs on the UI thread,
     * whichever thread sent it.
     */
    private UIHandler mUIHandler = new UIHandler();
    private String TAG = "MusicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        // The SDK is initialised before the first query uses it and is released in onDestroy.
        InitCmmInterface.initSDK(this);
        context = this;
        // Appending "" makes a String from whatever the preference lookup returns, with "" passed
        // in as its fallback.
        String phone = UserPreference.get(context, "user_phone", "") + "";
        // Runs before any order, so assMemberkey still holds its initial value here.
        queryOrder(context, serviceId, assMemberkey, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InitCmmInterface.exitApp(this);
    }

    /**
     * Arguments shared by every SDK call; of these, only assMemberkey is reassigned, by a
     * successful order.
     */
    private String serviceId = "YOUR_SERVICE_ID";
    private String phone = "";
    private String assMemberkey = "";
    private String price = "1500";

    /**
     * A new case below only receives clicks if its id is also added to the annotation.
     */
    @OnClick({R.id.tv_open_vip, R.id.tv_migu_vip_benefit, R.id.tv_down_migu_app, R.id.tv_lrts_prize_code,
              R.id.tv_quit_vip, R.id.ivUserInfoBack, R.id.tv_init_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Ids listed in the annotation with no case here, such as tv_init_user, are ignored.
            case R.id.tv_down_migu_app:
                CommonUtil.openUrl(context, "http://203.0.113.1:2001/lanrenwo/migumusic.html");
                break;
            case R.id.tv_lrts_prize_code:
                ShopVipCodeFragment shopVipCodeFragment = new ShopVipCodeFragment();
                shopVipCodeFragment.show(getFragmentManager(), shopVipCodeFragment.getClass().getName());
                break;
            case R.id.tv_migu_vip_benefit:
                startActivity(new Intent(this, VipIntrActivity.class));
                break;
            case R.id.tv_open_vip:
                // Tapping open only shows the agreement dialog; the order itself starts from that
                // dialog's agree button.
                UserAuthFragment userAuthFragment = new UserAuthFragment();
                userAuthFragment.show(getFragmentManager(), userAuthFragment.getClass().getName());
                break;
            case R.id.tv_quit_vip:
                // Uses the current assMemberkey: the key from the last successful order in this
                // activity, or the initial value if there was none.
                unOrder(context, serviceId, assMemberkey);
                break;
            case R.id.ivUserInfoBack:
                finish();
                break;
        }
    }

    /**
     * 查询包月用户
     */
    private void queryOrder(final Context context, final String serviceId, final String assMemberkey, final String phone) {
        // The query blocks, so it runs on its own thread.
        new Thread() {
            public void run() {
                QueryResult result = CPManagerInterface.queryAssMember(context, serviceId, assMemberkey, phone);
                // Posted before the null check, so the handler always gets a message; case
                // QUERY_VIP returns early on a null result.
                mUIHandler.obtainMessage(QUERY_VIP, result).sendToTarget();
                // A failed query gives no result.
                if (result != null) {
                    System.out.println(result.getResCode() + result.getMobile());
                }
            }
        }.start();
    }

    /**
     * 开通会员
     */
    private void order(Context context, String serviceId, String assMemberkey) {
        CPManagerInterface.openAssociateMember(context, serviceId, assMemberkey, new CMMusicCallback<OrderResult>() {

            @Override
            public void operationResult(OrderResult result) {
                // Only non-null results are forwarded, because case OPEN_VIP reads the result
                // without checking it.
                if (result != null) {
                    mUIHandler.obtainMessage(OPEN_VIP, result).sendToTarget();
                    Log.d(TAG, "order 订购 result is " + result);
                }
            }
        });
    }

    /**
     * 退订会员
     */
    private void unOrder(Context context, String serviceId, String assMemberkey) {
        CPManagerInterface.cancelAssMember(context, serviceId, assMemberkey, new CMMusicCallback<OrderResult>() {

            @Override
            public void operationResult(OrderResult result) {
                // Only non-null results are posted, because case QUIT_VIP dereferences the result;
                // a null result is only logged.
                if (result != null) {
                    mUIHandler.obtainMessage(QUIT_VIP, result).sendToTarget();
                }
                Log.d(TAG, "unOrder 退订 result is " + result);
            }
        });

    }

    /**
     * 查询包月策略
     */
    private void queryPolicy(final Context context, final String serviceId) {
        new Thread() {
            public void run() {
                // Blocking call made off the UI thread. The returned policy decides in case
                // QUERY_POLICY whether an order is placed.
                String policy = CPManagerInterface.queryAssMemberPolicy(context, serviceId);
                mUIHandler.obtainMessage(QUERY_POLICY, policy).sendToTarget();
                Log.d(TAG, "queryPolicy result is " + policy);
            }
        }.start();
    }

    /**
     * The message codes UIHandler switches on.
     */
    private static final int OPEN_VIP = 4;
    private static final int QUIT_VIP = 5;
    private static final int QUERY_VIP = 3;
    private static final int QUERY_POLICY = 6;

    class InitUserThread extends Thread {
        public void run() {
            // Uses the outer activity as its context, which is why this is an inner class that
            // must be built from an activity instance.
            Result result = InitCmmInterface.initUser(MusicActivity.this);
            mUIHandler.obtainMessage(0, result).sendToTarget();
        }
    }

    /**
     * The open flow is chained through messages: agree, then InitUserThread (0), then
     * queryPolicy (QUERY_POLICY), then order (OPEN_VIP).
     */
    private class UIHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // The progress dialog shown on agree is hidden whatever the outcome; a null
                    // result ends the chain here.
                    hideProgressBar();
                    if (msg.obj == null) {
                        Log.i(TAG, "handleMessage:   初始化结果 = null");
                        return;
                    }
                    queryPolicy(context, serviceId);
                    Log.i(TAG, "handleMessage: 初始化结果- " + msg.obj.toString());
                }
                break;
                case OPEN_VIP: {//开通会员结果
                    // Not checked for null: order posts only non-null results.
                    OrderResult result = (OrderResult) msg.obj;
                    String resCode = result.getResCode();
                    String resMsg = result.getResMsg();
                    // An order counts as successful on code "0", while the query and cancel cases
                    // below test for "000000".
                    if (resCode.equalsIgnoreCase("0")) {
                        tvOpenVip.setBackground(getResources().getDrawable(R.drawable.corner_login));
                        tvOpenVip.setText("已开通会员");
                        tv_lrts_prize_code.setVisibility(View.VISIBLE);
                        tv_quit_vip.setVisibility(View.VISIBLE);
                        ToastUtil.toast(context, "开通会员成功！");
                        // A returned key replaces assMemberkey so a later cancel uses it; an empty
                        // key leaves the previous one in place.
                        if (!ValueUtil.StringEmpty(result.getAssMemberkey())) {
                            assMemberkey = result.getAssMemberkey();
                        }
                    } else {
                        ToastUtil.toast(context, "开通会员失败，code:" + resCode + "," + resMsg);
                    }
                }
                break;
                case QUERY_VIP: {//查询用户结果
                    QueryResult result = (QueryResult) msg.obj;
                    // A failed query posts null, which leaves the views as the layout defines
                    // them.
                    if (result == null) {
                        return;
                    }
                    String resCode = result.getResCode();
                    String resMsg = result.getResMsg();
                    // Only "000000" counts as an active membership; any other code is logged, not
                    // shown to the user.
                    if (resCode.equalsIgnoreCase("000000")) {
                        // A successful query also disables the open button. A successful open in
                        // case OPEN_VIP leaves it enabled.
                        tvOpenVip.setEnabled(false);
                        tvOpenVip.setBackground(getResources().getDrawable(R.drawable.corner_login));
                        tvOpenVip.setText("已开通会员");
                        tv_lrts_prize_code.setVisibility(View.VISIBLE);
                        tv_quit_vip.setVisibility(View.VISIBLE);
                    } else {
                        Log.i(TAG, "code：" + resCode + "," + resMsg);
                    }
                }
                break;
                case QUIT_VIP: {//退订会员结果
                    OrderResult result = (OrderResult) msg.obj;
                    String resCode = result.getResCode();
                    String resMsg = result.getResMsg();
                    // A successful cancel restores the open button's background and text and hides
                    // the prize-code and cancel views. It does not re-enable the button, so a
                    // button disabled by case QUERY_VIP stays disabled.
                    if (resCode.equalsIgnoreCase("000000")) {
                        tvOpenVip.setBackground(getResources().getDrawable(R.drawable.corner_open_vip));
                        tvOpenVip.setText("开通会员");
                        tv_lrts_prize_code.setVisibility(View.GONE);
                        tv_quit_vip.setVisibility(View.GONE);
                        ToastUtil.toast(context, "退订会员成功！");
                    } else {
                        ToastUtil.toast(context, "退订会员失败，code:" + resCode + "," + resMsg);
                    }
                }
                break;
                case QUERY_POLICY: {//策略结果
                    String policy = (String) msg.obj;
                    if (!ValueUtil.StringEmpty(policy)) {
                        // The member key passed to order is built from CommonUtil.dateStamp plus
                        // three characters from ValueUtil.getRandomString, giving a new key for
                        // each order attempt.
                        order(context, serviceId, CommonUtil.dateStamp() + ValueUtil.getRandomString(3));
                    } else {
                        Log.i(TAG, "查询策略" + policy);
                    }
                }
                break;
                case 1: {
                    if (msg.obj == null) {
                        Log.i(TAG, "handleMessage: case 1 结果 = null");
                        return;
                    }
                }

                break;

                default: {

                }
                break;
            }
        }
    }

    /**
     * Created and cleared only inside runnables posted to mUIHandler, so only the UI thread
     * touches it; null means no progress dialog is showing.
     */
    private ProgressDialog mProgress = null;

    /**
     * Public and static, as the framework requires of a fragment; it reaches showProgressBar and
     * InitUserThread through its MusicActivity.
     */
    public static class UserAuthFragment extends DialogFragment {

        private Dialog mDialog;
        /**
         * Set when the dialog view is first built, and released in onDestroyView.
         */
        Unbinder unbinder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog is cached, so repeated onCreateDialog calls reuse one dialog and one
            // binding until the view is destroyed; a later show builds them anew.
            if (mDialog == null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_auth, null);
                unbinder = ButterKnife.bind(this, view);
                mDialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
                mDialog.setContentView(view);
            }
            return mDialog;
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Releases the listeners before mDialog is cleared, so the next show inflates and
            // binds a fresh view.
            unbinder.unbind();
            mDialog = null;
        }

        @OnClick({R.id.ivCloseDialog, R.id.btnDisagree, R.id.btnAgree})
        public void onViewClicked(View view) {
            // Close and disagree reach the dismiss below. The default case returns without
            // dismissing.
            switch (view.getId()) {
                case R.id.ivCloseDialog:
                case R.id.btnDisagree:
                    break;
                case R.id.btnAgree:
                    dismiss();
                    // The cast requires the hosting activity to be a MusicActivity, as when the
                    // dialog is shown from tv_open_vip.
                    MusicActivity activity = (MusicActivity) getActivity();
                    // The progress dialog stays up until message 0 from InitUserThread hides it.
                    activity.showProgressBar("请稍候...");
                    // InitUserThread is itself a Thread. Wrapping it runs its run() on the new
                    // thread.
                    new Thread(activity.new InitUserThread()).start();
                    break;
                default:
                    return;
            }
            dismiss();
        }
    }

    void showProgressBar(final String msg) {
        Log.d(TAG, "showProgressBar invoked!");
        // Posting to the handler lets this be called from any thread. The null check keeps a
        // repeated call from stacking a second dialog, so the first call's message is the one
        // shown.
        mUIHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mProgress == null) {
                    mProgress = new ProgressDialog(MusicActivity.this);
                    mProgress.setMessage(msg);
                    mProgress.setIndeterminate(false);
                    mProgress.setCancelable(false);
                    mProgress.show();
                }
            }
        });
    }

    void hideProgressBar() {
        Log.d(TAG, "hideProgressBar invoked!");
        // Also posted, so a hide sent after a show runs after it in queue order and dismisses that
        // dialog.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null) {
                    mProgress.dismiss();
                    mProgress = null;
                }
            }
        });
    }
}
