/*
 * Supplies the DeviceControllerWrapper by calling get() on the @SdkWrapper-qualified a_2 and
 * casting the result to that type.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.dagger.SdkWrapper
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import tr.a_2

internal object BbposImplementationModule {
    fun provideBbposSdkImplementation(@SdkWrapper wrapper: a_2<DeviceControllerWrapper>): DeviceControllerWrapper =
        wrapper.get() as DeviceControllerWrapper
}
