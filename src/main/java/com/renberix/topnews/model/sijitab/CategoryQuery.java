/*
 * Holds the paging and ordering inputs for a category query: category uuid, row number id, page
 * number and order, all as public string fields.
 */
package com.renberix.topnews.model.sijitab;

public class CategoryQuery {

    public String categoryUuid;
    public String rowNumId;
    public String pageNo;
    public String order;


    /**
     * The getter name is snake_case over the camelCase field, so bean and field views name it
     * differently.
     */
    public String getCategory_uuid() {
        return categoryUuid;
    }

    public void setCategory_uuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
