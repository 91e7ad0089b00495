/*
 * Inflates the activity_ml_scanner layout with no parent and keeps its root frame and the frame
 * with ID container.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import res.R

/**
 * The views of layout activity_ml_scanner.
 */
class ActivityMlScannerBinding private constructor(val root: FrameLayout, val container: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMlScannerBinding {
            // The cast throws unless the layout's root is a FrameLayout.
            val root = inflater.inflate(R.layout.activity_ml_scanner, null, false) as FrameLayout
            // The !! throws when the layout has no container view.
            return ActivityMlScannerBinding(root, root.findViewById<FrameLayout>(R.id.container)!!)
        }
    }
}
