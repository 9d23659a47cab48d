/*
 * A Tencent X5 WebView with a horizontal ProgressBar added as a child across its full width;
 * getProgressBar gives access to it.
 */
package x5web;

import android.content.Context;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    private final ProgressBar progressBar;

    public X5WebView(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height of 8 is in pixels, not dp, so the bar's size on screen varies with density.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 8));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
