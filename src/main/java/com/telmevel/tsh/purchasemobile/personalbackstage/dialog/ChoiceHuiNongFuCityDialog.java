/*
 * Bottom-docked dialog listing cities from a list of HuiNongFuCityVo. A tap sends the city name
 * and its integer city code to OnChoiceFinishedListener, marks the row selected and dismisses the
 * dialog. The close icon, tapping outside and the back key close it without reporting. show()
 * stretches the window to the screen width, fits the height to the content and docks it at the
 * bottom.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoiceHuiNongFuCityAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuCityVo;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongFuCityDialog extends Dialog {
    /**
     * Stays an empty list unless the constructor receives a non-empty list, which is then kept by
     * reference.
     */
    private List<HuiNongFuCityVo> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Set only by the list constructor; with the other constructors a tap just closes the dialog.
     */
    private OnChoiceFinishedListener mListener;
    private ListView mListView;
    private ImageView img_close;
    private ChoiceHuiNongFuCityAdapter choiceHuiNongfuAdapter;

    public ChoiceHuiNongFuCityDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * A null or empty list leaves the dialog with no rows.
     */
    public ChoiceHuiNongFuCityDialog(Context context, List<HuiNongFuCityVo> list,
            OnChoiceFinishedListener listener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        mListener = listener;
        if (!ListUtils.isEmpty(list)) {
            mData = list;
        }
    }

    public ChoiceHuiNongFuCityDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public interface OnChoiceFinishedListener {
        /**
         * The code is an int here, unlike the string codes of the province and branch dialogs.
         */
        void ChoiceFinished(String name, int code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_huinongfu_city);
        mListView = (ListView) findViewById(R.id.city_listview);
        img_close = (ImageView) findViewById(R.id.iv_choice_close);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // setAdapter runs only on creation; the else branch relies on the ListView still holding
        // the adapter.
        if (choiceHuiNongfuAdapter == null) {
            choiceHuiNongfuAdapter = new ChoiceHuiNongFuCityAdapter(mContext, mData);
            mListView.setAdapter(choiceHuiNongfuAdapter);
        } else {
            choiceHuiNongfuAdapter.notifyDataSetChanged();
        }
        initEvent();
    }

    private void initEvent() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and code come from the same row of mData that the adapter shows at this
                // position.
                String tempName = mData.get(position).getCityName();
                int CityCode = mData.get(position).getCityCode();
                // Records the selection in the adapter so the tapped row is highlighted.
                choiceHuiNongfuAdapter.setSeclection(position);
                choiceHuiNongfuAdapter.notifyDataSetChanged();
                // Reporting is skipped when no listener was given, but the dialog still closes.
                if (mListener != null) {
                    mListener.ChoiceFinished(tempName, CityCode);
                }
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // The window exists only after super.show(), so the size and position are applied
        // afterwards.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
