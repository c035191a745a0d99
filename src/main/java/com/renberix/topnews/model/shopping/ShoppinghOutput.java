/*
 * Carries the shop home page on top of the inherited base response: a banner list, a list of
 * product sections, a recommended-area value and the user's identity.
 */
package com.renberix.topnews.model.shopping;

import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

public class ShoppinghOutput extends MessageResponseVo {
    // 商城首页轮播图列表
    private List<YSBanner> bannerVoList;
    //商城专区列表
    private List<ProductSection> integralCommodityIndexVoList;
    //推荐专区
    private String specialVoList;
    //用户身份
    private String identity;


    public List<YSBanner> getBannerVoList() {
        return bannerVoList;
    }

    public void setBannerVoList(List<YSBanner> bannerVoList) {
        this.bannerVoList = bannerVoList;
    }

    /**
     * Each ProductSection here carries its own product list, so sections and products arrive
     * together; null until set.
     */
    public List<ProductSection> getIntegralCommodityIndexVoList() {
        return integralCommodityIndexVoList;
    }

    public void setIntegralCommodityIndexVoList(List<ProductSection> integralCommodityIndexVoList) {
        this.integralCommodityIndexVoList = integralCommodityIndexVoList;
    }

    /**
     * A plain String, unlike the two list fields, so any structure in it is left for callers to
     * read.
     */
    public String getSpecialVoList() {
        return specialVoList;
    }

    public void setSpecialVoList(String specialVoList) {
        this.specialVoList = specialVoList;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
