/*
 * Holds two counts, clock_in_num and team_num, as ints that read 0 until set; nothing here keeps
 * clock_in_num at or below team_num.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ClockUserNumberStatisticBean implements Serializable {

    private int clock_in_num;
    private int team_num;

    public int getClock_in_num() {
        return clock_in_num;
    }

    public void setClock_in_num(int clock_in_num) {
        this.clock_in_num = clock_in_num;
    }

    public int getTeam_num() {
        return team_num;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }
}
