// Stand-in for the JPush SDK's JPushMessage: the result of an alias, tag or mobile number operation (the project reads the alias).
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {

    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
