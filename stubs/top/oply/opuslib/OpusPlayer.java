// Stand-in for opuslib's player (not served here): a working replacement that hands the file on
// to android.media.MediaPlayer. One shared player; play stops whatever played before.
package top.oply.opuslib;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class OpusPlayer {

    private static OpusPlayer instance;
    private MediaPlayer mediaPlayer;

    public static synchronized OpusPlayer getInstance() {
        if (instance == null) {
            instance = new OpusPlayer();
        }
        return instance;
    }

    public void play(String path) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            Log.e("OpusPlayer", "cannot play " + path, e);
            player.release();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isWorking() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
