// Stand-in for the GDT global settings: the personalized-ads switch is kept here and goes nowhere.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
