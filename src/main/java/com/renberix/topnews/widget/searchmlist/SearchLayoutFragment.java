/*
 * Drives the search screen: an edit box with search, clear and back controls, a history list of up
 * to ten keywords (filled with fixed hot words when no history is loaded), a child result
 * fragment, and an empty-result panel with recommendations. A search starts from the button, the
 * keyboard action or a history tap and goes through doSearch, which records the keyword and hands
 * it to the SearchListener. The host then calls setServerDatas or addServerDatas, which reach
 * showAdResult with mode 1 (replace) or 2 (append) and forward to the child fragment.
 * setCallBackListener has to run before initListeners, because that method passes the listener's
 * current value on to the result fragment.
 */
package com.renberix.topnews.widget.searchmlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLayoutFragment extends BaseBackFragment {

    private SearchLayoutResultFragment resultFragment;

    private LinearLayout resultLayout;

    private LinearLayout emptyResultLayout;

    private ImageView backButton;

    private ImageView clearButton;

    private EditText searchEdit;

    private String searchHint = "搜索";

    private TextView searchButton;

    private LinearLayout oldDataLayout;

    private RecyclerView oldDataGrid;

    /**
     * Newest entry first, capped at maxOldData. It is the list handed to oldDataAdapter, and
     * saveOldDatas edits it in place and then calls notifyDataSetChanged.
     */
    public List<String> oldDatas = new ArrayList<>();

    private List<String> searchRecords = new ArrayList<>();

    private TextView historyTitle;

    private SearchOldDataAdapter oldDataAdapter;

    /**
     * Cap on history length: when an 11th keyword is added, saveOldDatas drops the entry at index
     * 10.
     */
    private int maxOldData = 10;

    private SearchListener listener;

    /**
     * Last searched term, set in saveOldDatas and passed to the result fragment so that load-more
     * requests query the same term.
     */
    private String keyword;

    private RecyclerView recommendList;

    /**
     * Fallback entries shown as history when the loaded history is empty; doSearch strips them
     * from oldDatas on the first real search.
     */
    private List<String> hotWords = new ArrayList<>();

    private YSNewsAdapter hotAdapter;

    @Override
    protected View createView(LayoutInflater mInflater, ViewGroup container) {
        return mInflater.inflate(R.layout.ys_searchlayout, null);
    }

    @Override
    protected void initViews(View v) {
        resultFragment = new SearchLayoutResultFragment();

        // The child is created here so initListeners can hand it the listener; commit() schedules
        // the transaction, so the child's views exist only after it runs.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_search_result, resultFragment).commit();
        resultLayout = (LinearLayout) v.findViewById(R.id.ll_search_result);
        emptyResultLayout = (LinearLayout) v.findViewById(R.id.ll_search_empty_result);
        searchHint = getResources().getString(R.string.search_verify);
        clearButton = (ImageView) v.findViewById(R.id.ib_searchtext_delete);
        searchEdit = (EditText) v.findViewById(R.id.et_searchtext_search);
        searchEdit.setHint("请输入搜索关键词");
        backButton = (ImageView) v.findViewById(R.id.iv_back);
        searchButton = (TextView) v.findViewById(R.id.tv_search);

        oldDataLayout = (LinearLayout) getView(R.id.ll_old_data);
        historyTitle = (TextView) getView(R.id.tv_history_title);
        oldDataGrid = (RecyclerView) v.findViewById(R.id.gridviewolddata);
        recommendList = (RecyclerView) v.findViewById(R.id.rv_recommend);

        // The empty panel starts hidden; only setNoData shows it.
        emptyResultLayout.setVisibility(View.GONE);


    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        oldDataAdapter = new SearchOldDataAdapter(oldDatas);
        oldDataGrid.setLayoutManager(new LinearLayoutManager(getActivity()));
        oldDataGrid.setAdapter(oldDataAdapter);

        hotWords.add("中医");
        hotWords.add("养生");
        hotWords.add("粥");
        hotWords.add("运动");
        hotWords.add("育儿");


    }

    @Override
    protected void initListeners() {
        // Copies the listener as it is now. If setCallBackListener is called after this, the
        // result fragment keeps the old value, and load-more calls go nowhere.
        resultFragment.setCallBackListener(listener);

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps do nothing without a listener, because doSearch calls listener.search
                // unconditionally.
                if(listener!=null){
                    String content = searchEdit.getText().toString().trim();
                    doSearch(content);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                searchEdit.setText("");
                showOldDataView();
            }
        });

        searchEdit.addTextChangedListener(new SearchTextWatcher());

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME search action or an Enter key event both submit; event is null for plain
                // IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    String content = searchEdit.getText().toString().trim();
                    doSearch(content);
                    // After a search, empty text sends the screen back to the history view and
                    // non-empty text keeps the button highlighted.
                    setSearchActive(!content.equals(""));
                    return true;
                }
                return false;
            }

        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the keyboard before the host handles back, so it does not stay open over
                // the previous screen.
                hideInputWindow(getActivity());
                if (listener != null) {
                    listener.back();
                }

            }
        });

        oldDataAdapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    // Re-searches the tapped keyword; saveOldDatas then moves it to the top of the
                    // list.
                    String content = oldDatas.get(position).trim();
                    doSearch(content);
                }

            }
        });

    }

    @Override
    public String getMobcTag() {
        return "SelfFocusDetailFragment";
    }

    /**
     * Swaps to the empty panel and fills its list with output.getHotRecommend(). The
     * recommendation adapter is built on the first empty result and reused after that.
     */
    public void setNoData(SearchOutputVo output) {

        resultLayout.setVisibility(View.GONE);
        emptyResultLayout.setVisibility(View.VISIBLE);
        oldDataLayout.setVisibility(View.GONE);

        if (hotAdapter == null) {
            hotAdapter = new YSNewsAdapter(new ArrayList<YSNews>());
            recommendList.setLayoutManager(new LinearLayoutManager(getActivity()));
            recommendList.setAdapter(hotAdapter);
        }
        hotAdapter.setNewData(output.getHotRecommend());

    }

    private void showResultView() {
        resultLayout.setVisibility(View.VISIBLE);
        emptyResultLayout.setVisibility(View.GONE);
        oldDataLayout.setVisibility(View.GONE);
    }

    private void showOldDataView() {
        resultLayout.setVisibility(View.GONE);
        emptyResultLayout.setVisibility(View.GONE);
        oldDataLayout.setVisibility(View.VISIBLE);
        // Going back to history greys the search button; typing text highlights it again through
        // setSearchActive.
        searchButton.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
    }


    private class SearchTextWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit. Any text highlights the button, while clearing the field by hand
            // switches back to the history view and hides results.
            setSearchActive(!s.toString().equals(""));
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

        }

        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * An active state only recolors the button. An inactive state calls showOldDataView, which
     * also resets the color.
     */
    private void setSearchActive(boolean active) {
        if (active) {
            searchButton.setTextColor(getResources().getColor(R.color.search_has_data));

        } else {
            showOldDataView();
        }
    }

    /**
     * Blank input only shows a toast. Otherwise the keyword is recorded and sent to
     * listener.search, which must be non-null here.
     */
    private void doSearch(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入搜索关键字");
        } else {
            // The title text is the only marker that oldDatas currently holds hot words. Removing
            // them and switching the title keeps the fallback words out of real history.
            if (historyTitle.getText().toString().trim().equals(getString(R.string.history_hot))) {
                oldDatas.removeAll(hotWords);
                historyTitle.setText(getString(R.string.history));
            }
            saveOldDatas(content);
            listener.search(content);
        }

    }


    /**
     * Writes the term back into the box with the cursor at the end and moves it to the front of
     * history without duplicates. It then trims the list, refreshes the adapter and passes the
     * whole list to the listener for saving. Example: [a,b,c] plus b gives [b,a,c]; with 10
     * entries, a new term goes to index 0 and the old last entry, now at index 10, is removed.
     */
    public void saveOldDatas(String content) {
        keyword=content;
        // setText fires SearchTextWatcher; for non-empty content this only recolors the button.
        searchEdit.setText(content);

        if (content.length() > 0) {
            searchEdit.requestFocus();

            searchEdit.setSelection(content.length());
        }

        // remove(Object) drops only the first equal entry.
        if (isContainOld(content)) {
            oldDatas.remove(content);
        }
        // A blank entry is dropped so it never takes a history slot.
        if (oldDatas.contains("")) {
            oldDatas.remove("");
        }
        oldDatas.add(0, content);

        // Removes only one entry per call, at index maxOldData.
        if (oldDatas.size() > maxOldData) {
            oldDatas.remove(maxOldData);
        }
        oldDataAdapter.notifyDataSetChanged();
        listener.saveOldData(oldDatas);
    }

    public boolean isContainOld(String content) {
        boolean temp = false;
        for (String string : oldDatas) {
            if (string.equals(content)) {
                temp = true;
                break;
            }
        }
        return temp;
    }

    /**
     * Shows the history panel and appends to oldDatas instead of replacing it. An empty list loads
     * the hot words and sets the hot title, which doSearch later checks.
     */
    public void iniHistorytDatas(List<String> datas) {
        oldDataLayout.setVisibility(View.VISIBLE);
        if (datas.size() == 0) {
            oldDatas.addAll(hotWords);
            historyTitle.setText(getString(R.string.history_hot));
        } else {
            oldDatas.addAll(datas);
            historyTitle.setText(getString(R.string.history));
        }
        oldDataAdapter.setNewData(oldDatas);
    }

    /**
     * A null or empty page shows the empty panel with recommendations; otherwise mode 1 replaces
     * the result list.
     */
    public void setServerDatas(SearchOutputVo output) {

        List<YSNews> datas = output.getDatas();

        if (datas == null || datas.size() == 0) {
            setNoData(output);
        } else {
            showNewsPage(datas, 1, output);

        }

    }

    /**
     * Used for load-more pages: mode 2 appends without changing which panel is visible.
     */
    public void addServerDatas(SearchOutputVo output) {

        List<YSNews> datas = output.getDatas();

        showNewsPage(datas, 2, output);

    }

    public void setCallBackListener(SearchListener listener) {

        this.listener = listener;
    }

    /**
     * Host-side contract: search for a new term, loadMore with the keyword and the last response's
     * rowNumId (called by the result fragment), saveOldData to store history, and back to leave.
     */
    public interface SearchListener {

        void back();

        void loadMore(String keyWord, String rowNumId);

        void clearOldData();

        void saveOldData(List<String> datas);

        void search(String content);


    }

    /**
     * Every step is null-checked, so the method does nothing when there is no activity, no decor
     * view yet (peekDecorView) or no window token.
     */
    public void hideInputWindow(Activity ownerActivity) {
        if (ownerActivity != null) {
            View view = ownerActivity.getWindow().peekDecorView();
            if (view != null) {
                IBinder binder = view.getWindowToken();
                if (binder != null) {
                    InputMethodManager imm = (InputMethodManager) ownerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }


    /**
     * Forwards to showAdResult; SearchAdListener also calls showAdResult, after possibly inserting
     * an ad row, with the same mode values.
     */
    public void showNewsPage(List<YSNews> allNews, int requestMode, SearchOutputVo output) {
        showAdResult(requestMode, allNews, output);
    }

    /**
     * Mode 0 and any unknown value do nothing. Mode 1 shows the results panel and replaces the
     * list, and mode 2 appends. Both pass keyword so later load-more uses the last term.
     */
    final void showAdResult(int requestMode, List<YSNews> datas, SearchOutputVo output) {
        switch (requestMode) {
            case 0:
                break;
            case 1:
                // Needed because datas may be the list with an inserted ad row, and the result
                // fragment reads output.getDatas().
                output.setDatas(datas);
                showResultView();
                resultFragment.setServerDatas(output, keyword);
                break;
            case 2:
                output.setDatas(datas);
                resultFragment.addServerDatas(output, keyword);
                break;
            default:
                break;
        }
    }


}
