/*
 * Stand-in (not the real library): replaces cn.jzvd.Jzvd of the modified JiaoZi video player that the
 * app was built against (it adds OnEwuyouController, setCanPlayAll and pauseVideoAndShowOpenVip) and
 * that no registry serves. Written from the app's calls (ui/course/fragment/CourseDetailsVideoFragment,
 * ui/course/activity/CourseDetailsActivity): the playing state machine, the media engine made by
 * reflection, full screen and the static helpers. The controls are drawn by JzvdStd.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A video player view. setUp(...) gives it a url, startVideo() creates the media engine (a
 * {@link JZMediaInterface} subclass) and prepares it; the engine reports back through
 * onPrepared / onCompletion / onError / onVideoSizeChanged. Only one player plays at a time
 * ({@link #releaseAllVideos()} stops it).
 */
public abstract class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "Jzvd";

    /** Player states. 5 (playing) and 6 (paused) are the values the app's code compares with. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** Screen modes, the third argument of setUp. */
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /** Requested orientation of the activity while the player is full screen / after it leaves it. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /** The player that owns the media right now (the one started last), or null. */
    public static Jzvd CURRENT_JZVD;

    /** The app's hooks into play / pause and the "open VIP" prompt. */
    public interface OnEwuyouController {
        void play();

        void pause();

        void openVip();
    }

    public int state = STATE_NORMAL;
    public int screen = SCREEN_NORMAL;
    public JZMediaInterface mediaInterface;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    protected String url;
    protected String title;
    protected OnEwuyouController onEwuyouController;
    protected boolean canPlayAll = true;
    /** Set when the free preview ran out; the prompt shows while this is set and canPlayAll is false. */
    protected boolean openVipShown;

    protected FrameLayout textureViewContainer;
    protected TextureView textureView;
    private int videoWidth;
    private int videoHeight;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        textureViewContainer.setBackgroundColor(0xFF000000);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the video to play. A player that was playing something else is stopped first; playback
     * starts with startVideo(). The player starts in its place in the layout (the app passes
     * SCREEN_NORMAL); full screen is entered from its full-screen button.
     */
    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        // The app reads OnEwuyouController.play()'s flag right after setUp to start the next item,
        // so switching items does not report a pause.
        stop(false);
        this.url = url;
        this.title = title;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateChanged();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setOnEwuyouController(OnEwuyouController onEwuyouController) {
        this.onEwuyouController = onEwuyouController;
    }

    /** Whether the whole video may be played; false means only the free preview. */
    public void setCanPlayAll(boolean canPlayAll) {
        this.canPlayAll = canPlayAll;
        onStateChanged();
    }

    /**
     * Called by the app when the free preview is used up: without full access the video is paused and
     * the "open VIP" prompt is shown. With full access nothing happens.
     */
    public void pauseVideoAndShowOpenVip() {
        if (canPlayAll) {
            return;
        }
        if (state == STATE_PLAYING || state == STATE_PREPARING || state == STATE_PREPARED) {
            if (mediaInterface != null) {
                mediaInterface.pause();
            }
            onStatePause();
        }
        openVipShown = true;
        onStateChanged();
    }

    /** Creates the media engine from the class given to setUp and prepares it. */
    public void startVideo() {
        if (TextUtils.isEmpty(url) || mediaInterfaceClass == null) {
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        CURRENT_JZVD = this;
        try {
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + mediaInterfaceClass.getName(), e);
            onError(0, 0);
            return;
        }
        addTextureView();
        state = STATE_PREPARING;
        onStateChanged();
        mediaInterface.prepare();
    }

    /** The engine can play: start, unless the user paused while it was preparing. */
    public void onPrepared() {
        if (mediaInterface == null) {
            return;
        }
        if (state == STATE_PAUSE) {
            return;
        }
        state = STATE_PREPARED;
        mediaInterface.start();
        onStatePlaying();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        setKeepScreenOn(true);
        onStateChanged();
        if (onEwuyouController != null) {
            onEwuyouController.play();
        }
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        setKeepScreenOn(false);
        onStateChanged();
        if (onEwuyouController != null) {
            onEwuyouController.pause();
        }
    }

    /** Pauses when playing. */
    public void pause() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /** Resumes after a pause, or plays again from the start after the end. */
    public void resume() {
        if (openVipShown && !canPlayAll) {
            return;
        }
        if (mediaInterface == null) {
            startVideo();
            return;
        }
        if (state == STATE_AUTO_COMPLETE) {
            mediaInterface.seekTo(0);
        }
        mediaInterface.start();
        onStatePlaying();
    }

    /** The media reached its end. The engine is kept, so its position still reads the end. */
    public void onCompletion() {
        boolean wasPlaying = state == STATE_PLAYING;
        state = STATE_AUTO_COMPLETE;
        setKeepScreenOn(false);
        onStateChanged();
        if (wasPlaying && onEwuyouController != null) {
            onEwuyouController.pause();
        }
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " " + extra + " " + url);
        boolean wasPlaying = state == STATE_PLAYING;
        releaseMedia();
        state = STATE_ERROR;
        onStateChanged();
        if (wasPlaying && onEwuyouController != null) {
            onEwuyouController.pause();
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (textureView != null) {
            textureView.requestLayout();
        }
    }

    /** Stops this player: frees the engine, leaves full screen and shows the poster again. */
    public void reset() {
        stop(true);
    }

    private void stop(boolean notifyPause) {
        boolean wasPlaying = state == STATE_PLAYING;
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen();
        }
        releaseMedia();
        state = STATE_NORMAL;
        openVipShown = false;
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        onStateChanged();
        if (notifyPause && wasPlaying && onEwuyouController != null) {
            onEwuyouController.pause();
        }
    }

    private void releaseMedia() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        videoWidth = 0;
        videoHeight = 0;
        setKeepScreenOn(false);
    }

    /** Stops the playing player, if any. */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Back key: a full-screen player goes back to its place and consumes the key. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    /** Moves the player over the whole window and turns the activity to FULLSCREEN_ORIENTATION. */
    public void gotoFullscreen() {
        Activity activity = findActivity(getContext());
        if (activity == null || screen == SCREEN_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        screen = SCREEN_FULLSCREEN;
        onStateChanged();
    }

    /** Puts a full-screen player back where it was and turns the activity to NORMAL_ORIENTATION. */
    public void gotoNormalScreen() {
        if (screen != SCREEN_FULLSCREEN) {
            return;
        }
        screen = SCREEN_NORMAL;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalLayoutParams);
            normalParent = null;
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(NORMAL_ORIENTATION);
        }
        onStateChanged();
    }

    /** Called after every change of state, screen or access; JzvdStd updates its controls here. */
    protected abstract void onStateChanged();

    private void addTextureView() {
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
        }
        textureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // keep the video's aspect ratio inside the player
                if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                    if ((long) videoWidth * height > (long) width * videoHeight) {
                        height = (int) ((long) width * videoHeight / videoWidth);
                    } else {
                        width = (int) ((long) height * videoWidth / videoHeight);
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaInterface != null) {
            mediaInterface.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaInterface != null) {
            mediaInterface.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
