/*
 * Bottom-docked dialog listing branch banks from a list of HuiNongFuBranchBnakVo. A tap sends that
 * row's branch name and branch code to OnChoiceFinishedListener, marks the row selected and
 * dismisses the dialog. The close icon, tapping outside and the back key close it without a
 * choice. show() sizes the window to the full screen width and the content height at the bottom.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoiceHuiNongBranchBankAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBranchBnakVo;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongFuBranchDialog extends Dialog {
    /**
     * Replaced by the caller's list only when it is non-empty; otherwise it stays an empty list.
     */
    private List<HuiNongFuBranchBnakVo> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Null with the theme and cancelable constructors, so a tap then only dismisses.
     */
    private OnChoiceFinishedListener mListener;
    private ListView mListView;
    private ImageView img_close;
    private ChoiceHuiNongBranchBankAdapter choiceHuiNongBranchBankAdapter;

    public ChoiceHuiNongFuBranchDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Only this constructor supplies data and a listener; the others show an empty list.
     */
    public ChoiceHuiNongFuBranchDialog(Context context, List<HuiNongFuBranchBnakVo> list,
            OnChoiceFinishedListener listener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        mListener = listener;
        if (!ListUtils.isEmpty(list)) {
            mData = list;
        }
    }

    public ChoiceHuiNongFuBranchDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public interface OnChoiceFinishedListener {
        /**
         * Receives the branch bank name and its code, both as strings.
         */
        void ChoiceFinished(String name, String code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_huinongfu_branch_bank);
        mListView = (ListView) findViewById(R.id.branch_bank_listview);
        img_close = (ImageView) findViewById(R.id.iv_choice_close);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The adapter is attached only when it is created; the ListView keeps it, so the other
        // branch only needs to notify.
        if (choiceHuiNongBranchBankAdapter == null) {
            choiceHuiNongBranchBankAdapter = new ChoiceHuiNongBranchBankAdapter(mContext, mData);
            mListView.setAdapter(choiceHuiNongBranchBankAdapter);
        } else {
            choiceHuiNongBranchBankAdapter.notifyDataSetChanged();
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
                // Position indexes mData directly, matching the adapter built over the same list.
                String tempName = mData.get(position).getBranchBankName();
                String code = mData.get(position).getBranchBankCode();
                // Marks the row the adapter highlights before the dialog closes.
                choiceHuiNongBranchBankAdapter.setSeclection(position);
                choiceHuiNongBranchBankAdapter.notifyDataSetChanged();
                // The listener is optional, so a null check comes before reporting.
                if (mListener != null) {
                    mListener.ChoiceFinished(tempName, code);
                }
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // Attributes are set after super.show(), once the window exists, so width, height and
        // gravity take effect.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
