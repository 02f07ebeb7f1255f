/*
 * Plain holder for eight string filter values, all set by the single constructor and read straight
 * from public fields.
 */
package com.evlevex.tonglian.event;

public class RefreshProjectEvent {
    public String district;
    public String circleId;
    public String yetai;
    public String startArea;  //起始面积
    public String endArea;
    public String startRent;
    public String endRent;
    public String address;

    /**
     * Area and rent bounds stay as strings with no parsing or range check, so a start may exceed
     * its end or any value may be null.
     */
    public RefreshProjectEvent(String district, String circleId, String yetai, String startArea, String endArea, String startRent, String endRent, String address) {
        this.district = district;
        this.circleId = circleId;
        this.yetai = yetai;
        this.startArea = startArea;
        this.endArea = endArea;
        this.startRent = startRent;
        this.endRent = endRent;
        this.address = address;
    }
}
