/*
 * Search response: a news page in datas, hotRecommend for the empty-result panel, channel and
 * category lists, a rowNumId paging cursor and a message string. The search fragments read datas
 * and hotRecommend. SearchLayoutFragment.showAdResult writes datas back after an ad row may have
 * been inserted.
 */
package com.renberix.topnews.widget.searchmlist;

import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.base.MessageResultVo;
import com.renberix.topnews.model.channel.YSChannel;

import java.util.ArrayList;
import java.util.List;

public class SearchOutputVo extends MessageResultVo {

    List<YSNews> datas;

    List<YSChannel> datas_attention;

    List<SearchCategory> datas_no_attention;

    List<YSNews> hotRecommend;

    /**
     * Paging cursor; the result fragment passes it to loadMore to fetch the next page.
     */
    private String rowNumId;

    private String retrnMsg;

    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    /**
     * Overrides the base accessors to read and write this class's own retrnMsg field.
     */
    @Override
    public String getRetrnMsg() {
        return retrnMsg;
    }

    @Override
    public void setRetrnMsg(String retrnMsg) {
        this.retrnMsg = retrnMsg;
    }

    public List<YSNews> getDatas() {
        return datas;
    }

    public void setDatas(List<YSNews> datas) {
        this.datas = datas;
    }

    /**
     * Builds a new list of channel names on each call, so the getter returns Strings while the
     * setter takes YSChannel objects.
     */
    public List<String> getDatas_attention() {
        List<String> kes=new ArrayList<>();
        for(YSChannel category:datas_attention){
            kes.add(category.getCategory_name());
        }
        return kes;
    }

    public void setDatas_attention(List<YSChannel> datas_attention) {
        this.datas_attention = datas_attention;
    }

    public List<SearchCategory> getDatas_no_attention() {
        return datas_no_attention;
    }

    public void setDatas_no_attention(List<SearchCategory> datas_no_attention) {
        this.datas_no_attention = datas_no_attention;
    }

    public List<YSNews> getHotRecommend() {
        return hotRecommend;
    }

    public void setHotRecommend(List<YSNews> hotRecommend) {
        this.hotRecommend = hotRecommend;
    }


}
