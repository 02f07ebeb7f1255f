/*
 * Holds three int codes and three names at matching suffixes (none, _1 and _2). All six are
 * independent fields with plain accessors.
 */
package com.evlevex.tonglian.model.newentity.client;

public class IndustryBean {

    /**
     * Each code is stored apart from its name, and setting one never updates the other. Callers
     * must therefore set each code and name pair together to keep them matching.
     */
    private int code;
    private int code_1;
    private int code_2;
    private String name;
    private String name_1;
    private String name_2;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode_1() {
        return code_1;
    }

    public void setCode_1(int code_1) {
        this.code_1 = code_1;
    }

    public int getCode_2() {
        return code_2;
    }

    public void setCode_2(int code_2) {
        this.code_2 = code_2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_1() {
        return name_1;
    }

    public void setName_1(String name_1) {
        this.name_1 = name_1;
    }

    public String getName_2() {
        return name_2;
    }

    public void setName_2(String name_2) {
        this.name_2 = name_2;
    }
}
