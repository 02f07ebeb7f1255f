/*
 * Wraps a single merId string, which is null until setMerId is called.
 */
package com.evlevex.tonglian.model.newentity.mine;

public class CompanyPayMerIdBean {

  private String merId;

  public String getMerId() {
    return merId;
  }

  public void setMerId(String merId) {
    this.merId = merId;
  }
}
