/*
 * Shows a full-screen, bottom-styled dialog titled "促销" that lists the promotion entries passed to
 * the constructor. onCreate sets the window flags and layout, then initView finds the views and
 * fills the list, and addListener wires up closing. Each row shows the entry's message and its
 * start and end times joined by "至". The close icon, the touch_view area and a tap outside the
 * dialog all dismiss it.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsActivityVo;

import java.util.List;

public class GoodsActivityDialog extends Dialog implements View.OnClickListener {
    private Context ctx;
    private ImageView iv_close;
    private View touch_view;
    private TextView tv_title;
    private ListView mListView;
    private List<GoodsActivityVo> dataList;

    public GoodsActivityDialog(Context context, List<GoodsActivityVo> dataList) {
        super(context, R.style.DialogStyleBottom);
        this.ctx = context;
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which is why it comes first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing the force-not-fullscreen flag keeps it from overriding the fullscreen flag
        // added just above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.goods_activity_dialog_view);
        setCanceledOnTouchOutside(true);

        initView();
        addListener();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        touch_view = findViewById(R.id.touch_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.lv_list);
        tv_title.setText("促销");
        initData();

    }

    private void initData() {
        // With a null or empty list, no adapter is set and the dialog shows only its title and
        // close control.
        if (dataList != null && dataList.size() > 0) {
            // A divider height of zero removes the default lines between rows, so the item layout
            // controls all spacing.
            mListView.setDividerHeight(0);
            CommonAdapter<GoodsActivityVo> mAdapter = new CommonAdapter<GoodsActivityVo>(ctx, dataList, R.layout.goods_detail_activity_dialog_item) {
                @Override
                public void convert(ViewHolder holder, GoodsActivityVo goodsActivityVo) {
                    holder.setText(R.id.tv_name, goodsActivityVo.getShowMessge());
                    // The two values are concatenated as they come, so a start value A and an end
                    // value B appear as "A至B". A null value shows as the text "null".
                    holder.setText(R.id.tv_time, goodsActivityVo.getUseStartTime() + "至" + goodsActivityVo.getUseEndTime());
                }
            };
            mListView.setAdapter(mAdapter);
        }
    }

    private void addListener() {
        iv_close.setOnClickListener(this);
        touch_view.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both ids share one branch, so the close icon and the touch_view area behave the same
        // way.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.touch_view:
                dismiss();
                break;

        }
    }

}
