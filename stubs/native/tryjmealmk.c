/*
 * Stand-in for the code protector's native library libtryjmealmk.so, which the published app ships
 * and this tree lacks. The protected classes (OmniApplication, SplashActivity, TimeoutReceiver,
 * ClearCacheService, SignKeyCheckProvider, LocationBroadcastReceiver) call System.loadLibrary and then
 * their class-load hooks ($tryjmealmk$COI) and constructor hooks ($tryjmealmk$B... / $tryjmealmk$E...).
 * Here those hooks do nothing, so the classes load and their static fields can be read and written.
 * Their other native bodies are the app's hidden code: this library holds none of them, so calling one
 * throws UnsatisfiedLinkError.
 */
#include <jni.h>
