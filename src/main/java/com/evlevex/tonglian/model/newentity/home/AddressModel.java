/*
 * Wraps an AddressDtailsEntity result with an int status, message and server time.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

public class AddressModel implements Serializable {
    public int Status;
    public AddressDtailsEntity Result;
    public String Msg;
    public String ServerTime;
}
