/*
 * A FrameLayout that can be declared in XML through the two-argument constructor, and which builds
 * one X5WebView inside itself in code. WebViewFragment reaches that view through getX5WebView to
 * load a URL.
 */
package x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class X5WebViewLayout extends FrameLayout {

    private final X5WebView x5WebView;

    public X5WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        x5WebView = new X5WebView(context);
        addView(x5WebView);
    }

    public X5WebView getX5WebView() {
        return x5WebView;
    }
}
