/*
 * Query parameters for a news request: category, column type, row position, order and author. The
 * fields are public strings with snake_case accessors, so bean tools see category_uuid, n_type and
 * author_id.
 */
package com.renberix.topnews.model;

public class NewsQuery
{
    // 目录类型Uuid
    public String categoryUuid;
    // 栏目类型
    public String nType;
    public String rowNumId;
    public String order;
    public String authorId;

    public String getAuthor_id()
    {
        return authorId;
    }

    public void setAuthor_id(String authorId)
    {
        this.authorId = authorId;
    }

    public String getCategory_uuid()
    {
        return categoryUuid;
    }

    public void setCategory_uuid(String categoryUuid)
    {
        this.categoryUuid = categoryUuid;
    }

    public String getN_type()
    {
        return nType;
    }

    public void setN_type(String nType)
    {
        this.nType = nType;
    }

    public String getRowNumId()
    {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId)
    {
        this.rowNumId = rowNumId;
    }

    public String getOrder()
    {
        return order;
    }

    public void setOrder(String order)
    {
        this.order = order;
    }

    /**
     * Prints four of the five fields under the label YSNewsInput and leaves out authorId; null
     * values print as 'null' inside the quotes, e.g. categoryUuid "c1" gives category_uuid='c1'.
     */
    @Override
    public String toString()
    {
        return "YSNewsInput{" +
                "category_uuid='" + categoryUuid + '\'' +
                ", n_type='" + nType + '\'' +
                ", rowNumId='" + rowNumId + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
