/*
 * Holds one disc string through a getter and a setter; it is null until set.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 公司
 * */
public class Disc implements Serializable {

    private String disc;

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }
}
