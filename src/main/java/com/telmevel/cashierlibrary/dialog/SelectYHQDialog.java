/*
 * Bottom-sheet dialog that lists coupons, either for one supplier sub-order or for the whole
 * platform order, depending on which constructor was used. onCreate inflates the layout. initView
 * then picks the title and adapter from whichever of store or order is set, and addListener wires
 * the close controls and row taps. A row tap reports the chosen position, or -1 to clear the
 * choice, through OnOkBtnClickListener and then redraws the list. Choosing a different row also
 * closes the dialog after a short delay.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.adapter.StoreYhqAdapter;
import com.telmevel.cashierlibrary.vo.OrderVO;
import com.telmevel.cashierlibrary.vo.SubOrderVO;

/**
 * 选择优惠券弹出框
 */
public class SelectYHQDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_close;
    private ListView mListView;
    private View touch_view;
    private Context ctx;
    /**
     * Each constructor sets only one of store and order; initView and the item listener branch on
     * whichever is non-null, checking store first.
     */
    private SubOrderVO store;
    private OrderVO order;
    private StoreYhqAdapter adapter;
    public OnOkBtnClickListener listener;

    public SelectYHQDialog(Context context, SubOrderVO store) {
        super(context, R.style.DialogStyleBottom);
        this.ctx = context;
        this.store = store;
    }

    public SelectYHQDialog(Context context, OrderVO order) {
        super(context, R.style.DialogStyleBottom);
        this.ctx = context;
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_yhq_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        addListener();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        touch_view = findViewById(R.id.touch_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.lv_list);

        if (store != null) {
            tv_title.setText("供应商票券中心");
            adapter = new StoreYhqAdapter(ctx, store);
            mListView.setAdapter(adapter);
        } else if (order != null) {
            tv_title.setText("惠选平台优惠券");
            adapter = new StoreYhqAdapter(ctx, order);
            mListView.setAdapter(adapter);
        }
    }

    private void addListener() {
        iv_close.setOnClickListener(this);
        touch_view.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    int index = -1;
                    if (store != null) {
                        index = store.getUsedConPonVoIndex();
                    } else if (order != null) {
                        index = order.getUsedTshConPonVoIndex();
                    }

                    if (index == position) {
                        listener.onOkBtnClick(-1);
                        // The redraw runs after the listener, so the rows are rebuilt from the
                        // data as the listener left it.
                        adapter.notifyDataSetChanged();
                    } else {
                        listener.onOkBtnClick(position);
                        adapter.notifyDataSetChanged();
                        // Dismissal waits 600 ms, so the redrawn list stays visible briefly before
                        // the dialog closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 600);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and touch_view dismiss the dialog; onCreate also enables dismissal
        // by touching outside it.
        if (v == iv_close || v == touch_view) {
            dismiss();
        }
    }

    public void setOnOkBtnClickListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkBtnClickListener {
        void onOkBtnClick(int position);
    }
}
