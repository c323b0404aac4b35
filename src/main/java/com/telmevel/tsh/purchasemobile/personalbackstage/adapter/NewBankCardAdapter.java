/*
 * Shows a list of bank-card records as rows with the bank name, logo, first and last four digits,
 * payment-channel icons, a rotating background, and actions to unbind a card or make it the main
 * card. Rows are inflated once and then reused, with their child views cached in a holder stored
 * as the view's tag. Unbind and set-main each open a confirmation dialog. Confirming sends a
 * request through AccountHttp, and a "200" reply reloads every bound card through AccountHttpUtil,
 * refills the adapter's list in place and redraws the rows. A "403" reply from unboundBankcard or
 * setMainCard clears stored preferences and opens LoginActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.AreYouSureDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewBankCardAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The initial empty list is replaced by whatever the constructor receives, so it only matters
     * if the constructor is bypassed.
     */
    private List<AccBanklistVo> mData = new ArrayList<AccBanklistVo>();


    /**
     * The caller's list is kept by reference, not copied, so reloads in qureyAllBank clear and
     * refill the caller's own list.
     */
    public NewBankCardAdapter(Context context, List<AccBanklistVo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing on size().
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids follow positions and not cards when a reload
        // reorders or removes cards.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hv;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and cached in a HoldView.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.new_adapter_bank_card, null);
            hv = new HoldView();
            hv.huinongfu_bank_image = (ImageView) convertView.findViewById(R.id.huinongfu_bank_image);
            hv.huinongfu_tv_bank_name = (TextView) convertView.findViewById(R.id.huinongfu_tv_bank_name);
            hv.huinongfu_tv_unbind = (TextView) convertView.findViewById(R.id.huinongfu_tv_unbind);
            hv.huinongfu_band_card = (TextView) convertView.findViewById(R.id.huinongfu_band_card);
            hv.tv_bank_start_number = (TextView) convertView.findViewById(R.id.tv_bank_start_number);
            hv.tv_bank_end_number = (TextView) convertView.findViewById(R.id.tv_bank_end_number);
            hv.iv_bind_bank_icon_one = (ImageView) convertView.findViewById(R.id.iv_bind_bank_icon_one);
            hv.iv_bind_bank_icon_two = (ImageView) convertView.findViewById(R.id.iv_bind_bank_icon_two);
            hv.ll_group_one = (LinearLayout) convertView.findViewById(R.id.ll_group_one);
            // The holder rides on the view's tag, so the else branch can get it back without
            // calling findViewById again.
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        // The card number and type are captured as finals so the click listeners created below act
        // on this row's card. Listeners are set again on every bind, so a recycled view does not
        // keep a previous card's handler.
        final String carNumber = mData.get(position).getBankCardNumber();
        final String type = mData.get(position).getType();
        hv.huinongfu_tv_bank_name.setText(mData.get(position).getBankName());//银行名称
        ImageLoaderUtil.displayImage(mData.get(position).getBankLogo(), hv.huinongfu_bank_image);//银行LOGO
        // The card number must have at least four characters. For "1234567890123456" (length 16),
        // substring(12, 16) gives "7890" and substring(0, 4) gives "1234".
        hv.tv_bank_end_number.setText(carNumber.substring(carNumber.length() - 4, carNumber.length()));
        hv.tv_bank_start_number.setText(carNumber.substring(0, 4));
        // For a type other than "0", "1" or "2", neither icon view is changed here, so the icons
        // keep whatever state the reused view had before.
        if ("0".equals(mData.get(position).getType())) {           //绑定汇农付和统联支付显示
            hv.iv_bind_bank_icon_one.setVisibility(View.VISIBLE);
            hv.iv_bind_bank_icon_two.setVisibility(View.VISIBLE);
            hv.iv_bind_bank_icon_one.setImageResource(R.drawable.huilongfu_icon);
            hv.iv_bind_bank_icon_two.setImageResource(R.drawable.tonglian_icon);
        } else if ("1".equals(mData.get(position).getType())) {    //绑定统联支付显示
            hv.iv_bind_bank_icon_one.setVisibility(View.VISIBLE);
            hv.iv_bind_bank_icon_two.setVisibility(View.GONE);
            hv.iv_bind_bank_icon_one.setImageResource(R.drawable.tonglian_icon);
        } else if ("2".equals(mData.get(position).getType())) {    //绑定汇农付显示
            hv.iv_bind_bank_icon_one.setVisibility(View.VISIBLE);
            hv.iv_bind_bank_icon_two.setVisibility(View.GONE);
            hv.iv_bind_bank_icon_one.setImageResource(R.drawable.huilongfu_icon);
        }
        // Background by 1-based row number n. n=1 and multiples of 4 get bg_one. Other even n and
        // multiples of 5 get bg_tow. Multiples of 3 get bg_three, and all other rows bg_one, the
        // layout's own background. The %4 test must come before %2 so rows 4 and 8 get bg_one.
        // Positions 0 to 6 give one, tow, three, one, tow, tow, and then one.
        if (mData != null && mData.size() > 0) {
            if (position == 0) {
                hv.ll_group_one.setBackgroundResource(R.drawable.bank_card_bg_one);
            } else if ((position + 1) % 4 == 0) {
                hv.ll_group_one.setBackgroundResource(R.drawable.bank_card_bg_one);
            } else if ((position + 1) % 2 == 0 || (position + 1) % 5 == 0) {
                hv.ll_group_one.setBackgroundResource(R.drawable.bank_card_bg_tow);
            } else if ((position + 1) % 3 == 0) {
                hv.ll_group_one.setBackgroundResource(R.drawable.bank_card_bg_three);
            } else {
                hv.ll_group_one.setBackgroundResource(R.drawable.bank_card_bg_one);
            }
        }
        //显示主卡
        if (mData.get(position).getIsMain() == 1) {   //主卡显示
            hv.huinongfu_band_card.setText("主卡");
            // The listener is cleared because a reused view may still hold a "set as main" handler
            // from a non-main card bound to it earlier.
            hv.huinongfu_band_card.setOnClickListener(null);
        } else {   //非主卡显示为主卡显示
            hv.huinongfu_band_card.setText("设为主卡");
            hv.huinongfu_band_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With only one card in the list the tap does nothing, since there is no other
                    // card to move the main flag from.
                    if (mData != null && mData.size() > 1) {  //两张以上显示设为主卡
                        final AreYouSureDiaglog are = new AreYouSureDiaglog(mContext);
                        are.show();
                        are.are_tv_title.setText("确定设置为主卡?");
                        are.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // setMainCard only starts an asynchronous request, so the dialog
                                // is dismissed right away and the result arrives later in the
                                // callback.
                                setMainCard(carNumber);
                                are.dismiss();
                            }
                        });
                    }
                }
            });
        }

        hv.huinongfu_tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog bound to this row's card number, and the confirm
                // button is wired only after show().
                final AreYouSureDiaglog are = new AreYouSureDiaglog(mContext);
                are.show();
                are.are_tv_title.setText("是否解绑?");
                are.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type is captured with the card number when the row is bound.
                        // Type "1" uses unboundBankcard; all other types use unbindUcsmyBank.
                        if ("1".equals(type)) {
                            unboundBankcard(carNumber);
                        } else {
                            unbindUcsmyBank(carNumber);
                        }
                        are.dismiss();
                    }
                });
            }
        });
        return convertView;
    }

    //解绑
    protected void unboundBankcard(String carNumber) {
        // On "200", a RefreshAccountData event is posted so EventBus subscribers can update
        // account data, and then the card list is reloaded. On "403", the account_unusual toast is
        // shown, stored preferences are cleared and the login screen is started. Any other status
        // shows the server's message.
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.unboundBankcard(carNumber, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
                    qureyAllBank();
                } else if ("403".equals(rv.getStatus())) {
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    SPUtils.clear(mContext);
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            //异常
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // When the network is up, the failure is reported as a data problem. Otherwise it
                // is reported as a network problem, so the user can tell a bad reply from lost
                // connectivity.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    protected void unbindUcsmyBank(String carNumber) {
        AccountHttp accountHttp = new AccountHttp(mContext);
        // Sends through ucsmyBindingCard. Unlike the other two requests it has no "403" branch, so
        // that status just shows the server's message. The try/catch prints and swallows any
        // exception thrown while handling the reply, for example a NullPointerException if rv is
        // null.
        accountHttp.ucsmyBindingCard(carNumber, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
                        qureyAllBank();
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //异常
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    //查询所有银行卡
    protected void qureyAllBank() {
        // A null result leaves the current rows untouched, and an empty result clears every row.
        // The same list object is cleared and refilled before notifyDataSetChanged, so the
        // ListView rebinds from the updated contents.
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
            @Override
            public void getBankList(List<AccBanklistVo> list) {
                if (list != null) {
                    mData.clear();
                    mData.addAll(list);
                    notifyDataSetChanged();
                }
            }
        });
    }


    //设置主卡
    protected void setMainCard(String carNumber) {
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.setMainCard(carNumber, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    // Unlike both unbind paths, a successful main-card change only reloads the
                    // list and posts no RefreshAccountData event.
                    qureyAllBank();
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            //异常
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * Holds the child views of one inflated row so that getView can fill a reused row without
     * looking its children up again.
     */
    private class HoldView {
        ImageView huinongfu_bank_image;
        TextView huinongfu_tv_bank_name;
        TextView huinongfu_tv_unbind;
        TextView huinongfu_band_card;
        TextView tv_bank_start_number;
        TextView tv_bank_end_number;
        ImageView iv_bind_bank_icon_one;
        ImageView iv_bind_bank_icon_two;
        LinearLayout ll_group_one;
    }
}
