/*
 * Carries a checked flag and, through the longer constructor, filter values as public strings:
 * district, circle id, yetai, area and rent bounds, and address.
 */
package com.evlevex.tonglian.event;

public class CheckProjectEvent {
    /**
     * This field is private and has no getter, so the flag is readable only inside this class.
     */
    private boolean isChecked;
    public String district;
    public String circleId;
    public String yetai;
    public String startArea;
    public String endArea;
    public String startRent;
    public String endRent;
    public String address;

    /**
     * Leaves every filter string null.
     */
    public CheckProjectEvent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public CheckProjectEvent(boolean isChecked, String district, String circleId, String yetai,
                             String startArea,String endArea,String startRent,String endRent,String address) {
        this.isChecked = isChecked;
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
