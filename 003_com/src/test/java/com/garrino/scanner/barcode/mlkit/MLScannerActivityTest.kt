/*
 * Tests MLScannerActivity, which hosts an MLBarcodeView as the first child of R.id.container and
 * reports to the static MLScanner.callback. The first barcode or error is reported and closes the
 * screen, later ones are dropped, and pressing back reports a null barcode. The torch switch in
 * the options menu and the activity's pause and resume reach the view.
 */
package com.garrino.scanner.barcode.mlkit

import android.widget.Switch
import androidx.appcompat.view.menu.MenuBuilder
import barcode.Barcode
import barcode.ScanResultCallback
import mlkit.MLBarcodeView
import mlkit.MLScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import res.R

@RunWith(RobolectricTestRunner::class)
class MLScannerActivityTest {
    private val reports = mutableListOf<String>()
    private val controller = Robolectric.buildActivity(
        MLScannerActivity::class.java, MLScannerActivity.createIntent(RuntimeEnvironment.getApplication())
    )

    init {
        // The callback is static and is replaced each time a test object is built, so each test's
        // reports list receives that test's results.
        MLScanner.callback = object : ScanResultCallback {
            override fun onBarcodeResult(result: Barcode?) {
                reports += "barcode ${result?.value}"
            }

            override fun onError(msg: String) {
                reports += "error $msg"
            }
        }
    }

    /**
     * Looks up the view each time, so the checks after pause and resume see the view the activity
     * currently holds.
     */
    private fun view() = controller.get().findViewById<android.view.ViewGroup>(R.id.container)!!.getChildAt(0) as MLBarcodeView

    @Test
    fun aBarcodeIsReportedOnceAndClosesTheScreen() {
        controller.setup()
        val view = view()
        assertTrue(view.isRunning)
        view.scan(Barcode("4006381333931"))
        // An error after the barcode adds no report, since only the first outcome is delivered.
        view.fail("camera lost")
        assertEquals(listOf("barcode 4006381333931"), reports)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun anErrorIsReportedAndBackReportsNoBarcode() {
        controller.setup()
        view().fail("camera lost")
        assertEquals(listOf("error camera lost"), reports)

        // This activity is built without createIntent and still starts. Pressing back reports a
        // barcode of null and finishes it.
        val other = Robolectric.buildActivity(MLScannerActivity::class.java).setup()
        other.get().onBackPressed()
        assertEquals(listOf("error camera lost", "barcode null"), reports)
        assertTrue(other.get().isFinishing)
    }

    @Test
    fun theTorchSwitchAndPauseReachTheView() {
        controller.setup()
        // onCreateOptionsMenu is called on a MenuBuilder by hand to reach the torch item's Switch
        // action view.
        val menu = MenuBuilder(controller.get())
        controller.get().onCreateOptionsMenu(menu)
        val torch = menu.findItem(R.id.torch).actionView as Switch
        assertFalse(torch.isChecked)
        // Toggling the switch turns the view's torch on and off directly.
        torch.isChecked = true
        assertTrue(view().isTorchOn)
        torch.isChecked = false
        assertFalse(view().isTorchOn)
        // Pausing the activity stops the view and resuming starts it again.
        controller.pause()
        assertFalse(view().isRunning)
        controller.resume()
        assertTrue(view().isRunning)
    }
}
