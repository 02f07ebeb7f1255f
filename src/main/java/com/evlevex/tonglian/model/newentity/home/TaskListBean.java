/*
 * Holds one task row as plain fields, an int id, an int colour_type and four strings, each moved
 * in and out unchanged by its getter and setter.
 */
package com.evlevex.tonglian.model.newentity.home;

public class TaskListBean {

    private int id;
    /**
     * An int code stored as given; this class does not map it to any colour.
     */
    private int colour_type;
    private String intro;
    private String task_type_name;
    /**
     * Both times stay raw strings, so ordering or comparing them needs parsing elsewhere.
     */
    private String create_time;
    private String perform_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColour_type() {
        return colour_type;
    }

    public void setColour_type(int colour_type) {
        this.colour_type = colour_type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTask_type_name() {
        return task_type_name;
    }

    public void setTask_type_name(String task_type_name) {
        this.task_type_name = task_type_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPerform_time() {
        return perform_time;
    }

    public void setPerform_time(String perform_time) {
        this.perform_time = perform_time;
    }
}
