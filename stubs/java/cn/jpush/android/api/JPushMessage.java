// Stand-in for the JPush SDK's JPushMessage: the result of an alias, tag or mobile number operation (the project reads the alias and the error code, 0 when the operation succeeded).
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {

    private String alias;
    private int errorCode;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
