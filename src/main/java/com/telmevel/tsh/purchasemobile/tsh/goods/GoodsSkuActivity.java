/*
 * Lets the user pick one value per specification property of a goods item and a quantity, then
 * puts the matching SKU in the cart or sends it to the cashier. initViews reads the goods, spec
 * lists, shop and flags from intent extras. initView then builds a row of checkboxes per property.
 * SkuChecked narrows the enabled values and, once every property is chosen, fixes goodsSku, which
 * drives price, stock, presale deposit and, for sysType "1", tier prices through
 * initPresaleAndPrice, initLadder and initPrice. A TextWatcher on goods_count clamps the quantity
 * against the purchase limit, stock and minCount. submit validates and hands the store on, and
 * snapshot results from callbacks or the broadcast go through goodsStatusCheck, which may close
 * the screen with result -2.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.FlowLayout;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RoundImageView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.DeliveryGoodsAddressActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AddShopVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityPresaleVO;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityTypeEnum;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsProperty;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsSkuSpecVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;
import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择页
 *
 */
@SuppressWarnings("unused")
public class GoodsSkuActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the "goods" extra; supplies the title, first image, fallback prices, stock and
	 * supplier ids used by initView, SkuChecked and submit.
	 */
	private GoodsInfoVo goods;
	
	/**
	 * Read from the "goodsSku" extra. Each spectList entry becomes one row of checkboxes. Each
	 * skuList entry lists, in getSkuProperty, the property value ids that make up that SKU.
	 */
	GoodsSkuSpecVo goodsSpec;
	@Bind(R.id.goods_Img)RoundImageView goods_Img;
	@Bind(R.id.goods_sku_lly)LinearLayout goods_sku_lly;
	@Bind(R.id.bottom_lly)ScrollView bottom_lly;
	@Bind(R.id.goods_price_tv)TextView goods_price_tv;//售价
	@Bind(R.id.goods_price_tv1)TextView goods_price_tv1;//原价（划线价）
	@Bind(R.id.goods_stockNum_tv)TextView goods_stockNum_tv;//库存
	@Bind(R.id.goods_choise_tv)TextView goods_choise_tv;//商品规格
	@Bind(R.id.goods_choise_tv1)TextView goods_choise_tv1;//title---已选/请选
	@Bind(R.id.goods_submit_tv)TextView goods_submit_tv;//提交
	LayoutInflater inflater;
	
	@Bind(R.id.goods_num_des)Button goods_num_des;//减号
	@Bind(R.id.goods_num_add)Button goods_num_add;//加号
	
	/**
	 * Rebuilt with a single store on each add-to-cart or cashier attempt; goodsStatusCheck scans
	 * it to match snapshot entries.
	 */
	List<CartStore> cartStores;
	@Bind(R.id.goods_count)TextView goods_count;//选择数量
	
	@Bind(R.id.close_tv)ImageView close_tv;//关闭
	
	@Bind(R.id.goods_ladder_lly)LinearLayout goods_ladder_lly;
	@Bind(R.id.ladder_fl)FlowLayout ladder_fl;
	@Bind(R.id.ladder_tv)TextView ladder_tv;
	@Bind(R.id.goods_moq_lly)LinearLayout goods_moq_lly;//最小起批
	@Bind(R.id.goods_moq_tv)TextView goods_moq_tv;
	
	@Bind(R.id.super_return_tv)TextView super_return_tv;//超级返点
	
	@Bind(R.id.unitName_tv)TextView unitName_tv;//商品单位
	@Bind(R.id.unitName_tv1)TextView unitName_tv1;//库存单位
	
	@Bind(R.id.goods_title) TextView goods_title;//title 商品名称
	
	@Bind(R.id.presale_price_tv)TextView presale_price_tv;//预售价文字
	/**
	 * The skuList entry whose skuId matches goodsSku, as found by initLadder, or null otherwise.
	 * initPrice and the tier check in submit are skipped while it is null.
	 */
	SkuVo plpv;//商品阶梯价信息
	/**
	 * Dialog passed back through setSdia on the buy-now path; it is dismissed by goodsStatusCheck
	 * and by a success broadcast.
	 */
	SubStoreDialog sdia;
	
	@Bind(R.id.goods_presale_price_ll)LinearLayout goods_presale_price_ll;//预售尾款ll
	@Bind(R.id.goods_presale_price_tv)TextView goods_presale_price_tv;//预售尾款文字，放在预售定金下
	/**
	 * Replaced by the goods' unit name when that is non-empty; it is appended to tier labels and
	 * to the purchase-limit message.
	 */
	String unit="件";//商品单位
	/**
	 * 已选商品型号的ID列表
	 */
	String[] selectIds;
	/**
	 * 已选商品型号的名称列表
	 */
	String[] selectNames;
	/**
	 * SKU matching the full selection. It stays null until every property has a value, except with
	 * no properties, where the first SKU is used. submit refuses to proceed while it is null.
	 */
	SkuVo goodsSku;
	/**
	 * 记录已选商品的规格选中状态
	 */
	List<List<CheckBox>> boxs = new ArrayList<List<CheckBox>>();
	/**
	 * When non-empty, any property value whose id text is not contained in this string is
	 * disabled. The test is a substring check on the text. An empty value disables nothing.
	 */
	String specSet = "";
	/**最小起批量**/
	private int minCount = 0;
	DoubleUtil doubleUtil=new DoubleUtil();
	
	private boolean isPresale=false;
	/**
	 * Set to true just before the quantity watcher writes goods_count itself, so the nested
	 * afterTextChanged returns at once instead of clamping its own correction again.
	 */
	private boolean isSetText=false;//控制改变购买的输入框 避免不断调用
	private CartBroadcast cartBroadcast;
	private ShopInfoAppVo shop;
	List<CouponVo> storeCouponVo;
	/**
	 * Always renders two decimals, for example 12.5 becomes "12.50"; formatPrice then drops a
	 * ".00" ending.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * Only "1" switches on tier prices, the rebate label and prices in cents (divided by 100 in
     * formatPrice).
     */
    String sysType;///sysType 系统类型  ， 1 为B2B
	boolean isBuyNow;
	/**
	 * Read from the "goodsThemeId" extra, defaulting to 0, and copied onto the cart goods in
	 * submit.
	 */
	long goodsThemeId;//商品主题id
	
	@Override
	protected View setLayoutView() {
		return null;
	}

	@Override
	protected int setLayout() {
		return R.layout.goods_sku_activity;
	}

	/**
	 * The extras must be read before initView, which uses goods and goodsSpec directly. The
	 * receiver registered here is unregistered in onDestroy.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		inflater=LayoutInflater.from(context);
		goods = (GoodsInfoVo) getIntent().getSerializableExtra("goods");
		goodsSpec=(GoodsSkuSpecVo) getIntent().getSerializableExtra("goodsSku");
		shop=(ShopInfoAppVo)getIntent().getSerializableExtra("shop");
		storeCouponVo=(List<CouponVo>) getIntent().getSerializableExtra("storeCouponVo");
		sysType=getIntent().getStringExtra("sysType");
		isBuyNow = getIntent().getBooleanExtra("isBuyNow", false);
		goodsThemeId=getIntent().getLongExtra("goodsThemeId", 0);
		cartBroadcast=new CartBroadcast();
     	IntentFilter filter = new IntentFilter();
		filter.addAction("tsh.greate.order.state");
		registerReceiver(cartBroadcast, filter);
		
		
		goodsH = new GoodsHttp(this);
		initView();
	}

	GoodsHttp goodsH;
	/**
	 * Add-to-cart path. It stores the single store in cartStores before calling goToCashier,
	 * because goodsStatusCheck iterates that list when the snapshot callback fires. When the
	 * checks allow continuing, it adds count to the cart goods count, stores the cart store and
	 * closes the screen.
	 */
	public void findGoodsInfoSnapshotVo(final CartStore cartStore,final int count) {
		cartStores=new ArrayList<CartStore>();
		cartStores.add(cartStore);
		Const.getInstance().goToCashier(context, null, cartStores, null, new Const.CartGoodsListener() {
			
			@Override
			public void setSdia(SubStoreDialog sdia) {
			}
			
			@Override
			public void goodsSnapshot(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos) {
				goodsStatusCheck(sdia,goodsInfos);
			}
			
			@Override
			public void canContinue() {
				Const.getInstance().addGoodsNum(GoodsSkuActivity.this, count);
				Const.getInstance().addCartStore(GoodsSkuActivity.this, cartStore);
				finish();
			}
		}, false);
	}
	
	protected void startAD() {
	}
	
	@Override
	protected void stopAD() {
		
	}

	private void initView() {
		goods_num_add.setOnClickListener(this);
		goods_num_des.setOnClickListener(this);
		close_tv.setOnClickListener(this);
		if(goods!=null){
			goods_title.setText(goods.getGoodsName());
			// Shows the first image of the goods with the size suffix appended to its URL.
			ImageLoaderUtil.displayImage(goods.getGoodsImgUrlArr().get(0)+ImageLoaderUtil.SIZE494, goods_Img);
			goods_Img.setOnClickListener(this);
			goods_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); // 中间横线
			String price="";
			String price1="";
			// Without an activity price the sale price is shown alone. With one, the activity
			// price is shown and the sale price appears struck through, followed by "元".
			if(TextUtils.isEmpty(goods.getActPrice())){
				price=goods.getSalePrice();
			
			}else{
				price=goods.getActPrice();
				price1=goods.getSalePrice();
			}
			goods_price_tv.setText(price);
			if(!"".equals(price1)){
				goods_price_tv1.setText(price1+"元");
			}else{
				goods_price_tv1.setText("");
			}
		
			
			if(!TextUtils.isEmpty(goods.getUnitName())){
				unit=goods.getUnitName();
			}
			
		    unitName_tv.setText(unit);
		    unitName_tv1.setText(unit);
		
			goods_stockNum_tv.setText(goods.getStock()+"");
			// Recolours the stock figure whenever its text changes: "0" uses bg_cheng, any other
			// value uses txt_color1.
			goods_stockNum_tv.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if("0".equals(s.toString())){
						goods_stockNum_tv.setTextColor(getResources().getColor(R.color.bg_cheng));
					}else{
						goods_stockNum_tv.setTextColor(getResources().getColor(R.color.txt_color1));
					}
				}
			});
			
			
			// When the number popup closes, an empty field is restored from goods_count's tag, so
			// a tag must be set by then. A value below minCount is raised to minCount with a
			// message.
			NumPopuWindow pop=new NumPopuWindow(context, goods_count);
			pop.setDismiss(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					if(goods_count.getText().length()<1){
						goods_count.setText(goods_count.getTag().toString());
					}else{
						int count=Integer.parseInt(goods_count.getText().toString());
						if(count<minCount){
							goods_count.setText(minCount+"");
							MyToast.showToast(context, "不能少于起订量");
						}
					}
				}
			});
			// Runs on every quantity change. It skips its own writes, refreshes the matching tier
			// price, then applies the purchase limit, the stock and the minimum in that order.
			// Example with minCount 10 and stock 50: entering "60" becomes "50" with a message,
			// and entering "5" while the popup is closed becomes "10". While the popup is showing,
			// the minimum is not enforced, so partial typing is left alone.
			goods_count.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					String str=s.toString();
					if(!str.equals("")){
						if(isSetText){
							isSetText=false;
							return;
						}
						initPrice(str);
						int count=Integer.parseInt(str);
						
						// Only a positive limit applies. A limit below minCount is reported as bad
						// data and no further checks run. A count above the limit is reset to the
						// limit; this write does not set isSetText, so the watcher runs again on
						// the new value.
						if(goodsSku!=null&&goodsSku.getLimitCounts()>0){
							if(goodsSku.getLimitCounts()<minCount){
								MyToast.showToast(context, "商品数据异常：限购数小于起批量");
								return;
							}
							if(goodsSku.getLimitCounts()<count){
								goods_count.setText(goodsSku.getLimitCounts()+"");
								MyToast.showToast(context, "购买数量不能超过限购数");
								return;
							}
						}
						//判断是否超过库存
						int maxCount=Integer.parseInt(goods_stockNum_tv.getText().toString());
						
						if(maxCount<count){
							isSetText=true;
							goods_count.setText(maxCount+"");
							MyToast.showToast(context, "最大库存为"+maxCount);
						}else if((!pop.popupWindow.isShowing())&&(count<minCount)){
							isSetText=true;
							goods_count.setText(minCount+"");
							MyToast.showToast(context, "不能少于起订量");
						}
					}
					
				}
			});
			
	
			goods_submit_tv.setOnClickListener(this);
		}
		// Builds one row per property and one checkbox per value. Each GoodsProperty is given its
		// row index i and column index j and set as the checkbox tag, so SkuChecked can find its
		// position in boxs, selectIds and selectNames. The heading joins the property names with
		// "、"; for example "Color、Size" comes from two rows after the trailing separator is
		// removed.
		if(goodsSpec!=null){
			
			String choise_txt = "";
			selectIds=new String[goodsSpec.getSpectList().size()];
			selectNames=new String[goodsSpec.getSpectList().size()];
			for (int i = 0; i < goodsSpec.getSpectList().size(); i++) {
				View view=inflater.inflate(R.layout.goods_sku_lly, null);
				TextView tv=(TextView) view.findViewById(R.id.sku_name);
				choise_txt += goodsSpec.getSpectList().get(i).getProperty().getName()+"、";
				FlowLayout fl=(FlowLayout) view.findViewById(R.id.sku_fl);
				tv.setText(goodsSpec.getSpectList().get(i).getProperty().getName());
				
				List<CheckBox> box = new ArrayList<CheckBox>();
				for (int j = 0; j < goodsSpec.getSpectList().get(i).getPropertyList().size(); j++) {
					CheckBox item = (CheckBox) inflater.inflate(R.layout.goods_sku_item, fl,false);
					item.setText(goodsSpec.getSpectList().get(i).getPropertyList().get(j).getVal());
					goodsSpec.getSpectList().get(i).getPropertyList().get(j).setParentIndex(i);
					goodsSpec.getSpectList().get(i).getPropertyList().get(j).setCurrentIndex(j);
					item.setTag(goodsSpec.getSpectList().get(i).getPropertyList().get(j));
					item.setOnClickListener(checkClick);
					if(!specSet.equals("") && !specSet.contains(goodsSpec.getSpectList().get(i).getPropertyList().get(j).getId()+"")){
						item.setEnabled(false);
					}
					box.add(item);
					fl.addView(item);
				}
				boxs.add(box);
				goods_sku_lly.addView(view);
			}
			if(choise_txt.length()>0)
				choise_txt = choise_txt.substring(0,choise_txt.length() - 1);
			goods_choise_tv.setText(choise_txt);
			
			// With no properties, the first SKU is taken directly, so skuList must hold at least
			// one entry here.
			if(goodsSpec.getSpectList().size()==0){
				goods_choise_tv1.setVisibility(View.GONE);
				goodsSku=goodsSpec.getSkuList().get(0);
				initPresaleAndPrice();
				initLadder();
				initPrice(goods_count.getText().toString());//初始化价格
			}
			// With one property, a value stays enabled only if some SKU's property list contains
			// its id. Each miss disables it and a hit re-enables it and stops the search. With an
			// empty skuList the state is left as it was. A lone enabled value is checked and
			// selected at once.
			if(goodsSpec.getSpectList().size()==1){
				for (int j = 0; j < goodsSpec.getSpectList().get(0).getPropertyList().size(); j++) {
					GoodsProperty svv1 = goodsSpec.getSpectList().get(0).getPropertyList().get(j);
					if(!specSet.equals("")&&!specSet.contains(""+svv1.getId())){
						boxs.get(0).get(j).setEnabled(false);
						continue;
					}
					for (int j1 = 0; j1 < goodsSpec.getSkuList().size(); j1++) {
						List<String> str = goodsSpec.getSkuList().get(j1).getSkuProperty();
						if(str.contains(""+svv1.getId())){
							boxs.get(0).get(j).setEnabled(true);
							break;
						}
						boxs.get(0).get(j).setEnabled(false);
					}
				}
				if(goodsSpec.getSpectList().get(0).getPropertyList().size()==1 && boxs.get(0).get(0).isEnabled()){
					boxs.get(0).get(0).setChecked(true);
					SkuChecked(boxs.get(0).get(0));
				}
			}
		}else{
			// Without spec data the heading is hidden and goodsSku stays null, so submit only
			// shows the prompt text.
			goods_choise_tv1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 据点击的价格适配价格
	 */
	private void initPrice(String s){
		if (!"1".equals(sysType) || plpv==null) {
			return;
		}
		boolean isMate=false;
		String[] vals=plpv.getSalePriceArr().split(";");
		
		for (int j=0; j<vals.length; j++) {
			//看能否适配
			int nowCount=Integer.parseInt(s.toString());
			String[] str=vals[j].split(":");
			int count=Integer.parseInt(str[0]);
			boolean result=false;
			if(j+1<vals.length){
				int lastCount=Integer.parseInt(vals[j+1].split(":")[0]);
				if((nowCount>=count)&&(nowCount<lastCount)){
					result=true;
				}
			}else{
				if(nowCount>=count){
					result=true;
				}
			}
			//初始化楼梯价格状态
			for (int i=0; i<ladder_fl.getChildCount(); i++) {
				View view1=ladder_fl.getChildAt(i);
				TextView ladder_price_tv=(TextView) view1.findViewById(R.id.ladder_price_tv);
				TextView view=(TextView) view1.findViewById(R.id.ladder_price_tv1);
				TextView ladder_count_tv1=(TextView) view1.findViewById(R.id.ladder_count_tv);
				ladder_price_tv.setTextColor(context.getResources().getColor(R.color.pice_color));
				ladder_count_tv1.setTextColor(context.getResources().getColor(R.color.txt_color1));
			}
			//找到匹配的楼梯价
			if(result){
				View view=ladder_fl.getChildAt(j);
				TextView ladder_price_tv = (TextView) view.findViewById(R.id.ladder_price_tv);
				TextView ladder_price_tv1 = (TextView) view.findViewById(R.id.ladder_price_tv1);
				TextView view1 = (TextView) view.findViewById(R.id.ladder_count_tv);
				isMate=true;
				// A struck-through original price exists only when initLadder found a differing
				// activity price. Its text ends in "元", which is cut off before parsing; the
				// prices already shown are in yuan, so formatPrice is called without the cent
				// conversion.
				if(ladder_price_tv1.getText().length()>0){
					String price=ladder_price_tv.getText().toString().substring(0,ladder_price_tv.getText().length());
					String price1=ladder_price_tv1.getText().toString().substring(0,ladder_price_tv1.getText().length()-1);
					goods_price_tv.setText(formatPrice(false, price));
					if(Double.parseDouble(price)==Double.parseDouble(price1)){
						goods_price_tv1.setText("");
					}else{
						goods_price_tv1.setText(formatPrice(false, price1)+"元");
					}
				}else{
					// Without an activity price the raw tier price is in cents, hence the
					// conversion to yuan.
					goods_price_tv.setText(formatPrice(true, str[1]));
					goods_price_tv1.setText("");
				}
				//判断预售
				if(goodsSku!=null&&goodsSku.getExtendMaps()!=null&&goodsSku.getExtendMaps().get("activityPresale")!=null){
					ActivityPresaleVO apVo=JSON.parseObject(goodsSku.getExtendMaps().get("activityPresale").toString(), ActivityPresaleVO.class);
					int activityType = (Integer) goodsSku.getExtendMaps().get("activityType");
					//售价，预售尾款
					String price=goods_price_tv.getText().toString();
					//判断预售
					if(activityType==ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()){
					presale_price_tv.setVisibility(View.VISIBLE);
						if(apVo.getPaymentMethod()!=1){
							presale_price_tv.setText("定金：");
							goods_price_tv.setText(formatPrice(false, doubleUtil.mul(Double.valueOf(goods_price_tv.getText().toString()), apVo.getDepositProportion().doubleValue()/100.0)+""));
							goods_presale_price_ll.setVisibility(View.VISIBLE);
							goods_presale_price_tv.setText(formatPrice(false, ""+price));
						}else{
							presale_price_tv.setText("预售价：");
						}
					}
				}
				break;
			}
		}
		//未匹配到楼梯价
		if(!isMate){
			goods_price_tv.setText(goods.getSalePrice());
		}
	}

	/**
	 * With isB2B the value is treated as cents and divided by 100. The result is formatted to two
	 * decimals and a zero fraction is dropped. Examples: "1250" gives "12.50", and "1200" gives
	 * "12". Text that does not parse as a number throws.
	 */
	private String formatPrice(boolean isB2B, String price){
		String str;
		if(isB2B){
			str=format.format(Double.parseDouble(price)/100);//返回的是String类型
		}else{
			str=format.format(Double.parseDouble(price));//返回的是String类型
		}
		String[] price_arry = str.split("\\.");
		if(price_arry.length > 1 && ("00".equals(price_arry[1])||"0".equals(price_arry[1]))){
			str=price_arry[0];
		}
		return str;
	}
	
	/**
	 * 初始化当前规格的阶梯价
	 */
	private void initLadder(){
		if(!"1".equals(sysType) || goodsSpec.getSkuList().size()<=0){
			ladder_fl.removeAllViews();
			ladder_tv.setVisibility(View.VISIBLE);
			return;
		}
		ladder_fl.removeAllViews();
		ladder_tv.setVisibility(View.VISIBLE);
		for (int i=0; i<goodsSpec.getSkuList().size(); i++) {
			plpv=goodsSpec.getSkuList().get(i);
			if(plpv.getSkuId()==goodsSku.getSkuId()){
				ladder_tv.setVisibility(View.GONE);
			}else{
				plpv=null;
				continue;
			}
			//售价
			String[] vals=plpv.getSalePriceArr().split(";");
			for (int j=0; j<vals.length; j++) {
				String[] item=vals[j].split(":");
				View view=inflater.inflate(R.layout.op_goods_ladder_item, ladder_fl,false);
				TextView ladder_price_tv = (TextView) view.findViewById(R.id.ladder_price_tv);
				
				TextView ladder_price_tv1 = (TextView) view.findViewById(R.id.ladder_price_tv1);
				ladder_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); // 中间横线
				
				TextView ladder_count_tv = (TextView) view.findViewById(R.id.ladder_count_tv);
				ladder_price_tv.setText(""+formatPrice(true, item[1]));
				// When the SKU's activity price parses as a JSON array, a tier whose count equals
				// an entry's batchCount shows that entry's price. The base price is then struck
				// through if it differs. A parse failure is printed and the base price stays.
				if(!TextUtils.isEmpty(goodsSku.getActPrice())){
					try{
						List<SkuActPriceVo> actPriceVos=JSON.parseArray(goodsSku.getActPrice(), SkuActPriceVo.class);
						if(actPriceVos!=null&&actPriceVos.size()>0){
							for (SkuActPriceVo vo : actPriceVos) {
								if(item[0].equals(""+vo.getBatchCount())){
									ladder_price_tv.setText(formatPrice(true, ""+vo.getActPrice()));
									if(Double.parseDouble(formatPrice(true, ""+vo.getActPrice()))!=Double.parseDouble(formatPrice(true, item[1]))){
										ladder_price_tv1.setText(formatPrice(true, item[1])+"元");
									}
								}
							}
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				// The stock is captured once per tier when the view is built, so the click handler
				// below keeps that value even if the stock text changes later.
				final int maxCount=Integer.parseInt(goods_stockNum_tv.getText().toString());
				// The first tier sets minCount and, after 200 ms, moves the quantity to that
				// tier's count, but only if the stock can cover it.
				if(j==0){
					ladder_count_tv.setText(item[0]+unit+"：");
					final String count=item[0];
					minCount=Integer.parseInt(count);
					goods_count.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(maxCount>=minCount){
								goods_count.setText(count);
							}
						}
					}, 200);
				}else{
					ladder_count_tv.setText(item[0]+unit+"：");
				}
				view.setTag(item[0]);
				// Tapping a tier sets the quantity to its count; the quantity watcher then clamps
				// the value and reprices.
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(maxCount>=minCount){
							goods_count.setText(v.getTag().toString());
						}else{
							MyToast.showToast(context, "库存不足");
						}
					}
				});
				ladder_fl.addView(view);
			}
			break;
		}
	}
	
	private View.OnClickListener checkClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SkuChecked(v);
		}
	};
	/**
	 * Handles a tap on a property value. A checked box acts like a radio button within its row.
	 * The row's name is removed from the prompt, the value's id and name are recorded, and values
	 * in the other rows are enabled only if some SKU contains both the newly chosen id and that
	 * value. Earlier choices in other rows are not part of this test. An unchecked box clears that
	 * row's choice.
	 */
	private void SkuChecked(View v){
		// 选中被选中的checkbox
		CheckBox cbx = (CheckBox) v;
		GoodsProperty gp = (GoodsProperty) v.getTag();
		if (cbx.isChecked()) {
			for (int k = 0; k < boxs.get(gp.getParentIndex()).size(); k++) {
				boxs.get(gp.getParentIndex()).get(k).setChecked(false);
			}
			//删除 旧的
			String choise = goods_choise_tv.getText().toString();
			choise = choise.replace(goodsSpec.getSpectList().get(gp.getParentIndex()).getProperty().getName()+"、", "");
			choise = choise.replace(goodsSpec.getSpectList().get(gp.getParentIndex()).getProperty().getName(), "");
			goods_choise_tv.setText(choise);
			
			// 选中这个对象
			selectIds[gp.getParentIndex()] = goodsSpec.getSpectList().get(gp.getParentIndex()).getPropertyList().get(gp.getCurrentIndex()).getId();
			selectNames[gp.getParentIndex()] = goodsSpec.getSpectList().get(gp.getParentIndex()).getPropertyList().get(gp.getCurrentIndex()).getVal();
			boxs.get(gp.getParentIndex()).get(gp.getCurrentIndex()).setChecked(true);
			for (int i = 0; i < goodsSpec.getSpectList().size(); i++) {
				if(i==gp.getParentIndex())continue;
				for (int j = 0; j < goodsSpec.getSpectList().get(i).getPropertyList().size(); j++) {
					GoodsProperty svv1 = goodsSpec.getSpectList().get(i).getPropertyList().get(j);
					//不在specSet中，则不可点击
					if(!specSet.equals("")&&!specSet.contains(""+svv1.getId())){
						boxs.get(i).get(j).setEnabled(false);
						continue;
					}
					for (int j1 = 0; j1 < goodsSpec.getSkuList().size(); j1++) {
						List<String> str = goodsSpec.getSkuList().get(j1).getSkuProperty();
						if(str.contains("" +selectIds[gp.getParentIndex()]) && str.contains(""+svv1.getId())){
							boxs.get(i).get(j).setEnabled(true);
							break;
						}
						boxs.get(i).get(j).setEnabled(false);
					}
				}
			}
			// Any row still unset clears the matched SKU, plpv and the tier views, so submit is
			// blocked until every row has a value.
			boolean isAll=true;
			for (int i = 0; i < selectIds.length; i++) {
				if(selectIds[i]==null){
					isAll=false;
					goodsSku = null;
					plpv = null;
					ladder_fl.removeAllViews();
					ladder_tv.setVisibility(View.VISIBLE);
					break;
				}
			}
			if(!TextUtils.isEmpty(gp.getImg())){
				ImageLoaderUtil.displayImage(gp.getImg()+ImageLoaderUtil.SIZE494, goods_Img);
			}
			// The goods' overall stock is shown until a full match replaces it with the SKU's
			// stock.
			goods_stockNum_tv.setText(goods.getStock()+"");
			if(isAll){
				String names = "";
				for (int j = 0; j < selectIds.length; j++) {
					names += selectNames[j]+"、";
				}
				names = names.substring(0,names.length()-1);
				goods_choise_tv1.setText("已选择：");
				goods_choise_tv.setText(names);
				// Takes the first SKU whose property list contains every selected id.
				for (int m = 0; m < goodsSpec.getSkuList().size(); m++) {
					int err = 0;
					for(String s : this.selectIds){
						if(!goodsSpec.getSkuList().get(m).getSkuProperty().contains(s)){
							err++;
							break;
						}
					}
					if(err==0){
						this.goodsSku = goodsSpec.getSkuList().get(m);
						initPresaleAndPrice();
						goods_stockNum_tv.setText(this.goodsSku.getStock()+"");

						//防止出现超出库存的情况
						int count=Integer.parseInt(goods_count.getText().toString());
						// Pulls the quantity down when the SKU's stock is below it. Example: stock
						// 3, quantity 5 and minCount 1 give 3. When the stock is below minCount,
						// only a quantity of 0 changes, and it becomes 1 if the stock is positive.
						if( this.goodsSku.getStock() >= 0 && this.goodsSku.getStock() < count){
							if(this.goodsSku.getStock()>=minCount){
								goods_count.setText(this.goodsSku.getStock()+"");
							}else if(count==0 && this.goodsSku.getStock()>0){
								goods_count.setText("1");
							}
						}
						// The rebate rate is stored in hundredths of a percent, so 250 is shown as
						// "返2.5%".
						if("1".equals(getIntent().getStringExtra("sysType"))&&this.goodsSku.getReBateRate()>0){
							super_return_tv.setText("返"+this.goodsSku.getReBateRate()/(double)100+"%");
							super_return_tv.setVisibility(View.VISIBLE);
						}else{
							super_return_tv.setVisibility(View.GONE);
						}
						initLadder();
						initPrice(goods_count.getText().toString());
						break;
					}
				}
			}
		} else {

			// The else branch runs when the tapped box ends up unchecked. The prompt is rebuilt
			// from every unset row. At least one row is unset here, so the trailing separator can
			// always be cut.
			selectIds[gp.getParentIndex()] = null;
			selectNames[gp.getParentIndex()] = null;
			goods_choise_tv1.setText("请选择：");
			String choise = "";
			for (int k = 0; k < selectIds.length; k++) {
				if(selectIds[k]==null){
					choise += this.goodsSpec.getSpectList().get(k).getProperty().getName()+"、";
				}
			}
			choise = choise.substring(0,choise.length() - 1);
			goods_choise_tv.setText(choise);
			goods_stockNum_tv.setText(goods.getStock()+"");
			goodsSku = null;
			plpv = null;
			ladder_fl.removeAllViews();
			ladder_tv.setVisibility(View.VISIBLE);
			
			
		}
	}
	
	
	/**
	 * 预售价，原价，切换
	 */
	private void initPresaleAndPrice(){
		presale_price_tv.setVisibility(View.GONE);
		goods_presale_price_ll.setVisibility(View.GONE);
		String price="";
		String price1="";
		if(TextUtils.isEmpty(goodsSku.getActPrice())){
			price=goodsSku.getSalePrice();
		}else{
			price=goodsSku.getActPrice();
			price1=goodsSku.getSalePrice();
		}
		boolean isB2B=false;
		if("1".equals(sysType)){
			//解析获取批发价
			try{
				List<SkuActPriceVo> actPriceVos=JSON.parseArray(price, SkuActPriceVo.class);
				if(actPriceVos!=null&&actPriceVos.size()>0){
					isB2B=true;
					price = actPriceVos.get(0).getActPrice()+"";//批发起订量，最小单位的 售价
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		goods_price_tv.setText(formatPrice(isB2B, price));
		if(!"".equals(price1)&&Double.parseDouble(price1)!=Double.parseDouble(price)){
			goods_price_tv1.setText(price1+"元");
		}else{
			goods_price_tv1.setText("");
		}
		//判断预售
		if(goodsSku.getExtendMaps()!=null&&goodsSku.getExtendMaps().get("activityPresale")!=null){
			ActivityPresaleVO apVo=JSON.parseObject(goodsSku.getExtendMaps().get("activityPresale").toString(), ActivityPresaleVO.class);
			int activityType = (Integer) goodsSku.getExtendMaps().get("activityType");
			//判断预售
			if(activityType==ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()){
			presale_price_tv.setVisibility(View.VISIBLE);
				//是否全款
				if(apVo.getPaymentMethod()!=1){
					presale_price_tv.setText("定金：");
					goods_price_tv.setText(formatPrice(isB2B, doubleUtil.mul(Double.valueOf(price), apVo.getDepositProportion().doubleValue()/100.0)+""));
					goods_presale_price_ll.setVisibility(View.VISIBLE);
					goods_presale_price_tv.setText(formatPrice(isB2B, ""+price));
				}else{
					presale_price_tv.setText("预售价：");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(close_tv)) {
			finish();
		}else if(v.equals(goods_num_add)){
			int maxCount=Integer.parseInt(goods_stockNum_tv.getText().toString());
			int count=Integer.parseInt(goods_count.getText().toString());
			if(maxCount>count){
				goods_count.setText(""+(count+1));
			}else{
				MyToast.showToast(context, "购买数量超过库存了");
			}
		}else if(v.equals(goods_num_des)){
			int count=Integer.parseInt(goods_count.getText().toString());
			if(minCount==count){
				MyToast.showToast(context, "不能少于起订量");
				return;
			}if(count>1){
				goods_count.setText(""+(count-1));
			}
		}else if(v.equals(goods_submit_tv)) {
			submit(v);
		}
	}
	
	/**
	 * Validates the selection and builds a CartStore holding one CartGoods. The button is disabled
	 * while the attempt runs and re-enabled on each failure path. Prices come from what is
	 * displayed, except a deposit presale, which stores the full price. Stock and per-person
	 * limits include the same goods already in the cart. Example: stock 10, 8 in the cart and a
	 * quantity of 3 gives 11, which is rejected.
	 */
	private void submit(View v){
		if(goodsSku==null){
			// With no matched SKU, the prompt text is shown instead, for example the heading plus
			// the unset property names.
			MyToast.showToast(context, goods_choise_tv1.getText().toString()+goods_choise_tv.getText().toString());
			
		}else{
			final int count=Integer.parseInt(goods_count.getText().toString());
			if(count<1 ){
				MyToast.showToast(context, "购买数量不能小于1");
			}else{
				final CartStore cartStore=new CartStore();
				cartStore.setStoreName(shop.getSupplyName());
				cartStore.setSupplyId(shop.getSupplyId());
				//原始供应商
				cartStore.getOriginalSupplyId().put(goods.getOriginalSupplyId()+"", goods.getOriginalSupplyId());
				CartGoods sg=new CartGoods();
				// For sysType "1" with a tier SKU, the quantity must reach the first tier's count.
				if(plpv!=null){
					String[] vals=plpv.getSalePriceArr().split(";");
					
						//看能否达到最小批发起拍数量
						int nowCount=Integer.parseInt(goods_count.getText().toString());
						int count1=Integer.parseInt(vals[0].split(":")[0]);
						if(nowCount<count1){
							MyToast.showToast(context, "没有达到最低批发数量");
							return;
						}
						sg.setPlpv(plpv);
					
				}
				
				v.setEnabled(false);
				String price="";
				String price1="";
				if(TextUtils.isEmpty(goodsSku.getActPrice())){
					price=goodsSku.getSalePrice();
				}else{
					price=goodsSku.getActPrice();
					price1=goodsSku.getSalePrice();
				}
				sg.setGoodsId(goods.getGoodsId()+"");
				sg.setGoodsName(goods.getGoodsName());
				sg.setGoodsThemeId(goodsThemeId);
				
				//原始供应商
				sg.setOriginalSupplyId(goods.getOriginalSupplyId());
				sg.setAgentSellerId(goods.getSupplyId());
				String img;
				if(!TextUtils.isEmpty(goodsSku.getSkuImg())){
					img=goodsSku.getSkuImg();
				}else{
					img=goods.getGoodsImgUrlArr().get(0);
				}
				sg.setMaxBuyNum(goodsSku.getLimitCounts());
				sg.setGoodsImg(img);
				sg.setMaxCount(goodsSku.getStock());
				sg.setMarketPrice(price1);
				sg.setOriginalPrice(price1);
				sg.setSalePrice(goods_price_tv.getText().toString());
				if(goodsSku.getExtendMaps()!=null&&goodsSku.getExtendMaps().get("activityPresale")!=null){
					ActivityPresaleVO apVo=JSON.parseObject(goodsSku.getExtendMaps().get("activityPresale").toString(), ActivityPresaleVO.class);
					int activityType = (Integer) goodsSku.getExtendMaps().get("activityType");
					//判断预售  ,非全款
					if(activityType==ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType() && apVo.getPaymentMethod()!=1){
						sg.setSalePrice(goods_presale_price_tv.getText().toString());
					}
				}
				sg.setQuantity(count);
				sg.setReBateRate(goodsSku.getReBateRate());//返现率
				sg.setExtendMaps(goodsSku.getExtendMaps());
				// pname joins the chosen values with a trailing "_". sku_names pairs each property
				// name with its value.
				String pname = "";
				String sku_names="";
				for (int i = 0; i < selectNames.length; i++) {
					pname+=selectNames[i]+"_";
					sku_names+=this.goodsSpec.getSpectList().get(i).getProperty().getName()+"："+this.selectNames[i]+"  ";
				}
				sg.setSku_property_name(pname);
				sg.setSku_names(sku_names);
				if(goodsSku.getSkuId()==null){
					KLog.e("goodsSku", "SkuId==null");
					MyToast.showToast(context, "商品数据异常");
					v.setEnabled(true);
				}else{
					sg.setSkuid(goodsSku.getSkuId()+"");
					//库存
					if((sg.getQuantity()+Const.getInstance().getSameGoodsCount(this, sg))>sg.getMaxCount()){
						v.setEnabled(true);
						MyToast.showToast(context, "数量超出商品库存");
					}
					
					//每人限购
					else if(sg.getMaxBuyNum()>0 &&(sg.getQuantity()+Const.getInstance().getSameGoodsCount(this, sg))>sg.getMaxBuyNum()){
						MyToast.showToast(context, "每人限购"+sg.getMaxBuyNum()+unit);
						v.setEnabled(true);
					}
					else{
						sg.setChecked(true);
						cartStore.getGoods().add(sg);
						cartStore.setCouponVos(storeCouponVo);
						isPresale=false;
						// Any extendMaps is expected to carry an Integer activityType; a presale
						// type routes to the cashier like buy-now.
						if(goodsSku.getExtendMaps()!=null){
							int activityType = (Integer) goodsSku.getExtendMaps().get("activityType");
							//判断预售
							if(activityType==ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()){
							isPresale = true;
							}
						}
						//is buy now
						if(isBuyNow || isPresale){
							ShopInfoHttp shopInfoHttp = new ShopInfoHttp(this);
					   	 	shopInfoHttp.getShopInfoById(new ReturnCallback(context, "getShopInfoById") {
						       @Override
						       public void onResponse(ReturnVo rv) {
						            if (TextUtils.isEmpty(rv.getData())) {
						                MyToast.showToast(context, context.getString(R.string.data_anomaly));
						                v.setEnabled(true);
						            } else {
						            	AddShopVo addShopVo = JSON.parseObject(rv.getData(), AddShopVo.class);
						            	if(TextUtils.isEmpty(addShopVo.getContactAddress())) {
						            		MyToast.showToast(context, "请先完善收货地址");
					    	            	Intent intent = new Intent(context,DeliveryGoodsAddressActivity.class);
					    	            	context.startActivity(intent);
					    	            	v.setEnabled(true);
					    	            } else {
					    	            	cartStores=new ArrayList<CartStore>();
											cartStores.add(cartStore);
											Const.getInstance().goToCashierClickListener(v, GoodsSkuActivity.this, cartStores, new Const.CartGoodsListener() {
												
												@Override
												public void setSdia(SubStoreDialog sdia) {
													GoodsSkuActivity.this.sdia=sdia;
												}
												
												@Override
												public void goodsSnapshot(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos) {
													goodsStatusCheck(sdia,goodsInfos);
												}
												
												@Override
												public void canContinue() {
												}
											});
											v.setEnabled(true);
					    	            }
						            }
						        }
						    });
							
						}else{
							// The add-to-cart path re-enables the button 100 ms after starting the
							// snapshot check.
							findGoodsInfoSnapshotVo(cartStore,count);
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									v.setEnabled(true);
								}
							}, 100);
						}
					}
				}
			
			}
		}
	}
	
	/**
	 * Finds the cart goods matching each snapshot by goodsId and skuId text and dismisses the
	 * dialog. Status 1 shows a message and stops the whole check without closing. Every other
	 * matched case closes with result -2: status 2 after a stock message, or after a validation,
	 * minimum-order or price-change message. When both prices are zero outside sysType "1", the
	 * screen closes without a message.
	 */
	private void goodsStatusCheck(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos){
		for (GoodsInfoSnapshotVo info : goodsInfos) {
			for (CartStore cs : cartStores) {
				for (CartGoods vo: cs.getGoods()) {
					if(vo.getGoodsId().equals(info.getGoodsId()+"") 
							&& vo.getSkuid().equals(info.getSkuId()+"")){
						if(sdia!=null){
							//不展示最新的 延迟强制刷新的问题
							sdia.dismiss();
						}
						//非法状态
						if(info.getStatus()==1){
							MyToast.showToast(context, "商品已下架");
							return;
						}
						if(info.getStatus()==2){
							MyToast.showToast(context, "商品库存不足");
							setResult(-2);
			            	finish();
			            	return;
						}
						if(!TextUtils.isEmpty(info.getGoodsValidateStr())){
							MyToast.showLongToast(context,info.getGoodsValidateStr());
						}else if(info.getOriginalPrice()==0&&info.getSalesPrice()==0){
							if(getIntent().getStringExtra("sysType").equals("1")&&info.getOriginalPrice()==0&&info.getSalesPrice()==0){
								MyToast.showToast(context, "起批量变动，重新加载数据");
							}
						}
						//价格变动
						else{
							MyToast.showToast(context, "商品价格变动，重新加载数据");
			            }
						setResult(-2);
		            	finish();
					}
				}
			}
		}
		
	}
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			if(cartBroadcast!=null){
				unregisterReceiver(cartBroadcast);
			}
		 }
	 
	 /**
	  * Inner, non-static receiver, so it can reach sdia and goodsStatusCheck. State 1 only
	  * dismisses the dialog. Any other state with a non-empty msg parses msg as a JSON array of
	  * snapshots and checks them.
	  */
	 public class CartBroadcast extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("tsh.greate.order.state")) {
					int state=intent.getIntExtra("state", 0);
					String msg=intent.getStringExtra("msg");
					if (state==1) {
						if(sdia!=null){
							sdia.dismiss();
						}
					}else if(!TextUtils.isEmpty(msg)){
						goodsStatusCheck(sdia, JSON.parseArray(msg, GoodsInfoSnapshotVo.class));
					}
				}
			}

		}
}
