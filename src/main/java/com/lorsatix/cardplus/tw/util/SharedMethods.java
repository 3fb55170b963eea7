package com.lorsatix.cardplus.tw.util;

import android.os.Process;

public class SharedMethods {
    public static void closeApp() {
        Process.killProcess(Process.myPid());
    }
}
