/*
 * Binds order line items to list rows, showing image, name, SKU text, unit price and quantity,
 * plus an after-sales label whose text depends on the order status, the item's back status and its
 * payment type. The constructor takes the order-level values (id, number, type, status, amounts,
 * supplier id and payment flag) once, and every row reuses them. Rows change behavior only when
 * the hosting context's class is OrderDetailsActivity. There they show a nested list of back order
 * numbers and get click handlers that open the goods detail page, the refund detail page or the
 * refund/return application page.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.RefundDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderGoodsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsAdapter extends BaseAdapter{
	private Context mContext;
	private List<OrderGoodsInfo> mData = new ArrayList<OrderGoodsInfo>();
	private long orderId ;
	private String orderNo = "";
	private int orderStatus;
	private String actualAmount;//订单实际支付总金额
	private String totalNumber;
	private int orderType;
	private int status;
	private long supplierId;//供应商ID  退款跳转的时候用
	private String activityName;
	private boolean isWebankPay;//是否是微众支付
	private Integer backStatus;//售后状态
	/**
	 * The context's toString must hold a fully qualified class name followed by '@', because the
	 * constructor cuts the simple class name out of it. The data list is kept by reference.
	 */
	public GoodsAdapter(Context contect,List<OrderGoodsInfo> data,long orderid,String orderno,int ordertype,int orderstatus,String actualAmount,String totalNumber,long id,boolean isWebankPay){
		mContext = contect;
		this.mData = data;
		orderId = orderid;
		orderNo = orderno;
		orderType = ordertype;
		orderStatus = orderstatus;
		this.actualAmount = actualAmount;
		this.totalNumber = totalNumber;
		supplierId = id;
		String subName = mContext.toString();
		// Takes the text between the last '.' and the first '@'. For example,
		// "com.example.OrderDetailsActivity@4f2a" gives "OrderDetailsActivity", and getView
		// compares against that name to turn on the detail-page behavior.
		activityName = subName.substring(subName.lastIndexOf(".")+1, subName.indexOf("@"));
		this.isWebankPay = isWebankPay;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView hv ;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.good_adapter, null);
			hv = new HoldView();
			//图片
			hv.IvGoods = (ImageView) convertView.findViewById(R.id.iv_good_iamge);
			//商品名称
			hv.TvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			//价格
			hv.TvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			//商品规格
			hv.TvGoodsSKU = (TextView) convertView.findViewById(R.id.tv_goods_sku);
			//退货退款
			hv.mTvStutas = (TextView) convertView
					.findViewById(R.id.tv_goods_status_one);
			//总数
			hv.TvGoodsSum = (TextView) convertView.findViewById(R.id.tv_goods_number);
			//退款记录
			hv.ll_tuikuang = (LinearLayout) convertView
					.findViewById(R.id.ll_tuikuang);
			hv.tuikuang_listview = (MyListView) convertView.findViewById(R.id.tuikuang_listview);
			hv.view_tuikuang_one = convertView.findViewById(R.id.view_tuikuang_one);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		// Appends an image-processing query that asks for a 200x200 resize at quality 80 to the
		// item's image URL.
		String style = "?x-oss-process=image/resize,w_200,h_200/quality,q_80";
		//切换显示图片样式设置
		ImageLoaderUtil.displayImage((mData.get(position).getGoodsImg()+style), hv.IvGoods );
		//商品名称
		hv.TvGoodsName.setText(mData.get(position).getGoodsName());
		
		//商品规格信息
		hv.TvGoodsSKU.setText(mData.get(position).getSkuMsg());
		//单价
		hv.TvGoodsPrice.setText(mData.get(position).getUnitPrice());
		//数量
		hv.TvGoodsSum.setText("x"+mData.get(position).getNumber());
		//需要动态的设置服务标识
		List<String> goodsServers = mData.get(position).getGoodsServers();
		// Each flag is either its own key or empty. For example, servers ["quality_refund"] give
		// reason_return "" and quality_refund "quality_refund". Both flags go to the record list
		// and to the refund pages.
		String reason_return = "";
		String quality_refund = "";
		if (goodsServers!=null && goodsServers.contains("no_reason_return")) {
			reason_return = "no_reason_return";
		}
		if (goodsServers!=null && goodsServers.contains("quality_refund")) {
			quality_refund = "quality_refund";
		}
		// Only the order detail page shows the record of back order numbers. A null or empty list
		// hides both the record block and its divider.
		if("OrderDetailsActivity".equals(activityName)){
			if(mData.get(position).getBackOrderNos() != null){
				List<String> backOrderNos = mData.get(position).getBackOrderNos();
				if(backOrderNos.size() == 0){
					hv.ll_tuikuang.setVisibility(View.GONE);
					hv.view_tuikuang_one.setVisibility(View.GONE);
				}else{
					hv.ll_tuikuang.setVisibility(View.VISIBLE);
					hv.view_tuikuang_one.setVisibility(View.VISIBLE);
					// Each bind builds a new record adapter from this row's back order numbers,
					// with the order type and supplier id passed as strings.
					hv.tuikuang_listview.setAdapter(new TuiKuangRecordAdapter(mContext, backOrderNos, orderType+"", supplierId+"", reason_return, quality_refund));
					AppUtil.setListViewHeightBasedOnChildren(hv.tuikuang_listview);
				}
			}else{
				hv.ll_tuikuang.setVisibility(View.GONE);
				hv.view_tuikuang_one.setVisibility(View.GONE);
			}
		}
		status = mData.get(position).getStatus(); 

		String isCod = mData.get(position).getSalemanPayType();
		//售后状态
		Integer backStatus = mData.get(position).getBackStatus();
		//订单状态
		if(3 == orderStatus || 4 == orderStatus || 5 == orderStatus || 6 == orderStatus)
		{
			
			// For order statuses 3 to 6, a non-null back status other than 7 means an after-sales
			// case exists. A value of 8 shows "退款完成", 10 shows "仲裁失败", and any other value shows
			// "退款中".
			if(backStatus != null && 7 != backStatus)
			{
				if(8 == backStatus)
				{
					hv.mTvStutas.setVisibility(View.VISIBLE);
					hv.mTvStutas.setText("退款完成");
				}else if(10 == backStatus)
				{
					hv.mTvStutas.setVisibility(View.VISIBLE);
					hv.mTvStutas.setText("仲裁失败");
				}else{
					hv.mTvStutas.setVisibility(View.VISIBLE);
					hv.mTvStutas.setText("退款中");
				}
			}else
			{
				// With no such case, only the order detail page offers the "退款/退货" entry. The
				// entry is hidden, with its space kept, when the payment type is "1". For order
				// type 6 it is offered only at order status 6.
				if("OrderDetailsActivity".equals(activityName))
				{
					
					if(6 == orderType)
					{
						if(6 == orderStatus)
						{
							if(!TextUtils.isEmpty(isCod) && isCod.equals("1"))
							{
								hv.mTvStutas.setVisibility(View.INVISIBLE);
							}else
							{
								hv.mTvStutas.setVisibility(View.VISIBLE);
								hv.mTvStutas.setText("退款/退货");
							}
							
						}else
						{
							hv.mTvStutas.setVisibility(View.INVISIBLE);
						}
						
					}else
					{
						if(!TextUtils.isEmpty(isCod) && isCod.equals("1"))
						{
							hv.mTvStutas.setVisibility(View.INVISIBLE);
						}else
						{
							hv.mTvStutas.setVisibility(View.VISIBLE);
							hv.mTvStutas.setText("退款/退货");
						}
					}
					
				}
				else
				{
					hv.mTvStutas.setVisibility(View.INVISIBLE);
				}
			}
		}
		// The label text is read once per bind and captured, so the click handler acts on the text
		// this row was bound with. The three refund texts open the refund details, "退款/退货" opens
		// the application page, and any other text does nothing.
		final String stutasText = hv.mTvStutas.getText().toString().trim();
		
		// Listeners are set anew on every bind, so a recycled row opens pages for the position it
		// now shows. Rows outside the detail page get no listeners from this code.
		if("OrderDetailsActivity".equals(activityName)){
			hv.mTvStutas.setEnabled(true);
			hv.mTvStutas.setClickable(true);
			
			//整体条目点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转到商品详情
					PagerEnter.gotoGoodsDetailActivity(mContext, null,
							mData.get(position).getGoodsId());
				}
			});
			//售后状态点击
			hv.mTvStutas.setOnClickListener(new View.OnClickListener() {
				// Rewritten on each click below.
				private String backOrderNo;
				
				@Override
				public void onClick(View v) {
					// Recomputes the same service flags as getView, from the current item at click
					// time.
					List<String> goodsServers = mData.get(position).getGoodsServers();
					String reason_return = "";
					String quality_refund = "";
					if (goodsServers!=null && goodsServers.contains("no_reason_return")) {
						reason_return = "no_reason_return";
					}
					if (goodsServers!=null && goodsServers.contains("quality_refund")) {
						quality_refund = "quality_refund";
					}
					
					if("退款中".equals(stutasText)||"退款完成".equals(stutasText)||"仲裁失败".equals(stutasText))
					{
						//跳转到退款/退货明细
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("backOrderNo", mData.get(position).getBackOrderNo());
						MobclickAgent.onEvent(mContext, "GoodsAdapetr_RefundDetails", map);
						// The refund details page gets a fixed status "1", the order type as an
						// int, the supplier id as a string, the item's back order number, both
						// service flags and the payment flag.
						Intent in = new Intent(mContext,RefundDetailsActivity.class);
						in.putExtra("status","1");
						in.putExtra("orderType", orderType);
						in.putExtra("supplierId", supplierId+"");
						in.putExtra("backOrderNo", mData.get(position).getBackOrderNo());
						in.putExtra("applyType", reason_return);
						in.putExtra("quality", quality_refund);
						in.putExtra("isWebankPay", isWebankPay);
						mContext.startActivity(in);
					}
					else if("退款/退货".equals(stutasText))//退款/退货 申请售后
					{
						// This holds the clicked row's back order number. That decides whether
						// type "3" or "1" is sent.
						backOrderNo = mData.get(position).getBackOrderNo();
						// The item's quantity and status are sent along with the order-level id,
						// number, amounts and flags. Two arguments are passed as empty strings.
						Integer num = mData.get(position).getNumber();
						int goodsStatus = mData.get(position).getStatus();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("backOrderNo", mData.get(position).getBackOrderNo());
						MobclickAgent.onEvent(mContext, "GoodsAdapetr_BeforeDelivergoods", map);
						//退款/退货申请页面，已有退货单号时类型为3，否则为1
						if(backOrderNo== null || "".equals(backOrderNo)){
							PagerEnter.gotoBeforeDelivergoodsActivity(mContext,String.valueOf(orderId),
									orderNo,
									orderStatus,
									String.valueOf(mData.get(position).getOrderDetailId()),
									orderType,String.valueOf(goodsStatus),"1",num,"","",actualAmount,totalNumber,reason_return,quality_refund,isWebankPay);
						}else{
							PagerEnter.gotoBeforeDelivergoodsActivity(mContext,String.valueOf(orderId),
									orderNo,
									orderStatus,
									String.valueOf(mData.get(position).getOrderDetailId()),
									orderType,String.valueOf(goodsStatus),"3",num,"","",actualAmount,totalNumber,reason_return,quality_refund,isWebankPay);
						}
			}
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches the row's child views in the view tag, so getView skips findViewById on recycled
	 * rows.
	 */
	private class HoldView {
		//商品名称
		TextView TvGoodsName;
		//商品条目的图片
		ImageView  IvGoods;
		//商品单价
		TextView TvGoodsPrice;
		//商品的数量
		TextView TvGoodsSum;
		//商品状态
		TextView mTvStutas;
		//商品规格
		TextView TvGoodsSKU;
		TextView TvGoodsBackGoodsTypes;//商品退货类型
		//单品佣金
		TextView mTvCommision;
		/**
		 * The back order record block, its nested list and its divider, shown only on the order
		 * detail page.
		 */
		LinearLayout ll_tuikuang;
		MyListView tuikuang_listview;
		View view_tuikuang_one; 
		
	}
}
