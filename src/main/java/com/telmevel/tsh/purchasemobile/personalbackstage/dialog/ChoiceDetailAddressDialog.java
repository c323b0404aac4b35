/*
 * Full-width dialog docked at the bottom for choosing a town and then a village. The caller
 * supplies the town list, and tapping a town fetches that town's villages through PersonalHttp
 * into a second list. The two lists, their adapters and the chosen names are shared by the click
 * handlers and the network callback. Tapping a village or the confirm text passes town and village
 * to OnInputFinishedListener and dismisses the dialog. customDissmis resets the lists and closes
 * without reporting.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.AddressAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NewAddressItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChoiceDetailAddressDialog extends Dialog {

    private Context mContext;
    public TextView tv_choice_detail_address_comfire;
    public ImageView iv_detail_choice_close;
    public ListView id_town;
    public ListView id_village;
    /**
     * Called without a null check in every path that reports, so the constructor must receive a
     * non-null listener.
     */
    private OnInputFinishedListener mListener;
    /**
     * The constructor replaces this with the caller's list object, so clearing it here also
     * empties the caller's list.
     */
    private List<NewAddressItemVo> address1 = new ArrayList<>();
    /**
     * Filled only by UpdateVillage; the village adapter reads this same list, so clear and add
     * become visible after notifyDataSetChanged.
     */
    private List<NewAddressItemVo> address2 = new ArrayList<>();
    /**
     * Last chosen names; null until picked, and village goes back to null whenever a town is
     * tapped.
     */
    public String town;
    public String village;
    AddressAdapter ress1;
    AddressAdapter ress2;
    /**
     * One entry reused after every village load and appended as the last row; only its name is set
     * here.
     */
    NewAddressItemVo newAddressItemVo;
    // Counts village requests so that only the latest response is applied.
    private int villageRequest;


    public ChoiceDetailAddressDialog(Context context, List<NewAddressItemVo> add,
            OnInputFinishedListener listener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        // Assignment keeps a reference to the caller's list, not a copy.
        address1 = add;
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        /**
         * Either argument may be null when nothing was picked at that level.
         */
        void editFinished(String town,String village);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_detail_address);
        // Window width is the full screen width, height fits the content, and the dialog sits at
        // the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        iv_detail_choice_close = (ImageView) findViewById(R.id.iv_detail_choice_close);
        id_town = (ListView) findViewById(R.id.id_town);
        id_village = (ListView) findViewById(R.id.id_village);
        tv_choice_detail_address_comfire = (TextView) findViewById(
                R.id.tv_choice_detail_address_comfire);
        // The town adapter wraps address1 directly, so later changes to that list show up after a
        // notify.
        if(ress1 == null) {
            ress1 = new AddressAdapter(mContext, address1);
        } else {
            ress1.notifyDataSetChanged();
        }
        id_town.setAdapter(ress1);
        initEvent();
    }

    private void initEvent() {
        id_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The earlier village belongs to the previous town, so it is dropped here until a
                // new village is tapped.
                town = address1.get(position).getName();
                village = null;
                // The tapped town's id is passed to the village lookup as the parent to query.
                String villageId = address1.get(position).getId();
                ress1.setSeclection(position);
                ress1.notifyDataSetChanged();
                // The response appends with addAll, so old villages are cleared first to keep the
                // two towns' villages from mixing.
                if(address2.size() > 0) {
                    address2.clear();
                }
                // ress2 stays null until the first successful village load creates it.
                if(ress2 != null) {
                    ress2.setSeclection(-1);
                    ress2.notifyDataSetChanged();
                }
                UpdateVillage(villageId);
            }
        });
        id_village.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes address2, including the extra last row; with three villages
                // loaded, position 3 returns the fixed-name entry.
                village = address2.get(position).getName();
                ress2.setSeclection(position);
                ress2.notifyDataSetChanged();
                mListener.editFinished(town,village);
                dismiss();
            }
        });

        tv_choice_detail_address_comfire.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Both lists are emptied and selections reset before reporting, so the dialog
                // holds no rows afterwards.
                if(address1.size() > 0) {
                    address1.clear();
                }
                if(address2.size() > 0){
                    address2.clear();
                }
                if(ress1 != null){
                    ress1.setSeclection(-1);
                }
                if(ress2 != null){
                    ress2.setSeclection(-1);
                }

                // Village is null if no village was tapped after the latest town, and town is null
                // if no town was tapped.
                mListener.editFinished(town,village);
                dismiss();
            }
        });


    }


    /**
     * Loads the villages for one town id and shows them in the second list; responses from
     * superseded calls are ignored.
     */
    private void UpdateVillage(String id) {
        // For example, tapping town A and then town B gives requests 1 and 2; if the reply to 1
        // arrives after B was tapped, villageRequest is 2 and that reply is dropped.
        final int request = ++villageRequest;
        PersonalHttp personalHttp;
        personalHttp = new PersonalHttp(getContext());
        personalHttp.getAddress(id, new ReturnVoCallback() {
            @Override public void onResponse(ReturnVo returnVo) {
                if (request != villageRequest) {
                    return;
                }
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        if (returnVo.getData() != null) {
                            // The data string is parsed with fastjson as a JSON array of
                            // NewAddressItemVo.
                            List<NewAddressItemVo> newAddressItemVos = JSONArray.parseArray(
                                    returnVo.getData(), NewAddressItemVo.class);
                            address2.addAll(newAddressItemVos);
                            // The extra entry is created once and added again after each load, so
                            // it always ends up as the last row.
                            if(newAddressItemVo == null) {
                                newAddressItemVo = new NewAddressItemVo();
                            }
                            newAddressItemVo.setName("其他");
                            address2.add(newAddressItemVo);
                            if(ress2 == null) {
                                ress2 = new AddressAdapter(mContext,address2);
                            } else {
                                ress2.notifyDataSetChanged();
                            }
                            // The adapter is set again on every load, including the first one,
                            // which creates it.
                            id_village.setAdapter(ress2);
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        /** 退出登录 */
                        SPUtils.clear(mContext);
                        /** 提示账号异常 */
                        MyToast.showToast(mContext, getContext().getString(R.string.account_unusual));
                        /** 跳转到登录页 */
                        mContext.startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        // Any other status shows the server's message and leaves the village list
                        // empty.
                        MyToast.showToast(getContext(), returnVo.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, so the list keeps whatever was added before
                    // the exception.
                    e.printStackTrace();
                }
            }

            // No stale-request check here, so a failed older request still shows its toast.
            @Override public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A reachable network means the request failed for another reason, so the data
                // error message is chosen; otherwise the network error message is shown.
                if (AppUtil.checkNetWorkStatus(getContext())) {
                    MyToast.showToast(getContext(), getContext().getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(getContext(), getContext().getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * Empties both lists and clears selections like confirm does, but closes without calling the
     * listener.
     */
    public void customDissmis(){
        address1.clear();
        address2.clear();
        if(ress1 !=null){
            ress1.setSeclection(-1);
        }
        if(ress2 !=null){
            ress2.setSeclection(-1);
        }

        dismiss();
    }

}
