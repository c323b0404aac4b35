/*
 * Bottom-docked dialog listing provinces from a list of Province. A tap sends the province name
 * and province code to OnChoiceFinishedListener, records the selection in the adapter and
 * dismisses the dialog. The close icon, tapping outside or the back key close it without a choice.
 * show() sets full screen width, content height and bottom gravity once the window exists.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoiceHuiNongFuAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.Province;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongFuProviceDialog extends Dialog {
    /**
     * Kept as an empty list unless the constructor receives a non-empty one.
     */
    private List<Province> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Only the list constructor sets this, so the dialog can close without reporting anything.
     */
    private OnChoiceFinishedListener mListener;
    private ListView mListView;
    private ImageView img_close;
    private ChoiceHuiNongFuAdapter choiceHuiNongfuAdapter;

    public ChoiceHuiNongFuProviceDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * An empty or null list keeps the default empty list, so no rows appear.
     */
    public ChoiceHuiNongFuProviceDialog(Context context, List<Province> list,
            OnChoiceFinishedListener listener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        mListener = listener;
        if (!ListUtils.isEmpty(list)) {
            mData = list;
        }
    }

    public ChoiceHuiNongFuProviceDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public interface OnChoiceFinishedListener {
        /**
         * Receives the province name and its code, both as strings.
         */
        void ChoiceFinished(String name, String code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_huinongfu);
        mListView = (ListView) findViewById(R.id.provice_listview);
        img_close = (ImageView) findViewById(R.id.iv_choice_close);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The adapter wraps mData and is attached once; the ListView keeps it on the other branch.
        if (choiceHuiNongfuAdapter == null) {
            choiceHuiNongfuAdapter = new ChoiceHuiNongFuAdapter(mContext, mData);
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
                // The position maps straight into mData, the same list the adapter displays.
                String tempName = mData.get(position).getProvinceName();
                String provinceCode = mData.get(position).getProvinceCode();
                // The selected position is stored in the adapter so that row is highlighted.
                choiceHuiNongfuAdapter.setSeclection(position);
                choiceHuiNongfuAdapter.notifyDataSetChanged();
                // A missing listener is skipped, and the dismiss below still runs.
                if (mListener != null) {
                    mListener.ChoiceFinished(tempName, provinceCode);
                }
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // super.show() creates the window, so the attribute changes follow it.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
