/*
 * Firestore success callback whose work depends on kind. Kind 0 handles a query of color
 * documents, and any other kind handles a single song document. Each branch converts the result to
 * model objects, serializes them with BackPresenter's Gson, and caches the JSON together with the
 * version through the companion's getSs() store. Only after that does it pass the models to the
 * HomeCallback. target carries a list holder for colors or an event id string for songs.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.ColorModel;
import com.velrorel.showbyshow.models.ColorsModel;
import com.velrorel.showbyshow.models.SongModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class FirestoreSuccessListener implements OnSuccessListener {
    /**
     * Selects the branch in onSuccess and so fixes what type target must have; a mismatch gives a
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int version;
    public final BackPresenter.Companion.HomeCallback callback;

    public FirestoreSuccessListener(Object target, int version, BackPresenter.Companion.HomeCallback callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                // Documents are appended to the list held in the caller's ObjectRef, so any
                // entries already in that list stay there and are included in the saved colors.
                Ref.ObjectRef colorsRef = (Ref.ObjectRef)this.target;
                int colorsVersion = this.version;
                BackPresenter.Companion.HomeCallback colorsCallback = this.callback;
                QuerySnapshot snapshot = (QuerySnapshot)result;
                Iterator<QueryDocumentSnapshot> documents = snapshot.iterator();

                while(documents.hasNext()) {
                    Object document = documents.next().toObject(ColorModel.class);
                    ArrayList colorsList = (ArrayList)colorsRef.element;
                    colorsList.add((ColorModel)document);
                }

                // A fresh ColorsModel gets a new list that copies every accumulated color, so the
                // cached JSON covers all of them.
                ColorsModel colorsModel = new ColorsModel();
                colorsModel.setColors(new ArrayList());
                ArrayList colors = colorsModel.getColors();
                Objects.requireNonNull(colors);
                colors.addAll((Collection)colorsRef.element);
                String colorsStr = BackPresenter.gson.toJson(colorsModel);
                BackPresenter.Companion companion = BackPresenter.Companion;
                // The cache is written before the callback runs, so the callback sees the cache
                // already updated.
                companion.getSs().putString("colors", colorsStr);
                companion.getSs().putInt("colorsVersion", colorsVersion);
                colorsCallback.onColors(colorsModel);
                break;
            default:
                String eventId = (String)this.target;
                int songsVersion = this.version;
                BackPresenter.Companion.HomeCallback songCallback = this.callback;
                DocumentSnapshot songDocument = (DocumentSnapshot)result;
                SongModel song = (SongModel)songDocument.toObject(SongModel.class);
                // A missing document converts to null: nothing is cached, so the next load
                // downloads it again, and no callback runs.
                if (song == null) break;
                String songsStr = BackPresenter.gson.toJson(song);
                BackPresenter.Companion songsCompanion = BackPresenter.Companion;
                songsCompanion.getSs().putString(eventId, songsStr);
                // Keys are per event. For example, event "abc" stores its JSON under "abc" and its
                // version under "abcVers".
                songsCompanion.getSs().putInt(eventId + "Vers", songsVersion);
                // Not null here: a missing document ended above.
                Objects.requireNonNull(song);
                songCallback.onSongLoaded(eventId, song);
        }

    }
}
