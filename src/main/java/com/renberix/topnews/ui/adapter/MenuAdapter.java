/*
 * Adapts a list of Menu items to RecyclerView rows, drawing one row as checked and passing clicks
 * to an ItemClickListener. setDatas replaces the list and creates a fresh check-state array, so it
 * must run before the first bind, which reads that array. setItemChecked moves the checked mark,
 * keeps the last checked index in checkedPosition and requests a redraw. onBindViewHolder then
 * picks the colors and divider from the stored state. The row dividers depend only on position:
 * the first row has no top line, and only the last row has a bottom line.
 */
package com.renberix.topnews.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.listener.ItemClickListener;
import com.renberix.topnews.model.sijitab.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private List<Menu> menus = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the row last passed to setItemChecked; it is -1 while no row has been checked.
     */
    private int checkedPosition = -1;

    /**
     * Checked flags by position. An index that was never written reads as false, so rows start
     * unchecked.
     */
    private SparseBooleanArray checkedStates;

    public MenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<Menu> data) {

        menus.clear();
        this.menus.addAll(data);

        // The flags are recreated for the new list, but checkedPosition is kept, so the next
        // setItemChecked writes false for that old index into the new array. No change
        // notification is sent here.
        checkedStates = new SparseBooleanArray(menus.size());
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_menu, parent, false);
        final MenuViewHolder holder = new MenuViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than when the holder is made, because
                // the same holder is later rebound to other rows.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos, v, holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        //最后一个，显示下边的分割线
        if (position == menus.size() - 1) {
            holder.topLineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.topLineBottom.setVisibility(View.GONE);
        }
        //第一个TopLine不显示
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }

        // With three menus and row 1 checked, rows 0 and 2 take this branch: divider invisible,
        // text black. Row 1 shows its divider and gets the hot accent color because it is at
        // position 1. A checked row at any other position gets the ordinary accent color.
        if (!checkedStates.get(position)) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundResource(R.color.white);
            holder.nameView.setTextColor(Color.BLACK);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.WHITE);
            if (position == 1) {//热点
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorAccent_hot));
            } else {//其他
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        }
        holder.nameView.setText(menus.get(position).getName());
        //0 新 1 热 2 特
        switch (menus.get(position).getType()) {
            case 0:
                holder.tagView.setImageResource(R.drawable.ys_siji_icon_new);
                break;
            case 1:
                holder.tagView.setImageResource(R.drawable.ys_siji_icon_hot);
                break;
            case 2:
                holder.tagView.setImageResource(R.drawable.ys_siji_icon_zhuan);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    /**
     * The false write for the old position comes before the true write for the new one. Calling
     * again with the currently checked position therefore leaves it checked.
     */
    public void setItemChecked(int position) {
        if (checkedPosition > -1) {
            checkedStates.put(checkedPosition, false);
            notifyItemChanged(checkedPosition);
        }
        checkedStates.put(position, true);
        notifyDataSetChanged();
        checkedPosition = position;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView tagView;
        View dividerLine;
        View topLine;
        View topLineBottom;

        public MenuViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.view_line);
            topLine = itemView.findViewById(R.id.v_top_line);
            topLineBottom = itemView.findViewById(R.id.v_top_line_bottom);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            tagView = (ImageView) itemView.findViewById(R.id.iv_tag);
        }
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
