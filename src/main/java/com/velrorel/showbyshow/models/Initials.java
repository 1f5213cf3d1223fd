/*
 * Seeds the app's preference storage with default colours, config, events, banners and four block
 * documents, and hands out one process-wide object whose retrieval triggers that seeding. The
 * static instance method forwards to Companion.instance, which stores the given Context in a
 * static field and then runs createColors and createFirstBanners. All storage goes through the
 * lazily built PreferenceEditor in ss, whose provider reads that static Context, so the Context
 * must be set before storage is first touched. Seeding writes a key only when its stored string is
 * empty, except that a stored document that no longer parses is replaced by its default.
 */
package com.velrorel.showbyshow.models;

import kotlin.LazyKt;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import kotlin.Lazy;

import utils.AppUtils;

import utils.PreferenceEditor;

/**
 * Has no instance fields or methods. Every call to instance returns the same object after the
 * first, and all the work happens in Companion.
 */
public final class Initials {

    /**
     * Null until the first instance call, and set once there.
     */
    private static Initials initials;

    /**
     * Built on the first getValue by StorageProvider from the Context held in Initials.context at
     * that moment. Kotlin's lazy caches it, so later setContext calls do not rebind storage to a
     * new Context.
     */
    private static final Lazy<PreferenceEditor> ss = LazyKt.lazy(StorageProvider.INSTANCE);

    /**
     * One Gson shared by every parse and serialize in saveDocOriginal.
     */
    private static final Gson gson = new Gson();

    /**
     * Public and mutable. StorageProvider reads it when the editor is first built, and each
     * instance call overwrites it with the caller's Context.
     */
    public static Context context;

    public static final Companion Companion = new Companion();

    /**
     * Java-style entry point that forwards to Companion.instance, so it reruns the seeding on
     * every call, not only the first.
     */
    public static final Initials instance (Context context) {
        return Companion.instance(context);
    }

    @Keep
    public static final class Companion {

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Returns the same cached editor that the methods below reach directly through
         * ss.getValue().
         */
        private final PreferenceEditor getSs() {
            return ss.getValue();
        }

        public final Context getContext() {
            return Initials.context;
        }

        /**
         * Must run before ss is first read; otherwise the editor is built from whatever Context
         * the field held, which is null if none was ever set.
         */
        public final void setContext(Context context) {
            Initials.context = context;
        }

        //colors are created in createFirstBanners
        public final void createColors () {
        }

