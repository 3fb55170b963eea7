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

#define HOOK(cls, name) JNIEXPORT void JNICALL Java_com_lorsatix_cardplus_tw_##cls##__00024tryjmealmk_00024##name

/* Class-load hooks: called once from each protected class's static initializer. */
HOOK(services_setted_OmniApplication, COI)(JNIEnv *env, jclass cls) {}
HOOK(services_secprovider_SignKeyCheckProvider, COI)(JNIEnv *env, jclass cls) {}
HOOK(view_SplashActivity, COI)(JNIEnv *env, jclass cls) {}
HOOK(view_deal_LocationBroadcastReceiver, COI)(JNIEnv *env, jclass cls) {}

/* Constructor hooks: B... runs before the base constructor and hands on its state, E... gets the
   new instance and that state after it. There is no state to prepare here. */
JNIEXPORT jobjectArray JNICALL
Java_com_lorsatix_cardplus_tw_services_setted_OmniApplication__00024tryjmealmk_00024B6bd87591(JNIEnv *env, jclass cls) {
    return NULL;
}
HOOK(services_setted_OmniApplication, E6bd87591)(JNIEnv *env, jclass cls, jobject target, jobject state) {}

JNIEXPORT jobjectArray JNICALL
Java_com_lorsatix_cardplus_tw_view_deal_LocationBroadcastReceiver_00024CountryCodeResponseListener__00024tryjmealmk_00024Bfb798df2(
        JNIEnv *env, jclass cls, jstring countryCode, jobject context) {
    return NULL;
}
HOOK(view_deal_LocationBroadcastReceiver_00024CountryCodeResponseListener, Efb798df2)(JNIEnv *env, jclass cls, jobject target, jobject state) {}
