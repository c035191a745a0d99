/*
 * One red-packet entry: its id, the source's id, name and image, a state code and a jump address,
 * all as strings. Fields are public and camelCase while each accessor pair uses the snake_case
 * name, so the same value is reachable both directly and through bean properties such as
 * red_source_id.
 */
package com.renberix.topnews.model.stealhongbao;

public class RedPacketItem {
    public String redId;
    public String redSourceId;
    public String redSourceName;
    public String redSourceImage;
    /**
     * The state is text, so a check has to be a string comparison such as "1".equals(redState),
     * and null is possible.
     */
    public String redState;//"领取状态 1显示可抢红包 ，0显示领取成功；2红包被抢光了"

    public String redJson;//跳转的url

    public String getRed_id() {
        return redId;
    }

    public void setRed_id(String red_id) {
        this.redId = red_id;
    }

    public String getRed_source_id() {
        return redSourceId;
    }

    public void setRed_source_id(String red_source_id) {
        this.redSourceId = red_source_id;
    }

    public String getRed_source_name() {
        return redSourceName;
    }

    public void setRed_source_name(String red_source_name) {
        this.redSourceName = red_source_name;
    }

    public String getRed_source_image() {
        return redSourceImage;
    }

    public void setRed_source_image(String red_source_image) {
        this.redSourceImage = red_source_image;
    }

    public String getRed_state() {
        return redState;
    }

    public void setRed_state(String red_state) {
        this.redState = red_state;
    }

    public String getRed_json() {
        return redJson;
    }

    public void setRed_json(String red_json) {
        this.redJson = red_json;
    }
}
