/*
 * Mutable row model shared by the video, audio and voice-note lists that getSetDatat builds; each
 * list sets only its own path field, and the audio and voice lists also start their playing flag
 * at false.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery;

public class VideoAdapterItems {
    boolean isPlaing;
    boolean isAudioPlaying;
    String audio_file_path;
    String video_path;
    String voice_fodler_path;

    public boolean getisAudioPlaying() {
        return isAudioPlaying;
    }

    /**
     * Writes isAudioPlaying, not isPlaing, whatever the parameter is called; the audio list uses
     * this flag and the voice list uses isPlaing.
     */
    public void setIsAudioPlaying(boolean isPlaing) {
        this.isAudioPlaying = isPlaing;
    }

    public String getAudio_file_path() {
        return audio_file_path;
    }

    public void setAudio_file_path(String audio_file_path) {
        this.audio_file_path = audio_file_path;
    }

    public boolean getisPlaing() {
        return isPlaing;
    }

    public void setIsPlaing(boolean isPlaing) {
        this.isPlaing = isPlaing;
    }

    public String getVoice_fodler_path() {
        return voice_fodler_path;
    }

    public void setVoice_fodler_path(String voice_fodler_path) {
        this.voice_fodler_path = voice_fodler_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

}
