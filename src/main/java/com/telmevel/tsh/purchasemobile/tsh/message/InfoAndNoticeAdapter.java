/*
 * Binds a list of NotiAndInfoBean items to recycled list rows. getView reuses a row through the
 * ViewHolder kept in its tag, fills title and date, reduces the HTML content to plain text, and
 * either loads the first picture named in the comma-separated pictures field or hides the image.
 * getCount reports no rows when the list is null.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import java.util.List;

/**
 * Rows for notices (pubChanel 1) and information items (pubChanel 2): title, publish date, a
 * one-line plain-text summary of the content, and the first picture when there is one.
 */
public class InfoAndNoticeAdapter extends BaseAdapter {

    private Context ctx;
    private String sysType;
    private List<NotiAndInfoBean> mList;
    private LayoutInflater inflater;

    public InfoAndNoticeAdapter(Context ctx, String sysType, List<NotiAndInfoBean> mList) {
        this.ctx = ctx;
        this.sysType = sysType;
        this.mList = mList;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing on size().
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it follows the row's place in the list rather than the
        // item.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflating with parent but attachToRoot false gives the row the parent's layout
            // params while leaving attachment to the list.
            convertView = inflater.inflate(R.layout.message_info_notice_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NotiAndInfoBean data = mList.get(position);
        holder.title.setText(data.getNoticeTitle());
        holder.date.setText(data.getPubDate());
        String content = data.getNoticeContent();
        // fromHtml parses the markup and toString drops the styling, so "<p>Hello</p>" becomes
        // "Hello" plus paragraph newlines, which trim removes.
        holder.content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim());
        String picture = firstPicture(data.getPictures());
        // Both branches set visibility because a recycled row may still carry the hidden or shown
        // state of the item it showed before.
        if (TextUtils.isEmpty(picture)) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(picture, holder.icon);
        }
        return convertView;
    }

    /** pictures holds one or more URLs separated by commas. */
    private String firstPicture(String pictures) {
        if (TextUtils.isEmpty(pictures)) {
            return null;
        }
        // Only the first entry counts: "a.jpg, b.jpg" gives "a.jpg", while ", b.jpg" gives an
        // empty first entry, so null is returned and the icon is hidden.
        String first = pictures.split(",")[0].trim();
        return first.length() == 0 ? null : first;
    }

    /**
     * Holds the four child views looked up once per inflated row, so rebinding a recycled row
     * needs no findViewById calls.
     */
    static class ViewHolder {
        TextView title;
        TextView date;
        TextView content;
        ImageView icon;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.item_message_info_title);
            date = (TextView) view.findViewById(R.id.item_message_info_date);
            content = (TextView) view.findViewById(R.id.item_message_info_content);
            icon = (ImageView) view.findViewById(R.id.item_message_info_icon);
        }
    }
}
