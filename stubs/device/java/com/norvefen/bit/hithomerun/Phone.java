// The start on Robolectric (test scope), standing in for the phone: it starts AndroidLauncher as
// Android does, drives the game's renderer in real time in place of the GL thread, with GL10 and
// GL20 stand-ins that answer with ids and success and draw nothing, idles the main looper so the
// AdShower Handler runs, and reads commands from standard input:
// tap X Y | tap NAME | back | wait SECONDS | quit.
package com.norvefen.bit.hithomerun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ixridor.screen.GamePreference;
import com.melnonex.run.HitThemGame;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static AndroidLauncher activity;
    public static HitThemGame game;
    static AndroidGraphics graphics;
    static final AtomicInteger ids = new AtomicInteger();
    static final GL10 gl10 = stand(GL10.class);
    static final GL20 gl20 = stand(GL20.class);

    /** A GL that draws nothing: new ids for glGen and glCreate, success for shader and program checks. */
    static <T> T stand(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetString"))
                return "OpenGL ES 2.0";
            if (name.matches("glGet(Shader|Program)iv") && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (name.startsWith("glGen") || name.startsWith("glCreate"))
                return method.getReturnType() == int.class ? ids.incrementAndGet() : null;
            Class<?> r = method.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
        }));
    }

    /** Starts the app as a new process would: fresh preferences object, activity, surface, first frame. */
    public static AndroidLauncher start() throws Exception {
        Field instance = GamePreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl10, null);
        Gdx.gl = Gdx.gl20 = gl20;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        graphics.onSurfaceChanged(gl10, metrics.widthPixels, metrics.heightPixels);
        game = (HitThemGame) activity.getApplicationListener();
        frames(0.1);
        return activity;
    }

    /** Renders frames in real time for that many seconds, running the main looper after each. */
    public static void frames(double seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            graphics.onDrawFrame(gl10);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(16);
        } while (System.nanoTime() < end);
    }

    public static Screen screen() {
        return game.getScreen();
    }

    /** A touch at screen pixels, down and up a frame apart. */
    public static void tap(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static void touch(int action, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(0);
    }

    /** Taps the centre of the actor of that name on the current screen's stage. */
    public static void tap(String name) throws Exception {
        Field field = screen().getClass().getDeclaredField("stage");
        field.setAccessible(true);
        Stage stage = (Stage) field.get(screen());
        Actor actor = stage.getRoot().findActor(name);
        if (actor == null)
            throw new IllegalArgumentException("no actor " + name + " on " + screen().getClass().getSimpleName());
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(point.x, point.y);
    }

    /** The Android back key, through the activity. */
    public static void back() throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0);
    }

    /** One line of what a person would see. */
    public static String status() {
        StringBuilder line = new StringBuilder(screen().getClass().getSimpleName())
                .append(" number=").append(game.number)
                .append(" score=").append(game.score)
                .append(" best=").append(game.getPreference().getBestScore(game.number))
                .append(" sound=").append(game.getPreference().getSound() ? "on" : "off")
                .append(" banner=").append(activity.adView.getVisibility() == View.VISIBLE ? "visible" : "gone")
                .append(" fullpage=").append(activity.interstitial.getTimesShown());
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            line.append(" started=").append(intent.getAction()).append(' ').append(intent.getData());
        if (activity.isFinishing())
            line.append(" finished");
        return line.toString();
    }

    @Test
    public void run() throws Exception {
        start();
        System.out.println(status());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit"))
                break;
            try {
                if (words[0].equals("wait"))
                    frames(Double.parseDouble(words[1]));
                else if (words[0].equals("back"))
                    back();
                else if (words[0].equals("tap") && words.length == 3)
                    tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                else if (words[0].equals("tap"))
                    tap(words[1]);
                else
                    throw new IllegalArgumentException("commands: tap X Y | tap NAME | back | wait SECONDS | quit");
            } catch (ReflectiveOperationException | RuntimeException e) {
                System.out.println("? " + e);
                continue;
            }
            System.out.println(status());
        }
    }

    public static void main(String[] args) {
        int failed = 0;
        for (Failure failure : JUnitCore.runClasses(Phone.class).getFailures()) {
            System.err.println(failure.getTrace());
            failed++;
        }
        System.exit(failed);
    }
}
