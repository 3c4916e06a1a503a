package com.bradeza.yjd.tools;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilsTest {

    @Test
    public void anUnsetSerialIsNotTheDeviceId() {
        // no cpuinfo serial and no ro.serialno here: the id comes from the next source
        assertNotEquals("unknown", DeviceIdUtils.getLocalDeviceId(RuntimeEnvironment.getApplication()));
    }
}
