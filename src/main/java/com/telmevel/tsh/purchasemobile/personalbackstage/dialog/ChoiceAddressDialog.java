/*
 * Lets the user pick a province, city and district from three cascading list columns, then hands
 * the picked names and the district id to a listener. The province list comes from the
 * constructor. The city and district columns are fetched through PersonalHttp.getAddress, using
 * the id of the item tapped one level up. Each tap clears the picks and lists below it before
 * starting the next request, and a per-column request id drops late responses from earlier taps.
 * Confirm passes whatever has been picked, resets the lists and highlights, and dismisses.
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

public class ChoiceAddressDialog extends Dialog {

    private Context mContext;
    public TextView tv_choice_address_comfire;
    public ImageView iv_choice_close;
    /**
     * Replaced by the constructor's list, which the province adapter then shows directly.
     */
    private List<NewAddressItemVo> arr1 = new ArrayList<>();
    /**
     * The city and district lists are cleared and refilled in place, so their adapters keep
     * pointing at the same list objects.
     */
    private List<NewAddressItemVo> address2 = new ArrayList<>();
    private List<NewAddressItemVo> address3 = new ArrayList<>();
    public ListView id_province;
    public ListView id_city;
    public ListView id_district;
    /**
     * Current picks. A tap on a higher column sets the lower ones back to null, so any of them can
     * be null when confirm is pressed.
     */
    public String province;
    public String city;
    public String district;
    public String districtId;
    /**
     * Id of the most recent city or district request. A response whose id differs came from an
     * earlier tap and is ignored.
     */
    private String cityRequestId;
    private String districtRequestId;
    AddressAdapter add1;
    AddressAdapter add2;
    AddressAdapter add3;

    private OnEditInputFinishedListener mListener;

    public ChoiceAddressDialog(Context context, List<NewAddressItemVo> list, OnEditInputFinishedListener listener) {
        super(context, R.style.AddressDialogStyle);
        this.arr1 = list;
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_address);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        iv_choice_close = (ImageView) findViewById(R.id.iv_choice_close);
        id_province = (ListView) findViewById(R.id.id_province);
        id_city = (ListView) findViewById(R.id.id_city);
        id_district = (ListView) findViewById(R.id.id_district);
        tv_choice_address_comfire = (TextView) findViewById(R.id.tv_choice_address_comfire);

        // add1 is only built here, so the confirm handler and customDissmis depend on onCreate
        // having run.
        if (add1 == null) {
            add1 = new AddressAdapter(getContext(), arr1);
        } else {
            add1.notifyDataSetChanged();
        }
        id_province.setAdapter(add1);

        initEvent();
    }

    private void initEvent() {
        id_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the lists directly because the columns have no header rows.
                String arrId = String.valueOf(arr1.get(position).getId());
                province = arr1.get(position).getName();
                city = null;
                district = null;
                districtId = null;

                add1.setSeclection(position);
                add1.notifyDataSetChanged();
                if (add2 != null) {
                    // Passing -1 resets that column's selection.
                    add2.setSeclection(-1);
                    add2.notifyDataSetChanged();
                }
                // The lists are cleared and their adapters notified at once, so a ListView never
                // draws from a list that changed without notice. The city column stays empty until
                // the response arrives, and stays empty if the request fails.
                address2.clear();
                address3.clear();
                if (add2 != null) add2.notifyDataSetChanged();
                if (add3 != null) add3.notifyDataSetChanged();
                UpdateCity(arrId);
            }
        });
        id_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String arrId = String.valueOf(address2.get(position).getId());
                city = address2.get(position).getName();
                district = null;
                districtId = null;
                add2.setSeclection(position);
                add2.notifyDataSetChanged();
                if (add3 != null) {
                    add3.setSeclection(-1);
                    add3.notifyDataSetChanged();
                }
                address3.clear();
                if (add3 != null) add3.notifyDataSetChanged();
                UpdateDistrict(arrId);
            }
        });
        id_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only this column yields an id, so with no district tapped, districtId stays
                // null.
                district = address3.get(position).getName();
                add3.setSeclection(position);
                add3.notifyDataSetChanged();
                districtId = String.valueOf(address3.get(position).getId());
            }
        });
        tv_choice_address_comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick fields are not cleared here. They carry into the next confirm on this
                // instance until a new province or city tap resets them.
                address2.clear();
                address3.clear();
                add1.setSeclection(-1);
                if (add2 != null) add2.setSeclection(-1);
                if (add3 != null) add3.setSeclection(-1);
                // Example: after tapping only a province, the listener receives that name and null
                // for city, district and districtId.
                mListener.editInputFinished(province, city, district, districtId);
                dismiss();
            }
        });
    }


    /**
     * Fills the district column. Only the latest request's response is used, and it replaces the
     * list contents.
     */
    private void UpdateDistrict(final String id) {
        districtRequestId = id;
        PersonalHttp http = new PersonalHttp(getContext());
        http.getAddress(id, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // Example: tapping city A and then city B sets districtRequestId to B's id, so A's
                // response returns here without touching the list.
                if (!id.equals(districtRequestId)) return;
                try {
                    // The status is compared as a string. A "200" with null data leaves the
                    // cleared column empty.
                    if ("200".equals(rv.getStatus())) {
                        if (rv.getData() != null) {
                            List<NewAddressItemVo> newAddressItemVos = JSONArray.parseArray(rv.getData(), NewAddressItemVo.class);
                            address3.clear();
                            address3.addAll(newAddressItemVos);
                            // The adapter is created on the first response and reused after that,
                            // since it wraps address3 itself. setAdapter runs each time so that
                            // the ListView is attached on the first pass.
                            if (add3 == null) {
                                add3 = new AddressAdapter(mContext, address3);
                            } else {
                                add3.notifyDataSetChanged();
                            }
                            id_district.setAdapter(add3);
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // A "403" wipes SPUtils storage for this context and opens LoginActivity.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, getContext().getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        MyToast.showToast(getContext(), rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The error message depends on connectivity: with a working network it reports bad
                // data, otherwise a network problem. This path runs without the request-id check.
                if (AppUtil.checkNetWorkStatus(getContext())) {
                    MyToast.showToast(getContext(), getContext().getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(getContext(), getContext().getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * Follows the same flow as UpdateDistrict for the city column, keyed by cityRequestId and
     * filling address2 through add2.
     */
    private void UpdateCity(final String id) {
            cityRequestId = id;
            PersonalHttp http = new PersonalHttp(mContext);
            http.getAddress(id, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    if (!id.equals(cityRequestId)) return;
                    try {
                        if ("200".equals(rv.getStatus())) {
                            if (rv.getData() != null) {
                                List<NewAddressItemVo> newAddressItemVos = JSONArray.parseArray(rv.getData(), NewAddressItemVo.class);
                                address2.clear();
                                address2.addAll(newAddressItemVos);
                                if (add2 == null) {
                                    add2 = new AddressAdapter(mContext, address2);
                                } else {
                                    add2.notifyDataSetChanged();
                                }
                                id_city.setAdapter(add2);
                            }
                        } else if ("403".equals(rv.getStatus())) {
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, getContext().getString(R.string.account_unusual));
                            mContext.startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            MyToast.showToast(getContext(), rv.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    if (AppUtil.checkNetWorkStatus(getContext())) {
                        MyToast.showToast(getContext(), getContext().getString(R.string.data_anomaly));
                    } else {
                        MyToast.showToast(getContext(), getContext().getString(R.string.network_anomaly));
                    }
                }
            });

    }

    /**
     * Receives the picked names and the district id, any of which may be null.
     */
    public interface OnEditInputFinishedListener {
        void editInputFinished(String province, String city, String district, String districtId);
    }

    /**
     * Resets the lists and highlights like confirm but never calls the listener. add1 is used
     * without a null check, so this needs onCreate to have run.
     */
    public void customDissmis() {
        address2.clear();
        address3.clear();
        add1.setSeclection(-1);
        if (add2!=null) add2.setSeclection(-1);
        if (add3!=null) add3.setSeclection(-1);
        dismiss();
    }
}
