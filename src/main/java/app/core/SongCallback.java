/*
 * The song adapter passes every user action to its host through this interface; for example,
 * tapping a song's message calls showMessage with that text (TwoTargetClickListener kind 0).
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only declares the operations; their behavior is defined by each implementation.
 */
public interface SongCallback {

    void showMessage(String message);

    void onVote(String songName, String songId);

    void onPlay(String songName, String color, boolean poolFan, boolean isFlash,
                ArrayList<HashMap<String, Object>> sequences);

    void onDocument(String name, String url);

    void onDraw(String songName, String drawId, String venueMap);
}
