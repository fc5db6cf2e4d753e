// Stand-in for SmartRefreshLayout 1.x (not served anywhere reachable): the header shown while a
// refresh runs, a plain spinner.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        super(context);
    }
}
