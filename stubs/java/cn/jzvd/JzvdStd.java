// Stand-in for the video-view library's standard player: Android's VideoView with a title, a play/pause button and a floating-window button.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays a file through Android's VideoView under a top bar with a title, a play/pause button and a
 * float button; unlike the library's player, it has no seek bar or full-screen button. setUp
 * stores the path and resets the state, startVideo moves it to preparing, and the VideoView
 * callbacks move it to playing, complete or error, each followed by refreshState to relabel the
 * bar. A seek asked for before the video is prepared is held and applied once it is. The
 * listener's a runs on the float button and its b on completion.
 */
public class JzvdStd extends FrameLayout {

    // Listener for the player's floating-window button (a) and for the end of playback (b).
    public interface g_2 {
        void a();

        void b();
    }

    private static final int STATE_IDLE = -1;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    public int currentState = STATE_IDLE;
    public int screenMode;

    private final VideoView videoView;
    private final TextView titleView;
    private final TextView playPauseButton;
    private final TextView floatButton;
    private String path;
    private String title;
    private boolean prepared;
    private int pendingSeek;
    private g_2 listener;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = createText(context);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        playPauseButton = createText(context);
        playPauseButton.setOnClickListener(v -> togglePlayback());
        topBar.addView(playPauseButton);
        floatButton = createText(context);
        floatButton.setText("Float");
        floatButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.a();
            }
        });
        topBar.addView(floatButton);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        videoView.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeek > 0) {
                videoView.seekTo(pendingSeek);
            }
            pendingSeek = 0;
            if (currentState == STATE_PREPARING) {
                currentState = STATE_PLAYING;
            }
            refreshState();
        });
        videoView.setOnCompletionListener(mp -> {
            currentState = STATE_COMPLETE;
            refreshState();
            if (listener != null) {
                listener.b();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            refreshState();
            return true;
        });
        refreshState();
    }

    public void setUp(String path, String title, int screen) {
        this.path = path;
        this.title = title;
        screenMode = screen;
        prepared = false;
        pendingSeek = 0;
        currentState = STATE_NORMAL;
        refreshState();
    }

    public void startVideo() {
        if (path == null) {
            return;
        }
        prepared = false;
        videoView.setVideoPath(path);
        videoView.start();
        currentState = STATE_PREPARING;
        refreshState();
    }

    // Seeks now when the video is ready, otherwise as soon as it is.
    public void setSeekTo(int ms) {
        if (prepared) {
            videoView.seekTo(ms);
        } else {
            pendingSeek = ms;
        }
    }

    // The current play position in milliseconds.
    public long getCurrentDuration() {
        return prepared ? videoView.getCurrentPosition() : pendingSeek;
    }

    public void pause() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            videoView.pause();
            currentState = STATE_PAUSED;
            refreshState();
        }
    }

    public void resume() {
        if (currentState == STATE_PAUSED) {
            videoView.start();
            currentState = prepared ? STATE_PLAYING : STATE_PREPARING;
            refreshState();
        }
    }

    // Brings the title and buttons in line with currentState.
    public void refreshState() {
        titleView.setText(title);
        boolean running = currentState == STATE_PLAYING || currentState == STATE_PREPARING;
        playPauseButton.setText(running ? "Pause" : "Play");
        playPauseButton.setVisibility(path == null ? GONE : VISIBLE);
    }

    public void setOnVideoCompleteListener(g_2 listener) {
        this.listener = listener;
    }

    private void togglePlayback() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            pause();
        } else if (currentState == STATE_PAUSED) {
            resume();
        } else {
            startVideo();
        }
    }

    private static TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 24, 24, 24);
        return text;
    }
}
