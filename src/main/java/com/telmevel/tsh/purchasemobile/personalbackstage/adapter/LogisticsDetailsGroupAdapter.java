/*
 * Feeds an expandable list from a list of MenuNode packages, addressed by index into mList, which
 * the adapter reads but never changes. Each group row shows a package label; a package with
 * entries gets a single child row holding a ListView, whose adapter is an ExpressItemAdapter over
 * that package's ChildsNode list.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;

import java.util.List;

/**
 * Logistics of an order, one group per package ("包裹1", "包裹2", ...). A package with tracking
 * entries has one child: its timeline, drawn by ExpressItemAdapter in a list as tall as its rows.
 */
public class LogisticsDetailsGroupAdapter extends BaseExpandableListAdapter {

    /** One package: its label, its tracking entries as JSON text (data), and those entries parsed. */
    public static class MenuNode {
        private String parent;
        /**
         * This adapter never reads it; only parent and childs reach the screen.
         */
        private String data;
        /**
         * Passed whole to the package's one child row.
         */
        private List<ChildsNode> childs;

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public List<ChildsNode> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsNode> childs) {
            this.childs = childs;
        }
    }

    /** One tracking entry: what happened (context) and when (time, as text). */
    public static class ChildsNode {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    private Context mContext;
    private List<MenuNode> mList;

    public LogisticsDetailsGroupAdapter(Context context, List<MenuNode> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All entries go into one nested list, so a package with three entries counts 1 child and
        // a package with none counts 0 and expands to nothing.
        return ListUtils.isEmpty(mList.get(groupPosition).getChilds()) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The only child shows every entry, so this returns the whole list and ignores
        // childPosition.
        return mList.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds below returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is reused; its label is set on every call so it never keeps an
        // earlier package's name.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_logistics_group, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_logistics_group_name);
        name.setText(mList.get(groupPosition).getParent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_logistics_child, null);
        }
        ListView list = (ListView) convertView.findViewById(R.id.lv_logistics_child);
        // A new ExpressItemAdapter is set on every call, so a reused child row shows this
        // package's entries rather than an earlier one's.
        list.setAdapter(new ExpressItemAdapter(mContext, mList.get(groupPosition).getChilds()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The timeline is for reading only, so the child row cannot be selected.
        return false;
    }
}
