/*
 * Holds one follow entry on a client. It records who made it (user_id, user_name, user_status)
 * plus a name, an int type, content, a label name, a creation time and an img_str string. Two
 * further fields are used for display. Every member is a plain getter/setter pair, and the class
 * is not Serializable.
 */
package com.evlevex.tonglian.model.newentity.client;

public class ClientDetaiLGenjinFollow {

    private int user_id;
    private String user_name;
    private int user_status;
    private String name;
    /**
     * type and user_status are ints that read 0 when unset.
     */
    private int type;
    private String content;
    private String label_name;
    private String create_time;
    /**
     * A single string rather than a list, and this bean does no parsing of it.
     */
    private String img_str;
    // viewType and clientRequireBean are set by the list screens, not read from the response
    private int viewType;
    /**
     * Null until set, so readers must check it before use.
     */
    private ClientRequireBean clientRequireBean;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg_str() {
        return img_str;
    }

    public void setImg_str(String img_str) {
        this.img_str = img_str;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ClientRequireBean getClientRequireBean() {
        return clientRequireBean;
    }

    public void setClientRequireBean(ClientRequireBean clientRequireBean) {
        this.clientRequireBean = clientRequireBean;
    }
}
