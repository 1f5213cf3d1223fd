/*
 * Handles a successful read of the remote config document and decides what to load. Data is loaded
 * only when no timeout has already been flagged. A missing config falls back to cached data.
 * Otherwise shared flags are set on BackPresenter, a minimum-version gate is checked, and the
 * banners, colors, events and masks versions are compared with those stored in ss. Only newer
 * sections are fetched; the others are rebuilt from cached JSON. After all that, and whatever the
 * config held, a stored song list is checked for a finished marker.
 */
package app.core

import utils.AppUtils
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.BannersModel
import com.velrorel.showbyshow.models.ColorsModel
import com.velrorel.showbyshow.models.ConfigModel
import com.velrorel.showbyshow.models.SongModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.Ref

class ConfigLoadListener(val reqSuccess: Ref.BooleanRef, val timeOut: Ref.BooleanRef, val callback: BackPresenter.Companion.HomeCallback,val presenter: BackPresenter,val forceUpdate:Boolean):OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(it: DocumentSnapshot?) {
        // Set before the timeout check, so it becomes true even when a late response is then
        // ignored.
        reqSuccess.element = true
        if (!timeOut.element) {
            val config = if (it != null) {
                it.toObject(ConfigModel::class.java)
            }
            else{
                null
            }
            // Null when the snapshot is null or cannot be mapped to ConfigModel. In that case the
            // cached data path replaces everything below.
            if (config == null) {
                presenter.loadCachedData(callback)
            }
            else {
                // The !! here and on the four versions throw if the remote document lacks those
                // fields.
                BackPresenter.urlImgs = config.urlImgs!!
                config.androidBlack?.let {
                    BackPresenter.BLACKTHEME = it
                }
                config.androidB?.let {
                    BackPresenter.BLACKB = it
                }
                callback.onNoData()
                AppUtils.log("ConfigRemote "+BackPresenter.gson.toJson(config)+" ")
                val versionBanners = config.bannersVersion!!
                val versionColor = config.colorsVersion!!
                val versionEvents = config.eventsVersion!!
                val versionMask = config.masksVersion!!
                // androidMinVersion, when present, replaces huaweiMinVersion as the value that is
                // tested.
                var versionHuawei = config.huaweiMinVersion
                config.androidMinVersion?.let {
                    versionHuawei = it
                }
                // Example: a minimum of 25 takes this branch, sets the update link and calls
                // onEmpty. Nothing is loaded, and this config is not cached.
                if (versionHuawei!! > 24) {
                    BackPresenter.updateLink = config.huaweiUpdateLink!!
                    config.androidUpdateLink?.let {
                        BackPresenter.updateLink = it
                    }
                    callback.onEmpty()
                }
                else {
                    val cachedConfig = BackPresenter.gson.fromJson(BackPresenter.ss.getString("config"),ConfigModel::class.java)
                    // With no cached config, the else branch loads all four sections regardless of
                    // their stored versions.
                    if (cachedConfig != null) {
                        // Example: remote bannersVersion 4 against a stored 3 loads banners anew;
                        // 3 against 3 reuses the banners JSON in ss.
                        if (versionBanners>BackPresenter.ss.getInt("bannersVersion")) {
                            presenter.loadBanners(versionBanners,callback)
                        }
                        else{
                            val banners = BackPresenter.gson.fromJson(BackPresenter.ss.getString("banners"),BannersModel::class.java)
                            callback.onBanners(banners)
                        }
                        AppUtils.log("versionColor: $versionColor + ${BackPresenter.ss.getInt("colorsVersion")}")
                        if (versionColor>BackPresenter.ss.getInt("colorsVersion")) {
                            presenter.loadActiveColors(versionColor,callback)
                        }
                        else{
                            val colors = BackPresenter.gson.fromJson(BackPresenter.ss.getString("colors"),ColorsModel::class.java)
                            callback.onColors(colors)
                        }
                        // A newer events version alone only calls onFinished; events are loaded
                        // only when forceUpdate is set.
                        if (versionEvents>BackPresenter.ss.getInt("eventsVersion") || forceUpdate) {
                            if (forceUpdate)
                                presenter.loadEvents(versionEvents,forceUpdate,callback)
                            else
                                callback.onFinished()
                        }
                        else {
                            val events = presenter.readEvents()
                            // Each cached event with a nonzero version and at least one net gets
                            // its songs loaded. An empty nets list forces the version to 0, so it
                            // is skipped.
                            events.events!!.forEach {
                                val download = it.value.update ?: false
                                var version = it.value.version ?: 0
                                if (it.value.nets.size == 0) {
                                    version = 0
                                }
                                if (version != 0) {
                                    val type = it.value.type!!
                                    presenter.loadSongsForEvent(download, type, it.key,callback,forceUpdate,version)
                                }
                            }
                            callback.onEvents(events)
                        }
                        // Masks have no cached fallback here: they load only when newer or forced.
                        if (versionMask>BackPresenter.ss.getInt("masksVersion") || forceUpdate) {
                            presenter.loadMasks(versionMask,callback)
                        }
                    }
                    else {
                        presenter.loadBanners(config.bannersVersion!!,callback)
                        presenter.loadEvents(config.eventsVersion!!,forceUpdate,callback)
                        presenter.loadActiveColors(config.colorsVersion!!,callback)
                        presenter.loadMasks(versionMask,callback)
                    }
                    // The config is saved only on this path, so later runs compare against it as
                    // cachedConfig.
                    val json = BackPresenter.gson.toJson(config)
                    BackPresenter.ss.putString("config",json)
                }
            }
        }
        // Runs even after a timeout or a null config. Each stored song with id "dying" whose boom
        // is false triggers onFinished.
        val finishedJson = BackPresenter.ss.getString("20250118palaye")
        if (finishedJson.isNotEmpty()) {
            val finishedModel = BackPresenter.gson.fromJson(finishedJson, SongModel::class.java)
            if (finishedModel != null && finishedModel.songs != null) {
                for (item in finishedModel.songs!!) {
                    if ((item["id"] as String) == "dying") {
                        if (!(item["boom"] as Boolean)) {
                            callback.onFinished()
                        }
                    }
                }
            }
        }
    }
}
