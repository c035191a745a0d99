/*
 * Holds one category entry as seven String fields, each with a getter and setter and no other
 * logic. SearchOutputVo carries a list of these in datas_no_attention.
 */
package com.renberix.topnews.widget.searchmlist;

public class SearchCategory {

    private String categoryId;

    private String categoryName;

    /**
     * Kept as a String rather than a boolean, so callers compare text values.
     */
    private String  isValid;

    private String  pId;

    private String  nType;

    private String  createTime;

    private String  createUser;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    /**
     * The accessor names keep the lowercase letter after get and set (getpId, getnType), matching
     * the field names pId and nType under JavaBean property naming.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getnType() {
        return nType;
    }

    public void setnType(String nType) {
        this.nType = nType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
