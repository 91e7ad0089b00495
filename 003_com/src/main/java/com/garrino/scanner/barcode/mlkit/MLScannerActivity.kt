/*
 * Hosts a camera barcode view, reports the first scan result or error to the callback held on
 * MLScanner, and then closes itself. onCreate inflates the layout, adds an MLBarcodeView and wires
 * it to BarcodeCallback. The view is paused and resumed along with the activity, and a torch
 * switch in the options menu drives the view's torch. Leaving with back reports a null result
 * instead.
 */
package com.garrino.scanner.barcode.mlkit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity

import barcode.Barcode
import barcode.BarcodeView
import barcode.ScanResultCallback

import databinding.ActivityMlScannerBinding

import mlkit.MLBarcodeView
import mlkit.MLScanner

import res.R

class MLScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMlScannerBinding
    private lateinit var barcodeView: BarcodeView

    private val callback = BarcodeCallback()

    private inner class BarcodeCallback : ScanResultCallback {

        // Only the first result or error is forwarded, because finish() is already pending after
        // it. Any later reports from the view are ignored.
        private var finished = false

        override fun onBarcodeResult(result: Barcode?) {
            if (finished) { return }
            finished = true

            MLScanner.callback?.onBarcodeResult(result)
            finish()
        }

        override fun onError(msg: String) {
            if (finished) { return }
            finished = true

            MLScanner.callback?.onError(msg)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Goes straight to the MLScanner callback, not through BarcodeCallback, and a null result
        // marks that the screen closed without a scan.
        MLScanner.callback?.onBarcodeResult(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMlScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup the barcode view
        barcodeView = MLBarcodeView(this)
        // The cast requires the barcode view to also be a View. The callback is set after the view
        // is attached, so results reach BarcodeCallback.
        binding.container.addView(barcodeView as View)
        barcodeView.setCallback(callback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ml_scanner, menu)

        // Customise Switch component
        val switchView = menu.findItem(R.id.torch)
            .actionView as Switch
        // The switch starts unchecked every time the menu is built.
        switchView.isChecked = false
        switchView.setOnCheckedChangeListener { button, state ->
            onTorchToggled(button, state)
        }

        return true
    }

    override fun onPause() {
        // The view is paused before the superclass call. onResume does the reverse and resumes it
        // after.
        barcodeView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        barcodeView.resume()
    }

    // region Menu event handlers

    private fun onTorchToggled(button: CompoundButton, state: Boolean) {
        barcodeView.setTorch(state)
    }

    // endregion

    companion object {

        fun createIntent(context: Context) = Intent(context, MLScannerActivity::class.java)
    }
}
