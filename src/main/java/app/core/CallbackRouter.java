/*
 * Dispatches several unrelated callbacks through one class: kind picks the apply branch and target
 * is cast to whatever the called method expects. apply either performs a gzip-compressed JSON POST
 * and turns the outcome into a TransportBackend.Response, or records grouped counts from a cursor
 * as dropped events. The other methods forward a listener into a registry proxy, install a native
 * component once its provider resolves, reset an upload manager's health store, and turn Firestore
 * results into calls on presenter callbacks. Any Throwable raised in apply leaves it unchecked
 * through sneakyThrow.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.SongModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import database.DatabaseHelper;
import upload.UploadManager;
import transport.DatabaseTag;
import utils.AppUtils;
import checks.Checks;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import backend.TransportBackend;
import com.google.firebase.encoders.EncodingException;
import events.Listener;
import events.ListenerRegistry;
import events.PendingRegistry;
import logging.TransportLogger;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentProxy;
import registry.RegistryProxy;
import response.ParsedServerResponse;
import response.ServerResponse;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class CallbackRouter implements OnSuccessListener, OnFailureListener, SynchronizationGuard.CriticalSection, DatabaseHelper.DatabaseCallback, ListenerRegistry, Deferred.DeferredHandler {
    /**
     * Only 2 selects the HTTP branch of apply; every other value runs the cursor branch.
     */
    public final int kind;
    public final Object target;

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void addListener(Listener listener) {
        RegistryProxy proxy = (RegistryProxy) target;
        // Locking on the proxy keeps the delegate check and both adds atomic with respect to other
        // code synchronizing on the same proxy. While the delegate is a PendingRegistry the
        // listener is also kept in pendingListeners; it is passed to the current delegate in both
        // cases.
        synchronized (proxy) {
            if (proxy.delegate instanceof PendingRegistry) {
                proxy.pendingListeners.add(listener);

            }
            proxy.delegate.addListener(listener);
            return;

        }
    }

    @Override
    public final void handle(Provider payload) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        Objects.requireNonNull(proxy);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.component.set((NativeComponent) payload.get());


    }

    @Override
    public final Object apply(Object input) {
        try {
            switch (kind) {
                case 2: {
                    TransportBackend backend = (TransportBackend) target;
                    TransportBackend.Request request = (TransportBackend.Request) input;
                    Objects.requireNonNull(backend);
                    TransportLogger.logBackend("Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds while the read timeout comes from
                    // the backend; redirects are not followed so the 3xx handling below can return
                    // the Location itself.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is encoded through a gzip stream, matching the Content-Encoding
                    // header sent above.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLogger.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLogger.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    TransportLogger.logBackend("Status Code: %d", responseCode);
                    TransportLogger.logTagged("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    TransportLogger.logTagged("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // 301, 302 and 307 skip to the Location branch; any other non-200 code is
                    // returned as is with zero wait.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.Response(responseCode, null, 0L);
                        }
                        // A 200 body is unzipped only when the response declares gzip, then parsed
                        // for nextRequestWaitMillis, e.g. a parsed wait of 60000 is returned as
                        // the response's third field.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestMillis = ((ParsedServerResponse) ServerResponse.parse(
                                    new BufferedReader(new InputStreamReader(stream)))).nextRequestWaitMillis;
                            return new TransportBackend.Response(responseCode, null, nextRequestMillis);
                        }
                    }
                    // The Location header becomes the redirect URL; a missing header makes the URL
                    // constructor throw, which leaves apply through sneakyThrow.
                    String location = connection.getHeaderField("Location");
                    return new TransportBackend.Response(responseCode, new URL(location), 0L);
                }
                default: {
                    DatabaseHelper helper = (DatabaseHelper) target;
                    Cursor cursor = (Cursor) input;
                    DatabaseTag encoding = DatabaseHelper.encoding;
                    Objects.requireNonNull(helper);
                    // Each cursor row is read as a count in column 0 and a transport name in
                    // column 1, and that count is recorded as dropped with reason MESSAGE_TOO_OLD.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        helper.recordDroppedEvent(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Wrapping the whole switch lets checked exceptions such as IOException escape apply,
            // whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object execute() {
        ((UploadManager) target).healthStore.reset();
        return null;

    }

    @Override
    public final void onFailure(Exception e) {
        BackPresenter.Companion.DownloadCallback callback = (BackPresenter.Companion.DownloadCallback) target;
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(e, "e");
        // The failure is only logged; the callback receives no details about the exception.
        AppUtils.log("error al votar " + e);
        callback.onFailure();

    }

    @Override
    public final void onSuccess(Object o) {
        BackPresenter.Companion.SongsCallback callback = (BackPresenter.Companion.SongsCallback) target;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
        Checks.checkNotNullParameter(callback, "$callback");
        SongModel songModel = (SongModel) documentSnapshot.toObject(SongModel.class);
        // A document that maps to null gives onNoData, an empty songs list gives onEmpty, and
        // otherwise the songs are delivered with the sequences.
        if (songModel != null) {
            ArrayList<HashMap<String, Object>> songs = songModel.getSongs();
            Checks.checkNotNull(songs);
            if (songs.size() == 0) {
                callback.onEmpty();
                return;

            }
            // Sequences are copied into a new list that stays empty when the model has none, so
            // onSongsLoaded always gets a non-null second argument.
            ArrayList sequenceList = new ArrayList();
            if (songModel.getSequences() != null) {
                ArrayList<HashMap<String, Object>> sequences = songModel.getSequences();
                Checks.checkNotNull(sequences);
                sequenceList.addAll(sequences);

            }
            ArrayList<HashMap<String, Object>> allSongs = songModel.getSongs();
            Checks.checkNotNull(allSongs);
            callback.onSongsLoaded(allSongs, sequenceList);
        } else {
            callback.onNoData();

        }
    }

    // Rethrows checked exceptions from apply without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the throwable is rethrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