        /**
         * Checks the colors, config, events and banners keys independently, so a key that was
         * cleared on its own is re-seeded without touching the others. Colors, events and banners
         * also reset their version int to 0 when seeded. Then four documents are seeded or
         * repaired, keyed by the same ids as the four seeded banner entries.
         */
        public final void createFirstBanners () {
            if (ss.getValue().getString("colors").length() == 0) { //initial colors not saved
                // Nine colour entries, and only some carry a contrast value next to hex, so that
                // field is optional within one list.
                ss.getValue().putString("colors", "{\"colors\":[{\"hex\":\"B71FFF\"},{\"contrast\":\"999999\",\"hex\":\"FFFF01\"},{\"hex\":\"0000FE\"},{\"contrast\":\"999999\",\"hex\":\"FFFFFF\"},{\"contrast\":\"999999\",\"hex\":\"01FFFF\"},{\"hex\":\"FF9417\"},{\"hex\":\"FE0000\"},{\"contrast\":\"999999\",\"hex\":\"FF00FF\"},{\"contrast\":\"999999\",\"hex\":\"00FF01\"}]}"); //json colores
                ss.getValue().putInt("colorsVersion", 0); //json storage versión
            }
            // No version key is written for config. Its seed carries its own bannersVersion,
            // colorsVersion and eventsVersion fields, all 0, matching the int keys written with
            // the other seeds.
            if (ss.getValue().getString("config").length() == 0) { //initial config not saved
                ss.getValue().putString("config", "{\"active\":true,\"androidMinVersion\":1,\"androidUpdateLink\":\"https://play.google.com/store/apps/details?id=com.example.stageglow\",\"bannersVersion\":0,\"colorsVersion\":0,\"contactEmail\":\"contacto@stageglow.example\",\"eventsVersion\":0,\"iosMinVersion\":1,\"iosUpdateLink\":\"https://apps.apple.com/gb/app/stage-glow/idAPP_STORE_ID\",\"privacy\":\"https://www.glowstudio.example/index.php/stage-glow/\",\"terms\":\"https://www.glowstudio.example/index.php/stage-glow/\",\"wwwCL\":\"https://stageglow-prod-app.example\",\"wwwWOW\":\"https://www.glowstudio.example\"}"); //json config
            }
            if (ss.getValue().getString("events").length() == 0) { //initial events not saved
                // Events are stored as an object keyed by event id rather than as a list, and each
                // entry carries its own version field of 1.
                ss.getValue().putString("events", "{\"events\":{\"202310061722paul14\":{\"address\":\"Viad. Río de la Piedad S/N, Granjas México, Iztacalco\",\"banner\":\"DEFAULTpaul_ban\",\"calendar\":\"Wed Aug 07 09:01:00 CDT 2019\",\"date\":\"Martes 14 de noviembre\",\"eventDesc\":\"Paul McCartney\",\"hour\":\"21:00 Hrs\",\"img\":\"DEFAULTpaul_mini\",\"version\": 1,\"latitude\":19.405158,\"longitude\":-99.095792,\"tour\":\"Got Back\",\"type\":2,\"venue\":\"Foro Sol\",\"votes\":23234},\"202310061723paul16\":{\"address\":\"Viad. Río de la Piedad S/N, Granjas México, Iztacalco\",\"banner\":\"DEFAULTpaul_ban\",\"calendar\":\"Wed Aug 07 09:01:00 CDT 2019\",\"date\":\"Jueves 16 de noviembre\",\"eventDesc\":\"Paul McCartney\",\"hour\":\"21:00 Hrs\",\"img\":\"DEFAULTpaul_mini\",\"version\": 1,\"latitude\":19.405158,\"longitude\":-99.095792,\"tour\":\"Got Back\",\"type\":2,\"venue\":\"Foro Sol\"}}}"); //json eventos
                ss.getValue().putInt("eventsVersion", 0); //json storage versión
            }
            if (ss.getValue().getString("banners").length() == 0) { //initial banners not saved
                // The four banner ids, idea, tutorial, vote and agrega, are the same keys that
                // saveDocOriginal seeds below.
                ss.getValue().putString("banners", "{\"banners\":[{\"date\":\"21/sep/2023\",\"id\":\"idea\",\"img\":\"DEFAULTb_paul\",\"title\":\"A Paul MacCartney le encantaron las luces de México\"},{\"date\":\"21/sep/2023\",\"id\":\"tutorial\",\"img\":\"DEFAULTb_tuto\",\"title\":\"Aprende a usar Stage Glow\"},{\"date\":\"21/sep/2023\",\"id\":\"vote\",\"img\":\"DEFAULTb_vote\",\"title\":\"Organicemos los colores del concierto\"},{\"date\":\"21/sep/2023\",\"id\":\"agrega\",\"img\":\"DEFAULTb_request\",\"title\":\"Envía el evento que quieres iluminar\"}]}"); //json banners
                ss.getValue().putInt("bannersVersion", 0); //json storage versión
            }
            // These go through saveDocOriginal rather than a bare put, so on every instance call
            // the stored docs are also checked against DocsModel, unlike the four seeds above.
            saveDocOriginal("idea", "{\"blocks\": [{\"type\":19},{\"text\":\"En 2010...\",\"type\":20},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003e\\u003cstrong\\u003ePaul McCartney\\u003c/strong\\u003e vino a M\\u0026eacute;xico a presentar su Up And Coming Tour.\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTpaul01\",\"type\":1},{\"type\":19},{\"type\":18},{\"text\":\"Euforia total\",\"type\":21},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eNo ven\\u0026iacute;a a M\\u0026eacute;xico desde 2002 y \\u003cstrong\\u003ellen\\u0026oacute; 2 d\\u0026iacute;as el Foro Sol. \\u003c/strong\\u003e\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eSi estuviste ah\\u0026iacute;, seguro recuerdas las luces que prendimos \\u003c/span\\u003e\\u003cstrong\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003emientras interpretaba\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003eLet Em In.\\u003c/span\\u003e\\u003c/strong\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTpaul02\",\"type\":1},{\"type\":19},{\"text\":\"Rememora el momento\",\"type\":4,\"yt\":\"https://www.youtube.com/watch?v\\u003dPHT2HznMd8E\"},{\"type\":19},{\"type\":18},{\"text\":\"Con ingenio\",\"type\":21},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eLos eventos a\\u0026uacute;n no se llenaban de tel\\u0026eacute;fonos celulares,as\\u0026iacute; que \\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eel p\\u0026uacute;blico ilumin\\u0026oacute; con encendedores\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eal ritmo de la m\\u0026uacute;sica.\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTpaul03\",\"type\":1},{\"type\":19},{\"type\":19},{\"text\":\"A Paul le encantó...\",\"type\":21},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eAs\\u0026iacute; que improvis\\u0026oacute; una canci\\u0026oacute;n hablando de\\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e \\u003cstrong\\u003elas luces de M\\u0026eacute;xico.\\u003c/strong\\u003e\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTpaul04\",\"type\":1},{\"type\":19},{\"text\":\"Shine a light in Mexico\",\"type\":4,\"yt\":\"https://www.youtube.com/watch?v\\u003dOdzcnuqJ5FQ\"},{\"type\":19},{\"type\":19},{\"color\":\"FFFFFF\",\"text\":\"Hoy podemos usar\",\"type\":21},{\"color\":\"3DDCFF\",\"fill\":true,\"text\":\"STAGE GLOW\",\"type\":2},{\"color\":\"FFFFFF\",\"fill\":true,\"text\":\"para volver a sorprender a Paul\",\"type\":2},{\"type\":19},{\"type\":19},{\"action\":101,\"text\":\"Mira lo que te ofrece Stage Glow\",\"type\":11},{\"type\":19},{\"type\":19}]}");
            saveDocOriginal("tutorial", "{\"blocks\": [{\"type\":18},{\"fill\":true,\"text\":\"Es muy sencillo usar\",\"type\":20},{\"right\":true,\"text\":\"STAGE GLOW\",\"type\":24},{\"type\":19},{\"text\":\"Ilumina tus eventos favoritos\",\"type\":2},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eSiempre tendr\\u0026aacute;s disponible el bot\\u0026oacute;n para\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;encender las luces\\u0026rdquo;.\\u003c/strong\\u003e\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTtuto01\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eTienes varias opciones de color...\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eDesliza a la derecha o izquierda\\u003c/strong\\u003e \\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003epara cambiarlo o selecciona el \\u0026iacute;cono del\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;gotero\\u0026rdquo;.\\u003c/strong\\u003e\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTtuto02\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eCon el bot\\u0026oacute;n\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;flama\\u0026rdquo;\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003epuedes\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003emantener la pantalla encendida\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003etodo el tiempo sin necesidad de tocarla.\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTtuto03\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eCon el bot\\u0026oacute;n\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;Tu ritmo\\u0026rdquo;\\u003c/strong\\u003e\\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003e tu decides cuando encender las luces, puedes hacerlo\\u003c/span\\u003e \\u003cstrong\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003eal ritmo de cualquier canci\\u0026oacute;n\\u003c/span\\u003e\\u003c/strong\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003esolo con dar\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eTap.\\u003c/strong\\u003e\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"color\":\"3DDCFF\",\"text\":\"\u00A1Podemos revivir lo que hicimos con los encendedores y mecheros sin contaminar!\",\"type\":2},{\"imgURL\":\"DEFAULTtuto04\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eCon el bot\\u0026oacute;n\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;Autom\\u0026aacute;tico\\u0026rdquo;\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003elas luces encienden de forma intermitente, modula la frecuencia con el controlador. \\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTtuto05\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eEn el bot\\u0026oacute;n\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003e\\u0026ldquo;Antifaces\\u0026rdquo;\\u003c/strong\\u003e \\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003erepresentado con el\\u003c/span\\u003e \\u003cstrong\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u0026iacute;cono \\u0026ldquo;estrella\\u0026rdquo;,\\u003c/span\\u003e\\u003c/strong\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003e tienes disponibles distintas formas. Con ellas puedes enmascarar la luz que proyectas. \\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTtuto06\",\"type\":23},{\"type\":19},{\"type\":19},{\"text\":\"Puedes votar por el color que quieres en las canciones del evento.\",\"type\":3},{\"type\":18},{\"action\":102,\"text\":\"\u00BFC\u00F3mo votar por el color de una canci\u00F3n?\",\"type\":11},{\"type\":19},{\"type\":19}]}");
            saveDocOriginal("agrega", "{\"blocks\": [{\"type\":18},{\"fill\":true,\"text\":\"Ilumina tu evento\",\"type\":20},{\"color\":\"FFFFFF\",\"right\":true,\"text\":\"con STAGE GLOW\",\"type\":2},{\"type\":19},{\"imgURL\":\"DEFAULTrequest01\",\"type\":1},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eComun\\u0026iacute;cate con nosotros\\u003c/strong\\u003e\\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003e y cu\\u0026eacute;ntanos qu\\u0026eacute; evento quieres iluminar.\\u003c/span\\u003e\\u003cbr /\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eDescribe los detalles\\u003c/strong\\u003e \\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003edel concierto, festival, las canciones, los artistas, fechas, etc, cu\\u0026eacute;ntanos m\\u0026aacute;s\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003ey nosotros te generamos el evento\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003epara que pongas a votaci\\u0026oacute;n los colores que lo iluminar\\u0026aacute;n.\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"type\":17},{\"type\":19},{\"body\":\"--\",\"email\":\"contacto@stageglow.example\",\"subject\":\"Me gustaria solicitar un evento\",\"text\":\"Solicita tu evento\",\"type\":22},{\"type\":19},{\"fb\":\"FACEBOOK_PAGE_ID\",\"ig\":\"stageglow\",\"text\":\"Visita nuestras redes sociales\",\"tw\":\"StageGlow\",\"type\":8,\"www\":\"https://stageglow.example/\",\"yt\":\"StageGlow\"}]}");
            saveDocOriginal("vote", "{\"blocks\": [{\"type\":18},{\"fill\":true,\"text\":\"Vota por el color\",\"type\":20},{\"color\":\"FFFFFF\",\"fill\":true,\"text\":\"que quieres en cada canci\u00F3n\",\"type\":2},{\"text\":\"\u00A1No te quedes sin votar!\",\"type\":2},{\"type\":18},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003ePodr\\u0026aacute;s votar\\u003c/strong\\u003e\\u003c/span\\u003e \\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003epor el color que quieres que ilumine cada canci\\u0026oacute;n\\u003c/span\\u003e \\u003cstrong\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003ehasta un par de horas antes\\u003c/span\\u003e \\u003c/strong\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003ede que inicie el evento.\\u003c/span\\u003e\\u003c/p\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTvote01\",\"type\":23},{\"type\":19},{\"text\":\"\\u003cp\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eUna vez que est\\u0026eacute;s\\u003c/span\\u003e\\u003cstrong\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003e en el concierto,\\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e recuerda abrir el evento:\\u003c/span\\u003e\\u003c/strong\\u003e\\u003c/p\\u003e\\n\\u003cp\\u003e\\u0026nbsp;\\u003c/p\\u003e\\n\\u003cul\\u003e\\n\\u003cli\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003eLas canciones tendr\\u0026aacute;n los colores que elegimos juntos.\\u003c/span\\u003e\\u003c/li\\u003e\\n\\u003cli\\u003e\\u003cspan style\\u003d\\\"color: #3DDCFF;\\\"\\u003e\\u003cstrong\\u003eIluminar del mismo\\u003c/strong\\u003e \\u003c/span\\u003e\\u003cspan style\\u003d\\\"color: #ffffff;\\\"\\u003ecolor las canciones ser\\u0026aacute; m\\u0026aacute;s divertido.\\u003c/span\\u003e\\u003c/li\\u003e\\n\\u003c/ul\\u003e\",\"type\":13},{\"imgURL\":\"DEFAULTvote02\",\"type\":23},{\"type\":19},{\"color\":\"3DDCFF\",\"text\":\"\u00BFQuieres iluminar un evento con Stage Glow? \",\"type\":2},{\"text\":\"M\u00E1ndanos un mensaje con todos los detalles del evento que deseas organizar y nosotros lo arreglamos para ti.\",\"type\":3},{\"type\":19},{\"action\":100,\"text\":\"\u00A1Quiero iluminar un evento!\",\"type\":11},{\"type\":19},{\"type\":19}]}");
        }

