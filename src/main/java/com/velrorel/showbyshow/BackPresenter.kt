/*
 * Serves as the app's data layer over Firestore and a local preference store. The load methods
 * query collections under one root document and hand results to listener objects. The cache
 * readers parse JSON strings from the store with Gson and answer through the callback interfaces
 * below. All state lives in the companion object, so every instance shares generalRef, the
 * selected event, song and sequences, and the article list. BackPresenter.instance(context) must
 * run before any other member is used, because it sets generalRef and the context that the lazy
 * store reads. selectEvent must succeed before loadSongs, which reads selectedEvent and
 * selectedEventId.
 */
package com.velrorel.showbyshow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.Keep
import app.core.StoreTask as ArticleFailureListener
import app.core.DocTask as ArticleSuccessListener
import app.core.TransportQueryMapper as BannersFailureListener
import app.core.BannerTask as BannersSuccessListener
import app.core.TaskResultMapper as ColorsFailureListener
import app.core.FirestoreSuccessListener as ColorsSuccessListener
import app.core.SwitchingCallback as EventsFailureListener
import app.core.EventsLoadListener as EventsSuccessListener
import app.core.CursorBlobMapper as MasksFailureListener
import app.core.CallbackDispatcher as MasksSuccessListener
import app.core.SongsFailureListener
import app.core.CallbackRouter as SongsSuccessListener
import app.core.CollectionNames
import com.velrorel.showbyshow.models.BannersModel
import com.velrorel.showbyshow.models.ColorsModel
import com.velrorel.showbyshow.models.DocModel
import com.velrorel.showbyshow.models.DocsModel
import com.velrorel.showbyshow.models.EventModel
import com.velrorel.showbyshow.models.EventsModel
import com.velrorel.showbyshow.models.Initials
import com.velrorel.showbyshow.models.SequenceModel
import com.velrorel.showbyshow.models.SongModel
import com.velrorel.showbyshow.models.VenueModel
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import utils.PreferenceEditor
import utils.AppUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * Capa de datos de la aplicación: descarga recursos de Firestore, lee la caché local
 * y mantiene el estado global del evento y la canción seleccionados.
 *
 * Se obtiene con `BackPresenter.instance(context)`.
 */
class BackPresenter {

    /** Descarga los documentos de banners con `priority` menor que 10. */
    fun loadBanners(mode: Int, callback: HomeCallback) {
        callback.onRefreshStart()
        // The list is handed to the listener inside a Ref.ObjectRef holder; onRefreshStart is
        // signaled before the query is even sent.
        val banners = Ref.ObjectRef<ArrayList<Any>>()
        banners.element = ArrayList()
        val query = generalRef.collection(CollectionNames.BANNERS)
            .whereLessThan("priority", 10).get()
        query.addOnSuccessListener(BannersSuccessListener(banners, mode, callback))
            .addOnFailureListener(BannersFailureListener.NAME_MAPPER)
    }

    /**
     * Fetches only documents whose active field equals true. The same listener type is reused by
     * loadSongsForEvent, which passes an event id, a version and 1 instead of a list and 0.
     */
    fun loadActiveColors(mode: Int, callback: HomeCallback){
        val mEvent = Ref.ObjectRef<ArrayList<Any>>()
        mEvent.element = ArrayList()
        val query= generalRef.collection(CollectionNames.ACTIVE_EVENTS)
            .whereEqualTo("active", true).get()
        query.addOnSuccessListener(ColorsSuccessListener(mEvent,mode,callback,0))
            .addOnFailureListener(ColorsFailureListener.NAME_MAPPER)
    }

    /**
     * Descarga los documentos que tienen `priority` menor que 10.
     *
     * @param mode modo que se entrega al listener de la descarga
     * @param cb callback que recibe el aviso de inicio de descarga
     */
    fun loadEvents(mode: Int,forceUpdate:Boolean, cb: HomeCallback) {
        // Unlike loadBanners, this signals onDownloadStart. The presenter itself and forceUpdate
        // are passed to the listener along with the empty map holder.
        cb.onDownloadStart()
        val mEvent=Ref.ObjectRef<HashMap<String,Any>>()
        mEvent.element = HashMap()
        val query= generalRef.collection(CollectionNames.PRIORITY_DOCS)
            .whereLessThan("priority", 10).get()
        query.addOnSuccessListener(
            EventsSuccessListener(
                mEvent,this,cb, forceUpdate, mode
            )
        )
            .addOnFailureListener(EventsFailureListener.CURSOR_LONG)
    }

