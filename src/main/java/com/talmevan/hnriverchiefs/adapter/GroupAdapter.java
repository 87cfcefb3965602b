/*
 * Feeds an ExpandableListView with one group row per name in groupNames, and takes each group's
 * children from the map's list under that name. Group positions come from the list order, and keys
 * come from the list strings, so the map's keys must equal those strings for any children to show.
 * A group row shows its name and child count. A child row shows a file's name, size, date and
 * check icon, and rows are reused between positions.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.DocBean;
import com.talmevan.hnriverchiefs.widget.CustomExpandListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Files grouped by type ("excel", "doc", "pdf"); a child row shows its checked state in ic_check.
 */
public class GroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Its order fixes the group positions, and its strings are the keys into map.
     */
    private ArrayList<String> groupNames;
    /**
     * Held by reference, so changes the caller makes appear only after notifyDataSetChanged.
     */
    private Map<String, List<DocBean>> map;

    public GroupAdapter(Context context, ArrayList<String> groupNames, Map<String, List<DocBean>> map, CustomExpandListview listview) {
        this.context = context;
        this.groupNames = groupNames;
        this.map = map;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    /**
     * A name with no list in the map counts as 0 children rather than failing, so that group still
     * shows with a count of 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<DocBean> children = map.get(groupNames.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    /**
     * Assumes the name has a list in the map. The list view asks only for positions below
     * getChildrenCount, which is 0 when the name has no list.
     */
    @Override
    public DocBean getChild(int groupPosition, int childPosition) {
        return map.get(groupNames.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are bare positions: group 2 gets id 2, and children restart at 0 in every group. Child
     * ids therefore repeat across groups, and hasStableIds returns false so the list does not rely
     * on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        // Inflates only when no recycled row is passed in. Both text views are set on every call,
        // so a reused row never keeps another group's name or count.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(getGroup(groupPosition));
        ((TextView) convertView.findViewById(R.id.group_count)).setText(getChildrenCount(groupPosition) + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_child, parent, false);
        }
        // All four child views are overwritten, including the icon in both states, so a recycled
        // row that showed a checked file shows unchecked for an unchecked one.
        DocBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.file_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.file_size)).setText(bean.getSize());
        ((TextView) convertView.findViewById(R.id.file_time)).setText(bean.getTimeDate());
        ((ImageView) convertView.findViewById(R.id.ic_check)).setImageResource(bean.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click callbacks.
        return true;
    }
}
