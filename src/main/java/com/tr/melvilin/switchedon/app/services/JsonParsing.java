/*
 * Fetches project data from a web service and turns the JSON replies into model lists or into rows
 * in the local database. Each public method builds a form with the token and project id, and
 * sometimes the language or user XID. It calls servicesPost (or servicesGet) synchronously, reads
 * the array under "return", "result" or "records", and maps each element. List methods return null
 * on failure, and DBinsert returns false. The formBody, SERVICE_URL and JSON_ARRAY fields are
 * overwritten by every call.
 */
package com.tr.melvilin.switchedon.app.services;

import android.app.Activity;
import android.content.ContentValues;

import com.tr.melvilin.switchedon._AppSetup;
import com.tr.melvilin.switchedon.app.classes.Bootstrap;
import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.models.AnketCevapModel;
import com.tr.melvilin.switchedon.models.AnketModel;
import com.tr.melvilin.switchedon.models.AnketSoruModel;
import com.tr.melvilin.switchedon.models.BarkodModel;
import com.tr.melvilin.switchedon.models.KeypadCevapModel;
import com.tr.melvilin.switchedon.models.KeypadModel;
import com.tr.melvilin.switchedon.models.KeypadSoruModel;
import com.tr.melvilin.switchedon.models.MedyaModel;
import com.tr.melvilin.switchedon.models.SunumOylaCevapModel;
import com.tr.melvilin.switchedon.models.SunumOylaModel;
import com.tr.melvilin.switchedon.models.VersiyonModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParsing {

    /**
     * Copied from _AppSetup once in the constructor and sent as "proje_id" in every form, so a
     * later change to _AppSetup.PROJECT_ID does not reach an instance that already exists.
     */
    private int PROJECT_ID;
    /**
     * Read from Constant._TOKEN once in the constructor and sent as "_token" in every form
     * request.
     */
    private String ICON_TOKEN;
    /**
     * Reassigned by each parse method to the array it is walking, so its value between calls is
     * only whatever the last parse left.
     */
    private JSONArray JSON_ARRAY;
    private Activity _ATV;
    /**
     * Like formBody, set fresh before each request, so it carries nothing from one call to the
     * next that any method relies on.
     */
    private String SERVICE_URL;
    private Bootstrap _BS;
    private RequestBody formBody;

    /**
     * The Activity goes to Bootstrap, which supplies the logger (_FLOG) and the database helper
     * (_DBQ) that the methods below use.
     */
    public JsonParsing(Activity atv) {
        _ATV = atv;
        _BS = new Bootstrap(_ATV);
        PROJECT_ID = _AppSetup.PROJECT_ID;
        ICON_TOKEN = Constant._TOKEN;
    }

    /**
     * Unlike the other fetchers, a network failure is thrown to the caller as IOException instead
     * of being printed. A JSON failure is logged and gives null.
     */
    public ArrayList<VersiyonModel> jSonVersions() throws IOException {
        ArrayList<VersiyonModel> arrayList = new ArrayList<>();
        SERVICE_URL = Constant.URL_SERVIS;
        formBody = new FormBody.Builder()
                .add("_token", ICON_TOKEN)
                .add("proje_id", String.valueOf(PROJECT_ID))
                .add("tip", "versiyon")
                .add("dil", Constant.USER_INFO.getLANG())
                .build();
        String result = servicesPost(SERVICE_URL, formBody);
        if (result != null) {
            try {
                JSONObject jo = new JSONObject(result);
                JSON_ARRAY = jo.getJSONArray("return");
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    VersiyonModel versiyonModel = new VersiyonModel();
                    versiyonModel.setTIPI(jObject.getString("tipi"));
                    versiyonModel.setZAMAN(jObject.getString("zaman"));
                    arrayList.add(versiyonModel);
                }
                // An empty "return" array gives an empty list, which a caller can tell apart from
                // the null returned on failure.
                return arrayList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

    /**
     * The code is sent as a decimal string. Each element must have an int "kisi_id" and string
     * "ad", "soyad" and "ikinciad", or the whole call returns null rather than a partial list.
     */
    public ArrayList<BarkodModel> barkod(int barkod) {
        ArrayList<BarkodModel> arrayList = new ArrayList<>();
        SERVICE_URL = Constant.URL_BARKOD;
        formBody = new FormBody.Builder()
                .add("_token", ICON_TOKEN)
                .add("proje_id", String.valueOf(PROJECT_ID))
                .add("barkod", String.valueOf(barkod))
                .build();
        String result = null;
        try {
            // An IOException is printed and swallowed here, so result stays null and the method
            // falls to the "SERVICES_POST NULL" log and returns null.
            result = servicesPost(SERVICE_URL, formBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result != null) {
            try {
                JSONObject jo = new JSONObject(result);
                JSON_ARRAY = jo.getJSONArray("return");
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    BarkodModel barkodModel = new BarkodModel();
                    // org.json's getInt also accepts a numeric string such as "12", but any other
                    // value throws and discards the list built so far.
                    barkodModel.setKISI_ID(jObject.getInt("kisi_id"));
                    barkodModel.setAD(jObject.getString("ad"));
                    barkodModel.setSOYAD(jObject.getString("soyad"));
                    barkodModel.setIKINCI_AD(jObject.getString("ikinciad"));
                    arrayList.add(barkodModel);
                }
                return arrayList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

    /**
     * Overload for tips that need no record id. It passes 0 as BildiriId, which only matters for
     * "bildiriler" under the frame system, where it becomes a path segment of the URL.
     */
    public boolean DBinsert(int insert, String tip) {
        try {
            return DBinsertSet(insert, tip, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An IOException from the request is printed and reported as false, the same result as a parse
     * failure, so the caller cannot tell a network error from bad data.
     */
    public boolean DBinsert(int insert, String tip, int BildiriId) {
        try {
            return DBinsertSet(insert, tip, BildiriId);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads one table named by tip from the server into the local database. insert == 2 replaces
     * the table's contents, and any other value adds rows to it. The tip picks the endpoint, the
     * column list, the JSON array key and whether the language is sent.
     */
    private boolean DBinsertSet(int insert, String tip, int BildiriId) throws IOException {
        String SERVICE_RES, arrayKey;
        String[] COLUMNS = new String[]{};
        _BS._FLOG("Tipi : " + tip);
        // A String switch throws NullPointerException for a null tip, and an unknown tip falls to
        // default.
        switch (tip) {
            case "ayarlar":
                // The POST branches differ only in COLUMNS and in the language field: "ayarlar",
                // "baskan" and the non-frame "bildiriler" omit "dil", while the other POST
                // branches send it.
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.AYARLAR;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "lookup":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.LOOKUP;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "genelBilgiler":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.GENEL_BILGILER;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "icerikler":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.ICERIK;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "duyurular":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.DUYURULAR;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "baskan":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.BASKAN;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "oturum":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.OTURUM;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "kisi":
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.KISI;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            case "bildiriler":
                // With BILDIRI_SISTEMI 0 and BildiriId 7, this sends a GET to BILDIRI_FRAME_URL +
                // "/7/" + frame token + "/" + language, and the rows are read from "records"
                // instead of "return".
                if (_AppSetup.BILDIRI_SISTEMI == 0) {
                    SERVICE_URL = Constant.BILDIRI_FRAME_URL + "/" + BildiriId + "/" + Constant._BILDIRI_FRAME_TOKEN + "/" + Constant.USER_INFO.getLANG();
                    COLUMNS = Constant.BILDIRILER_FRAME;
                    arrayKey = "records";
                    SERVICE_RES = servicesGet(SERVICE_URL);
                } else {
                    SERVICE_URL = Constant.URL_SERVIS;
                    COLUMNS = Constant.BILDIRILER_DIS_FIRMA;
                    arrayKey = "return";
                    formBody = new FormBody.Builder()
                            .add("_token", ICON_TOKEN)
                            .add("proje_id", String.valueOf(PROJECT_ID))
                            .add("tip", tip)
                            .build();
                    SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                }
                break;
            case "sunum":
                // The only tip with an extra log line; otherwise it is handled like the other POST
                // tips.
                _BS._FLOG("Sunum Girildi");
                SERVICE_URL = Constant.URL_SERVIS;
                COLUMNS = Constant.SUNUM;
                arrayKey = "return";
                formBody = new FormBody.Builder()
                        .add("_token", ICON_TOKEN)
                        .add("proje_id", String.valueOf(PROJECT_ID))
                        .add("dil", Constant.USER_INFO.getLANG())
                        .add("tip", tip)
                        .build();
                SERVICE_RES = servicesPost(SERVICE_URL, formBody);
                break;
            default:
                // No request is made, so the null arrayKey is never used: the null SERVICE_RES
                // skips parsing and the method logs and returns false without touching the
                // database.
                SERVICE_RES = null;
                arrayKey = null;
                break;
        }
        if (SERVICE_RES != null) {
            // Counts the JSON elements whose row, and for frame records whose author rows, were
            // all inserted.
            int insertcount = 0;
            // The delete and the inserts run in one transaction that is committed only after a
            // full parse, so a reply that fails to parse leaves the table as it was.
            _BS._DBQ().getWritableDatabase().beginTransaction();
            if (2 == insert) {
                _BS._FLOG(tip + " => Veritabanı silindi");
                // Mode 2 clears the whole table for this tip, and for frame-system records their
                // authors too; other insert values append to existing rows.
                _BS._DBQ().Delete(tip);
                if (tip.equals("bildiriler") && _AppSetup.BILDIRI_SISTEMI == 0)
                    _BS._DBQ().Delete("bildiriler_frame_yazar");
            }
            try {
                // A reply that is not a JSON object, such as an error page, throws here, and the
                // delete in mode 2 is rolled back with everything else.
                JSONObject jo = new JSONObject(SERVICE_RES);
                // Missing, null or non-array keys throw JSONException, caught below, so the method
                // then returns false and the transaction is rolled back.
                JSON_ARRAY = jo.getJSONArray(arrayKey);
                // For a reply {"return":[{...},{...}]} and a COLUMNS array of three names, this
                // loop makes two inserts of three string values each.
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    for (String x : COLUMNS) {
                        // Every column name in COLUMNS must be a key in each JSON object, or
                        // getString throws and the load stops; "group" is stored as "groupa", and
                        // every value is stored as a string, numbers included.
                        contentValues.put(x.equals("group") ? "groupa" : x, jObject.getString(x));
                    }
                    if (tip.equals("bildiriler") && _AppSetup.BILDIRI_SISTEMI == 0) {
                        // "bid" records the BildiriId that was put into the GET URL, since the
                        // frame reply's rows do not carry it in COLUMNS.
                        contentValues.put("bid", BildiriId);
                    }
                    _BS._DBQ().Insert(tip, contentValues);
                    if (tip.equals("bildiriler") && _AppSetup.BILDIRI_SISTEMI == 0) {
                        // getJSONArray throws rather than returning null when "authors" is
                        // missing, so the null check never skips anything; a record without
                        // authors aborts the load.
                        JSONArray jArrAuthor = jObject.getJSONArray("authors");
                        if (null != jArrAuthor) {
                            for (int j = 0; j < jArrAuthor.length(); j++) {
                                JSONObject jObjectAuthor = jArrAuthor.getJSONObject(j);
                                ContentValues contentValuesAuthor = new ContentValues();
                                // Each author row points to its parent by the parent's JSON "id",
                                // so every frame record must also have an integer "id" field.
                                contentValuesAuthor.put("BildiriID", jObject.getInt("id"));
                                contentValuesAuthor.put("authorName", jObjectAuthor.getString("authorName"));
                                contentValuesAuthor.put("presenter", jObjectAuthor.getInt("presenter"));
                                contentValuesAuthor.put("instutitionName", jObjectAuthor.getString("instutitionName"));
                                _BS._DBQ().Insert("bildiriler_frame_yazar", contentValuesAuthor);
                            }
                        }
                    }
                    insertcount++;
                }
                // When this is false, setTransactionSuccessful is never called, so endTransaction
                // in the finally block rolls back both the delete and the inserts.
                if (JSON_ARRAY.length() == insertcount) {
                    _BS._FLOG("Veri yükleme durumu => " + tip + " => " + insertcount + " " + JSON_ARRAY.length());
                    // This must happen before endTransaction runs in the finally block, and it
                    // commits the mode 2 delete together with the new rows as one unit.
                    _BS._DBQ().getWritableDatabase().setTransactionSuccessful();
                    return true;
                } else {
                    return false;
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + tip + " => " + ex.toString());
            } finally {
                // Runs on every exit from the try block, including both returns and a caught
                // JSONException, and commits only if the transaction was marked successful above.
                _BS._DBQ().getWritableDatabase().endTransaction();
            }
        } else {
            // A network failure does not reach this branch: servicesPost throws before any
            // transaction begins, and DBinsert turns that into false.
            _BS._FLOG("e", "SERVICES_POST NULL " + tip);
        }
        return false;
    }

    /**
     * Builds a new OkHttpClient for each call, and execute() blocks until the reply arrives, so
     * callers must run off the Android main thread, which throws NetworkOnMainThreadException for
     * network calls. string() reads and closes the whole body, and the text is returned whatever
     * the HTTP status.
     */
    private String servicesPost(String url, RequestBody formBody) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Response resp = okHttpClient.newCall(request).execute();
        return resp.body().string();
    }

    /**
     * Same as servicesPost but a plain GET; only the frame-system "bildiriler" load uses it.
     */
    private String servicesGet(String url) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response resp = okHttpClient.newCall(request).execute();
        return resp.body().string();
    }

    // Medya

    public ArrayList<MedyaModel> jsonMedyaListe(int tip) {
        // tip 1 asks for "gazete", 2 for "galeri" without a language, and 3 for "video". Any other
        // tip sends nothing, so SERVICE stays null and the method logs and returns null.
        ArrayList<MedyaModel> mediaList = new ArrayList<>();
        String SERVICE = null;
        String url = Constant.URL_SERVIS;
        if (tip == 1) {
            formBody = new FormBody.Builder()
                    .add("_token", ICON_TOKEN)
                    .add("proje_id", String.valueOf(PROJECT_ID))
                    .add("tip", "gazete")
                    .add("dil", Constant.USER_INFO.getLANG())
                    .build();
            try {
                // IOException is printed and swallowed in each branch, leaving SERVICE null so the
                // request counts as failed below.
                SERVICE = servicesPost(url, formBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (tip == 2) {
            formBody = new FormBody.Builder()
                    .add("_token", ICON_TOKEN)
                    .add("proje_id", String.valueOf(PROJECT_ID))
                    .add("tip", "galeri")
                    .build();
            try {
                SERVICE = servicesPost(url, formBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (tip == 3) {
            formBody = new FormBody.Builder()
                    .add("_token", ICON_TOKEN)
                    .add("proje_id", String.valueOf(PROJECT_ID))
                    .add("tip", "video")
                    .add("dil", Constant.USER_INFO.getLANG())
                    .build();
            try {
                SERVICE = servicesPost(url, formBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (SERVICE != null) {
            try {
                JSONObject jo = new JSONObject(SERVICE);
                if (tip == 1) {
                    // SERVICE is non-null only for tips 1 to 3, so one of these branches always
                    // sets JSON_ARRAY before the loop reads it.
                    JSON_ARRAY = jo.getJSONArray("return");
                } else if (tip == 2) {
                    JSON_ARRAY = jo.getJSONArray("return");
                } else if (tip == 3) {
                    // The video reply keeps its list under "result", unlike the newspaper and
                    // gallery replies.
                    JSON_ARRAY = jo.getJSONArray("result");
                }
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    MedyaModel model = new MedyaModel();
                    if (tip == 1) {
                        model.setBASLIK(jObject.getString("baslik"));
                        model.setURL(jObject.getString("url"));
                    } else if (tip == 2) {
                        model.setBASLIK(jObject.getString("baslik"));
                        // Only gallery items fill THUMBNAIL, from "thumbnailUrl"; for the other
                        // tips it is left as the model's default.
                        model.setTHUMBNAIL(jObject.getString("thumbnailUrl"));
                        model.setURL(jObject.getString("url"));
                    } else if (tip == 3) {
                        model.setBASLIK(jObject.getString("baslik"));
                        // For videos, the "key" field is what ends up in URL.
                        model.setURL(jObject.getString("key"));
                    }
                    mediaList.add(model);
                }
                return mediaList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

    /**
     * Sends the user's XID with the request. The reply nests questions under each survey and
     * answers under each question, all appended to the lists the models return from getSoruListe
     * and getCevapListe. A missing field at any level discards everything and returns null.
     */
    public ArrayList<AnketModel> jsonAnket() {
        ArrayList<AnketModel> anketList = new ArrayList<>();
        String url = Constant.URL_SERVIS;
        formBody = new FormBody.Builder()
                .add("_token", ICON_TOKEN)
                .add("proje_id", String.valueOf(PROJECT_ID))
                .add("tip", "anket")
                .add("xid", Constant.USER_INFO.getXID())
                .add("dil", Constant.USER_INFO.getLANG())
                .build();
        String SERVICE = null;
        try {
            SERVICE = servicesPost(url, formBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (SERVICE != null) {
            try {
                JSONObject jo = new JSONObject(SERVICE);
                JSON_ARRAY = jo.getJSONArray("return");
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    AnketModel anketModel = new AnketModel();
                    anketModel.setANKET_ID(jObject.getInt("anket_id"));
                    anketModel.setBASLIK(jObject.getString("baslik"));
                    anketModel.setAPI_KEY(jObject.getString("apiKey"));
                    // "barkod" and "tip" are read as ints, so a non-numeric value in any survey
                    // fails the whole call.
                    anketModel.setBARKOD(jObject.getInt("barkod"));
                    anketModel.setTIP(jObject.getInt("tip"));
                    JSONArray jArrSoru = jObject.getJSONArray("sorular");
                    for (int j = 0; j < jArrSoru.length(); j++) {
                        JSONObject jObjectSoru = jArrSoru.getJSONObject(j);
                        AnketSoruModel anketSoruModel = new AnketSoruModel();
                        anketSoruModel.setSORU_ID(jObjectSoru.getInt("id"));
                        anketSoruModel.setBASLIK(jObjectSoru.getString("baslik"));
                        JSONArray jArrCevap = jObjectSoru.getJSONArray("cevaplar");
                        for (int k = 0; k < jArrCevap.length(); k++) {
                            JSONObject jObjectCevap = jArrCevap.getJSONObject(k);
                            AnketCevapModel anketCevapModel = new AnketCevapModel();
                            anketCevapModel.setCEVAP_ID(jObjectCevap.getInt("id"));
                            anketCevapModel.setBASLIK(jObjectCevap.getString("baslik"));
                            anketSoruModel.getCevapListe().add(anketCevapModel);
                        }
                        anketModel.getSoruListe().add(anketSoruModel);
                    }
                    anketList.add(anketModel);
                }
                return anketList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

    /**
     * Like jsonAnket but two levels deep: each item is one question with its answers, and the list
     * is read from "result" rather than "return".
     */
    public ArrayList<SunumOylaModel> jsonSunumOyla() {
        ArrayList<SunumOylaModel> oylaList = new ArrayList<>();
        String url = Constant.URL_SERVIS;
        formBody = new FormBody.Builder()
                .add("_token", ICON_TOKEN)
                .add("proje_id", String.valueOf(PROJECT_ID))
                .add("tip", "sunumOyla")
                .add("xid", Constant.USER_INFO.getXID())
                .add("dil", Constant.USER_INFO.getLANG())
                .build();
        String SERVICE = null;
        try {
            SERVICE = servicesPost(url, formBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (SERVICE != null) {
            try {
                JSONObject jo = new JSONObject(SERVICE);
                JSON_ARRAY = jo.getJSONArray("result");
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    SunumOylaModel sunumOylaModel = new SunumOylaModel();
                    sunumOylaModel.setBASLIK(jObject.getString("baslik"));
                    sunumOylaModel.setSORU_ID(jObject.getInt("soru_id"));
                    JSONArray jArrCevap = jObject.getJSONArray("cevaplar");
                    for (int k = 0; k < jArrCevap.length(); k++) {
                        JSONObject jObjectCevap = jArrCevap.getJSONObject(k);
                        SunumOylaCevapModel sunumOylaCevapModel = new SunumOylaCevapModel();
                        sunumOylaCevapModel.setCEVAP_ID(jObjectCevap.getInt("id"));
                        sunumOylaCevapModel.setBASLIK(jObjectCevap.getString("baslik"));
                        sunumOylaModel.getCevapListe().add(sunumOylaCevapModel);
                    }
                    oylaList.add(sunumOylaModel);
                }
                return oylaList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

    /**
     * Three levels, like jsonAnket: sessions hold questions that hold answers. Here the ids come
     * from "oturum_id", "keypad_id" and "cevap_id" rather than "id", and each question also
     * carries "sunum_baslik" and "sunum_kisi".
     */
    public ArrayList<KeypadModel> jsonKeypad() {
        ArrayList<KeypadModel> keypadList = new ArrayList<>();
        String url = Constant.URL_SERVIS;
        formBody = new FormBody.Builder()
                .add("_token", ICON_TOKEN)
                .add("proje_id", String.valueOf(PROJECT_ID))
                .add("tip", "keypad")
                .add("xid", Constant.USER_INFO.getXID())
                .add("dil", Constant.USER_INFO.getLANG())
                .build();
        String SERVICE = null;
        try {
            // An IOException is printed and leaves SERVICE null, so the call ends in the
            // "SERVICES_POST NULL" log and returns null.
            SERVICE = servicesPost(url, formBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (SERVICE != null) {
            try {
                JSONObject jo = new JSONObject(SERVICE);
                JSON_ARRAY = jo.getJSONArray("return");
                for (int i = 0; i < JSON_ARRAY.length(); i++) {
                    JSONObject jObject = JSON_ARRAY.getJSONObject(i);
                    KeypadModel keypadModel = new KeypadModel();
                    keypadModel.setOTURUM_ID(jObject.getInt("oturum_id"));
                    JSONArray jArrSoru = jObject.getJSONArray("sorular");
                    for (int j = 0; j < jArrSoru.length(); j++) {
                        JSONObject jObjectSoru = jArrSoru.getJSONObject(j);
                        KeypadSoruModel keypadSoruModel = new KeypadSoruModel();
                        keypadSoruModel.setKEYPAD_ID(jObjectSoru.getInt("keypad_id"));
                        keypadSoruModel.setBASLIK(jObjectSoru.getString("baslik"));
                        keypadSoruModel.setSUNUM_BASLIK(jObjectSoru.getString("sunum_baslik"));
                        keypadSoruModel.setSUNUM_KISI(jObjectSoru.getString("sunum_kisi"));
                        JSONArray jArrCevap = jObjectSoru.getJSONArray("cevaplar");
                        for (int k = 0; k < jArrCevap.length(); k++) {
                            JSONObject jObjectCevap = jArrCevap.getJSONObject(k);
                            KeypadCevapModel keypadCevapModel = new KeypadCevapModel();
                            keypadCevapModel.setCEVAP_ID(jObjectCevap.getInt("cevap_id"));
                            keypadCevapModel.setBASLIK(jObjectCevap.getString("baslik"));
                            keypadSoruModel.getCevapListe().add(keypadCevapModel);
                        }
                        keypadModel.getSoruListe().add(keypadSoruModel);
                    }
                    keypadList.add(keypadModel);
                }
                // Returns an empty list when "return" is an empty array, and null for any parse
                // failure, even one in the last answer of the last question.
                return keypadList;
            } catch (JSONException ex) {
                ex.printStackTrace();
                _BS._FLOG("e", "Json Pars Hata => " + ex.toString());
            }
        } else {
            _BS._FLOG("e", "SERVICES_POST NULL");
        }
        return null;
    }

}