    /**
     * Fetches the whole collection with no filter. No callback is passed to the listener, so the
     * caller gets no completion signal from this method.
     */
    fun loadMasks(mode: Int,callback: HomeCallback){
        AppUtils.log("descargando mascaras $mode==========")
        val mEvent= Ref.ObjectRef<ArrayList<Any>>()
        mEvent.element = ArrayList()
        val query= generalRef.collection(CollectionNames.MASKS)
            .get()
        query.addOnSuccessListener(MasksSuccessListener(mEvent,mode))
            .addOnFailureListener(MasksFailureListener.NAME_MAPPER)
    }

    /**
     * Carga las canciones y secuencias del evento actualmente seleccionado.
     *
     * Si el evento tiene `type == 1`, lee desde caché local.
     * En caso contrario, descarga desde Firestore.
     *
     * @param cb callback con los resultados (vacíos si no hay datos)
     */
    fun loadSongs(cb: SongsCallback) {
        // Precondition: selectEvent has succeeded. Otherwise the !! throws on a null
        // selectedEvent, or the lateinit selectedEventId throws when read.
        if (selectedEvent!!.type == 1){
            // Cached songs are stored under a key equal to the event id.
            val eve=gson.fromJson(ss.getString(selectedEventId),SongModel::class.java)
            if (eve!=null){
                if (eve.songs!=null){
                    // Outcomes: a null model or null songs list calls onNoData, and an empty songs
                    // list calls onEmpty. Otherwise onSongsLoaded receives the songs and a fresh
                    // list of sequences, which is empty when the cache has none.
                    if (eve.songs?.size==0) cb.onEmpty()//lista vacia
                    else{
                        val seqs= ArrayList<HashMap<String,Any>>()
                        if (eve.sequences!=null) eve.sequences?.let { seqs.addAll(it) }
                        eve.songs?.let { cb.onSongsLoaded(it,seqs) }
                    }
                }
                else cb.onNoData()
            }
            else cb.onNoData()
        }
        else{
            AppUtils.log("descargando Songs $selectedEventId==========")
            // For any type other than 1, the song document whose id equals selectedEventId is
            // downloaded.
            generalRef.collection(CollectionNames.SONGS)
                .document(selectedEventId)
                .get()
                .addOnSuccessListener(SongsSuccessListener(cb, 0))
                .addOnFailureListener(SongsFailureListener(cb, 0))
        }
    }

