/*
 * Runs the app's launcher screen under Robolectric. It resolves the launcher intent, creates that
 * activity through setup and drains the main looper. It then prints the visible texts and the next
 * activity started, and saves the drawn window as a PNG.
 */
package com.ralrorix.weather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start (mvn test -Dtest=Launch): the launcher activity as Android opens it, printed and saved to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The class to start comes from the manifest's launcher entry, so no activity class is
        // named here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralrorix.weather");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks already due on the main looper, such as those posted during setup;
        // delayed tasks stay queued.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen: " + activity.getClass().getName());
        printTexts(root);
        System.out.println("Starts next: " + shadowOf(activity).getNextStartedActivity());
        // NATIVE graphics mode makes draw produce real pixels. The bitmap takes the decor view's
        // laid-out size, which must be above zero or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG ignores the quality value of 100. The relative path resolves against the working
        // directory, and the target folder must already exist.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    private static void printTexts(View view) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // hidden texts are skipped; the walk is depth first in child order.
        if (view instanceof TextView && view.isShown()) System.out.println("Text: " + ((TextView) view).getText());
        // The loop condition tests for ViewGroup on every pass, so a plain View ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
