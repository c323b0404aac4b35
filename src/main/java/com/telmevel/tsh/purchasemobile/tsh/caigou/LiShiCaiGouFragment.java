/*
 * Shows the user's purchase history as store groups of goods in a paged, pull-to-refresh list,
 * where goods can be selected, deleted, or copied into the shopping cart. initData asks the server
 * for the current page, keeps only groups that hold goods, and either replaces or extends the
 * adapter's list. Every adapter change runs sumObserver, which rebuilds the selected count on the
 * purchase button and the select-all checkbox. The click handlers, swipe menu and broadcast
 * receiver all read and change the same adapter data and the shared page counter. initView must
 * run before any response arrives, because the callbacks use the adapter and the scroll view.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.adapter.LiShiCaiGouAdapter;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenu;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenuCreator;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenuItem;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenuListView;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartDataVo;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartGoodsInfo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.DeleteDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.CartActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiShiCaiGouFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    private MySwipeMenuListView mListView;
    private CheckBox cbSelectAll;
    private Button btnSubmit, btnDelete;
    private LiShiCaiGouAdapter adapter;
    private CartBroadcast cartBroadcast;
    private LinearLayout ll_shoppingcart_heji;
    private LinearLayout tv_no_jl;
    private PullToRefreshScrollView scrollview;
    /**
     * Page number sent to the server; 1 replaces the list and larger values append to it.
     * Pull-down and a finished batch delete reset it to 1, pull-up raises it, and a failed request
     * lowers it again.
     */
    public int page = 1;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        activity = getActivity();
        // With a null root, the layout's own root layout params are not applied against a parent;
        // the fragment framework attaches the returned view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_lishicaigou, null);

        // initView creates the adapter and initPUll finds the scroll view; both must exist before
        // initData's callback runs, since it uses both.
        initView();

        initPUll();
        initData(true);
        return view;
    }

    private void initPUll(){
        scrollview = (PullToRefreshScrollView) view.findViewById(R.id.lishi_pullToRefreshScrollView);
        ImageView go_top_iv= (ImageView) view.findViewById(R.id.lishi_go_top_iv);
        // BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh below.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview.setScrollingWhileRefreshingEnabled(true);
        scrollview.setPullToRefreshOverScrollEnabled(false);
        scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;//下拉刷新：page=1
                // Passes false so no loading dialog covers the list during a pull.
                initData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page++;//上拉加载：page++
                initData(false);
            }
        });
    }

    /**
     * Sends the page number as text; showLoading true is used for the first load and for the
     * reload after a batch delete.
     */
    public void initData(boolean showLoading){
        if(showLoading){
            showLoading();
        }
        new CaiGouHttp(getActivity()).shopHistoryList(page+"",
                new ReturnCallback(mContext,"shopHistoryList") {
            @Override
            public void onResponse(ReturnVo rv) {
                LiShiCaiGouFragment.this.dismissLoading();
                // Called on every response so the pull header is reset, even when the load did not
                // start from a pull.
                scrollview.onRefreshComplete();
                // Groups with no goods are dropped; e.g. three groups holding 2, 0 and 1 goods
                // leave two groups to show.
                List<ShoppingCartDataVo> datas= JSON.parseArray(rv.getData(),ShoppingCartDataVo.class);
                List<ShoppingCartDataVo> shoppingCartDataVos=new ArrayList<>();
                if (datas!=null&&datas.size()>0){
                    for (ShoppingCartDataVo vo : datas) {
                        if (vo.getGoodsData().size()>=1){
                            shoppingCartDataVos.add(vo);
                        }
                    }
                }

                // Only the first page clears the list. On later pages an empty result appends
                // nothing and page keeps its raised value.
                if(page == 1) {
                    adapter.clear();
                    //没有数据时显示提示信息
                    if (shoppingCartDataVos == null || shoppingCartDataVos.size() == 0) {
                        // The empty hint is shown, the totals bar is hidden, and the method
                        // returns before addAll, leaving the list cleared.
                        tv_no_jl.setVisibility(View.VISIBLE);
                        ll_shoppingcart_heji.setVisibility(View.GONE);
                        return;
                    } else {
                        tv_no_jl.setVisibility(View.GONE);
                        ll_shoppingcart_heji.setVisibility(View.VISIBLE);
                    }
                }

                adapter.addAll(shoppingCartDataVos);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LiShiCaiGouFragment.this.dismissLoading();
                scrollview.onRefreshComplete();
                // Undoes the pull-up raise so the next pull-up asks for the same page again; e.g.
                // a failure on page 3 sets page back to 2, and the next pull requests 3. Page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Listens for the order-state action registered in initView; state 1 clears every selection,
     * and notifying the adapter then runs sumObserver, so the button count drops to 0.
     */
    public class CartBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tsh.greate.order.state")) {
                // A missing extra reads as 0, which takes no action.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    hasCheckAll(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initView() {
        tv_no_jl = (LinearLayout) view.findViewById(R.id.tv_no_jl);
        //去购物按钮
        TextView view = (TextView) this.view.findViewById(R.id.tv_goto);
        // From here on this.view is needed, because the local TextView named view hides the field.
        ll_shoppingcart_heji = (LinearLayout) this.view.findViewById(R.id.ll_shoppingcart_heji);
        /**购物总结:start*/
        //全选
        cbSelectAll = (CheckBox) this.view.findViewById(R.id.checkBox_shopping_allCheck);
        cbSelectAll.setOnClickListener(this);
        //结算
        btnSubmit = (Button) this.view.findViewById(R.id.btn_shoppingcart_submit);
        //删除
        btnDelete = (Button) this.view.findViewById(R.id.btn_shoppingcart_delete);

        // The label counts the selected goods; it starts at 0 until sumObserver rewrites it.
        btnSubmit.setText("一键采购（0）");
        btnSubmit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        /**购物总结:end*/

        mListView = (MySwipeMenuListView) this.view.findViewById(R.id.shoppintcart_parent_listview);

        adapter = new LiShiCaiGouAdapter(mContext, new ArrayList<ShoppingCartDataVo>());
        // The observer is registered before the list gets the adapter, so every later notify
        // recomputes the totals.
        adapter.registerDataSetObserver(sumObserver);

        mListView.setAdapter(adapter);

        //注册广播
        cartBroadcast = new CartBroadcast();
        IntentFilter filter = new IntentFilter("tsh.greate.order.state");
        // Registered on the host activity; onDestroyView unregisters the same receiver object
        // there.
        getActivity().registerReceiver(cartBroadcast, filter);

        setSwipeMenuCreator();
    }

    /**
     * Gives every row one red delete item and handles its click by deleting that good locally and
     * on the server.
     */
    private void setSwipeMenuCreator(){
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0,
                        0)));
                // set item width
                deleteItem.setWidth(Utils.dip2px(activity, 70.0F));
                // This is the only item added, so the click listener sees it as index 0.
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int
                    index) {
                switch (index) {
                    case 0:
                        // position counts rows across all groups; getCateGoryIndex gives the group
                        // that row belongs to, so the good can be removed from that group's goods
                        // list.
                        int carIndex = adapter.getCateGoryIndex(position);
                        // Kept before the removal so its id can still be sent after the row leaves
                        // the list.
                        ShoppingCartGoodsInfo swiped = (ShoppingCartGoodsInfo) adapter.getItem(position);
                        adapter.getDatas().get(carIndex).getGoodsData().remove(adapter.getItem(position));
                        adapter.notifyDataSetChanged();
                        // The row is removed from the list first and the server call follows; the
                        // success callback below only logs.
                        new CaiGouHttp(LiShiCaiGouFragment.this.getActivity())
                                .delShopHistoryGoods(swiped.getId()+"",
                            new ReturnCallback(LiShiCaiGouFragment.this.mContext, "delShopHistoryGoods") {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            L.i("delShopHistoryGoods","删除历史采购商品成功！");
                        }
                        });
                        // A group left with no goods is removed as a whole, matching the filter in
                        // initData that never shows empty groups.
                        if (adapter.getDatas().get(carIndex).getGoodsData().size() == 0){
                            adapter.getDatas().remove(carIndex);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }
        });

        mListView.setSwipeDirection(8);
    }

    //监听Adapter数据变化，更新已选商品数量和全选状态
    private DataSetObserver sumObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int sum = 0;
            double money = 0;
            boolean flag = true;// 用于标识是否全选
            for (ShoppingCartDataVo shoppingCartDataVo : adapter.getDatas()) {
                for (ShoppingCartGoodsInfo cartGoodsInfo : shoppingCartDataVo.getGoodsData()) {
                    if (cartGoodsInfo.getGoodsStatus()==1) {
                        if (cartGoodsInfo.getHasSelect()) {
                            sum++;
                            money+=cartGoodsInfo.getSalePrice();
                        } else {
                            flag = false;
                        }
                    }
                }
            }

            btnSubmit.setText("一键采购（" + sum + "）");
            cbSelectAll.setChecked(flag);

        }
    };

    //设置所有商品的选中状态
    private void hasCheckAll(boolean flag) {
        for (ShoppingCartDataVo shoppingCartDataVo : adapter.getDatas()) {
            shoppingCartDataVo.setHasSelectAll(flag);
            for (ShoppingCartGoodsInfo shoppingCartGoodsInfo : shoppingCartDataVo.getGoodsData()) {
                shoppingCartGoodsInfo.setHasSelect(flag);
            }
        }
    }

    /**
     * 显示删除的view
     */
    public void showDeleteView() {
        btnDelete.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
    }

    /**
     * 显示结算的view
     */
    public void showSubmitView() {
        btnDelete.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 购物车各种点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox_shopping_allCheck:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state to copy onto every good.
                hasCheckAll(cbSelectAll.isChecked());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_shoppingcart_delete://删除
                // Delete needs at least one selected good of any status; both loops stop at the
                // first hit.
                boolean isHasSelected = false;// 判断是否有选中商品
                for (ShoppingCartDataVo cate : adapter.getDatas()) {
                    for (ShoppingCartGoodsInfo good : cate.getGoodsData()) {
                        if (good.getHasSelect()) {
                            isHasSelected = true;
                            break;
                        }
                    }

                    if (isHasSelected) {
                        break;
                    }
                }
                if (!isHasSelected) {
                    MyToast.showToast(mContext, "请选择商品");
                    return;
                }

                // The button stays disabled for one second so repeated taps do not open several
                // dialogs.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);

                // Collects the ids of every selected good, each followed by a comma.
                final StringBuilder sb = new StringBuilder();
                for (ShoppingCartDataVo cate : adapter.getDatas()) {
                    for (ShoppingCartGoodsInfo good : cate.getGoodsData()) {
                        if (good.getHasSelect()) {
                            sb.append(good.getId()).append(",");
                        }
                    }
                }

                // The check above guarantees at least one id, so the string ends in a comma here;
                // e.g. ids 5 and 9 give "5,9," and then "5,9".
                sb.deleteCharAt(sb.length() - 1);
                showDeleteDialog(sb.toString());

                break;
            case R.id.btn_shoppingcart_submit://一键采购
                // Same selection check as delete: purchase needs at least one selected good,
                // whatever its status.
                boolean isHasSelected2 = false;// 判断是否有选中商品

                for (ShoppingCartDataVo cate : adapter.getDatas()) {
                    boolean isHasSelected3 = false;// 判断是否有选中商品

                    for (ShoppingCartGoodsInfo good : cate.getGoodsData()) {
                        if (good.getHasSelect()) {
                            isHasSelected3 = true;
                            break;
                        }
                    }

                    if (isHasSelected3) {
                        isHasSelected2 = true;
                        break;
                    }
                }

                if (!isHasSelected2) {
                    MyToast.showToast(mContext, "请选择商品");
                    return;
                }

                // Disabled for one second, as with delete, to absorb repeated taps.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);

                //加入购物车
                int goodsNum = 0;   //加入购物车的商品数量
                //没有选择全选的时候
                if(!cbSelectAll.isChecked()){
                    // Without select-all, every selected good is added regardless of status, each
                    // wrapped in its own one-item CartStore for its group's store.
                    for (ShoppingCartDataVo cate : adapter.getDatas()) {
                        for (ShoppingCartGoodsInfo good : cate.getGoodsData()) {
                            if (good.getHasSelect()) {
                                CartStore cartStore = new CartStore();
                                cartStore.setSupplyId(cate.getSupplyId());
                                cartStore.setStoreName(cate.getShopingName());
                                // The map key is the id in text form, e.g. 12 becomes "12", with
                                // the number itself as the value.
                                cartStore.getOriginalSupplyId().put(good.getOriginalSupplyId()+"", good.getOriginalSupplyId());

                                CartGoods cartGoods = new CartGoods();
                                cartGoods.setGoodsId(good.getGoodsId()+"");
                                cartGoods.setGoodsImg(good.getGoodsImgUr());
                                cartGoods.setSkuid(good.getSkuId()+"");
                                cartGoods.setSku_names(good.getSkuMsgWord());
                                cartGoods.setSku_property_name(good.getSkuMsg());
                                cartGoods.setGoodsName(good.getGoodsName()+"");
                                cartGoods.setQuantity(good.getNum());
                                cartGoods.setMaxCount(good.getGoodsStock());
                                cartGoods.setSalePrice(good.getCurrentPrice() + "");
                                // The goods' originalSupplyId comes from the group's supplyId,
                                // while the store's map above uses the good's own
                                // originalSupplyId.
                                cartGoods.setOriginalSupplyId(cate.getSupplyId());
                                cartGoods.setAgentSellerId(cate.getAgentSellerId());
                                cartStore.getGoods().add(cartGoods);
                                // One addCartStore call per good; goodsNum counts the calls for
                                // the total added after the loops.
                                Const.getInstance().addCartStore(getActivity(),cartStore);
                                goodsNum++;
                            }
                        }
                    }
                }

                //选择了全选按钮
                else if (cbSelectAll.isChecked()){
                    // With select-all on, every good of status 1 is added, which matches the goods
                    // sumObserver needs selected for the box to be checked.
                    for (int i = 0; i<adapter.getDatas().size(); i++){
                        List<ShoppingCartGoodsInfo> datas = adapter.getDatas().get(i).getGoodsData();
                        for (int j = 0; j < datas.size(); j++){
                            if (datas.get(j).getGoodsStatus() == 1){
                                CartStore cartStore = new CartStore();
                                // Adding "" turns a null shop name into the text "null", unlike
                                // the branch above.
                                cartStore.setStoreName(adapter.getDatas().get(i).getShopingName() + "");
                                cartStore.setSupplyId(adapter.getDatas().get(i).getSupplyId());
                                cartStore.getOriginalSupplyId().put(datas.get(j).getOriginalSupplyId() + "",
                                        datas.get(j).getOriginalSupplyId());

                                CartGoods cartGoods = new CartGoods();
                                ShoppingCartGoodsInfo good = datas.get(j);
                                cartGoods.setGoodsId(good.getGoodsId()+"");
                                cartGoods.setGoodsImg(good.getGoodsImgUr());
                                cartGoods.setSkuid(good.getSkuId()+"");
                                cartGoods.setSku_names(good.getSkuMsgWord());
                                cartGoods.setSku_property_name(good.getSkuMsg());
                                cartGoods.setGoodsName(good.getGoodsName()+"");
                                cartGoods.setQuantity(good.getNum());
                                cartGoods.setMaxCount(good.getGoodsStock());
                                cartGoods.setSalePrice(good.getCurrentPrice() + "");
                                cartGoods.setOriginalSupplyId(adapter.getDatas().get(i).getSupplyId());
                                cartGoods.setAgentSellerId(adapter.getDatas().get(i).getAgentSellerId());
                                cartStore.getGoods().add(cartGoods);
                                Const.getInstance().addCartStore(getActivity(),cartStore);
                                goodsNum++;
                            }
                        }
                    }
                }

                // The count is added once, and the cart is saved before the cart screen opens.
                Const.getInstance().addGoodsNum(getActivity(), goodsNum);
                Const.getInstance().saveCart(getActivity());
                //跳转到购物车界面
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
                // Finishing the host activity removes the history screen, so going back from the
                // cart does not return here.
                getActivity().finish();

                break;
        }
    }

    /**
     * OK runs the batch delete, returns the bar to submit mode and closes the dialog; cancel only
     * closes it.
     */
    private void showDeleteDialog(final String ids) {
        final DeleteDialog dialog = new DeleteDialog(mContext);
        dialog.show();
        dialog.ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batchDelShopHistoryGoods(ids);
            showSubmitView();
            dialog.dismiss();
            }
        });
        dialog.cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * mContext comes from getContext, the host activity, which is why it can be cast to Activity
     * and BaseActivity here.
     */
    private void batchDelShopHistoryGoods(String ids){
        new CaiGouHttp((Activity) mContext)
                .batchDelShopHistoryGoods(ids,
                        new ReturnCallback(mContext, "batchDelShopHistoryGoods") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        ((BaseActivity) LiShiCaiGouFragment.this.mContext).dismissLoading();
                        // After a delete the list is fetched again from page 1 with the loading
                        // dialog shown, replacing all loaded pages.
                        page = 1;
                        initData(true);
                        }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ((BaseActivity) LiShiCaiGouFragment.this.mContext).dismissLoading();
                    }
                });
    }

    /**
     * No work here; the BaseFragment hook is left empty for this screen.
     */
    @Override
    protected void startAD() {

    }

    /**
     * Left empty like startAD.
     */
    @Override
    protected void stopAD() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set in initView, so the receiver exists once the view was created, and is removed from
        // the same activity it was registered on.
        if (cartBroadcast != null) {
            getActivity().unregisterReceiver(cartBroadcast);
        }
    }
}
