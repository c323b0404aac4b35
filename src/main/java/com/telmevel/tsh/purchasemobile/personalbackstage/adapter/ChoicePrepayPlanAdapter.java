/*
 * Lists prepay plans, each row holding a nested MyListView of the plan's entries plus a heading
 * built from the first entry's maximum monthly gift amount. Tapping an entry unchecks the entries
 * of every plan, checks the tapped one, redraws the outer list, and then reports the plan and
 * entry positions to the OnItemClickListener. Redrawing rebinds each row with a fresh nested
 * adapter, so the check drawables follow the flags. Check state is stored on the entry objects in
 * the caller's list.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ViewHolder;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayEntryVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayProgrammeVo;

import java.util.ArrayList;
import java.util.List;

public class ChoicePrepayPlanAdapter extends BaseAdapter {

	private Context mContext;
	private List<PrepayProgrammeVo> mData = new ArrayList<PrepayProgrammeVo>();
	/**
	 * May be null. Taps then still move the check state but report nothing.
	 */
	private OnItemClickListener mListener;
	
	public ChoicePrepayPlanAdapter(Context ctx, List<PrepayProgrammeVo> list,OnItemClickListener listener) {
		mContext = ctx;
		mData = list;
		mListener = listener;
	}

	@Override
	public int getCount() {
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
		HoldView hv = null;
		// A recycled view without a tag is the placeholder made for a null plan. It is re-inflated
		// here rather than cast, because casting its missing tag would give no holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = View.inflate(mContext,R.layout.adapter_choice_prepay_plan, null);
			hv = new HoldView();
			hv.mylistview = (MyListView) convertView.findViewById(R.id.mylistview);
			hv.tv_plan_name = (TextView) convertView.findViewById(R.id.tv_plan_name);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		
		final PrepayProgrammeVo vo = mData.get(position);
		if(vo!=null){
			// A new nested adapter and click listener are attached on every bind, because a
			// recycled row may have shown another plan and the listener must capture this row's
			// position.
			hv.mylistview.setAdapter(new ItemAdapter(vo.getmList()));
			hv.mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					// Only one entry across all plans can be checked at a time
					for (int i = 0 ; i < mData.size() ; i++) {
						// Plans that are null or have no entry list are skipped.
						if (mData.get(i) == null || mData.get(i).getmList() == null) {
							continue;
						}
						for (int j = 0 ; j < mData.get(i).getmList().size() ; j++) {
							mData.get(i).getmList().get(j).setCheck(false);
						}						
					}
					// position is the plan row and index is the entry inside it. Tapping the
					// second entry of plan 1 checks mData.get(1).getmList().get(1).
					mData.get(position).getmList().get(index).setCheck(true);
					// The outer redraw rebinds each row and creates new ItemAdapters that read the
					// updated isCheck flags.
					notifyDataSetChanged();
					if(mListener!=null){
						mListener.onItemClickListener(position, index);
					}
				}
			});
		
			// The heading is cleared first, so a recycled row shows no heading when this plan has
			// no entries.
			hv.tv_plan_name.setText("");
			if(vo.getmList()!=null && vo.getmList().size()>0 ){
				// Only the first entry's max_give_money is used for the heading.
				hv.tv_plan_name.setText("月累计最高赠送金额"+vo.getmList().get(0).getMax_give_money()+"元");
			} 	
			
		}else{
			// A null plan gets an empty untagged View. Its missing tag makes the check above
			// inflate a real row if this view is recycled.
			convertView = new View(mContext);
		}
		return convertView;
	}
	

	/**
	 * Adapter over one plan's entries. It is an inner class so that it can use the outer mContext
	 * when inflating rows and loading drawables.
	 */
	class ItemAdapter extends BaseAdapter{
		
		private List<PrepayEntryVo> data = new ArrayList<PrepayEntryVo>();
		
		public ItemAdapter(List<PrepayEntryVo> list){
			// A null or empty list leaves the initial empty ArrayList in place, so getCount
			// returns 0 rather than failing on null.
			if(!ListUtils.isEmpty(list)){
				data = list; 
			}
		} 

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.layout_choice_prepay_plan_item, null );
			}
			
			PrepayEntryVo vo = data.get(position);
			if(vo!=null){
				TextView tv_plan_name = (TextView) ViewHolder.getView(convertView, R.id.tv_plan_name);
				// Entries with a positive coupon count use the coupon wording, and all others use
				// the scheme wording.
				if(vo.getCoupon_count()>0){
					tv_plan_name.setText(AppUtil.splicingCouponText(vo));
				}else{
					tv_plan_name.setText(AppUtil.splicingSchemeText(vo));
				}
				
				Drawable drawable = null;
				// Entry rows are rebuilt on each bind, so the drawable always follows the current
				// isCheck flag.
				if(vo.isCheck()){
					drawable = mContext.getResources().getDrawable(R.drawable.ck_check);
				}else{
					drawable = mContext.getResources().getDrawable(R.drawable.ck_uncheck);
				}
				// setCompoundDrawables draws only within the bounds already set, so they are sized
				// to the drawable's minimum width and height first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_plan_name.setCompoundDrawables(drawable, null, null, null);
			}
			return convertView;
		}
		
	}

	private class HoldView {
		MyListView mylistview;
		TextView tv_plan_name;
	}
	
	/**
	 * Receives the plan row as parentPosition and the tapped entry within that plan as
	 * childPosition, after the check state has been updated and redrawn.
	 */
	public interface OnItemClickListener{
		public abstract void onItemClickListener(int parentPosition,int childPosition);
	} 
}
