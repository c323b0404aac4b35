/*
 * Shows a full-screen filter popup with two grids of string options, one for types and one for
 * statuses. Each grid gets its own GridListAdapter, built from the lists passed to the
 * constructor. The constructor stores the activity and the lists and then builds everything in
 * init, so the popup is ready to show once it is constructed. Callers read the public grids,
 * adapters and confirm view to react to choices. Tapping the layout container dismisses the popup.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.GridListAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.MyGridView;

import java.util.List;

public class CheckScreenPop extends PopupWindow {

    public MyGridView check_screen_gv_type;
    public MyGridView check_screen_gv_status;
    /**
     * No click listener is set on this view in this class, so the code that shows the popup must
     * attach one.
     */
    public TextView check_screen_comfirm;
    public TextView pop_check_type;
    public TextView pop_check_status;
    public GridListAdapter popAdapterTpye;
    public GridListAdapter popAdapterStatus;
    
    /**
     * Kept as an Activity rather than a plain Context because backgroundAlpha needs the activity's
     * window.
     */
    private Activity mContext;
    private List<String> mListType;
    private List<String> mListStatus;

    public CheckScreenPop(Activity context, List<String> listType, List<String> listStatus) {
        super(context);
        this.mContext = context;
        this.mListType = listType;
        this.mListStatus = listStatus;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_check_screen, null);
        check_screen_gv_type = (MyGridView) view.findViewById(R.id.check_screen_gv_type);
        check_screen_gv_status = (MyGridView) view.findViewById(R.id.check_screen_gv_status);
        check_screen_comfirm = (TextView) view.findViewById(R.id.check_screen_comfirm);
        pop_check_type = (TextView) view.findViewById(R.id.pop_check_type);
        pop_check_status = (TextView) view.findViewById(R.id.pop_check_status);
        // A header is hidden only for a non-null empty list. A null list leaves the header visible
        // and is handed to the adapter unchanged.
        if(mListType != null && mListType.size() == 0){
            pop_check_type.setVisibility(View.GONE);
        }
        if(mListStatus != null && mListStatus.size() == 0){
            pop_check_status.setVisibility(View.GONE);
        }
        popAdapterTpye = new GridListAdapter(mContext, mListType);
        check_screen_gv_type.setAdapter(popAdapterTpye);
        popAdapterStatus = new GridListAdapter(mContext, mListStatus);
        check_screen_gv_status.setAdapter(popAdapterStatus);

        // The popup fills the screen and outside touches are off, so a tap on this container is
        // the way it closes.
        view.findViewById(R.id.llay_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // Parsed as ARGB, so the backdrop behind the content is a partly transparent black.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#7f000000"));
        this.setBackgroundDrawable(dw);
        //设置动画
        this.setAnimationStyle(R.style.animfade);
    }

    /**
     * Changes the opacity of the host activity's whole window, for example 0.5f to dim it. The
     * value stays until it is set again, and dismiss does not reset it, so a caller that dims must
     * set 1f back itself.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
