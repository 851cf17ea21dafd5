/*
 * Callback for switching the displayed Fragment to the given position.
 */
package com.dranonex.htyapp.app.inter;

public interface ChangeFragment {

    /**切换不同Fragment**/
    void changge(int position);
}
