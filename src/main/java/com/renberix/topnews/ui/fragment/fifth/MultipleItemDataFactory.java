/*
 * Produces one MultiNewsItem per news entry, in the same order as the input; the context argument
 * is not read.
 */
package com.renberix.topnews.ui.fragment.fifth;

import android.content.Context;

import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.feed.MultiNewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 将新闻列表整理为 MultiNewsItem
 */

public class MultipleItemDataFactory {

    /**
     * Private so that the class is used only through its static method.
     */
    private MultipleItemDataFactory(){

    }

    /**
     * 按新闻类型 n_type 为每条新闻生成多类型条目，每条占 4 格
     */
    public static List<MultiNewsItem> getMultipleItemData(Context context,List<YSNews> newsList){

        List<MultiNewsItem> data = new ArrayList<>();
        // A null list gives an empty, non-null result.
        if (null != newsList){
            for (int i = 0; i< newsList.size(); i++){
                YSNews news = newsList.get(i);
                // Calling equals on the literal keeps a null n_type from throwing; null or any
                // value other than "8" takes type 10.
                if("8".equals(news.getN_type())){
                    data.add(new MultiNewsItem(11,4,news));
                }else{
                    data.add(new MultiNewsItem(10,4,news));
                }
            }
        }
        return data;
    }
}
