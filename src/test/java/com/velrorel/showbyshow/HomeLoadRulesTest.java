/*
 * Drives the home load's race step by step. CallbackRunnable plays the timer, ConfigLoadListener
 * the server's answer and VenueFetchCallback a failed fetch. All three share two flags, loaded and
 * timedOut, and one Recorder that lists HomeCallback events in order. Each test fills the
 * Firestore test data and the cached events, runs the pieces in a chosen order and checks which
 * callbacks fired.
 */
package com.velrorel.showbyshow;

import static com.velrorel.showbyshow.TestData.firestore;
import static com.velrorel.showbyshow.TestData.home;
import static com.velrorel.showbyshow.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velrorel.showbyshow.models.BannersModel;
import com.velrorel.showbyshow.models.ColorsModel;
import com.velrorel.showbyshow.models.EventsModel;
import com.velrorel.showbyshow.models.SongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.CallbackRunnable;
import app.core.ConfigLoadListener;
import app.core.VenueFetchCallback;
import kotlin.jvm.internal.Ref;

/** The home load's timeout and failure rules: the cache answers once, a late reply changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoadRulesTest {
    /**
     * Keeps only the names of the calls, in order, and none of their arguments.
     */
    static final class Recorder implements BackPresenter.Companion.HomeCallback {
        final List<String> calls = new ArrayList<>();
        @Override public void onColors(ColorsModel model) { calls.add("colors"); }
        @Override public void onEvents(EventsModel model) { calls.add("events"); }
        @Override public void onBanners(BannersModel model) { calls.add("banners"); }
        @Override public void onDownloadStart() { calls.add("download"); }
        @Override public void onRefreshStart() { calls.add("refresh"); }
        @Override public void onFinished() { calls.add("finished"); }
        @Override public void onSongLoaded(String docId, SongModel song) { calls.add("song"); }
        @Override public void onEmpty() { calls.add("empty"); }
        @Override public void onNoData() { calls.add("nodata"); }
    }

    /**
     * Fetches the home document through the presenter's root reference. idle() runs the main
     * looper so the task is complete before getResult.
     */
    static DocumentSnapshot homeDocument() {
        Task<DocumentSnapshot> task = BackPresenter.generalRef.collection("home").document("home").get();
        idle();
        return task.getResult();
    }

    @Test
    public void timeoutFallsBackToTheCacheAndALateAnswerChangesNothing() throws Exception {
        // The home document has version 5, minimum version 1 and ads off. The cached events entry
        // gives the cache path events to deliver.
        firestore("{" + home(5, 1, false) + "}");
        BackPresenter presenter = BackPresenter.Companion.instance(RuntimeEnvironment.getApplication());
        BackPresenter.Companion.getSs().putString("events", "{\"events\":{}}");
        Ref.BooleanRef loaded = new Ref.BooleanRef();
        Ref.BooleanRef timedOut = new Ref.BooleanRef();
        Recorder callback = new Recorder();

        // loaded is still false when the timer runs, so it sets timedOut and answers from the
        // cache.
        new CallbackRunnable(loaded, timedOut, presenter, callback, 0).run();
        assertTrue(timedOut.element);
        // loadCachedData seeds the cache and delivers banners, colours and events.
        assertEquals(List.of("banners", "colors", "events"), callback.calls);

        // The server's answer comes after the timeout. With timedOut set, it must add no callback,
        // so the list stays the same.
        new ConfigLoadListener(loaded, timedOut, callback, presenter, false).onSuccess(homeDocument());
        assertEquals(List.of("banners", "colors", "events"), callback.calls);
    }

    @Test
    public void timeoutAfterTheAnswerDoesNothing() throws Exception {
        firestore("{}");
        BackPresenter presenter = BackPresenter.Companion.instance(RuntimeEnvironment.getApplication());
        BackPresenter.Companion.getSs().putString("events", "{\"events\":{}}");
        Ref.BooleanRef loaded = new Ref.BooleanRef();
        // Marks the answer as already handled before the timer fires.
        loaded.element = true;
        Ref.BooleanRef timedOut = new Ref.BooleanRef();
        Recorder callback = new Recorder();

        // With loaded already true, the timer delivers nothing.
        new CallbackRunnable(loaded, timedOut, presenter, callback, 0).run();
        assertEquals(List.of(), callback.calls);
    }

    @Test
    public void failedFetchFallsBackToTheCache() throws Exception {
        firestore("{}");
        BackPresenter presenter = BackPresenter.Companion.instance(RuntimeEnvironment.getApplication());
        Ref.BooleanRef loaded = new Ref.BooleanRef();
        Ref.BooleanRef timedOut = new Ref.BooleanRef();
        Recorder callback = new Recorder();

        // A failed fetch sets loaded, so a later timer would deliver nothing, and it answers from
        // the cached banners, colours and events.
        new VenueFetchCallback(loaded, timedOut, presenter, callback).onFailure(new Exception("offline"));
        assertTrue(loaded.element);
        assertEquals(List.of("banners", "colors", "events"), callback.calls);
    }
}
