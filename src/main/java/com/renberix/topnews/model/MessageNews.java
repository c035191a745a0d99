/*
 * Page of YSNews items with paging markers, extending MessageResultVo and marked Serializable. The
 * paging values are kept as strings, and no field is checked or derived.
 */
package com.renberix.topnews.model;

import com.renberix.topnews.model.base.MessageResultVo;

import java.io.Serializable;
import java.util.List;

public class MessageNews extends MessageResultVo implements Serializable
{
    public String rowNumId;
    /**
     * The setter stores the caller's list itself, so later changes to that list appear here too.
     */
    public List<YSNews> datas;
    public String pageNo;
    public String firstRowNum;
    /**
     * Spelled scollHeight, and the accessors follow that spelling, so the bean property is
     * scollHeight.
     */
    public int scollHeight;

    public String getRowNumId()
    {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId)
    {
        this.rowNumId = rowNumId;
    }

    public List<YSNews> getDatas()
    {
        return datas;
    }

    public void setDatas(List<YSNews> datas)
    {
        this.datas = datas;
    }

    public String getPageNo()
    {
        return pageNo;
    }

    public void setPageNo(String pageNo)
    {
        this.pageNo = pageNo;
    }

    public String getFirstRowNum()
    {
        return firstRowNum;
    }

    public void setFirstRowNum(String firstRowNum)
    {
        this.firstRowNum = firstRowNum;
    }

    public int getScollHeight()
    {
        return scollHeight;
    }

    public void setScollHeight(int scollHeight)
    {
        this.scollHeight = scollHeight;
    }

}
