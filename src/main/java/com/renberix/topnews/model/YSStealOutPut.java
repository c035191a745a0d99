/*
 * Three private string values (exchange header image, exchange nick name and total amount) with
 * accessors, marked Serializable. The amount is text, so callers must parse it, and nothing here
 * checks its format.
 */
package com.renberix.topnews.model;

import java.io.Serializable;

public class YSStealOutPut implements Serializable
{
    private String exchange_header_image;
    private String exchange_nick_name;
    private String total_amount;

    /**
     * The total stays a string, so a value such as "12.50" round-trips unchanged.
     */
    public String getTotal_amount()
    {
        return total_amount;
    }

    public void setTotal_amount(String total_amount)
    {
        this.total_amount = total_amount;
    }

    public String getExchange_header_image()
    {
        return exchange_header_image;
    }

    public void setExchange_header_image(String exchange_header_image)
    {
        this.exchange_header_image = exchange_header_image;
    }

    public String getExchange_nick_name()
    {
        return exchange_nick_name;
    }

    public void setExchange_nick_name(String exchange_nick_name)
    {
        this.exchange_nick_name = exchange_nick_name;
    }

}