        /**
         * Makes sure key holds a readable DocsModel document. An empty stored value gets
         * originalDoc, stored text that fails to parse is replaced by it, and readable stored text
         * is left as it is. What gets written is Gson's serialization of the parsed DocsModel, not
         * the literal originalDoc, so the stored text depends on the fields DocsModel declares.
         */
        public final void saveDocOriginal (String key, String originalDoc) {
            if (ss.getValue().getString(key).length() == 0) { //initial doc not saved
                // If originalDoc itself is malformed, fromJson throws here and nothing in this
                // method catches it, so the exception reaches the caller of instance.
                DocsModel docsModel = gson.fromJson(originalDoc, DocsModel.class);
                // Gson can return null instead of a model, for example for empty input. In that
                // case the key stays empty and the next call tries again.
                if (docsModel != null) {
                    ss.getValue().putString(key, gson.toJson(docsModel));
                }
            } else {
                //a stored doc that can no longer be read is replaced by the original
                try {
                    // Example: stored text cut off partway through the blocks array makes fromJson
                    // throw, and the catch below restores the original.
                    DocsModel docsModel = gson.fromJson(ss.getValue().getString(key), DocsModel.class);
                    // The result is not used. The call is there to throw NullPointerException when
                    // fromJson returned null, which sends that case to the catch as well.
                    docsModel.getBlocks();
                } catch (Exception e) {
                    // Records which key was restored.
                    AppUtils.log("Reverse doc " + key);
                    // Parsed again from the original rather than reused; an exception thrown here
                    // is not caught and escapes the method.
                    DocsModel docsModel = gson.fromJson(originalDoc, DocsModel.class);
                    if (docsModel != null) {
                        ss.getValue().putString(key, gson.toJson(docsModel));
                    }
                }
            }
        }

        /**
         * Creates the singleton only once but runs the remaining steps on every call. setContext
         * must come before createFirstBanners, because the first ss.getValue() inside it builds
         * the editor from Initials.context.
         */
        public final Initials instance(Context context) {
            if (initials == null) {
                initials = new Initials();
            }
            setContext(context);
            createColors();
            createFirstBanners();
            return initials;
        }
    }
}
