/*
 * Lists order logistics messages in a ListView. getView reuses rows through a ViewHolder kept in
 * the row's tag, parses each LogiAndTransBean's extras JSON into an ExtrasVo, and fills the order
 * number, carrier, waybill number, date, goods image and a status line chosen by pushType. The
 * list is used as given and is not copied.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private Context ctx;

    private String sysType;

    /**
     * The caller's list itself, so changes to it show after notifyDataSetChanged.
     */
    private List<LogiAndTransBean> mList;
    private LayoutInflater inflater;

    public LogisticsAdapter(Context ctx, String sysType, List<LogiAndTransBean> mList) {
        this.ctx = ctx;
        this.sysType = sysType;
        this.mList = mList;
        inflater = LayoutInflater.from(this.ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids do not follow items when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // First use of a row: inflate it, bind a holder and keep it in the tag; recycled rows
            // take their holder from the tag.
            convertView = inflater.inflate(R.layout.message_logistics_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogiAndTransBean data = mList.get(position);
        // The substring covers the whole string, so e equals the extras text. A null getExtras()
        // gives an empty string.
        String e = data.getExtras() == null ? "" : data.getExtras().substring(0,data.getExtras().length());
        KLog.e("----------------------",e);//KLog日志

        KLog.e("------getid----------------",data.getId());
        KLog.e("------data----------------",data.toString());
        // 附加信息是JSON字符串，解析成ExtrasVo
        ExtrasVo extrasVo = JSONObject.parseObject(e, ExtrasVo.class);

        // Absent or empty extras give a null ExtrasVo, and then the three text fields are blanked
        // instead of keeping a recycled row's text.
        holder.itemMessageLogisticsOrderid.setText(extrasVo == null ? "" : extrasVo.getOrderNo());
        holder.itemMessageLogisticsOrderSendReciver.setText(extrasVo == null ? "" : extrasVo.getLogisticType());
        holder.itemMessageLogisticsWaybillId.setText(extrasVo == null ? "" : extrasVo.getLogisticNo());

        // createDate is epoch milliseconds, shown in the device's time zone.
        holder.itemMessageLogisticsDate.setText(getStringFormatDataFromLong(data.getCreateDate()));

        if(extrasVo != null && !TextUtils.isEmpty(extrasVo.getImg())){
            ImageLoaderUtil.displayImage(extrasVo.getImg(), holder.itemMessageLogisticsIcon);

        }else{
            // Clearing the image matters because recycled rows would otherwise keep the last row's
            // picture.
            holder.itemMessageLogisticsIcon.setImageDrawable(null);
        }

        // 4 means shipped and 5 means signed for; any other pushType leaves the status text
        // already in the row.
        if(data.getPushType() == 4){
            holder.itemMessageLogisticsStatus.setText("订单已发货");
        }else if(data.getPushType() == 5){
            holder.itemMessageLogisticsStatus.setText("订单已签收");
        }

        return convertView;
    }

    /**
     * Formats epoch milliseconds in the default time zone with a new formatter on each call; for
     * example, 0 gives "1970-01-01 00:00:00" when that zone is UTC.
     */
    public String getStringFormatDataFromLong(long reviewDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(reviewDate);
        String sd = sdf.format(d);
        return sd;
    }

    /**
     * Holds one row's views, which ButterKnife fills from the row when the holder is built.
     */
    static class ViewHolder {
        @Bind(R.id.item_message_logistics_status)
        TextView itemMessageLogisticsStatus;
        @Bind(R.id.item_message_logistics_date)
        TextView itemMessageLogisticsDate;
        @Bind(R.id.item_message_logistics_orderid_name)
        TextView itemMessageLogisticsOrderidName;
        @Bind(R.id.item_message_logistics_orderid)
        TextView itemMessageLogisticsOrderid;
        @Bind(R.id.item_message_logistics_order_send_reciver)
        TextView itemMessageLogisticsOrderSendReciver;
        @Bind(R.id.item_message_logistics_waybill_id_name)
        TextView itemMessageLogisticsWaybillIdName;
        @Bind(R.id.item_message_logistics_waybill_id)
        TextView itemMessageLogisticsWaybillId;
        @Bind(R.id.item_message_logistics_icon)
        ImageView itemMessageLogisticsIcon;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
