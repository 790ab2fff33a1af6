/*
 * Stand-in (not the real library): replaces cn.jzvd.JZMediaInterface, the media-engine base class of
 * the modified JiaoZi video player (cn.jzvd) that the app was built against and that no registry serves.
 * Written from the app's calls only (CourseDetailsVideoFragment and utils/player/JZMediaExo).
 */
package cn.jzvd;

import android.view.Surface;

/**
 * Media engine of a {@link Jzvd} player. An engine (for example utils/player/JZMediaExo, which plays
 * through ExoPlayer) extends this class and keeps a public constructor taking the {@link Jzvd}:
 * Jzvd.startVideo() creates it by reflection from the class given to setUp(...) and then calls
 * {@link #prepare()}.
 *
 * <p>Contract between the player and its engine (all calls on the main thread; an engine that works
 * on another thread posts its reports back to the main thread):
 * <ul>
 *   <li>{@link #prepare()} opens {@code jzvd.getUrl()} and, once ready, reports {@code jzvd.onPrepared()};
 *       the player then calls {@link #start()} (unless the user paused in the meantime).</li>
 *   <li>The engine reports the end of the media with {@code jzvd.onCompletion()}, a failure with
 *       {@code jzvd.onError(what, extra)} and the picture size with
 *       {@code jzvd.onVideoSizeChanged(width, height)}.</li>
 *   <li>{@link #setSurface(Surface)} gives the surface to draw on (the player's TextureView); it may
 *       come before or after prepare(), may be replaced (full screen moves the view) and may be null.</li>
 *   <li>{@link #release()} frees the engine; the player drops it afterwards.</li>
 *   <li>Times are in milliseconds.</li>
 * </ul>
 */
public abstract class JZMediaInterface {

    /** The player this engine plays for. */
    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** Starts or resumes playback. */
    public abstract void start();

    /** Opens jzvd.getUrl(); reports jzvd.onPrepared() when it can play. */
    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
