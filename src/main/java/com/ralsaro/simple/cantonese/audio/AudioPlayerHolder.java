/*
 * Holds the AudioPlayer returned by AudioPlayer.getInstance, created when this class loads.
 */
package com.ralsaro.simple.cantonese.audio;

class AudioPlayerHolder {
    static AudioPlayer instance = new AudioPlayer();
}
