/*
 * Lays both channel lists out in one RecyclerView whose positions are offset by two header rows,
 * so every tap or drag converts an adapter position into a list index before it calls the
 * ItemMoveListener. The lists come from newInstance, and the listener must be set before the user
 * acts; without a listener, taps and drags do nothing. After each listener call the adapter is
 * refreshed from the same lists, so the listener has to change them in place.
 */
package com.renberix.topnews.ui.fragment.channel;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.listener.ItemMoveListener;
import com.renberix.topnews.model.channel.YSChannel;

import java.util.List;

/**
 * Full-screen channel editor: "我的频道" then "推荐频道" in a 4-column grid. A tap moves a channel
 * to the other group, a long press drags one of my channels to a new place. The lists are the
 * caller's own; the ItemMoveListener does the moving and this dialog only redraws. Fixed channels
 * stay where they are.
 */
public class ChannelDialogFragment extends DialogFragment {

    /**
     * View types: a header spans the full grid width, a channel takes one cell.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHANNEL = 1;

    RecyclerView mRecyclerView;
    TextView mTitleView;

    /**
     * Held by reference as the caller passed them; the adapter reads them directly on every count
     * and bind.
     */
    private List<YSChannel> mSelectedDatas;
    private List<YSChannel> mUnSelectedDatas;
    private ItemMoveListener mListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private ChannelAdapter mAdapter;

    /**
     * Both lists must be non-null, since the adapter calls size on them without a check.
     */
    public static ChannelDialogFragment newInstance(List<YSChannel> selectedDatas, List<YSChannel> unSelectedDatas) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        fragment.mSelectedDatas = selectedDatas;
        fragment.mUnSelectedDatas = unSelectedDatas;
        return fragment;
    }

    public void setOnChannelListener(ItemMoveListener listener) {
        mListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_dialog, container, false);
        // Binding has to happen before mTitleView is used, because only ButterKnife fills that
        // field.
        ButterKnife.bind(this, view);
        mTitleView.setText("频道管理");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        // Example: with 3 of my channels, positions 0 and 4 are headers that take all 4 columns,
        // so the recommended header always starts a new row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) == TYPE_HEADER ? 4 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ChannelAdapter();
        mRecyclerView.setAdapter(mAdapter);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(mRecyclerView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set once the dialog exists, so its window fills the screen instead of wrapping its
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The outside listener runs after the fragment's own dismiss handling, and only if one was
        // set.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * icon_collapse and ll_back both close the dialog; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_collapse:
            case R.id.ll_back:
                dismiss();
                break;
        }
    }

    /**
     * Adapter position of my channel i is i + 1; of recommended channel i is
     * mSelectedDatas.size() + 2 + i.
     */
    private boolean isMyChannel(int position) {
        // Example: with 3 of my channels, positions 1 to 3 are mine, 4 is the second header and 5
        // onward are recommended.
        return position >= 1 && position <= mSelectedDatas.size();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Two extra rows for the headers, so with both lists empty the grid still shows the
            // two headers.
            return mSelectedDatas.size() + mUnSelectedDatas.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0 || position == mSelectedDatas.size() + 1) ? TYPE_HEADER : TYPE_CHANNEL;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 10 dp converted to pixels with the screen density, e.g. 25 px at density 2.5.
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            if (viewType == TYPE_HEADER) {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(16);
            } else {
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setSingleLine(true);
            }
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(textView) {
            };
            if (viewType == TYPE_CHANNEL) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows move; NO_POSITION is filtered out in onChannelClick.
                        onChannelClick(holder.getAdapterPosition());
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            if (position == 0) {
                textView.setText("我的频道（长按拖动排序，点击移除）");
            } else if (position == mSelectedDatas.size() + 1) {
                textView.setText("推荐频道（点击添加）");
            } else if (isMyChannel(position)) {
                YSChannel channel = mSelectedDatas.get(position - 1);
                textView.setText(channel.category_name);
                // Fixed channels are drawn grey; they ignore taps and cannot be dragged.
                textView.setTextColor(Color.parseColor(channel.isFixed ? "#999999" : "#333333"));
            } else {
                // Example: with 3 of my channels, position 5 maps to recommended index 0.
                YSChannel channel = mUnSelectedDatas.get(position - mSelectedDatas.size() - 2);
                textView.setText(channel.category_name);
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    private void onChannelClick(int position) {
        // A click that lands while the adapter is being updated gives NO_POSITION and is dropped.
        if (position == RecyclerView.NO_POSITION || mListener == null) {
            return;
        }
        if (isMyChannel(position)) {
            int index = position - 1;
            if (!mSelectedDatas.get(index).isFixed) {
                // Passes the channel's index in mSelectedDatas and 0 as its target place in the
                // other list.
                mListener.onMoveToOtherChannel(index, 0);
                // A full refresh, because moving a row changes the size of my list and so shifts
                // the second header and every recommended position.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            int index = position - mSelectedDatas.size() - 2;
            // The target index mSelectedDatas.size() is just past my last channel; e.g. with 3 of
            // mine, position 6 gives index 1 and target 3.
            mListener.onMoveToMyChannel(index, mSelectedDatas.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only my channels that are not fixed can be dragged, and only onto another such channel.
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        private boolean canMove(int position) {
            return isMyChannel(position) && !mSelectedDatas.get(position - 1).isFixed;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning 0 makes headers, recommended channels and fixed channels impossible to
            // drag.
            if (!canMove(viewHolder.getAdapterPosition())) {
                return 0;
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // No swipe directions are given, so nothing can be swiped away.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Refusing a fixed or non-mine target keeps a dragged row inside the movable part of
            // my channels; the source needs no check, because getMovementFlags already allowed the
            // drag.
            if (!canMove(to) || mListener == null) {
                return false;
            }
            // Subtracting the header row turns adapter positions into list indexes; e.g. positions
            // 2 and 3 become 1 and 2.
            mListener.onItemMove(from - 1, to - 1);
            // A single-move notification instead of a full refresh, so the drag animation keeps
            // following the finger.
            mAdapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
