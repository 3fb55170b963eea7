/*
 * Reads a system setting through SystemSettingUtil.getSystemSettingValue from a Robolectric
 * ActivityBase and collects each callback's value in answers. The first read needs the test server
 * running and the default customer logged in, and it waits for the asynchronous answer. The second
 * read is expected to answer immediately.
 */
package com.lorsatix.cardplus.tw.util.httputils

import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil.SystemSettingType
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class SystemSettingUtilTest {
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).setup().get()
    private val answers = mutableListOf<String>()

    /**
     * OnReturn adds the value and OnFail adds "failed", so a failure shows up as that string in
     * the list.
     */
    private fun read(type: SystemSettingType) =
        SystemSettingUtil.getSystemSettingValue(activity, type.code, object : SystemSettingUtil.OnSystemSettingUtilListener {
            override fun OnReturn(paraValue: String) {
                answers.add(paraValue)
            }

            override fun OnFail() {
                answers.add("failed")
            }
        })

    @Test
    fun aSettingComesFromTheBankAndIsThenKept() {
        StandInBank.server()
        StandInBank.loginDefaultCustomer()
        read(SystemSettingType.SBI_MONTH)
        // The first answer arrives asynchronously, so the test waits until the list is not empty.
        StandInBank.await { answers.isNotEmpty() }
        assertEquals("3,6,12", answers[0])
        // The second read answers at once, from what was kept.
        read(SystemSettingType.SBI_MONTH)
        assertEquals(listOf("3,6,12", "3,6,12"), answers)
    }
}
