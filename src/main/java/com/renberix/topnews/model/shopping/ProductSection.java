/*
 * Groups shop products under a named section with a layout value, and joins an expandable
 * multi-type list through the adapter library's base class and interface.
 */
package com.renberix.topnews.model.shopping;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ProductSection extends AbstractExpandableItem<ShoppingProduct> implements MultiItemEntity {
    /**
     * 专区名字
     */
    private String name;

    /**
     * layout 属性值
     */
    private String showType;


    /**
     * 商品列表
     */

    private List<ShoppingProduct> integralCommodityVoList;


    @Override
    public int getItemType() {
        // Always 0, while ShoppingProduct reports 1, which lets a multi-type adapter tell sections
        // from products.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }


    public List<ShoppingProduct> getIntegralCommodityVoList() {
        return integralCommodityVoList;
    }

    /**
     * Only stores the list; it does not add the products as the inherited expandable sub-items.
     */
    public void setIntegralCommodityVoList(List<ShoppingProduct> integralCommodityVoList) {
        this.integralCommodityVoList = integralCommodityVoList;
    }
}
