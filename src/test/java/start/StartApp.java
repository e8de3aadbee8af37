package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as its host would, and writes a PNG of each screen it shows to
 * target/screenshots/. Not a test (surefire's default includes skip it); run it with
 * {@code mvn -B test -Dtest=StartApp} and add {@code -Dtv=true} for the TV launcher, or
 * {@code -Duri=file:///path/list.m3u} to open a playlist with the app (a VIEW intent).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uri = System.getProperty("uri");
        Intent intent;
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "audio/x-mpegurl");
        } else if (Boolean.getBoolean("tv")) {
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television");
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("No activity handles " + intent);
        intent.setClassName(context, info.activityInfo.name);

        File dir = new File(System.getProperty("user.dir"), "target/screenshots");
        dir.mkdirs();
        // The host starts each activity the previous one asks for, a few hops at most.
        for (int hop = 0; intent != null && hop < 4; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            File png = new File(dir, hop + "-" + type.getSimpleName() + ".png");
            screenshot(activity.getWindow().getDecorView(), png);
            System.out.println("StartApp: " + type.getName() + " -> " + png);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                png = new File(dir, hop + "-" + type.getSimpleName() + "-dialog.png");
                screenshot(dialog.getWindow().getDecorView(), png);
                System.out.println("StartApp: dialog -> " + png);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void screenshot(View window, File png) throws Exception {
        View root = window.getRootView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
