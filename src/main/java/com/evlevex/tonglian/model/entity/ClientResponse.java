/*
 * Response wrapper that pairs status and msg with a list of Client in data and a separate total.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 客户列表返回
 * */
public class ClientResponse implements Serializable {

    private int status;
    private String msg;
    /**
     * Null when the list was never set, so check before iterating.
     */
    private List<Client> data;
    /**
     * A field of its own, not computed from the size of data.
     */
    private int total;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Client> getData() {
        return data;
    }

    public void setData(List<Client> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
