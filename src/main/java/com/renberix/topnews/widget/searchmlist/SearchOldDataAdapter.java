/*
 * Binds history keywords to rows of ys_search_olddata_item, applying the current theme to each row
 * and hiding the divider line on the first row.
 */
package com.renberix.topnews.widget.searchmlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

public class SearchOldDataAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items are cast to String; a list holding any other type would throw ClassCastException
        // here.
        bindItem(baseViewHolder, (String) o);
    }

    public SearchOldDataAdapter(List data) {
        super(R.layout.ys_search_olddata_item, data);
    }

    protected void bindItem(BaseViewHolder holder, final String item) {
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        holder.setText(R.id.text, item);
        int position=holder.getAdapterPosition();
        // Position 0 has no line, and every later row shows it.
        if(position==0){
            holder.setVisible(R.id.text_line,false);
        }else{
            holder.setVisible(R.id.text_line,true);
        }
    }
}
