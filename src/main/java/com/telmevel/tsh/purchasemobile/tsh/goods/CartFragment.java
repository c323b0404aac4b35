/*
 * Shows the shopping cart held by Const as an expandable list of stores and their goods, with a
 * select-all box, a running total and a checkout button. onCreateView binds the views, registers a
 * receiver for order-result and cart-change broadcasts, builds the adapter and then asks Const for
 * a goods snapshot. Each snapshot comes back through goodsStatusCheck, which merges status, stock,
 * price changes and tiered prices into the cart items and unticks any item that changed. Check
 * changes from the adapter callbacks, the select-all box, the receiver and snapshot merges each
 * end in setTotalTxt, which recounts the selection from the cart and updates the bottom bar.
 * onDestroyView broadcasts the cart type, unregisters the receiver and unbinds the views.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment implements ShopcartAdapter.CheckInterface, ShopcartAdapter.TotalInterface{

    /**
     * Broadcast action that makes the fragment rebuild its adapter and totals from the stored cart
     * when received.
     */
    public static String CART_CHANGE_ACTION="CART_CHANGE_ACTION";

    @Bind(R.id.top_view)
    TopView topView;

    @Bind(R.id.rv_list)
    ExpandableListView rvList;

    @Bind(R.id.total_tv)
    TextView total_tv;

    @Bind(R.id.empty_view)
    EmptyView empty_view;

    @Bind(R.id.submit_tv)
    TextView submit_tv;

    @Bind(R.id.all_cb)
    CheckBox all_cb;

    @Bind(R.id.bottom_ll)
    RelativeLayout bottom_ll;

    @Bind(R.id.bottom_line)
    View bottom_line;

    LayoutInflater inflater;

    private ShopcartAdapter adapter;

    private CartBroadcast cartBroadcast;

    /**
     * Dialog handed over by the checkout flow; goodsStatusCheck dismisses it once a snapshot has
     * been merged.
     */
    private SubStoreDialog sdia;

    /**
     * Last total computed by setTotalTxt, which sums into a local of the same name and copies it
     * here at the end.
     */
    double total=0;
    /**
     * Starts as "1" but onCreateView overwrites it with the activity's "sysType" extra, which can
     * be null; only the value "1" enables tiered pricing in goodsStatusCheck.
     */
    private String sysType = "1";
    /**
     * When true the fragment shows a back button that finishes the activity, and hides the bottom
     * bar when the cart is empty.
     */
    boolean isActivity=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a fragment created without arguments throws.
        isActivity=getArguments().getBoolean("isActivity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.cart_activity1,container,false);
        // Every bound field used below depends on this binding having run first.
        ButterKnife.bind(this,view);
        sysType = getActivity().getIntent().getStringExtra("sysType");
        topView.getMidView().setText("购物车");
        if (isActivity){
            topView.getLeftView().setVisibility(View.VISIBLE);
            topView.getLeftView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else{
            topView.getLeftView().setVisibility(View.GONE);
        }

        // A new receiver is registered on the activity each time the view is created;
        // onDestroyView unregisters it.
        cartBroadcast = new CartBroadcast();
        IntentFilter filter = new IntentFilter("tsh.greate.order.state");
        filter.addAction(CART_CHANGE_ACTION);
        getActivity().registerReceiver(cartBroadcast,filter);

        initAdapter();

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEvent("cart_submit");
                // The checkout flow reports back through this listener: it may hand over a dialog
                // to keep in sdia and a goods snapshot that is merged into the cart.
                Const.getInstance().goToCashierClickListener(submit_tv, getActivity(), Const.getInstance().getCart(getActivity()), new Const.CartGoodsListener() {

                    @Override
                    public void canContinue() {
                    }

                    @Override
                    public void setSdia(SubStoreDialog sdia) {
                        CartFragment.this.sdia=sdia;
                    }

                    @Override
                    public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> goodsInfos) {
                        goodsStatusCheck(sdia,goodsInfos);
                    }
                });
            }
        });



        all_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheckAll();
            }
        });

        setTotalTxt();

        // Runs on every view creation, so prices and stock are rechecked before the totals are
        // relied on.
        findGoodsInfoSnapshotVo();

        return view;
    }



    public void findGoodsInfoSnapshotVo(){
        // Same helper as checkout, but with no button or dialog and the final flag false; only the
        // snapshot callback does any work here.
        Const.getInstance().goToCashier(getActivity(), null, Const.getInstance().getCart(getActivity()),null, new Const.CartGoodsListener() {
            @Override
            public void setSdia(SubStoreDialog sdia) {
            }

            @Override
            public void canContinue() {

            }

            @Override
            public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> goodsInfos) {
                goodsStatusCheck(sdia,goodsInfos);
            }
        },false);



    }

    public void initAdapter(){
        // A new adapter is built on each call, so initAdapter also serves as a full refresh after
        // the cart changes.
        adapter=new ShopcartAdapter(Const.getInstance().getCart(getActivity()), getContext());
        adapter.setCheckInterface(this);
        adapter.setTotalInterface(this);
        rvList.setAdapter(adapter);
        // Expands every store group so all goods are visible without tapping a header.
        for (int i = 0; i < adapter.getGroupCount(); i++){
            rvList.expandGroup(i);
        }
    }

    /**
     * 商品状态检查
     * @param goodsInfos
     */
    private void goodsStatusCheck(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos){
        // Each snapshot entry is matched against every cart item by goods id and sku id, compared
        // as strings; an entry with no match changes nothing, and one matching several items
        // updates each.
        List<CartStore>  cartStores = Const.getInstance().getCart(getActivity());
        DoubleUtil du=new DoubleUtil();
        for (GoodsInfoSnapshotVo info:goodsInfos) {
            for (CartStore cs:cartStores) {
                for (CartGoods vo:cs.getGoods()) {
                    if(vo.getGoodsId().equals(info.getGoodsId()+"") && vo.getSkuid().equals(info.getSkuId()+"")){
                        vo.setStatus(info.getStatus());
                        vo.setLimitCounts(info.getLimitCounts());
                        vo.setCanCounts(info.getCanCounts());
                        vo.setGoodsValidateStr(info.getGoodsValidateStr());
                        // Whenever a validation message is present, the quantity is reset to the
                        // allowed count.
                        if (!TextUtils.isEmpty(vo.getGoodsValidateStr())){
                            vo.setQuantity(vo.getCanCounts());
                        }
                        // Status 1 unticks the item and its store so it is not counted.
                        if (info.getStatus()==1) {
                            vo.setChecked(false);
                            cs.setChecked(false);
                        }
                        // Status 2 caps the quantity at the stock, unticks the item and store, and
                        // resets status to 0 so the item counts again once re-ticked; a later
                        // price-change message overwrites this stock message.
                        if (info.getStatus()==2) {
                            vo.setPrice_change("库存仅剩" + info.getStock() + "件");
                            vo.setMaxCount(info.getStock());
                            vo.setQuantity(Integer.parseInt(info.getStock() + ""));
                            vo.setChecked(false);
                            cs.setChecked(false);
                            vo.setStatus(0);
                        }
                        // A sales price of 0 skips the comparison. Otherwise the difference is new
                        // minus old: 12.5 against 10 gives 2.5, reported as risen by 2.5, with the
                        // old price kept as market price and the item unticked.
                        if (info.getSalesPrice()!=0) {

                            double result = du.sub(info.getSalesPrice(),Double.parseDouble(vo.getSalePrice()));
                            if (result != 0) {
                                vo.setMarketPrice(vo.getSalePrice());//保留价格
                                vo.setSalePrice("" + info.getSalesPrice());
                                if (result < 0)
                                    vo.setPrice_change("已降"+Math.abs(result)+"元");
                                else
                                    vo.setPrice_change("已涨"+Math.abs(result)+"元");
                                vo.setChecked(false);
                                cs.setChecked(false);
                            }
                        }
                        // Tiers apply only when sysType is "1" and the snapshot carries a tier
                        // string; a missing price object is created first, so the following null
                        // check always passes.
                        if ("1".equals(sysType)&& !TextUtils.isEmpty(info.getSetValues())){
                            if (vo.getPlpv()==null){
                                SkuVo plpv = new SkuVo();
                                plpv.setSkuId(info.getSkuId());
                                plpv.setSalePriceArr(info.getSetValues());
                                vo.setPlpv(plpv);
                            }
                            if (vo.getPlpv()!=null) {
                                vo.getPlpv().setSalePriceArr(info.getSetValues());
                                //每次取价格值前，清除阶梯价的价格
                                vo.getPlpv().setActPrice(null);
                                // 阶梯价格式 "数量:价格;数量:价格"，按当前数量找到所在区间
                                String[] vals = vo.getPlpv().getSalePriceArr().split(";");
                                // With tiers "1:1000;10:900" and quantity 12, the first tier needs
                                // 1 <= 12 < 10 and fails, the last needs only 12 >= 10 and
                                // matches, so the price becomes 900/100 shown as "9"; a quantity
                                // below the first tier matches nothing and keeps the price.
                                for (int j = 0; j <vals.length ; j++) {
                                    int nowCount=vo.getQuantity();
                                    String[] str = vals[j].split(":");
                                    int count1=Integer.parseInt(str[0]);
                                    boolean result;
                                    if (j + 1 < vals.length){
                                        int lastCount=Integer.parseInt(vals[j+1].split(":")[0]);
                                        result=(nowCount >= count1&&nowCount < lastCount);
                                    }else{
                                        result=(nowCount >= count1);
                                    }
                                    if (result) {
                                        vo.setSalePrice(formatPrice(true,str[1]));
                                        if (!TextUtils.isEmpty(vo.getPlpv().getActPrice())){
                                            try{
                                                List<SkuActPriceVo> actPriceVos=JSON.parseArray(vo.getPlpv().getActPrice(),SkuActPriceVo.class);
                                                if (actPriceVos!=null&&actPriceVos.size()>0){

                                                    for (SkuActPriceVo vo1:actPriceVos) {
                                                        if (str[0].equals(""+vo1.getBatchCount())){
                                                            vo.setSalePrice(formatPrice(true,""+vo1.getActPrice()));
                                                            vo.setMarketPrice(formatPrice(true,str[1]));
                                                        }
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        // Stops at the first matching tier; because each range
                                        // ends where the next tier starts, ascending tiers let at
                                        // most one match.
                                        break;
                                    }
                                }


                                // Both prices zero is reported with the first tier's count as the
                                // minimum, e.g. "10:900;..." gives 10, and the item and store are
                                // unticked.
                                if (info.getOriginalPrice()==0.00 && info.getSalesPrice()==0.00){
                                    String[] str = vo.getPlpv().getSalePriceArr().split(";")[0].split(":");
                                    vo.setPrice_change("不能低于"+str[0]+"件");
                                    vo.setChecked(false);
                                    cs.setChecked(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // List and totals are refreshed once after all entries are merged, then any waiting dialog
        // is closed.
        adapter.notifyDataSetChanged();
        setTotalTxt();
        if (sdia!=null){
            sdia.dismiss();
        }

    }


    /**
     * 选中项目
     * @param groupPosition 分组位置
     * @param isChecked 选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Ticking a store sets every one of its goods to the same state; this path does not save
        // the cart.
        CartStore group =adapter.getGroup(groupPosition);
        List<CartGoods> childs=group.getGoods();
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChecked(isChecked);
        }
        adapter.notifyDataSetChanged();
        setTotalTxt();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        CartStore cartStore=adapter.getGroup(groupPosition);
        List<CartGoods> childs = cartStore.getGoods();
        // The store is ticked only if every good now has the new state: ticking the last unticked
        // good ticks it, unticking any good unticks it.
        boolean allChildSameState = true;//判断改组下面的所有子元素是否是同一状态
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChecked() != isChecked) {
                allChildSameState = false;
                break;
            }
        }

        if (allChildSameState) {
            cartStore.setChecked(isChecked);
        } else {
            cartStore.setChecked(false);
        }

        adapter.notifyDataSetChanged();
        setTotalTxt();
        // Persists the changed selection through Const.
        Const.getInstance().saveCart(getActivity());
    }

    /**
     * True only when every store is ticked, and also true for an empty cart.
     */
    private boolean isAllCheck() {
        for (CartStore group : adapter.getGroups()) {
            if (!group.isChecked())
                return false;
        }

        return true;
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    public void setTotalTxt() {
        int count = 0;
        double total=0;
        // Select-all mirrors the store flags before the totals are recounted.
        all_cb.setChecked(isAllCheck());
        bottom_ll.setVisibility(View.VISIBLE);
        //购物车为空时显示空视图
        if(Const.getInstance().getCart(getActivity()).size()==0){
            if (isActivity){
                bottom_ll.setVisibility(View.GONE);
                bottom_line.setVisibility(View.GONE);
            }
            Const.getInstance().clearGoodsNum(getActivity());
            Const.getInstance().saveCart(getActivity());
            empty_view.cartEmpty(new EmptyView.RetryListener() {
                @Override
                public void retry() {
                }
            });
        }else{
            bottom_line.setVisibility(View.VISIBLE);

            empty_view.setVisibility(View.GONE);
            for (CartStore cs:Const.getInstance().getCart(getActivity())) {
                for (CartGoods cg:cs.getGoods()) {
                   // Only ticked goods with status 0 count: two of price 9.5 add 2 to the count
                   // and 19 to the total.
                   if (cg.getStatus()==0) {
                       if (cg.isChecked()) {
                           count += cg.getQuantity();
                           total += cg.getQuantity() * Double.parseDouble(cg.getSalePrice());

                        }
                    }
                }
            }
            Const.getInstance().setGoodsNum(getActivity(), count);
            submit_tv.setText("去结算（" + count + "）");
            // The total is already in yuan, so it is only rounded to two places, and a zero
            // fraction is dropped: 19.0 shows as "19元".
            total_tv.setText(formatPrice(false, total + "") + "元");
            this.total=total;
        }
    }



    /**
     * 全选
     */
    private void doCheckAll() {
        // Applies the box's new state to every store and every good in the cart, then redraws;
        // like checkGroup it does not save the cart.
        List<CartStore> groups = Const.getInstance().getCart(getActivity());
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChecked(all_cb.isChecked());
            CartStore group = groups.get(i);
            List<CartGoods> childs = group.getGoods();
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChecked(all_cb.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        setTotalTxt();
    }



    /**
     * Formats a price to two decimals, dividing by 100 first for B2B prices: "1250" gives 12.50
     * and "900" gives 9.00, shortened to "9"; only an all-zero fraction is dropped, so 12.50
     * stays.
     */
    private String formatPrice(boolean isB2B,String price){
        String str;
        if (isB2B){
            str=format.format(Double.parseDouble(price) /100);
        }else{
            str=format.format(Double.parseDouble(price));
        }
        String[] price_arry=str.split("\\.");
        if (price_arry.length > 1 && ("00".equals(price_arry[1]) || "0".equals(price_arry[1]))){
            str = price_arry[0];
        }
        return str;
    }
    /**
     * Initialised with the instance even though declared after formatPrice, so it is ready before
     * any method runs.
     */
    private DecimalFormat format=new DecimalFormat("0.00");

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each time the view is destroyed, broadcasts SHOW_B2B_CART when sysType is "1" and
        // SHOW_B2C_CART otherwise.
        if ("1".equals(getActivity().getIntent().getStringExtra("sysType"))){
            Intent intent = new Intent(Const.SHOW_B2B_CART);  //定义一个意图 这个字符串是隐性意图添加筛选的字符串
            getActivity().sendBroadcast(intent);
        }else{
            Intent intent = new Intent(Const.SHOW_B2C_CART);  //定义一个意图 这个字符串是隐性意图添加筛选的字符串
            getActivity().sendBroadcast(intent);
        }
        // Pairs with the registration in onCreateView.
        if(cartBroadcast!=null){
            getActivity().unregisterReceiver(cartBroadcast);
        }

        ButterKnife.unbind(this);
        // Clears the value stored under Const.TEL in shared preferences.
        SPUtils.put(getActivity(), Const.TEL,"");
    }

    /**
     * 订单提交结果及购物车变化广播接收
     */
    public class CartBroadcast extends BroadcastReceiver {

        /**
         * An order state of 1 empties the cart's goods and rebuilds the list; any other state with
         * a non-empty msg parses it as a JSON list of snapshots and merges it like a fresh check,
         * using the dialog last handed over by checkout. A cart-change action only rebuilds the
         * list and totals.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tsh.greate.order.state")) {
                int state = intent.getIntExtra("state", 0);
                String msg = intent.getStringExtra("msg");
                if (state == 1) {

                    Const.getInstance().clearCartGoods(getActivity());
                    initAdapter();
                    setTotalTxt();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        goodsStatusCheck(sdia,JSON.parseArray(msg,GoodsInfoSnapshotVo.class));
                    }
                }
            }else if(intent.getAction().equals(CART_CHANGE_ACTION)){
                initAdapter();
                setTotalTxt();
            }
        }
    }
}
