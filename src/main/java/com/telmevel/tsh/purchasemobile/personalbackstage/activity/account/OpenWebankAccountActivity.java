/*
 * Collects a name, ID number and phone number to open a We钱包 account, checks them locally, and
 * submits them. When started with the mHasSubmitWebankInfo extra set to true, onCreate prefills
 * the fields from getWebankUserInfo. onViewClicked validates through checkParams and sends the
 * data with addPersonalInfo. After a 3500 ms delay it requests a ticket, hands it to
 * WebankUtil.startWeMoney, and then finishes. onDestroy sets mDestroyed and clears mHandler, which
 * stops the delayed ticket step after the screen is gone.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevel.cashierlibrary.utils.UnexpectedDataException;
import com.telmevel.cashierlibrary.utils.WebankCallback;
import com.telmevel.cashierlibrary.utils.WebankHttp;
import com.telmevel.cashierlibrary.utils.WebankUtil;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.cashierlibrary.vo.WebankGetTicketVO;
import com.telmevel.cashierlibrary.vo.WebankUserInfoVO;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 开通Webank账户
 */
public class OpenWebankAccountActivity extends BaseActivity {
    @Bind(R.id.tv_header)
    TopView mTvHeader;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_id)
    EditText mEtId;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Used for both the user-info lookup and the submit. The delayed ticket request creates its
     * own WebankHttp instance.
     */
    private WebankHttp mWebankHttp = new WebankHttp();
    private Handler mHandler = new Handler();
    /**
     * Set only in onDestroy. The submit callback checks it so that no delayed ticket request is
     * scheduled once the activity is torn down.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_webank_account);
        ButterKnife.bind(this);
        mTvHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvHeader.getMidView().setText("开通We钱包");

        // The extra defaults to false, so without it the form starts empty. A failed lookup is
        // ignored and leaves the fields as they are.
        boolean mHasSubmitWebankInfo = getIntent().getBooleanExtra("mHasSubmitWebankInfo", false);
        if (mHasSubmitWebankInfo) {
            mWebankHttp.getWebankUserInfo(new WebankCallback<WebankUserInfoVO>(WebankUserInfoVO.class) {
                @Override
                public void onSuccess(WebankUserInfoVO webankUserInfoVO) {
                    mEtId.setText(webankUserInfoVO.getIdNo());
                    mEtName.setText(webankUserInfoVO.getName());
                    mEtPhone.setText(webankUserInfoVO.getPhoneNo());
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        final String idNo = mEtId.getText().toString();
        final String name = mEtName.getText().toString();
        final String phone = mEtPhone.getText().toString();
        // checkParams shows its own toast and returns false at the first rule that fails, so
        // invalid input never reaches the request.
        if (checkParams(idNo, name, phone)) {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("idNo", idNo);
            requestParams.put("name", name);
            requestParams.put("phoneNo", phone);

            // The loading dialog stays up through the submit, the 3500 ms wait and the ticket
            // request. It is dismissed in the submit's failure callback and in both ticket
            // callbacks.
            showLoadingDialog();
            mWebankHttp.addPersonalInfo(requestParams, new WebankCallback<ReturnVo>(ReturnVo.class) {
                @Override
                public void onSuccess(ReturnVo returnVo) {
                    if (mDestroyed) {
                        return;
                    }

                    // The ticket request waits 3500 ms after a successful submit. Posting it on
                    // mHandler is what allows onDestroy to cancel it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new WebankHttp().getTicket(new WebankCallback<WebankGetTicketVO>(WebankGetTicketVO.class) {
                                @Override
                                public void onSuccess(WebankGetTicketVO webankGetTicketVO) {
                                    dismissLoadingDialog();

                                    // The ticket and the path "person/account/infoConfirm" go to
                                    // startWeMoney. This activity then finishes, so going back
                                    // does not return to the form.
                                    WebankUtil.startWeMoney(OpenWebankAccountActivity.this, webankGetTicketVO, "person/account/infoConfirm");
                                    finish();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    dismissLoadingDialog();
                                    String message = e.getMessage();
                                    // A failure without a message falls back to the generic
                                    // network text.
                                    if (TextUtils.isEmpty(message)) {
                                        MyToast.showToast(OpenWebankAccountActivity.this, "开通失败，请检查网络");
                                    } else {
                                        MyToast.showToast(OpenWebankAccountActivity.this, message);
                                    }
                                }
                            });
                        }
                    }, 3500);
                }

                @Override
                public void onFailure(Throwable e) {
                    dismissLoadingDialog();
                    // Only an UnexpectedDataException with a non-empty message is shown verbatim.
                    // Any other failure shows the generic network text.
                    if (e instanceof UnexpectedDataException && !TextUtils.isEmpty(e.getMessage())) {
                        MyToast.showToast(OpenWebankAccountActivity.this, e.getMessage());
                    } else {
                        MyToast.showToast(OpenWebankAccountActivity.this, "开通失败，请检查网络");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed ticket request.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Rules in order: name, ID and phone must each be non-empty; the name must be only characters
     * in U+4E00 to U+9FA5 and at least 2 long; the ID must be 15 or 18 characters of any kind. The
     * phone must fully match an optional "+digits" prefix, then 1, then one of 3, 4, 5, 7 or 8,
     * then nine digits. So "13812345678" and "+8613812345678" pass, while "12812345678" fails.
     */
    private boolean checkParams(String idNo, String name, String phone) {
        if (checkEmptyParam(name, "请输入姓名")) return false;
        if (checkEmptyParam(idNo, "请输入身份证号")) return false;
        if (checkEmptyParam(phone, "请输入手机号")) return false;
        if (!name.matches("^[\\u4e00-\\u9fa5]+$")) {
            MyToast.showToast(OpenWebankAccountActivity.this, "姓名只允许中文");
            return false;
        }
        if (name.length() < 2) {
            MyToast.showToast(OpenWebankAccountActivity.this, "请输入正确的姓名");
            return false;
        }
        if (idNo.length() != 18 && idNo.length() != 15) {
            MyToast.showToast(OpenWebankAccountActivity.this, "请输入正确的身份证号码");
            return false;
        }
        if (!phone.matches("(\\+\\d+)?1[34578]\\d{9}$")) {
            MyToast.showToast(OpenWebankAccountActivity.this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the value is empty, meaning the check failed, and shows msg. A null is
     * treated as empty by TextUtils.isEmpty.
     */
    private boolean checkEmptyParam(String param, String msg) {
        if (TextUtils.isEmpty(param)) {
            MyToast.showToast(OpenWebankAccountActivity.this, msg);
            return true;
        }
        return false;
    }
}
