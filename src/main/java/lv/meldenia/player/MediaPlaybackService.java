/*
 * Plays one audio stream at a time for clients that bind to it and call prepare, start, pause and
 * seek on the returned service object. Player events go out as synchronous local broadcasts, and
 * an error is always followed by a completion. While the one-second handler loop runs, an info
 * broadcast carries duration and position once the track is prepared. The prepared flag gates
 * start and info, and audio focus changes pause, resume or duck the same player.
 */
package lv.meldenia.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;

import lv.meldenia.util.DLog;

public class MediaPlaybackService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, Runnable, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = MediaPlaybackService.class.getSimpleName();

    public static final String ACTION_EVENT_ERROR = "lv.meldenia.player.action.ERROR";
    public static final String ACTION_EVENT_COMPLETION = "lv.meldenia.player.action.COMPLETION";
    public static final String ACTION_EVENT_INFO = "lv.meldenia.player.action.INFO";

    public static final String KEY_DURATION = "duration";
    public static final String KEY_CURRENT_POSITION = "currentPosition";

    /**
     * Created lazily by initPlayer, reused across tracks and released in destroyPlayer; null
     * before the first prepare and after destruction.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set only in onPrepared; start and sendInfo do nothing while it is false.
     */
    private boolean prepared;

    private Handler handler;

    private final long UPDATE_TIME = 1000L;

    private final IBinder binder = new MediaPlaybackBinder();

    private AudioManager audioManager;

    /**
     * Records whether a focus loss interrupted playback, so a focus gain resumes only in that
     * case.
     */
    private boolean focusLossWhilePlaying;

    @Override
    public void onCreate() {
        super.onCreate();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Focus is requested once per service lifetime, with onAudioFocusChange handling later
        // losses and regains, and abandoned in onDestroy.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service if its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the callbacks before release keeps a pending run from querying the released
        // player.
        stopForeground(true);
        stopHandler();
        destroyPlayer();
        audioManager.abandonAudioFocus(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void initPlayer() {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }else {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.reset();
        }
        // The new track is not prepared until its own onPrepared.
        prepared = false;

        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    private void destroyPlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void start() {
        // Calling start before onPrepared does nothing, so a client must wait for preparation.
        if(mediaPlayer != null && prepared) {
            startHandler();
            mediaPlayer.start();
        }
    }

    public void pause() {
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopHandler();
            mediaPlayer.pause();
        }
    }

    /**
     * When the seek finishes, onSeekComplete starts playback if the player is not playing, so
     * seeking while paused also resumes.
     */
    public void seek(int ms) {
        if(mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    public void prepare(Uri uri) {
        initPlayer();

        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation finishes later in onPrepared; the info loop starts now but sends nothing
            // until prepared is true.
            mediaPlayer.prepareAsync();

            startHandler();
        } catch (IOException e) {
            DLog.printStackTrace(TAG, e);
            sendError();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if(!mp.isPlaying()) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        sendCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        sendError();
        // Returning true marks the error handled, so the player does not also call onCompletion;
        // sendError already sends that completion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A freshly prepared track clears any resume flag left from a focus loss on an earlier
        // one.
        focusLossWhilePlaying = false;
    }

    private void sendError(){
        Intent intent = new Intent(ACTION_EVENT_ERROR);
        // sendBroadcastSync runs matching receivers on the calling thread before it returns.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);

        sendCompletion();
    }

    private void sendCompletion(){
        Intent intent = new Intent(ACTION_EVENT_COMPLETION);
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    private void sendInfo(){
        if(mediaPlayer != null && prepared) {
            Intent intent = new Intent(ACTION_EVENT_INFO);
            intent.putExtra(KEY_DURATION, mediaPlayer.getDuration());
            intent.putExtra(KEY_CURRENT_POSITION, mediaPlayer.getCurrentPosition());

            LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
        }
    }

    public void startHandler() {
        // Stopping first leaves at most one pending run, so repeated calls don't speed up the
        // broadcasts.
        stopHandler();

        handler = new Handler();
        handler.postDelayed(this, UPDATE_TIME);
    }

    public void stopHandler() {
        if(handler != null) {
            handler.removeCallbacks(this);
        }

        // Clearing the field also stops a run that is already executing from posting itself again.
        handler = null;
    }

    @Override
    public void run() {
        sendInfo();

        // The loop reposts itself every UPDATE_TIME until stopHandler clears the handler.
        if(handler != null) {
            handler.postDelayed(this, UPDATE_TIME);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        DLog.v(TAG, "onAudioFocusChange: " + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if(focusLossWhilePlaying) {
                    start();
                }
                DLog.v(TAG, "Current volume: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                DLog.v(TAG, "Max volume: " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                // The player's volume scales the stream level, so full volume undoes the ducking to
                // 0.1 and plays at the stream level.
                setVolume(1f);
                focusLossWhilePlaying = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Checked before pause, because pause changes isPlaying; a loss while paused must
                // not resume on regain.
                focusLossWhilePlaying = mediaPlayer != null && mediaPlayer.isPlaying();
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolume(0.1f);
                break;
        }
    }

    private void setVolume(float volume) {
        if (mediaPlayer != null){
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public class MediaPlaybackBinder extends Binder {
        public MediaPlaybackService getService(){
            return MediaPlaybackService.this;
        }
    }
}
