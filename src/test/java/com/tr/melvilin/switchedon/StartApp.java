/*
 * Starts the app online under Robolectric, saves a drawing of its screen to target/start.png and
 * prints every visible text. main runs the inner test class through JUnitCore, prints each
 * failure's stack trace and exits with 0 on success or 1 otherwise. The test waits for the home
 * page before drawing, then walks the view tree.
 */
package com.tr.melvilin.switchedon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app under Robolectric, saves its screen as target/start.png and prints its texts. */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h900dp")
    public static class Start {
        @Test
        public void start() throws Exception {
            // No extras are given, and the default connected network lets the start sync run.
            ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
            // Online, the home page is built once the datasets are synced.
            Helpers.waitForPage(activity);
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size in pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target directory does not exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            print(screen);
        }

        private void print(View view) {
            // Only shown TextViews are printed, so hidden tiles leave no text in the output. The
            // walk is depth-first in child order, roughly top to bottom.
            if (view instanceof TextView && view.isShown())
                System.out.println(((TextView) view).getText());
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    print(((ViewGroup) view).getChildAt(i));
        }
    }
}
