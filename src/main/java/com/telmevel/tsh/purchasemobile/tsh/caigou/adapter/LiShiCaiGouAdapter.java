/*
 * Turns a list of supplier groups into one flat swipeable list, where each group's rows begin with
 * a header row followed by its goods rows. Every position lookup walks mListData, adding up each
 * group's getItemCount() until the position falls inside a group, so all lookups rely on that
 * count matching the group's rows. getView binds header rows through addGategoryView and goods
 * rows through addLitView. Their listeners change selection flags on the shared data objects and
 * call notifyDataSetChanged. Deleting a goods row calls the server first and edits mListData only
 * in onResponse.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.BaseSwipListAdapter;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartDataVo;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartGoodsInfo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.DeleteDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiShiCaiGouAdapter extends BaseSwipListAdapter {
    /**
     * Header rows use type 0 and goods rows type 1. Since getViewTypeCount returns 2, the list
     * recycles each layout only into rows of the same type, which keeps the holder casts in
     * getView valid.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Held by reference, not copied, so clear and addAll change the caller's list and getDatas
     * hands back that same list.
     */
    private List<ShoppingCartDataVo> mListData;
    private Context mContext;
    private LayoutInflater mInflater;
    
    public LiShiCaiGouAdapter(Context context,List<ShoppingCartDataVo> data) {
        super();
        this.mContext = context;
        mListData = data;
        mInflater=LayoutInflater.from(mContext);
    }
    
    public void clear(){
    	mListData.clear();
    	this.notifyDataSetChanged();
    }
    
    public List<ShoppingCartDataVo> getDatas(){
    	return mListData;
    }
    
    /**
     * Null or empty input is ignored without a refresh; otherwise the groups are appended to the
     * shared list.
     */
    public void addAll(List<ShoppingCartDataVo> datas){
    	if(datas!=null&&datas.size()>=1){
    		mListData.addAll(datas);
    		this.notifyDataSetChanged();
    	}
    }

    @Override
    public int getCount() {

        int count = 0;
        if (mListData != null) {
			for (ShoppingCartDataVo shop : mListData) {
	 
	            count += shop.getItemCount();
	 
	        }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
 
    
        // Subtracting each group's start offset turns the flat position into an offset inside a
        // group. With counts 3 and 2, position 4 is offset 4 in the first group, which is too big,
        // then offset 1 in the second. A position that matches no group returns null.
        if (mListData != null && position >=0 && position <= getCount()) {
            int categroyFirstIndex = 0;
 
            for (ShoppingCartDataVo shop : mListData) {
 
                int size = shop.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex < size) {
                    return shop.getItem(categoryIndex);
                }
 
                categroyFirstIndex += size;
            }
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    /**
     * Uses the same walk as getItem but returns the group itself, which header binding and
     * isShopGoodsSelect rely on; a position matching no group gives null.
     */
    public Object getCategroy(int position){
    	if (mListData != null && position >=0 && position <= getCount()) {
            int categroyFirstIndex = 0;
 
            for (ShoppingCartDataVo shop : mListData) {
 
                int size = shop.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex < size) {
                    return shop;
                }
 
                categroyFirstIndex += size;
            }
        }
        return null;
    }
    
    /**
     * 获取类型的位置
     * 
     */
    public int getCateGoryIndex(int position) {
        // Returns the group's index in mListData. An in-range position matching no group returns
        // the number of groups, and a null list or a position outside 0..getCount() returns 1.
        if (mListData != null && position >=0 && position <= getCount()) {
	    	int index = 0;
            int categroyFirstIndex = 0;
 
            for (ShoppingCartDataVo category : mListData) {
 
                int size = category.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex < size) {
                    return index;
                }
                index++;
                categroyFirstIndex += size;
            }
            return index;
        }
        return 1;
    }
 
    /**
     * 获取子控件位置
     * 
     */
    public int getChilderIndex(int position) {
        // Returns the offset inside the group minus one, so the first goods row after a header is
        // 0 and the header itself is -1. With counts 3 and 2, position 4 gives 0. A position
        // matching no group returns 0.
        int categroyFirstIndex = 0;
        for (ShoppingCartDataVo shop : mListData) {
            int size = shop.getItemCount();
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex < size) {
                return categoryIndex-1;
            }
 
            categroyFirstIndex += size;
        }
        return 0;
    }
 
    @Override
    public int getItemViewType(int position) {
        if (mListData != null && position >=0 && position <= getCount()) {
            int categroyFirstIndex = 0;
            for (ShoppingCartDataVo shop : mListData) {
 
                int size = shop.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }if(categoryIndex >0 && categoryIndex < size-1){
                    return TYPE_ITEM;
                }
                categroyFirstIndex += size;
            }
        }
        return TYPE_ITEM;
    }


	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because header rows are disabled in isEnabled below.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }

	@Override
	public boolean getSwipEnableByPosition(int position) {
		// Headers cannot be swiped, so only goods rows respond to swiping.
		return getItemViewType(position) != TYPE_CATEGORY_ITEM;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	
		HoldViewGoods holdGoods = null;
		HoldViewShop holdShop = null;
		int itemViewType = getItemViewType(position);
		
		// Each branch reuses the holder tagged on a recycled convertView, or inflates a new view
		// and tags a new holder; the branch is chosen by getItemViewType alone.
		switch (itemViewType) {
		case TYPE_CATEGORY_ITEM:
			 
			if (convertView == null) {
 
	            convertView = mInflater.inflate(R.layout.ui_shoppingcart_parent_item, null);
	 
	            holdShop = new HoldViewShop(convertView);
	            convertView.setTag(holdShop);
	        } else {
	        	holdShop=(HoldViewShop)convertView.getTag();
	        }
			
			addGategoryView(position, holdShop);
			 
			break;
		case TYPE_ITEM:
			 
	        if (convertView == null) {
	 
	            convertView = mInflater.inflate(R.layout.ui_shoppingcart_child_item, null);
	 
	            holdGoods = new HoldViewGoods(convertView);
	            convertView.setTag(holdGoods);
	        } else {
	        	holdGoods=(HoldViewGoods)convertView.getTag();
	        }
	        
	        addLitView(position,holdGoods,convertView);
	 
	        break;
		}

		 return convertView;
	}

	private class HoldViewShop{
		private TextView tvShopName;
		public CheckBox cbSelectAll;
		private TextView more;
		private LinearLayout ll_store;
		
		public HoldViewShop(View view){
			tvShopName=(TextView)view.findViewById(R.id.tv_shoppingcart_parent_item_shopname);
			cbSelectAll=(CheckBox)view.findViewById(R.id.cb_shoppingcart_parent_item_shopAll);
			more = (TextView) view.findViewById(R.id.tv_more);
			ll_store = (LinearLayout) view.findViewById(R.id.ll_store);
		}
	}
	
	private class HoldViewGoods{
		private ImageView img;
		private TextView tvName;
		private TextView tvPrice;
		private TextView tvColor;
		private CheckBox cbGood;
		private TextView tv_shixiao;
		private TextView tvSku;
		private TextView delete_tv;
		private TextView price_change_tv;
		
		public HoldViewGoods(View view){
			img = (ImageView)view.findViewById(R.id.ui_img_cart_child_item);
			tvPrice = (TextView)view.findViewById(R.id.tv_cart_child_item_goodprice);
			cbGood = (CheckBox) view.findViewById(R.id.cb_cart_child_item);
			tvName = (TextView) view.findViewById(R.id.tv_cart_child_item_goodName);
			tvColor = (TextView) view.findViewById(R.id.tv_cart_child_item_goocolor);
			tv_shixiao = (TextView) view.findViewById(R.id.tv_shixiao);
			delete_tv=(TextView)view.findViewById(R.id.delete_tv);
			price_change_tv=(TextView)view.findViewById(R.id.price_change_tv);
		}
	}

	private void addGategoryView(int position,final HoldViewShop holdShop){
		// A group whose name contains the fixed marker text is shown under a fixed substitute
		// label; any other group shows its own name.
		final ShoppingCartDataVo shop = (ShoppingCartDataVo) getCategroy(position);
		String shopName="惠选供应商";
		if(!shop.getShopingName().contains("淘实惠")){
			shopName=shop.getShopingName();
		}
		holdShop.tvShopName.setText(shopName);
		holdShop.cbSelectAll.setChecked(shop.getHasSelectAll());
		holdShop.ll_store.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent=new Intent(mContext,StoreActivity.class);
                 // supplyId is sent as a string extra.
                 intent.putExtra("supplyId", shop.getSupplyId()+"");
                 mContext.startActivity(intent);
				
			}
		});
		holdShop.cbSelectAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tap has already toggled the checkbox, so its new state is copied to every
				// goods of the group and to the group flag. The refresh then redraws the goods
				// checkboxes to match.
				if(holdShop.cbSelectAll.isChecked()){
					hasShopAllSelect(shop,true);
				}else{
					hasShopAllSelect(shop,false);
				}
				shop.setHasSelectAll(holdShop.cbSelectAll.isChecked());
				notifyDataSetChanged();
			}
		});
	}
	
	private void addLitView(final int position,final HoldViewGoods holdGoods,View convertView){
		// Every visible property is set on each bind because the holder may come from a recycled
		// row.
		final ShoppingCartGoodsInfo good = (ShoppingCartGoodsInfo) getItem(position);
		
		holdGoods.tvName.setText(""+good.getGoodsName());
		holdGoods.cbGood.setChecked(good.getHasSelect());
		holdGoods.tvPrice.setText(good.getCurrentPrice()+"元");
		holdGoods.tvColor.setText(good.getSkuMsgWord());
		if (!TextUtils.isEmpty(good.getChangePrice())) {
			holdGoods.price_change_tv.setVisibility(View.VISIBLE);
			holdGoods.price_change_tv.setText(good.getChangePrice());
		}else {
			holdGoods.price_change_tv.setVisibility(View.GONE);
		}
		String tag=(String)holdGoods.img.getTag();
		// Status 0 shows the tv_shixiao label and hides and disables the checkbox, and status 1
		// does the reverse. Any other status leaves whatever the recycled view last showed.
		if(good.getGoodsStatus()==0){
			holdGoods.tv_shixiao.setVisibility(View.VISIBLE);
			holdGoods.cbGood.setVisibility(View.GONE);
			holdGoods.cbGood.setEnabled(false);
		}else if(good.getGoodsStatus()==1){
			holdGoods.tv_shixiao.setVisibility(View.GONE);
			holdGoods.cbGood.setVisibility(View.VISIBLE);
			holdGoods.cbGood.setEnabled(true);
		}
		// The image tag holds the bare URL of the last image requested, so rebinding the same
		// goods skips a reload; the request itself adds the SIZE494 suffix.
		if(TextUtils.isEmpty(tag)||!tag.equals(good.getGoodsImgUr())){
			ImageLoaderUtil.displayImage(good.getGoodsImgUr()+ImageLoaderUtil.SIZE494, holdGoods.img);
			holdGoods.img.setTag(good.getGoodsImgUr());
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                intent.putExtra("goodsId", good.getGoodsId());
                mContext.startActivity(intent);
				
			}
		});
		holdGoods.cbGood.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(holdGoods.cbGood.isChecked()){
					good.setHasSelect(true);
				}else{
					good.setHasSelect(false);
				}
				// After the goods flag changes, this recomputes the header's select-all flag from
				// the whole group and refreshes.
				isShopGoodsSelect(position);
				
			}
		});
		
		holdGoods.delete_tv.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
						//弹框确认删除
				final DeleteDialog dialog=new DeleteDialog(mContext);
				dialog.show();
				dialog.ok_tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((BaseActivity) mContext).showLoading();
						// The casts need mContext to be a BaseActivity and an Activity, or the OK
						// tap throws ClassCastException. The goods id goes to the server as a
						// string, and local data changes only once onResponse runs.
						new CaiGouHttp((Activity) mContext).delShopHistoryGoods(""+good.getId(), new ReturnCallback(mContext, "delShopHistoryGoods") {
							
							@Override
							public void onResponse(ReturnVo rv) {
								((BaseActivity) mContext).dismissLoading();
								dialog.dismiss();
								// The group is found by the goods object itself, because the list
								// may have changed since the row was bound.
								// The row's goods object is removed from its group. If that leaves
								// the group with no goods, the whole group is dropped with a
								// second refresh.
								for (int i = 0; i < mListData.size(); i++) {
									ShoppingCartDataVo shop = mListData.get(i);
									if (shop.getGoodsData().remove(good)) {
										notifyDataSetChanged();
										if (shop.getGoodsData().size() == 0) {
											mListData.remove(i);
											notifyDataSetChanged();
										}
										break;
									}
								}
							}
							
							@Override
							public void onError(Call call, Exception e) {
								// On error only the loading state is cleared. The dialog stays
								// open and the row stays in the list, so OK can be tapped again.
								super.onError(call, e);
								((BaseActivity) mContext).dismissLoading();
							}
						});
					}
				});
				dialog.cancel_tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}
	
	/**设置商店一键选中
	 * @param shop
	 * @param has
	 */
	private void hasShopAllSelect(ShoppingCartDataVo shop,boolean has){
		// Sets the same flag on every goods of the group, whatever its status; the caller
		// refreshes the list afterwards.
		for (ShoppingCartGoodsInfo g : shop.getGoodsData()) {
			g.setHasSelect(has);
		}
	}
	
	/**判断商店
	 * @param position
	 */
	private void isShopGoodsSelect(int position){
		// Starts true, so a group with no goods counts as all selected; the first unselected goods
		// stops the loop.
		boolean all=true;
		ShoppingCartDataVo shop=(ShoppingCartDataVo)getCategroy(position);
		// The cast needs getGoodsData() to return an ArrayList; any other List type throws
		// ClassCastException.
		ArrayList<ShoppingCartGoodsInfo> goodList=(ArrayList<ShoppingCartGoodsInfo>) shop.getGoodsData();
		for (ShoppingCartGoodsInfo g : goodList) {
			if(!g.getHasSelect()){
				all=false;
				break;
			}
		}
		shop.setHasSelectAll(all);
		notifyDataSetChanged();
	}
}