    fun loadSongsForEvent(download: Boolean,
                          mode: Int,
                          eventId: String,
                          callback: HomeCallback,
                          empty2: Boolean,
                          versionS: Int){
        // Any mode other than 1 does nothing at all.
        if (mode==1){
            // The stored version is read under eventId plus "Vers". For example, with eventId
            // "abc", a stored "abcVers" of 3 and versionS 4, outdated is true and a download
            // follows.
            val outdated = ss.getInt(eventId + "Vers") < versionS
            // The download is skipped only when all four hold: cached songs exist, download is
            // false, empty2 is false and the version is current. In that case it only logs.
            if (ss.getString(eventId).isNotEmpty() && !download && !empty2 && !outdated) {
                AppUtils.log("guardadas canciones de $eventId")
            }
            else{
                callback.onDownloadStart()
                AppUtils.log("descargando Songs $eventId==========")
                generalRef.collection(CollectionNames.SONGS)
                    .document(eventId)
                    .get().addOnSuccessListener(
                        ColorsSuccessListener(eventId,versionS,callback,1)
                    ).addOnFailureListener(ColorsFailureListener.RESULT_SET_MAPPER)
            }
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network=connectivityManager.activeNetwork?:return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network)?: return false
        // Only cellular or Wi-Fi transports count as available. Any other transport, no active
        // network, or missing capabilities gives false.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            else -> false
        }
    }

    fun loadArticle(docId: String, callback: ArticleCallback, origin:String){
        // The shared article list is emptied first, so results from a previous article never mix
        // with the new one.
        article.clear()
        AppUtils.log("descargando articulo $docId==========")
        if (isNetworkAvailable()){
            // origin names the collection, so the same method serves any collection of article
            // documents.
            generalRef.collection(origin).document(docId).get()
                .addOnSuccessListener(ArticleSuccessListener(docId,callback,this))
                .addOnFailureListener(ArticleFailureListener(this,docId,callback,0))
        } else loadArticleFromCache(docId,callback)// sin red, lee de la caché local
    }


     fun loadColors(callback: ColorsCallback) {
        // Fails when the cached JSON parses to null, has a null colors list, or has an empty one;
        // only a non-empty list reaches onSuccess.
        val data=gson.fromJson(ss.getString("colors"),ColorsModel::class.java)
         when {
             data==null -> callback.onFailure()
             data.colors==null -> callback.onFailure()
             data.colors?.size==0 -> callback.onFailure()
             else -> callback.onSuccess(data)
         }
    }


    /** Lee la lista de eventos guardada en caché local sin tocar la red. */
     fun readEvents(): EventsModel {
        val st=ss.getString("events")
        // With nothing cached, this returns a model with an empty map rather than null, so callers
        // can read events directly.
        if (st.isNotEmpty()){
            return gson.fromJson(st, EventsModel::class.java)
        }else{
            val mo=EventsModel()
            mo.events = HashMap()
            return mo
        }
    }

    fun getSelectedEvent2(): EventModel {
        return selectedEvent!!
    }

    fun getSelectedEventId2(): String {
        return selectedEventId
    }

    fun selectEvent(eventId: String, cb: EventCallback) {
        val n=gson.fromJson(ss.getString("events"),EventsModel::class.java)
        // The !! on events throws if the cached model parsed with a null map. An unknown eventId
        // or no cached model leads to onFailure, leaving the previous selection unchanged.
        val it = if (n != null) n.events!![eventId] else null
        if (it==null){
            cb.onFailure()
        }else{
            selectedEventId =eventId
            selectedEvent=it
            cb.onSuccess()
        }
    }

    fun selectSong(songName: String, color: String, list: ArrayList<SequenceModel>, venuemap: String, boom: Boolean) {
        isBoom=boom
        // A new list is assigned rather than the old one cleared, so any holder of the previous
        // sequencesSelected keeps its old contents.
        sequencesSelected= ArrayList()
        sequencesSelected.addAll(list)
        songSelected=songName
        colorSongSelected=color
        venueMapSelected=venuemap
    }

    /** Carga y parsea un artículo desde el almacenamiento local. */
     fun loadArticleFromCache(docId: String, callback: ArticleCallback) {
        // Any exception while reading or parsing, including a null model, ends in onFailure.
        // Blocks are appended to the article list that loadArticle has just cleared.
        try {
            val data=ss.getString(docId)
            val model=gson.fromJson(data, DocsModel::class.java)
            model.blocks?.let{
                article.addAll(it)
                callback.onSuccess()
            }?:callback.onFailure()
        }catch (ex:Exception){
            callback.onFailure()
        }
    }

     fun loadCachedData(callback: HomeCallback) {
        Initials.instance(context)
        // The three cached keys are parsed independently and reported in the order banners,
        // colors, events. A key that parses to null simply gets no callback, and onFinished is not
        // called here.
        gson.fromJson(ss.getString("banners"),BannersModel::class.java)?.let{
            callback.onBanners(it)
        }
        gson.fromJson(ss.getString("colors"),ColorsModel::class.java)?.let{
            callback.onColors(it)
        }
        gson.fromJson(ss.getString("events"),EventsModel::class.java)?.let{
            callback.onEvents(it)
        }
     }

    /**
     * Cuenta los votos de cada color de la canción (votes/<eventId>/<songId>/<userId> {color}) y lee
     * el voto previo de este usuario; el callback recibe los conteos y el color votado ("" si no hay).
     */
    fun downloadVotes(eventId: String, songId: String, colors: ArrayList<String>, callback: DownloadCallback) {
        // Votes live at votes/eventId/songId, one document per user id plus any extra auto-id
        // documents that sendVote adds.
        val votesRef = generalRef.collection("votes").document(eventId).collection(songId)
        val colorVoted = Ref.ObjectRef<String>()
        colorVoted.element = ""
        // The counter, the votes map and colorVoted are shared by every per-color listener, so
        // together they hold the total state of this download.
        val counter = Ref.IntRef()
        val votes = HashMap<String, Long>()
        // The counts start once the user's own vote is read, so the last count reports it.
        votesRef.document(ss.getString("userId")).get()
            .addOnSuccessListener(app.core.MultiCallback(colorVoted, 0))
            .addOnFailureListener(app.core.MultiCallback(object : FindCallback { override fun onError() {} }, 0))
            .addOnCompleteListener {
                // The completion listener runs whether the user's vote read succeeded or failed.
                // An empty colors list issues no count query.
                for (color in colors) {
                    // Each color gets a server-side count aggregate, so votes are counted without
                    // downloading the vote documents.
                    votesRef.whereEqualTo("color", color).count()
                        .get(com.google.firebase.firestore.AggregateSource.SERVER)
                        .addOnCompleteListener(app.core.VoteCountListener(counter, votes, color, colors, callback, colorVoted)
                            as com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.AggregateQuerySnapshot>)
                }
            }
    }

    /**
     * Guarda el voto de este usuario; un voto extra (secondTime) se guarda como documento aparte
     * para que sume uno más al conteo.
     */
    fun sendVote(songId: String, eventId: String, color: String, callback: DownloadCallback, secondTime: Boolean) {
        // Votes are stored at the same path that downloadVotes counts.
        val votesRef = generalRef.collection("votes").document(eventId).collection(songId)
        val vote = HashMap<String, Any>()
        vote["color"] = color
        // The user-id document is overwritten on repeat, so a user's main vote counts once. Each
        // secondTime call adds a new auto-id document. For example, voting red and then red again
        // with secondTime leaves two red documents, and red counts 2.
        val doc = if (secondTime) votesRef.document() else votesRef.document(ss.getString("userId"))
        doc.set(vote)
            .addOnSuccessListener(app.core.CompletionCallback(callback))
            .addOnFailureListener(app.core.CallbackRouter(callback, 0))
    }

    fun loadVenue(s: String, callback: VenueCallback) {
        // Venues are cached under "venue" followed by s. A parse exception is logged and reported
        // as onFailure, like a null result.
        val data=ss.getString("venue$s")
        if (data.isNotEmpty()){
            try {
                val venue=gson.fromJson(data,VenueModel::class.java)
                venue?.let{
                    callback.onSuccess(it)
                }?:callback.onFailure()
            }catch (ex:Exception){
                AppUtils.log("Venue error $ex")
                callback.onFailure()
            }
        }else callback.onFailure()
    }


    @Keep
    companion object {
        /**
         * Holds the single shared presenter; the fields below are global state for the whole app.
         */
        private var instance: BackPresenter? = null
        var selectedEvent: EventModel?=null
        lateinit var selectedEventId: String
        lateinit var sequencesSelected: ArrayList<SequenceModel>
        lateinit var songId: String
        @JvmField var songSelected: String?=null
        lateinit var colorSongSelected: String
        var isBoom: Boolean=false
        lateinit var context: Context
        lateinit var updateLink  :String
        var urlImgs : String =  ""
        var venueMapSelected=""
        /**
         * Every call reapplies the Firestore settings with persistence off, rebuilds generalRef
         * and replaces the stored context. Only the first call creates the presenter.
         */
        fun instance(context: Context): BackPresenter {
            val settings = firestoreSettings {
                isPersistenceEnabled = false
            }
            db.firestoreSettings = settings
            generalRef = db.collection(CollectionNames.ROOT_COLLECTION)
                .document(CollectionNames.ROOT_DOCUMENT)
            if (instance == null) {
                instance = BackPresenter()
            }
            Companion.context = context
            return instance!!}
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()
        lateinit var generalRef: DocumentReference
        var BLACKTHEME = false
        var BLACKB=false
        /**
         * Filled by loadArticleFromCache and cleared by loadArticle; readers see whatever article
         * was last loaded.
         */
        @JvmField var article= arrayListOf<DocModel>()
        @JvmField val gson: Gson = Gson() // encargado de leer

        // almacenamiento local en disco
        val ss: PreferenceEditor by lazy { PreferenceEditor(context) }

        /**
         * Receives both cached data from loadCachedData and progress signals from the download
         * methods.
         */
        interface HomeCallback {
            fun onColors(colorsModel: ColorsModel)
            fun onEvents(eventsModel: EventsModel)
            fun onBanners(bannersModel: BannersModel)

            fun onDownloadStart()

            fun onRefreshStart()
            fun onFinished()
            fun onSongLoaded(docId: String,song: SongModel)
            fun onEmpty()
            fun onNoData()
        }

        interface ColorsCallback{
            fun onSuccess(data: ColorsModel)
            fun onFailure()
        }

        interface SongsCallback{
            fun onNoData()
            fun onEmpty()
            fun onSongsLoaded(songs: ArrayList<HashMap<String, Any>>, sequences: ArrayList<HashMap<String, Any>>)
        }

        interface EventCallback{
            fun onSuccess()
            fun onFailure()
        }

        /**
         * Shared by sendVote, which uses onSuccess and onFailure, and downloadVotes, which
         * delivers onVotes.
         */
        interface DownloadCallback {
            fun onSuccess()
            fun onFailure()
            /**
             * votes maps each color to its count; colorVoted is the color this user voted, or ""
             * when no vote was read.
             */
            fun onVotes(votes: HashMap<String, Long>, colorVoted: String)
        }

        interface FindCallback {
            fun onError()
        }

        interface RefreshCallback{
            fun onError()
            fun request()

        }

        interface ArticleCallback{
            fun onSuccess()
            fun onFailure()
        }

        interface VenueCallback{
            fun onSuccess(venueModel: VenueModel)
            fun onFailure()
        }
    }
}
