/*
 * Carries one int, positiondetele, which is set at construction and can be read or replaced
 * through its accessors.
 */
package com.dranonex.htyapp.modle.event;

/**
 * 描述: 删除用户
 */

public class EventDeteleUser {
    int positiondetele;

    public EventDeteleUser(int positiondetele) {
        this.positiondetele = positiondetele;
    }

    public int getPositiondetele() {
        return positiondetele;
    }

    public void setPositiondetele(int positiondetele) {
        this.positiondetele = positiondetele;
    }
}
