/*
 * Network part of a bid request: the loader fills type and operator with its mapped numeric codes,
 * cellularId from the device, and wifis with one entry per scanned access point. The cellular id's
 * accessors use the name cellular_id while the field is cellularId.
 */
package com.renberix.topnews.model.adxing;

import java.util.List;

public class NetworkInfo2 {

    /**
     * 网络类型
     */
    private int type;
    /**
     * 运营商
     */
    private int operator;
    /**
     * 蜂窝网络
     */
    private String cellularId;
    /**
     * wifi mac地址及信号强度
     */
    private List<WifiSignal> wifis;

    /**
     * 网络类型
     *
     * @return type
     */
    public int getType() {
        return this.type;
    }

    /**
     * 网络类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 运营商
     *
     * @return operator
     */
    public int getOperator() {
        return this.operator;
    }

    /**
     * 运营商
     *
     * @param operator
     */
    public void setOperator(int operator) {
        this.operator = operator;
    }

    /**
     * 蜂窝网络
     *
     * @return cellular_id
     */
    public String getCellular_id() {
        return this.cellularId;
    }

    /**
     * 蜂窝网络
     *
     * @param cellularId
     */
    public void setCellular_id(String cellularId) {
        this.cellularId = cellularId;
    }

    /**
     * wifi mac地址及信号强度
     *
     * @return wifis
     */
    public List<WifiSignal> getWifis() {
        return this.wifis;
    }

    /**
     * wifi mac地址及信号强度
     *
     * @param wifis
     */
    public void setWifis(List<WifiSignal> wifis) {
        this.wifis = wifis;
    }

}
