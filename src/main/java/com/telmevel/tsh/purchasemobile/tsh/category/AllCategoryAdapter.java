/*
 * Binds a list of GuideCategoryInfoAppVo to ListView rows that show each category name, reusing
 * rows through a ViewHolder kept in the row's tag. getView restyles every row on every bind from
 * the single selected position, so at most one row looks highlighted and a recycled row never
 * keeps another row's look.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;

import java.util.List;

/**
 * Left-hand category column of the category page: one row per second-level category name. The
 * row at the selected position is highlighted (white background, orange text and marker); the
 * others are grey.
 */
public class AllCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<GuideCategoryInfoAppVo> list;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so every row starts grey; any value outside 0 to count-1 has the
     * same effect.
     */
    private int selected = -1;

    public AllCategoryAdapter(Context context, List<GuideCategoryInfoAppVo> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /** Position to highlight; notifyDataSetChanged shows the change. */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView never calls getItem or getView, which
        // index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false uses the parent's layout params without attaching the row;
            // the ListView adds it itself.
            convertView = inflater.inflate(R.layout.all_category_item, parent, false);
            holder = new ViewHolder();
            holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.v_category_selected = convertView.findViewById(R.id.v_category_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuideCategoryInfoAppVo vo = list.get(position);
        holder.tv_category_name.setText(vo.getCategoryName());
        // Both branches set background, text colour and marker visibility; if a branch left one
        // out, a highlighted row recycled for another position, say row 3 reused for row 10, would
        // keep the highlight.
        if (position == selected) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.bg_cheng));
            holder.v_category_selected.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.category_unselected_bg));
            holder.tv_category_name.setTextColor(context.getResources().getColor(R.color.txt_color1));
            // INVISIBLE rather than GONE keeps the marker's space, so names line up the same in
            // both states.
            holder.v_category_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_category_name;
        View v_category_selected;
    }
}
