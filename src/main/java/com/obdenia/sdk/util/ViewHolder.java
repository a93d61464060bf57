/*
 * Holds one row's icon and title views, both package-private fields set by callers.
 */
package com.obdenia.sdk.util;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    ImageView iconView;
    TextView titleView;
}
