// Stand-in for androidx.core's KTX Int.toDrawable extension.
package androidx.core.graphics.drawable

import android.graphics.drawable.ColorDrawable

fun Int.toDrawable(): ColorDrawable = ColorDrawable(this)
