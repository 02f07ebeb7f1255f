/*
 * Models one response as a nested tree: an AgentInfoBean holding two Strings, and a list of
 * AttendanceCountBean entries. Each entry holds a code, a float count, a name and a list of
 * InfoBeanX, and each InfoBeanX holds counts, times and a list of InfoBean with a data string and
 * two times. Every level is a static nested Serializable holder with plain getters and setters.
 * Three classes override toString, but printing the tree reaches only as far as the InfoBeanX
 * level.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class StatisticMonthData implements Serializable {

    /**
     * AgentInfoBean and AttendanceCountBean implement Serializable, so a StatisticMonthData with
     * either field non-null can be written with Java serialization.
     */
    private AgentInfoBean agent_info;
    private List<AttendanceCountBean> attendance_count;

    public AgentInfoBean getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AgentInfoBean agent_info) {
        this.agent_info = agent_info;
    }

    public List<AttendanceCountBean> getAttendance_count() {
        return attendance_count;
    }

    public void setAttendance_count(List<AttendanceCountBean> attendance_count) {
        this.attendance_count = attendance_count;
    }

    /**
     * toString combines agent_info and attendance_count. AgentInfoBean has no toString override,
     * so it appears as the default class name followed by @ and a hex hash code, while the list
     * prints each AttendanceCountBean through that class's own toString. A null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "StatisticMonthData{" +
                "agent_info=" + agent_info +
                ", attendance_count=" + attendance_count +
                '}';
    }

    public static class AgentInfoBean implements Serializable {

        private String agent_img;
        private String agent_name;

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_img() {
            return agent_img;
        }

        public void setAgent_img(String agent_img) {
            this.agent_img = agent_img;
        }
    }

    public static class AttendanceCountBean implements Serializable {

        private int top_type;
        /**
         * count_num is a float, which holds about seven significant digits. Whole numbers above
         * 16,777,216 are not all exact (16,777,217 is stored as 16,777,216), and 0.1 is stored as
         * an approximation that Float.toString still prints as 0.1.
         */
        private float count_num;
        private String count_name;
        private List<InfoBeanX> info;

        public int getTop_type() {
            return top_type;
        }

        public void setTop_type(int top_type) {
            this.top_type = top_type;
        }

        public float getCount_num() {
            return count_num;
        }

        public void setCount_num(float count_num) {
            this.count_num = count_num;
        }

        public String getCount_name() {
            return count_name;
        }

        public void setCount_name(String count_name) {
            this.count_name = count_name;
        }

        public List<InfoBeanX> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBeanX> info) {
            this.info = info;
        }

        /**
         * The info list prints through List.toString, which calls toString on each InfoBeanX.
         * InfoBeanX has no override, so its entries show only as a class name and hash code, and
         * InfoBean.toString is never reached from here.
         */
        @Override
        public String toString() {
            return "AttendanceCountBean{" +
                    "top_type=" + top_type +
                    ", count_num=" + count_num +
                    ", count_name='" + count_name + '\'' +
                    ", info=" + info +
                    '}';
        }

        /**
         * InfoBeanX repeats count_name and count_num from its parent and adds time fields and
         * another info list. The levels are not kept in sync, so a parent's count_num is not the
         * sum of its children's unless the caller makes it so.
         */
        public static class InfoBeanX implements Serializable {

            private int count_type;
            private String count_name;
            private float count_num;
            /**
             * type and num are ints with no range check, and both read 0 when never set.
             */
            private int type;
            private int num;
            private String data;
            private String go_to_work_time;
            private String off_work_time;
            private List<InfoBean> info;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getGo_to_work_time() {
                return go_to_work_time;
            }

            public void setGo_to_work_time(String go_to_work_time) {
                this.go_to_work_time = go_to_work_time;
            }

            public String getOff_work_time() {
                return off_work_time;
            }

            public void setOff_work_time(String off_work_time) {
                this.off_work_time = off_work_time;
            }

            public int getCount_type() {
                return count_type;
            }

            public void setCount_type(int count_type) {
                this.count_type = count_type;
            }

            public String getCount_name() {
                return count_name;
            }

            public void setCount_name(String count_name) {
                this.count_name = count_name;
            }

            public float getCount_num() {
                return count_num;
            }

            public void setCount_num(float count_num) {
                this.count_num = count_num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            /**
             * InfoBean is the deepest level and holds only three Strings. As a static nested class
             * it keeps no reference to its enclosing classes, so serializing or passing it around
             * carries nothing from its parents.
             */
            public static class InfoBean implements Serializable {

                private String data;
                private String off_work_time;
                private String go_to_work_time;

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public String getOff_work_time() {
                    return off_work_time;
                }

                public void setOff_work_time(String off_work_time) {
                    this.off_work_time = off_work_time;
                }

                public String getGo_to_work_time() {
                    return go_to_work_time;
                }

                public void setGo_to_work_time(String go_to_work_time) {
                    this.go_to_work_time = go_to_work_time;
                }

                /**
                 * toString prints go_to_work_time before off_work_time, the reverse of their
                 * declaration order. It quotes each value, so a null prints as 'null'.
                 */
                @Override
                public String toString() {
                    return "InfoBean{" +
                            "data='" + data + '\'' +
                            ", go_to_work_time='" + go_to_work_time + '\'' +
                            ", off_work_time='" + off_work_time + '\'' +
                            '}';
                }
            }
        }
    }
}
