/*
 * Binds a list of strings to rows built from group_detail_task_item, one string per row, restyling
 * each row with the current context theme before writing the string into its text view.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

public class GroupDetailTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GroupDetailTaskAdapter(List<String> data) {
        super(R.layout.group_detail_task_item,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        bindTask(viewHolder,item);
    }

    /**
     * The theme is reapplied on every bind because RecyclerView reuses row views, so a recycled
     * row must be restyled before its text is replaced.
     */
    protected void bindTask(BaseViewHolder viewHolder, String item) {
        ThemeChanger.changeTheme(viewHolder.convertView, mContext.getTheme());
        TextView tv_task = viewHolder.getView(R.id.tv_task);
        tv_task.setText(item);
    }
}
